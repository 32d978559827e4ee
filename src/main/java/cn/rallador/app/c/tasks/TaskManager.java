/*
 * Shows a prompt, at most once per calendar day per user, asking users whose card number begins
 * with "TEMP" to complete their owner details. Each call reads the stored user, checks the card
 * number, and compares today's date with the date last saved for that user's id. Only if all
 * checks pass does it build and show a dialog. Confirming the dialog opens the micro app
 * configured as info_reset, and the date is saved right after the dialog is shown.
 */
package cn.rallador.app.c.tasks;

import android.app.Activity;
import android.text.TextUtils;

import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.manager.MicroAppStartManager;
import cn.rallador.app.c.utils.DateUtil;

import com.privonia.modules.loaded.util.SharePreferenceUtils;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;

public class TaskManager {

    /**
     * Lazily created shared instance; volatile makes other threads see a fully built object once
     * the field is non-null.
     */
    public static volatile TaskManager taskManager;

    public TaskManager() {
    }

    public static TaskManager getInstance() {
        if (taskManager == null) {
            synchronized (TaskManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (taskManager == null) {
                    taskManager = new TaskManager();
                }
            }
        }
        return taskManager;
    }

    /**
     * The user id is appended, so each user on the device keeps a separate last-shown date.
     */
    private final String SP_LAST_TIME_SHOW_AUTH = "sp_last_time_show_auth_";
    private final String AUTH_USER_CARD_NO_TEMP = "TEMP";

    public void userAuthTask(final Activity activity) {
        UserBean userBean = ConfigStore.getInstance().getUserInfo();
        if (userBean == null) {
            return;
        }
        if (TextUtils.isEmpty(userBean.getCardNo())) {
            return;
        }
        // Only a card number with the TEMP prefix prompts; for example "TEMP0012" continues, while
        // "0012" returns.
        if (!userBean.getCardNo().startsWith(AUTH_USER_CARD_NO_TEMP)) {
            return;
        }
        String lastTimeStr = (String) SharePreferenceUtils.get(activity.getApplicationContext(), true, SP_LAST_TIME_SHOW_AUTH + userBean.getId(), "");
        // This is plain string equality, so it relies on the value written below coming from the
        // same DateUtil.getToday format.
        if (!TextUtils.isEmpty(lastTimeStr) && lastTimeStr.equals(DateUtil.getToday())) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setContent("尊敬的示例社区用户，您的认证信息有缺失，为了您能更好地使用业" +
                "主专享服务，麻烦尽快补充业主信息。");
        commonDialog.setCancel("暂不完善");
        commonDialog.setConfirm("去完善信息");
        commonDialog.setTitle("业主认证补充");
        // Back and outside touches do not close the dialog, so only the two buttons below dismiss
        // it.
        commonDialog.setCancelable(false);
        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                // If no info_reset entry is configured, confirming only dismisses the dialog.
                MicroAppBean bean = GlobalButtonActionConfigManager.getConfigData().info_reset;
                if (bean != null) {
                    MicroAppStartManager.openMicroApp(activity, bean.getType(), bean.getUri(), bean.getPath(), null, bean.getVersion(),bean.isHideNavbar(),bean.getPageConfig());
                }
            }
        });
        commonDialog.show();
        // The date is stored when the dialog is shown, not when a button is tapped, so declining
        // still suppresses the prompt until the next day.
        SharePreferenceUtils.put(activity.getApplicationContext(), true, SP_LAST_TIME_SHOW_AUTH + userBean.getId(), DateUtil.getToday());
    }
}
