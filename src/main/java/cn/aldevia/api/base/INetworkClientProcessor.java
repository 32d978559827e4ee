package cn.aldevia.api.base;

public class INetworkClientProcessor {
}
