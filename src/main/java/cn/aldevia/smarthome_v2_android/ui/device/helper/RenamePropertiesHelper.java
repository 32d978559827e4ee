/*
 * Lets the user rename device properties through a dialog, keeping the names inside the device's
 * extend properties. The constructor makes the helper the touch listener of a watched view,
 * reports the cached names to the listener, and, outside home-mode install, enables editing and
 * creates a presenter. That presenter fetches the extend properties from the server when the cache
 * has none. Edit mode is flipped by toggleEditSituation and ended by any touch on the watched
 * view. While edit mode is on, checkEditStatus2ModifyPropertyRename opens the dialog. Confirming
 * sends a new remark map to the server, and the success callback saves that map to the cache and
 * refreshes the names.
 */
package cn.aldevia.smarthome_v2_android.ui.device.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import cn.aldevia.base.contract.BaseViewDelegate;
import cn.aldevia.base.contract.Result;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class RenamePropertiesHelper implements View.OnTouchListener {

    private String deviceId;
    private String productId;
    /**
     * Property names whose remark names are shown; they are the keys of properties2NameMap.
     */
    private String[] propertyNames;
    private RenamePropertiesListener listener;
    /**
     * isEdit changes at runtime; isEnableEdit is fixed in the constructor.
     */
    private boolean isEdit = false;
    private boolean isEnableEdit = false;
    private AlertDialog mSetRemarkDialog;
    private DevicePresenter devicePresenter;
    private EditButtonRemarkListener editRemarkListener;
    /**
     * One map is cleared and refilled on every conversion, and the same instance is handed to the
     * listener each time, so a listener that keeps it sees later updates.
     */
    private Map<String,String> properties2NameMap;
    /**
     * The map last submitted from the dialog. It is written to the cache only when the set-result
     * callback arrives.
     */
    private Map<String, Object> extendPropertiesStore;
    private EditText etRename;
    /**
     * Default limit of 6 characters, used both for the input filter and for truncating names.
     */
    private int maxLength = 6;

    public RenamePropertiesHelper(View watchedAreaView, String deviceId, String productId, RenamePropertiesListener listener, String[] propertyNames) {
        watchedAreaView.setOnTouchListener(this);
        this.deviceId = deviceId;
        this.productId = productId;
        this.propertyNames = propertyNames;
        this.listener = listener;
        this.properties2NameMap = new HashMap<>();
        this.isEnableEdit = !SmartHomeCommonUtil.isHomeModeInstall();
        // Runs inside the constructor, so the listener receives names and the enable flag before
        // the constructor returns.
        notifyUpdatePropertiesNames();
        //用于设置名字的接口
        if (!SmartHomeCommonUtil.isHomeModeInstall()){
            devicePresenter = new DevicePresenter(new SwitchViewImpl());
            Map<String, Object> map = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(deviceId);
            // Fetches only when the cache has no entry; an empty map counts as cached.
            if (map == null) {
                devicePresenter.getDeviceExternalProperties(productId, deviceId);
            }

        }
    }

    /**
     * Values of zero or below are ignored. The dialog's input filter is set once, when the dialog
     * is first built, so a later change only affects truncation.
     */
    public RenamePropertiesHelper setRenameMaxLength(int length){
        if(length > 0){
            this.maxLength = length;
        }
        return this;
    }

    public RenamePropertiesHelper notifyUpdatePropertiesNames(){
        Map<String, Object> properties = null;
        if(SmartHomeCommonUtil.isHomeModeInstall()){
            // In install mode, names come from the installer device-point cache, keyed by the
            // point id derived from the install device id.
            String  dp_id = SmartHomeCommonUtil.getDevicePointIdByInstallDeviceId(deviceId);
            properties = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getDeviceExtendProperties(dp_id);
        }else{
            properties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(deviceId);
        }
        convertExternalProperties2NameMap(properties);
        listener.onUpdatePropertiesNames(properties2NameMap);
        listener.onEditActionEnable(isEnableEdit);
        return this;
    }

    /**
     * Returns true only when the dialog was opened, so the caller can handle the tap normally
     * otherwise.
     */
    public boolean checkEditStatus2ModifyPropertyRename(Activity activity, String propertyName){
        if(isEditSituation()){
            showModifyNameDialog(activity, propertyName);
            return true;
        }
        return false;
    }
    public void showModifyNameDialog(Activity activity, String propertyName){
        // The dialog is built lazily once and reused; later calls only refill the text and the
        // target property.
        if (mSetRemarkDialog == null) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_set_nickname_dialog,null);
            etRename = view.findViewById(R.id.et_name);
            etRename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            etRename.setHint(R.string.input_switch_name);
            editRemarkListener = new EditButtonRemarkListener(etRename);
            mSetRemarkDialog =  new AlertDialog.Builder(activity, R.style.SmartHomeThemeDialog)
                    .setCancelable(false)
                    .setTitle(R.string.add_name)
                    .setView(view)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, editRemarkListener)
                    .create();
        }

        String remarkName = "";
        Map<String, Object> properties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(deviceId);
        // The first remark name is used; when the lookup returns null, the field starts empty.
        String[] names = DeviceUtil.getDeviceRemarkNames(properties, propertyName);
        if(names !=null){
            remarkName = names[0];
        }

        // Truncated to fit the input filter. For example, with maxLength 6, "LivingRoom" becomes
        // "Living".
        remarkName = getMaxLengthName(remarkName);

        etRename.setText(remarkName);
        // Set on every show, so confirming writes to the property currently being edited.
        editRemarkListener.setEditProperty(propertyName);
        mSetRemarkDialog.show();
    }

    public boolean isEnableEdit() {
        return isEnableEdit;
    }

    public boolean isEditSituation(){
        return isEdit;
    }

    public void toggleEditSituation(){
        this.isEdit = !isEdit;
        setEditSituation();
    }
    private String getMaxLengthName(String name){
        // A null name becomes an empty string; longer names are cut to maxLength.
        if(name != null){
            if(name.length() > maxLength){
                name =  name.substring(0, maxLength);
            }
            return name;
        }else{
            return "";
        }
    }
    private void setEditSituation() {
        // Leaving edit mode closes an open dialog before the listener is told of the change.
        if(!this.isEdit && this.mSetRemarkDialog != null && this.mSetRemarkDialog.isShowing()){
            this.mSetRemarkDialog.dismiss();
        }
        if(listener != null)listener.onEditStatusChanged(isEdit);
    }

    private void convertExternalProperties2NameMap(Map<String, Object> properties){
        // Cleared first so names from an earlier load do not linger; when getDeviceRemarkNames
        // returns null, the map stays empty.
        properties2NameMap.clear();
        String[] propertyNames = DeviceUtil.getDeviceRemarkNames(properties, this.propertyNames);
        // The returned array is indexed by the positions of this.propertyNames, so it must be at
        // least that long.
        if(propertyNames != null)for(int i=0;i<this.propertyNames.length;i++){
            properties2NameMap.put(this.propertyNames[i], getMaxLengthName(propertyNames[i]));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch is consumed only when it ends edit mode; otherwise returning false lets the view
        // handle it.
        if(isEdit){
            isEdit = false;
            setEditSituation();
            return true;
        }
        return false;
    }

    public interface RenamePropertiesListener{
        void onShowMsg(String msg);
        void onEditStatusChanged(boolean isEdit);
        void onUpdatePropertiesNames(Map<String, String> names);
        void onEditActionEnable(boolean enable);
    }

    private class SwitchViewImpl extends DeviceContract.ViewImpl {
        public SwitchViewImpl() {
            // Uses a plain BaseViewDelegate, because the helper is not tied to a fragment.
            super(new BaseViewDelegate());
        }
        @Override
        public void getDeviceExternalProperties(Result<Map<String, Object>> result) {
            if (result.isSuccess()){
                // The fetched map is cached even when no listener is set.
                DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(deviceId, result.result);
                if(listener != null) {
                    convertExternalProperties2NameMap(result.result);
                    listener.onUpdatePropertiesNames(properties2NameMap);
                }
            } else if (result.code != 4041009){
                if(listener != null)listener.onShowMsg(result.msg);
            }
        }

        @Override
        public void setDeviceExternalPropertiesResult() {
            // This callback carries no data, so it saves the map that the dialog's confirm stored
            // in extendPropertiesStore.
            DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(deviceId, extendPropertiesStore);
            if(listener != null) {
                listener.onShowMsg("设置名称成功");
                convertExternalProperties2NameMap(extendPropertiesStore);
                listener.onUpdatePropertiesNames(properties2NameMap);
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            if(listener != null)listener.onShowMsg(msg);
        }
    }

    private class EditButtonRemarkListener implements DialogInterface.OnClickListener{
        EditText editText;
        String editProperty;
        public EditButtonRemarkListener(EditText editText){
            this.editText = editText;
        }
        public void setEditProperty(String property){
            this.editProperty = property;
        }
        @Override
        public void onClick(DialogInterface dialog, int i) {
            // Whitespace is trimmed from the entered name before the update map is built.
            String newButtonName = etRename.getText().toString().trim();

            Map<String, Object> newRemarkNames = DeviceUtil.generateUpdateDevicePropertyRemarkProperties(deviceId, editProperty, newButtonName);

            // Kept so that setDeviceExternalPropertiesResult can cache the exact map that was
            // sent.
            extendPropertiesStore = newRemarkNames;
            devicePresenter.setDeviceExternalProperties(productId, deviceId, ApiUtil.toJsonRequest(newRemarkNames));
            // Reports the dialog button click to the analytics SDK after the request is sent.
            SensorsDataAutoTrackHelper.trackDialog(dialog,i);
        }
    }

}
