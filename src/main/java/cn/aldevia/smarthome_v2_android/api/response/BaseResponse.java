package cn.aldevia.smarthome_v2_android.api.response;

/** Plain answer of a call that returns no data. */
public class BaseResponse {
}
