/*
 * Parses a push payload's extras into three nested JSON levels: the top-level "type" and "config",
 * then "action_type" and "action_param" from the config text, then "msg_type" and "msg" from the
 * action_param text, with "msg" parsed once more as JSON. Both factories reduce their input to a
 * JSONObject and hand it to the constructor. The constructor stops at the first level that fails
 * to parse and leaves the deeper fields null, and the has* checks report how far parsing got.
 */
package cn.aldevia.push.model;

import android.text.TextUtils;

import cn.aldevia.base.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushXLinkMessageParams {
	private String type;
	private String config;
	private String actionType;
	private String actionParam;
	private String msgType;
	private String msg;
	private JSONObject paramsJson;
	private JSONObject msgJson;

	/**
	 * An empty or malformed string becomes an empty object, so type and config come out as "" and
	 * isValidMessageParams returns false instead of the call throwing.
	 */
	public static PushXLinkMessageParams createPushParams(String extraMsg) {
		JSONObject jsonObject;
		if (TextUtils.isEmpty(extraMsg)) {
			jsonObject = new JSONObject();
		} else {
			try {
				jsonObject = new JSONObject(extraMsg);
			} catch (JSONException e) {
				jsonObject = new JSONObject();
			}
		}
		return new PushXLinkMessageParams(jsonObject);
	}

	public static PushXLinkMessageParams createPushParams(Map<String, String> extraMsg) {
		JSONObject jsonObject;
		if (extraMsg == null) {
			jsonObject = new JSONObject();
		} else {
			jsonObject = new JSONObject(extraMsg);
		}
		return new PushXLinkMessageParams(jsonObject);
	}

	//如果是某个业务想处理的某个特殊消息类型的内容，可用此方法拿到它配置的参数
	public static JSONObject getActionParamsMsgIfMatchType(PushXLinkMessageParams params, String msgType) {
		// Returns the parsed msg only when msg_type is non-empty, equals the given type and msg
		// itself parsed as JSON; otherwise returns null.
		if (params.hasActionParamsMsgType() && TextUtils.equals(params.getActionParamsMsgType(), msgType) && params.hasJsonActionParamMsg()) {
			return params.getActionParamsMsgAsJson();
		}
		return null;
	}

	private PushXLinkMessageParams(JSONObject jsonObject) {
		LogUtil.e("push params:" + jsonObject.toString());
		type = jsonObject.optString("type");
		config = jsonObject.optString("config");
		// optString yields "" for a missing key, so without config the three deeper levels stay
		// null.
		if (TextUtils.isEmpty(config)) {
			return;
		}
		try {
			JSONObject configJson = new JSONObject(config);
			actionType = configJson.optString("action_type");
			actionParam = configJson.optString("action_param");
		} catch (JSONException e) {
			return;
		}

		// An empty action_param makes the JSONObject constructor throw, which ends parsing here.
		// paramsJson is set before msg is parsed, so a non-JSON msg leaves paramsJson present but
		// msgJson null.
		try {
			JSONObject actionParamsJson = new JSONObject(actionParam);
			msgType = actionParamsJson.optString("msg_type");
			msg = actionParamsJson.optString("msg");
			paramsJson = actionParamsJson;
			msgJson = new JSONObject(msg);
		} catch (JSONException | NullPointerException e) {
			return;
		}
	}

	/**
	 * Checks only that both strings are non-empty, not that config parsed as JSON.
	 */
	public boolean isValidMessageParams() {
		return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(config);
	}

	public boolean hasJsonActionParams() {
		return paramsJson != null;
	}

	public boolean hasActionParamsMsgType() {
		return !TextUtils.isEmpty(msgType);
	}

	public boolean hasJsonActionParamMsg() {
		return msgJson != null;
	}

	public String getType() {
		return type;
	}

	public String getConfig() {
		return config;
	}

	public String getActionType() {
		return actionType;
	}

	public String getActionParam() {
		return actionParam;
	}

	public String getActionParamsMsgType() {
		return msgType;
	}

	public String getActionParamsMsg() {
		return msg;
	}

	public JSONObject getActionParamsAsJson() {
		return paramsJson;
	}

	public JSONObject getActionParamsMsgAsJson() {
		return msgJson;
	}
}
