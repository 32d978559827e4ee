/*
 * Base page display that keeps the page action from initPageAction and the context and fragment
 * from initView, leaving getLayoutId to subclasses. Each getter returns null until its init method
 * has run.
 */
package cn.aldevia.component.display;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class AbsBaseFragmentPageDisplay<T extends IPageAction> implements IBaseFragmentPageDisplay<T> {

    Context context;
    Fragment fragment;

    T pageAction;

    @Override
    public void initPageAction(T pageAction, Bundle savedInstance) {
        this.pageAction = pageAction;
    }

    @Override
    public void initView(Context context, Fragment fragment, View rootView) {
        this.context = context;
        this.fragment = fragment;
    }

    public T getPageAction() {
        return pageAction;
    }

    public Context getPageContext() {
        return context;
    }

    public Fragment getPageFragment() {
        return fragment;
    }

}
