/*
 * Wraps three phone features behind one lazily created instance: placing a call, vibrating the
 * device and picking a contact. Calling and contact picking follow the same two-step flow. An init
 * method checks the runtime permission and either acts at once or asks the system. The host
 * Activity must then forward its permission callback to the matching onRequest...Result method,
 * which reports the grant through an OnResultCallback. A picked contact comes back in the
 * Activity's result and is read by onGetContactsActivityResult into a name/phone map.
 */
package cn.aldevia.tools.helper.phone;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.interfaces.OnResultCallback;
import cn.aldevia.base.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneHelper {

    //调用电话请求码
    public static final int REQUEST_CALL_PERMISSION = 10111;
    //获取通讯录权限请求码
    public static final int REQUEST_CONTACTS_PERMISSION = 20111;
    //获取通讯录intent
    public static final int REQUEST_CONTACTS_CODE = 20112;
    private Context mContext;
    private Vibrator vibrator;
    /**
     * Set by callPhone to the number most recently dialled.
     */
    private String currentNumber;   //当前拨打电话

    private static PhoneHelper instance = null;
    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static PhoneHelper getInstance(){
        if (instance == null){
            synchronized (PhoneHelper.class){
                if (instance == null){
                    instance = new PhoneHelper();
                }
            }
        }
        return instance;
    }

    private PhoneHelper(){
        // Uses the application context, so the singleton holds no Activity; the service lookup can
        // give null, which is why every vibrate method checks the field.
        vibrator = (Vibrator) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }


    /**************************************
     * 拨号
     **************************************/
    //处理拨打电话权限,此方法必须重写相应Activity的回调方法调用onRequestPermissionsResult
    public boolean initCallPermission(Activity act, String number){
        // Returns true only when the call was started right away; false means a request dialog was
        // shown and the outcome arrives later with REQUEST_CALL_PERMISSION. Below API 23
        // permissions are granted at install, so the call starts directly.
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            }else{
                hasPermission = true;
                callPhone(act, number);
            }
        } else {
            hasPermission = true;
            callPhone(act, number);
        }
        return hasPermission;
    }

    //拨打电话
    public void callPhone(Activity act, String number) {
        currentNumber = number;
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent();
        // ACTION_CALL dials without showing the dialer first, which is why CALL_PHONE must be
        // granted before this runs.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(uri);
        act.startActivity(intent);
    }

    /********************************************
     * 震动相关
     *******************************************/

    /**
     * 震动
     * @param pattern 震动规则
     * @param isRepeat 是否循环
     */
    public void vibrate(long[] pattern,boolean isRepeat){
        if (vibrator != null){
            // Repeat index 0 restarts the pattern from its first entry; -1 plays it once. The
            // pattern alternates wait and vibrate durations, starting with a wait.
            vibrator.vibrate(pattern, isRepeat ? 0 : -1);
        }
    }

    public void vibrate(long milliseconds,boolean isRepeat){
        if (vibrator != null){
            if (isRepeat){
                // Pattern {0, ms} means wait 0 then vibrate ms, looped from index 0, so with 500
                // the device buzzes in back-to-back 500 ms pulses until cancelVibrate.
                vibrator.vibrate(new long[]{0, milliseconds}, 0);
            }else{
                vibrator.vibrate(milliseconds);
            }
        }
    }

    public void cancelVibrate(){
        if (vibrator != null){
            // Stops both one-shot and looping vibrations started above.
            vibrator.cancel();
        }
    }

    /***************************************
     * 获取通讯录权限,以便拨号使用
     * 使用时注意先处理不同设备的运行时权限，此方法必须重写相应Activity的回调方法调用onRequestPermissionsResult
     ***************************************/
    //处理通讯录权限，已有权限时直接打开通讯录
    public boolean initContactsPermission(Activity act) {
        // Same contract as initCallPermission: true means the picker was opened now, false means
        // the answer comes later with REQUEST_CONTACTS_PERMISSION.
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否具有权限
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
            } else {
                hasPermission = true;
                getContacts(act);
            }
        } else {
            hasPermission = true;
            getContacts(act);
        }
        return hasPermission;
    }

    //获取手机通讯录
    public void getContacts(Activity act) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact is delivered to the Activity's onActivityResult with
        // REQUEST_CONTACTS_CODE, to be passed to onGetContactsActivityResult.
        act.startActivityForResult(intent, REQUEST_CONTACTS_CODE);
    }

    /*********************************************
     * 权限处理
     *********************************************/

    //拨打电话权限结果处理
    public void onRequestCallPermissionsResult(int requestCode, String permissions[],
                                               int[] grantResults, OnResultCallback<Boolean> callBack){
        // With no callback the method returns at once and shows no toast either.
        if (callBack == null){
            return;
        }
        boolean hasPermission = false;
        // Any other request code leaves hasPermission false, so the callback gets false with no
        // toast; a cancelled dialog gives an empty grantResults, which also yields false plus the
        // toast.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            //如果请求被取消，则结果数组为空
            hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission){
                ToastUtil.getInstance().shortToast("拨打电话权限被禁，请开启！");
            }
        }

        if (hasPermission){
            callBack.onResult(true);
        }else{
            callBack.onResult(false);
        }
    }

    //处理通讯录授权结果,通过回调返回是否已授权
    public void onRequestContactsPermissionsResult(int requestCode, String permissions[],
                                                   int[] grantResults, OnResultCallback<Boolean> callBack){
        if (callBack == null){
            return;
        }

        boolean hasPermission = false;
        // Only REQUEST_CONTACTS_PERMISSION is examined; other codes report false silently.
        if (requestCode == REQUEST_CONTACTS_PERMISSION) {
            //如果请求被取消，则结果数组为空
            hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission){
                //没有权限，给个弹框告诉用户需要开启
                ToastUtil.getInstance().shortToast("获取通讯录权限被禁，请开启！");
            }
        }

        if (hasPermission){
            callBack.onResult(true);
        }else{
            callBack.onResult(false);
        }
    }

    /*****************************************
     * 处理联系人信息
     ****************************************/
    public Map<String, String> onGetContactsActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays empty unless the request code matches, the result is RESULT_OK and data is
        // non-null; otherwise both "name" and "phone" keys are present, holding empty strings if
        // the URI is null or no rows match.
        Map<String, String> map = new HashMap<>();
        if (requestCode == REQUEST_CONTACTS_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                String name = "";
                String contactNumber = "";
                ContentResolver cr = BaseApplication.getInstance().getApplicationContext().getContentResolver();
                Cursor cursor = null;
                if (uri != null){
                    cursor = cr.query(uri, null, null, null, null);
                }
                if (cursor != null) {
                    // For each contact row, the contact's phone rows are looked up by CONTACT_ID
                    // in the phone data table.
                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        //取得电话号码
                        Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                                null, null);
                        if (phone != null) {
                            while (phone.moveToNext()) {
                                String strPhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                                // Removes dashes and spaces, so "123-456 789" becomes "123456789";
                                // with several numbers the loop overwrites contactNumber and the
                                // last row is kept.
                                contactNumber = strPhoneNumber.replace("-", "").replace(" ", "");
                            }
                            phone.close();
                        }
                    }
                    cursor.close();
                }
                map.put("name", name);
                map.put("phone", contactNumber);
            }
        }
        return map;
    }
}
