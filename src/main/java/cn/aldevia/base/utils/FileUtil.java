/*
 * Gathers file helpers that log failures and return null or a fallback instead of throwing. It
 * covers a serialization round-trip that deep-copies objects but shares non-serializable members,
 * a choice of cache directory, file creation, reading an asset as UTF-8 text, and turning a Uri
 * into a file path.
 */
package cn.aldevia.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 通过序列化深拷贝对象，失败返回 null。A member that is not serializable (such as the SDK device a
     * device model carries) is not copied: the copy holds the same object.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneSerializableObject(T source) {
        if (source == null) {
            return null;
        }
        // Collects the non-serializable objects met while writing. Each is written as a SharedRef
        // that carries its index in this list, counted from 0, and reading swaps that index back
        // for the same object. The list lives only for this call.
        final List<Object> shared = new ArrayList<>();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos) {
                {
                    // Without this switch the stream does not call replaceObject.
                    enableReplaceObject(true);
                }

                @Override
                protected Object replaceObject(Object obj) {
                    // Serializable objects are written normally and so are copied. Anything else
                    // would make writeObject throw NotSerializableException, so it is parked in
                    // shared instead.
                    if (obj instanceof Serializable) {
                        return obj;
                    }
                    shared.add(obj);
                    return new SharedRef(shared.size() - 1);
                }
            };
            oos.writeObject(source);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())) {
                {
                    // The stream calls resolveObject only once this is enabled.
                    enableResolveObject(true);
                }

                @Override
                protected Object resolveObject(Object obj) {
                    // Swaps a SharedRef for the very object the source held, so the copy refers to
                    // it rather than to a duplicate.
                    return obj instanceof SharedRef ? shared.get(((SharedRef) obj).index) : obj;
                }
            };
            return (T) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Write or read errors, NotSerializableException included, end here and the caller
            // gets null.
            LogUtil.e("FileUtil", "clone failed: " + e.getMessage());
            return null;
        }
    }

    /** Stands in the copy's stream for a member that is not copied. */
    private static final class SharedRef implements Serializable {
        final int index;

        SharedRef(int index) {
            this.index = index;
        }
    }

    public static File getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // External cache is null when shared storage is not available; the internal cache dir is
        // then used.
        return dir != null ? dir : context.getCacheDir();
    }

    public static File createFile(String fileName, File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            // An existing file is kept with its contents. A create failure is only logged, and the
            // File object is returned either way.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            LogUtil.e("FileUtil", "create file failed: " + e.getMessage());
        }
        return file;
    }

    public static String readAssetsFile2String(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("FileUtil", "read assets " + fileName + " failed: " + e.getMessage());
            return null;
        }
    }

    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other Uris are asked for the MediaStore DATA column. A null cursor, no row, a missing
        // column or any exception falls through to uri.getPath().
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtil.e("FileUtil", "query path failed: " + e.getMessage());
        }
        return uri.getPath();
    }
}
