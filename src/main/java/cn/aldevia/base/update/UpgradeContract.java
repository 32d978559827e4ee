/*
 * Pairs the upgrade screen with its presenter. The presenter checks for a new version, shows the
 * upgrade dialog, and downloads or deletes the APK. The view has two setters that take a Result of
 * UpgradeInfo.
 */
package cn.aldevia.base.update;

import android.app.Activity;
import android.content.Context;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;

public interface UpgradeContract {

    interface View extends BaseContract.BaseView {
        void setHasNewVersion(Result<UpgradeInfo> result);

        void setCurrentNewestVersion(Result<UpgradeInfo> result);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void checkUpgradeVersion();

        void showUpgradeDialog(Activity activity, UpgradeInfo response);

        void downloadApk(Context activity, UpgradeInfo response);

        void deleteOldApk(Context context);
    }
}
