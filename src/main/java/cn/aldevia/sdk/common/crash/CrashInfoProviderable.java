package cn.aldevia.sdk.common.crash;

public interface CrashInfoProviderable {
    /** Folder the crash dumps are written to. */
    String provideCrashFileStoragePath();
}
