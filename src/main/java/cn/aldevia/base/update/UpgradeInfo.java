/*
 * Holds the server's newest-version record (download URL, force flag, description and version
 * string), and isNeedUpgrade decides from it whether the running version is behind.
 */
package cn.aldevia.base.update;

import android.text.TextUtils;

import cn.aldevia.base.utils.CommonUtil;

/**
 * 服务端返回的最新版本信息
 */
public class UpgradeInfo {

    private String url;
    private boolean foreUpgrade;
    private String upgradeDescription;
    private String version;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForeUpgrade() {
        return foreUpgrade;
    }

    public void setForeUpgrade(boolean foreUpgrade) {
        this.foreUpgrade = foreUpgrade;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        this.upgradeDescription = upgradeDescription;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 服务端版本高于当前版本时需要升级
     */
    public boolean isNeedUpgrade(String currentVersion) {
        // An empty version or url returns false before any comparison, so a record without a
        // download link does not ask for an upgrade. Otherwise the result is whether
        // CommonUtil.versionCompareTo reports a value greater than zero.
        return !TextUtils.isEmpty(version) && !TextUtils.isEmpty(url)
                && CommonUtil.versionCompareTo(version, currentVersion) > 0;
    }
}
