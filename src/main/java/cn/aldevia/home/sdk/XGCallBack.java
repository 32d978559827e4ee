package cn.aldevia.home.sdk;

public interface XGCallBack<T> {
}
