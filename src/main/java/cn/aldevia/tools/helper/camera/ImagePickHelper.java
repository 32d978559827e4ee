/*
 * Launches the system camera, gallery picker and crop screens through intents started for a
 * result, each public entry point taking either an Activity or a Fragment as host. Every public
 * method hands off to one private intent builder per screen, and all builders end in a shared
 * dispatcher, so the host's onActivityResult receives REQUEST_CAPTURE, REQUEST_PICK or
 * REQUEST_CROP. Capture and crop write their output to the caller's destination Uri, while pick
 * returns the chosen image through the result Intent.
 */
package cn.aldevia.tools.helper.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImagePickHelper {

    /**
     * 调用系统 camera
     */
    public final static int REQUEST_CAPTURE = 1;

    /**
     * 调用系统相册
     */
    public final static int REQUEST_PICK = 2;

    /**
     * 调用系统裁剪
     */
    public final static int REQUEST_CROP = 4;

    /**
     * 调用系统 camera
     * @param act activity
     * @param dstUri 目标文件地址
     */
    public static void startCapture(Activity act, Uri dstUri){
        capture(act, dstUri);
    }

    public static void startCapture(Fragment frag, Uri dstUri){
        capture(frag, dstUri);
    }

    /**
     * 调用系统裁剪，裁剪结果覆盖原图
     * @param frag fragment
     * @param dstUri 目标文件地址
     */
    public static void startCrop(Fragment frag, Uri dstUri){
        // Passing dstUri as both source and destination makes the crop overwrite the input image,
        // and aspect 0, 0 leaves the crop free-form.
        crop(frag, dstUri, 0, 0, dstUri);
    }

    /**
     * 调用系统相册
     * @param act activity
     */
    public static void startPick(Activity act){
        pick(act);
    }

    public static void startPick(Fragment frag){
        pick(frag);
    }

    /**
     * 调用系统裁剪
     * @param act activity
     * @param source 图片文件地址
     * @param aspectX 裁剪比例 x
     * @param aspectY 裁剪比例 y
     * @param dstUri 目标文件地址
     */
    public static void startCrop(Activity act, Uri source, int aspectX, int aspectY, Uri dstUri){
        crop(act, source, aspectX, aspectY, dstUri);
    }

    public static void startCrop(Fragment frag, Uri source, int aspectX, int aspectY, Uri dstUri){
        crop(frag, source, aspectX, aspectY, dstUri);
    }

    private static void capture(Object obj, Uri dstUri){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dstUri);
        // From API 24 the read and write grant flags let the camera app use the caller's content
        // Uri for its output.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(obj, intent, REQUEST_CAPTURE);
    }

    private static void pick(Object obj){
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(obj, intent, REQUEST_PICK);
    }

    private static void crop(Object obj, Uri source, int aspectX, int aspectY, Uri dstUri){
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.setDataAndType(source, "image/*");
        // The ratio and output extras are sent only when both values are nonzero; for example 16,
        // 9 sends aspectX=16 and aspectY=9, while 0 on either side sends none of the four.
        if(aspectX != 0 && aspectY != 0){
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("outputX", aspectX);
            intent.putExtra("outputY", aspectY);
        }
        intent.putExtra("scale", true);
        // With return-data false the cropped image is not returned as a bitmap in the result
        // Intent; it is written to the EXTRA_OUTPUT Uri as JPEG.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dstUri);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(obj, intent, REQUEST_CROP);
    }

    /**
     * Any host that is neither an Activity nor a Fragment starts nothing, and no error is
     * reported.
     */
    private static void startActivityForResult(Object obj, Intent intent, int requestCode){
        if(obj instanceof Activity){
            ((Activity)obj).startActivityForResult(intent, requestCode);
        }else if(obj instanceof Fragment){
            ((Fragment)obj).startActivityForResult(intent, requestCode);
        }
    }
}
