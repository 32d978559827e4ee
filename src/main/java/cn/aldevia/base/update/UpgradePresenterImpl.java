/*
 * Presenter that checks the server for a newer APK and reports the outcome to its view, delegating
 * dialogs, downloads and cleanup to the UpdateModel singleton. checkUpgradeVersion reads the ids
 * and current version name from the app config, subscribes to the version check, and copies the
 * response into an UpgradeInfo. That UpgradeInfo's isNeedUpgrade comparison picks which view
 * callback receives it.
 */
package cn.aldevia.base.update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.aldevia.api.model.pluginapi.response.ResponsePluginGetApkLatestVersion;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;

public class UpgradePresenterImpl extends BasePresenter<UpgradeContract.View> implements UpgradeContract.Presenter {

    public UpgradePresenterImpl(UpgradeContract.View baseView) {
        super(baseView);
    }

    @Override
    public void checkUpgradeVersion() {
        String appId = BaseApplication.getInstance().getAppConfig().getAppId();
        String corpId = BaseApplication.getInstance().getAppConfig().getCorpId();
        String currentVersion = BaseApplication.getInstance().getAppConfig().getAppVersionName();

        // With no app id the check is skipped and the view gets no callback at all. An empty
        // corpId is still sent.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        UpdateModel.getInstance().checkUpdate(appId, corpId).subscribe(new DefaultApiObserver<ResponsePluginGetApkLatestVersion>() {
            @Override
            public void onSuccess(ResponsePluginGetApkLatestVersion response) {
                UpgradeInfo info = new UpgradeInfo();
                info.setUrl(response.url);
                info.setForeUpgrade(response.forceUpdate);
                info.setUpgradeDescription(response.illustration);
                info.setVersion(response.version);

                // Results that arrive after the view is no longer valid are dropped, so no view
                // method runs on a detached view.
                if (!isViewValid()) {
                    return;
                }
                if (info.isNeedUpgrade(currentVersion)) {
                    getView().setHasNewVersion(new Result<>(info));
                } else {
                    getView().setCurrentNewestVersion(new Result<>(info));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    // Failures are reported through setHasNewVersion with an error Result, so that
                    // view method must handle both outcomes.
                    getView().setHasNewVersion(new Result<UpgradeInfo>(error));
                }
            }
        });
    }

    @Override
    public void showUpgradeDialog(Activity activity, UpgradeInfo response) {
        UpdateModel.getInstance().showAPPUpgradeDialog(activity, response);
    }

    @Override
    public void downloadApk(Context activity, UpgradeInfo response) {
        String appName = BaseApplication.getInstance().getAppConfig().getAppName();
        int appIconId = BaseApplication.getInstance().getAppConfig().getAppIcon();
        // Passes installDirect as true, so the download uses version code 1, just like the
        // dialog's confirm action.
        UpdateModel.getInstance().downloadApk(activity, appName, appIconId, response.getUrl(), response.getVersion(), response.getUpgradeDescription(), response.isForeUpgrade(), true);
    }

    @Override
    public void deleteOldApk(Context context) {
        UpdateModel.getInstance().deleteOldApk(context);
    }
}
