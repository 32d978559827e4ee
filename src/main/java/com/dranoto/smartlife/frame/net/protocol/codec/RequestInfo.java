/*
 * Public fields only, written by the caller and read as they are; until set, the numbers are 0 and
 * the strings are null.
 */
package com.dranoto.smartlife.frame.net.protocol.codec;

/** App, session and device data sent with every frame. */
public class RequestInfo {
    public String source;
    public String appId;
    public String pkg;
    public String channel;
    public String appName;
    public String openId;
    public String token;
    public String clientId;
    public String session;
    public String protocolVersion;
    public int type;
    public String model;
    public String resolution;
    public String brand;
    public String osVersion;
    public String imei;
    public String imsi;
    public String mac;
    public String device;
    public String serial;
    public int netType;
    public double lat;
    public double lon;
}
