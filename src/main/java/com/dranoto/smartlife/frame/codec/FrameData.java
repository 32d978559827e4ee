package com.dranoto.smartlife.frame.codec;

import com.dranoto.smartlife.frame.net.protocol.codec.RequestInfo;

/** One request frame: the signed header (the task's user part), instance id and client info. */
public class FrameData {
    public FrameHeader header;
    public String sign;
    public String instanceID;
    public RequestInfo info;
}
