package com.dranoto.smartlife.sdk.core.base;

/** Holder of the manager's run-time configuration. */
public class ConfigHolder {
}
