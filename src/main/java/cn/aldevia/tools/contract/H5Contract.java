/*
 * Declares the view operations that an H5 web page screen exposes, including its DWebView and
 * hosting Activity.
 */
package cn.aldevia.tools.contract;

import android.app.Activity;

import wendu.dsbridge.DWebView;

public interface H5Contract {
    interface View {
        void setTitle(String title);

        void finishActivity();

        DWebView getWebView();

        Activity getActivity();
    }
}
