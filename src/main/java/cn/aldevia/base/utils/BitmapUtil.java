/*
 * Turns a Bitmap or a file into a byte array held fully in memory.
 */
package cn.aldevia.base.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片与字节转换
 */
public class BitmapUtil {

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the bytes keep every pixel,
        // alpha included.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] file2Bytes(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtil.e("BitmapUtil", "read file failed: " + e.getMessage());
            // Any read failure, a missing file included, gives null, so callers must check before
            // use.
            return null;
        }
    }
}
