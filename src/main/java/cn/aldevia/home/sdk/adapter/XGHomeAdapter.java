package cn.aldevia.home.sdk.adapter;

public class XGHomeAdapter {
}
