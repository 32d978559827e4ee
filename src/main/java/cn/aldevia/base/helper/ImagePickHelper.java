/*
 * Opens the system camera, gallery picker or crop screen for a result, from either an Activity or
 * a Fragment. Each public entry forwards to a private builder that fills an Intent. The builder
 * passes it, with a REQUEST_ code, to a dispatcher that calls startActivityForResult on the host.
 * The host then matches that code in its onActivityResult.
 */
package cn.aldevia.base.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 图片选择帮助类
 */
public class ImagePickHelper {

    /**
     * The codes are distinct, so one onActivityResult can tell capture, pick and crop results
     * apart.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 2;
    public static final int REQUEST_CROP = 4;

    public static void startCapture(Activity activity, Uri dst) {
        capture(activity, dst);
    }

    public static void startCapture(Fragment fragment, Uri dst) {
        capture(fragment, dst);
    }

    /**
     * Crops dst in place; a width and height of 0 leave out the aspect and output size extras.
     */
    public static void startCrop(Fragment fragment, Uri dst) {
        crop(fragment, dst, 0, 0, dst);
    }

    public static void startPick(Activity activity) {
        pick(activity);
    }

    public static void startPick(Fragment fragment) {
        pick(fragment);
    }

    public static void startCrop(Activity activity, Uri src, int width, int height, Uri dst) {
        crop(activity, src, width, height, dst);
    }

    public static void startCrop(Fragment fragment, Uri src, int width, int height, Uri dst) {
        crop(fragment, src, width, height, dst);
    }

    /**
     * Typed as View.OnCreateContextMenuListener because Activity and Fragment both implement it.
     */
    private static void capture(View.OnCreateContextMenuListener target, Uri dst) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra( MediaStore.EXTRA_OUTPUT, dst);

        // From Android N these flags give the receiving app read and write access to the URI
        // carried in the Intent.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivityForResult(target, intent, REQUEST_CAPTURE);
    }

    private static void pick(View.OnCreateContextMenuListener target) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(target, intent, REQUEST_PICK);
    }

    private static void crop(View.OnCreateContextMenuListener target, Uri src, int width, int height, Uri dst) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.setDataAndType(src, "image/*");
        // Both sizes must be non-zero to apply; e.g. 300 and 200 set a 300:200 aspect and a 300 by
        // 200 output.
        if (width != 0 && height != 0) {
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        intent.putExtra("scale", true);

        // 不直接返回数据
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        //关闭人脸检测
        intent.putExtra("noFaceDetection", true);
        // The cropped image is saved to dst, since return-data is false.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dst);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivityForResult(target, intent, REQUEST_CROP);
    }

    private static void startActivityForResult(View.OnCreateContextMenuListener target, Intent intent, int requestCode) {
        // Any other target type is ignored and no screen opens.
        if (target instanceof Activity) {
            ((Activity)target).startActivityForResult(intent, requestCode);
        }
        else if (target instanceof Fragment) {
            ((Fragment)target).startActivityForResult(intent, requestCode);
        }
    }

}
