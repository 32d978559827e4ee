/*
 * Converts a Base64 string to a Bitmap and writes a Bitmap to disk as PNG.
 */
package cn.rallador.app.c.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the face upload.
 */
public class ImageUtils {

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image; Base64.decode throws
        // IllegalArgumentException on malformed input.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Writes the bitmap as PNG to dir/name; true when written. */
    public static boolean saveImage(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // The quality of 100 is ignored for PNG, which is lossless; an existing file of that
            // name is overwritten.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
