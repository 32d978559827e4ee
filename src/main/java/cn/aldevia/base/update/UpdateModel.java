/*
 * Lazily created singleton that runs the in-app upgrade flow: it fetches the latest APK version
 * from the API repository, shows the upgrade alert, and hands downloads to the DownloadManager
 * library. showAPPUpgradeDialog builds the alert from an UpgradeInfo and app flag 4. When in-app
 * download is allowed, its confirm action calls downloadApk. downloadApk and deleteOldApk both
 * take their directory from getDownloadApkPath, so downloads and cleanup work in the same
 * external-cache folder.
 */
package cn.aldevia.base.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.aldevia.api.model.pluginapi.response.ResponsePluginGetApkLatestVersion;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.R;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.estate.api.modules.base.BaseApiRepository;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ApkUtil;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;

import io.reactivex.Observable;

public class UpdateModel {

    /**
     * The nested Holder class is only initialised on first access, and JVM class initialisation
     * makes that creation happen once even across threads.
     */
    public static UpdateModel getInstance() {
        return UpdateModel.Holder.sInstance;
    }

    private UpdateModel() {
    }

    public Dialog showAPPUpgradeDialog(final android.app.Activity context, final UpgradeInfo response) {
        Dialog upgradeDialog = null;
        // 应用标志位 4 表示禁止在应用内下载 APK
        final boolean isDownloadSupport = !CommonUtil.containsFlag(BaseApplication.getInstance().getAppConfig().getAppFlag(), 4);
        final String url = response.getUrl();
        final String version = response.getVersion();
        String title = CommonUtil.getString(R.string.upgrade_new_version_format, response.getVersion());
        String msg = response.getUpgradeDescription();
        final boolean isForceUpgrade = response.isForeUpgrade();
        // Without download support the user is only told to update from the app store: the right
        // button shows the confirm text and no click listener is attached.
        if (!isDownloadSupport) {
            title += "\n请到" + "应用市场下载更新";
        }
        // leftString stays null unless download is supported, so the next-time text is offered
        // only when the app can download the APK itself.
        String leftString = null;
        if (isDownloadSupport) {
            leftString = CommonUtil.getString(R.string.upgrade_next_time);
        }
        String rightString = CommonUtil.getString(isDownloadSupport ? R.string.upgrade_now : R.string.common_confirm);
        // A forced upgrade with download support drops the next-time text and prefixes the force
        // tip to the description. Without download support the force flag only changes the boolean
        // passed to the alert at 111.
        if (isDownloadSupport && response.isForeUpgrade()) {
            leftString = null;
            msg = CommonUtil.getString(R.string.upgrade_force_tip).concat(msg);
        }
        // msg may be reassigned above, so an effectively final copy is needed for the anonymous
        // listener. It carries the prefixed description into the download notification.
        final String finalMsg = msg;
        CocoaDialogAction.OnClickListener onClickListener = null;
        if (isDownloadSupport) {
            onClickListener = new CocoaDialogAction.OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    String appName = BaseApplication.getInstance().getAppConfig().getAppName();
                    int appIconId = BaseApplication.getInstance().getAppConfig().getAppIcon();
                    getInstance().downloadApk(context, appName, appIconId, url, version, finalMsg, isForceUpgrade, true);
                    // During a forced download a second alert is shown with the downloading tip,
                    // false as its boolean and no button texts or listener.
                    if (isForceUpgrade) {
                        String titleStr = CommonUtil.getString(R.string.upgrade_new_version_format, response.getVersion());
                        String msgStr = CommonUtil.getString(R.string.upgrade_force_downloading_tip);
                        DialogUtil.alert(context, titleStr, msgStr, false, null, null, null, null).show();
                    }
                }
            };
        }

        upgradeDialog = DialogUtil.alert(context, title, msg, !isForceUpgrade, leftString, rightString, null, onClickListener);
        upgradeDialog.show();

        return upgradeDialog;
    }

    /**
     * Returns the repository's Observable without subscribing. Nothing is requested until the
     * caller subscribes.
     */
    public Observable<ResponsePluginGetApkLatestVersion> checkUpdate(String appId, String corpId) {
        return BaseApiRepository.getInstance().getPluginApkLatestVersion(appId, corpId);
    }

    /**
     * installDirect selects the version code given to the library: true always gives 1, while
     * false gives the configured code plus one, e.g. 57 becomes 58. Both callers in this code pass
     * true.
     */
    public void downloadApk(Context context, String appName, int appIconId, final String url, final String version, final String upgradeDescription, final boolean isForceUpgrade, boolean installDirect) {
        final UpdateConfiguration configuration = new UpdateConfiguration()
                .setForcedUpgrade(isForceUpgrade)
                .setDialogButtonColor(CommonUtil.getColor(context, R.color.color_333333))
                .setDialogButtonTextColor(CommonUtil.getColor(context, R.color.xsa_base_color_FFFFFF));
        int versionCode = BaseApplication.getInstance().getAppConfig().getAppVersionCode();
        String downloadApkPath = getDownloadApkPath(context);
        DownloadManager manager = DownloadManager.getInstance(context);
        // Without an external cache the library's own download path is left unchanged.
        if (!TextUtils.isEmpty(downloadApkPath)) {
            manager.setDownloadPath(downloadApkPath);
        }
        // The file name comes from the app name, e.g. "Demo" gives "Demo.apk", while the directory
        // comes from the configured APK name.
        manager.setApkName(appName.concat(".apk"))
                .setApkUrl(url)
                .setApkDescription(upgradeDescription)
                .setConfiguration(configuration)
                //兼容app的升级方式
                .setApkVersionCode(installDirect ? 1 : versionCode + 1)
                .setApkVersionName(version)
                .setSmallIcon(appIconId)
                .setAuthorities(context.getPackageName())
                .download();
    }

    /**
     * 通过 {@link ApkUtil#deleteOldApk(Context, String)} 清除下载目录下遗留的旧 APK 文件
     */
    public void deleteOldApk(Context context) {
        // Cleanup is skipped when the external cache is unavailable, matching the case where
        // downloadApk keeps the library's own path.
        String path = getDownloadApkPath(context);
        if (!TextUtils.isEmpty(path)) {
            ApkUtil.deleteOldApk(context, path);
        }
    }

    /**
     * APK 下载路径：外部缓存目录下以配置的 APK 名称命名，外部缓存目录不可用时返回 null
     */
    public String getDownloadApkPath(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, which is why
        // it is checked before its path is used.
        if (context.getExternalCacheDir() != null) {
            String name = BaseApplication.getInstance().getAppConfig().getApkName();
            String path = context.getExternalCacheDir().getPath() + "/" + name;
            Log.d("getDownloadApkPath", "download apk path=>" + path);
            return path;
        }
        return null;
    }

    private static class Holder {
        private static final UpdateModel sInstance = new UpdateModel();
    }
}
