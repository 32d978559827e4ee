/*
 * Single shared repository that turns plugin and file-service requests into RxJava Observables.
 * Each method serializes its argument with the inherited toJsonRequest, calls the matching API
 * from BaseApiManager, and passes the returned call and the expected response class to
 * toRxObserver. A nested holder class creates the instance lazily: the first getInstance call
 * builds it, and later calls return the same object.
 */
package cn.aldevia.estate.api.modules.base;

import cn.aldevia.api.model.otherapi.RequestXFileModifyInformation;
import cn.aldevia.api.model.otherapi.RequestXFileUploadPathParam;
import cn.aldevia.api.model.otherapi.ResponseXFileDownload;
import cn.aldevia.api.model.otherapi.ResponseXFileUpload;
import cn.aldevia.api.model.pluginapi.request.RequestPluginGetApplyToken;
import cn.aldevia.api.model.pluginapi.request.RequestPluginVerifyToken;
import cn.aldevia.api.model.pluginapi.response.ResponsePluginGetApkLatestVersion;
import cn.aldevia.api.model.pluginapi.response.ResponsePluginGetApplyToken;
import cn.aldevia.api.model.pluginapi.response.ResponsePluginGetSplashWndPictureInfo;
import cn.aldevia.api.model.pluginapi.response.ResponsePluginVerifyToken;
import cn.aldevia.api.utils.HttpUtils;
import cn.aldevia.estate.api.component.ApiUtil;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseApiRepository extends ApiUtil {

	/**
	 * Private, so the holder's instance is the only one.
	 */
	private BaseApiRepository() {
	}

	public static BaseApiRepository getInstance() {
		return Holder.INSTANCE;
	}

	private static final class Holder {
		/**
		 * Class initialization runs once, when Holder is first used, which gives lazy creation
		 * without explicit locking.
		 */
		private static final BaseApiRepository INSTANCE = new BaseApiRepository();
	}

	public Observable<ResponsePluginGetApplyToken> getPluginApplyToken(RequestPluginGetApplyToken body) {
		String data = toJsonRequest(body);
		return toRxObserver(BaseApiManager.getInstance().getPluginApi().getPluginApplyToken(data), ResponsePluginGetApplyToken.class);
	}

	public Observable<ResponsePluginVerifyToken> postPluginVerifyToken(RequestPluginVerifyToken token) {
		String data = toJsonRequest(token);
		return toRxObserver(BaseApiManager.getInstance().getPluginApi().postPluginVerifyToken(data), ResponsePluginVerifyToken.class);
	}

	/**
	 * Sends no body; both ids go to the API call unchanged.
	 */
	public Observable<ResponsePluginGetApkLatestVersion> getPluginApkLatestVersion(String appId, String corpId){
		return toRxObserver(BaseApiManager.getInstance().getPluginApi().getPluginApkLatestVersion(appId, corpId), ResponsePluginGetApkLatestVersion.class);
	}

	public Observable<ResponsePluginGetSplashWndPictureInfo> postPluginGetSplashWndPictureInfo(ResponsePluginGetSplashWndPictureInfo request) {
		String data = toJsonRequest(request);
		return toRxObserver(BaseApiManager.getInstance().getPluginApi().postPluginGetSplashWndPictureInfo(data), ResponsePluginGetSplashWndPictureInfo.class);
	}

	/**
	 * The path parameters are sent as JSON passed through HttpUtils.UrlSafeBase64, and the raw
	 * bytes form an application/octet-stream body.
	 */
	public Observable<ResponseXFileUpload> postXFileUpload(RequestXFileUploadPathParam pathParam, byte[] bytes) {
		String json = toJsonRequest(pathParam);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
		return toRxObserver(BaseApiManager.getInstance().getOtherApi().postXFileUpload(HttpUtils.UrlSafeBase64(json), requestBody), ResponseXFileUpload.class);
	}

	public Observable<ResponseXFileDownload> getXFileDownload(String sign) {
		return toRxObserver(BaseApiManager.getInstance().getOtherApi().getXFileDownload(sign), ResponseXFileDownload.class);
	}

	public Observable<String> putXFileModifyInformation(RequestXFileModifyInformation data) {
		String request = toJsonRequest(data);
		// Passing String.class keeps the response as its raw string.
		return toRxObserver(BaseApiManager.getInstance().getOtherApi().putXFileModifyInformation(request), String.class);
	}
}
