/*
 * Global switch read by FrameCodec; when it is true, frame JSON is printed to standard output.
 */
package com.dranoto.smartlife.config;

public final class DebugConfig {
	public static boolean enabled = false;
}
