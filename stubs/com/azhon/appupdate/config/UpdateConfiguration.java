/* Stand-in for the AppUpdate library (azhon): how the update dialog looks and behaves. */
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean forcedUpgrade;
    /**
     * Button colours are stored only; AppUpdate paints its update dialog with them.
     */
    private int dialogButtonColor;
    private int dialogButtonTextColor;

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int color) {
        this.dialogButtonColor = color;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        this.dialogButtonTextColor = color;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }
}
