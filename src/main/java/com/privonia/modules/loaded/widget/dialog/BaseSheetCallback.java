package com.privonia.modules.loaded.widget.dialog;

/**
 * Result of a bottom sheet.
 */
public interface BaseSheetCallback {
    void call(Object any);
}
