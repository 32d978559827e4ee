package com.dranoto.smartlife.frame.codec;

/** Base of the per-task request parts that go into a frame (tasks add their own fields). */
public class FrameHeader {
}
