/*
 * Base for one-way or two-way converters between entity types, plus a static registry holding one
 * instance per converter class. A converter must be registered, which creates it by reflection,
 * before getConverter can return it. The list methods apply convert or reconvert to each element
 * and drop null results.
 */
package cn.aldevia.api.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class EntityConverter<OriginalEntity, TargetEntity> {
    private static final HashMap<Class, EntityConverter> mConverterMap = new HashMap<>();

    /**
     * Needs an accessible no-argument constructor. If creating the instance fails, nothing is
     * stored and false is returned; a class already registered keeps its instance and returns
     * true.
     */
    public static boolean registerConverter(Class<? extends EntityConverter> tClass) {
        if (!mConverterMap.containsKey(tClass)) {
            try {
                mConverterMap.put(tClass, tClass.newInstance());
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public static void unregisterConverter(Class<? extends EntityConverter> tClass) {
        mConverterMap.remove(tClass);
    }

    public static void registerConverters(Class<? extends EntityConverter>... tClass) {
        for (Class<? extends EntityConverter> item : tClass) {
            if (item != null) {
                registerConverter(item);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends EntityConverter> T getConverter(Class<T> tClass) {
        T converter = (T) mConverterMap.get(tClass);
        // An unregistered class prints a stack trace and then throws, rather than returning null.
        if (converter == null) {
            NullPointerException thr = new NullPointerException("have you registered [" + tClass.getSimpleName() + "] converter after module initialized?");
            thr.printStackTrace();
            throw thr;
        }
        return converter;
    }

    public abstract TargetEntity convert(OriginalEntity originalEntity);

    /**
     * Throws by default, so reconvertList throws on the first element unless a subclass overrides
     * this; an empty list still gives an empty result.
     */
    public OriginalEntity reconvert(TargetEntity targetEntity){
        throw new UnsupportedOperationException("methods hasn't be overridden");
    }

    public List<TargetEntity> convertList(List<OriginalEntity> originalEntities) {
        List<TargetEntity> targetEntities = new ArrayList<>();
        for (OriginalEntity originalEntity : originalEntities) {
            TargetEntity targetEntity = convert(originalEntity);
            if (targetEntity != null) targetEntities.add(targetEntity);
        }
        return targetEntities;
    }

    public List<OriginalEntity> reconvertList(List<TargetEntity> targetEntities) {
        List<OriginalEntity> originalEntities = new ArrayList<>();
        for (TargetEntity targetEntity : targetEntities) {
            OriginalEntity originalEntity = reconvert(targetEntity);
            if (originalEntity != null) originalEntities.add(originalEntity);
        }
        return originalEntities;
    }
}
