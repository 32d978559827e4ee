/*
 * Builds a model instance through its no-argument constructor, even a private one, and fills it
 * from a JSON string with updateFromJson. createModelFromJson reports a failure by throwing, while
 * createModelFromJsonNullDefault wraps it and returns null instead.
 */
package cn.aldevia.sdk.core.model;

import java.lang.reflect.Constructor;

/**
 * <br>类功能描述：内部Model辅助工具类</br>
 */
public class XLinkModelHelper {

    /**
     * 通过无参构造创建model并用json更新其内容，更新失败时抛出IllegalArgumentException
     */
    public static <K extends AbsTransmitModel> K createModelFromJson(Class<K> tClazz, String jsonString) throws ReflectiveOperationException, IllegalArgumentException {
        Constructor<K> declaredConstructor = tClazz.getDeclaredConstructor();
        // setAccessible allows private no-argument constructors, such as those of the condition
        // models, to be invoked here.
        if (!declaredConstructor.isAccessible()) {
            declaredConstructor.setAccessible(true);
        }
        K dataPoint = declaredConstructor.newInstance();
        boolean updateSuccess = dataPoint.updateFromJson(jsonString);
        if (!updateSuccess) {
            throw new IllegalArgumentException();
        }
        return dataPoint;
    }

    /**
     * 默认如果转化失败返回null
     */
    public static <K extends AbsTransmitModel> K createModelFromJsonNullDefault(Class<K> tClazz, String jsonString) {
        try {
            return createModelFromJson(tClazz, jsonString);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
