package com.dranoto.smartlife.frame.net.protocol.codec;

/** Base of the "data" part of a response; each task names its subclass. */
public class ResponseData {
}
