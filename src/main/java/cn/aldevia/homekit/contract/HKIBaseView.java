/*
 * View callbacks for closing the current page and opening a new one from an Intent.
 */
package cn.aldevia.homekit.contract;

import android.content.Intent;

public interface HKIBaseView {
    void finishPage();

    void startNewPage(Intent intent);
}
