/*
 * Makes independent copies of objects: Serializable ones by Java serialization, Parcelable ones by
 * a Parcel round-trip. It also moves string collections through a Parcel.
 */
package cn.aldevia.base.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 深拷贝工具
 */
public class CloneUtil {

    public static <T extends Serializable> T deepCopy(T source) {
        // Non-serializable members stay shared with the source, and failures give null, as
        // FileUtil.cloneSerializableObject decides.
        return FileUtil.cloneSerializableObject(source);
    }

    /**
     * 通过 Parcel 写入再经 CREATOR 读出，得到新的对象
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T deepCopyParcelable(T source) {
        if (source == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            source.writeToParcel(parcel, 0);
            // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
            parcel.setDataPosition(0);
            // getField finds only a public CREATOR, inherited ones included; when none exists the
            // catch logs it and returns null.
            Field field = source.getClass().getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
            return creator.createFromParcel(parcel);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtil.e("CloneUtil", "no CREATOR in " + source.getClass().getName());
            return null;
        } finally {
            // Runs on success and failure alike, so the pooled Parcel goes back to the pool.
            parcel.recycle();
        }
    }

    public static void writeStringCollection2Parcel(Parcel dest, Collection<String> collection) {
        dest.writeStringList(collection == null ? null : new ArrayList<>(collection));
    }

    public static void readStringCollectionFromParcel(Parcel in, Collection<String> collection) {
        List<String> list = new ArrayList<>();
        // Reads into a scratch list first and then replaces the caller's contents. A null
        // collection still lets the data be consumed from the parcel.
        in.readStringList(list);
        if (collection != null) {
            collection.clear();
            collection.addAll(list);
        }
    }
}
