/*
 * Contract for a fragment-backed page display: it names its layout, takes its page action, and
 * receives the context, fragment and root view.
 */
package cn.aldevia.component.display;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface IBaseFragmentPageDisplay<T extends IPageAction> extends IPageDisplay {

    int getLayoutId();

    void initPageAction(T pageAction, Bundle savedInstance);

    void initView(Context context, Fragment fragment, View rootView);

}
