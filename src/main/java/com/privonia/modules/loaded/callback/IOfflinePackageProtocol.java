/*
 * Contract for checking a micro app for updates and downloading it. Network results go to
 * IXEngineNetProtocolCallback, and download results also go to IMicroAppInstallListener.
 */
package com.privonia.modules.loaded.callback;

public interface IOfflinePackageProtocol {


    void checkMicroAppsUpdate(String appId, String ossAppId, String version, String appName, int enterMode, final IXEngineNetProtocolCallback iXEngineNetProtocolCallback);

    void downLoadApp(String url, String appId, String version, String appName, int enterMode, final int openAction, final IXEngineNetProtocolCallback iXEngineNetProtocolCallback, IMicroAppInstallListener iMicroAppInstallListener);
}
