package cn.aldevia.home.sdk.task;

public class XGSDKTask {
}
