package com.dranoto.smartlife.frame.net.protocol.codec;

/** The "state" part of a response. */
public class ResponseState {
    public int code;
    public int extra;
    public String message;
}
