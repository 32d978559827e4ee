/*
 * Base presenter that holds one view and ties that reference to the view's Lifecycle. The
 * constructor attaches the view and, when the view or its delegate is a LifecycleOwner, registers
 * itself so ON_DESTROY drops the reference. Subclasses check isViewValid before using the view.
 */
package cn.aldevia.base.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.LogUtil;

/**
 * {@link BasePresenter} 是业务逻辑控制的基类。<br/>
 *
 * @see cn.aldevia.base.contract.BaseContract.BaseView
 */
public class BasePresenter<V extends BaseContract.BaseView> implements LifecycleObserver{

    protected V view;
    private LifecycleOwner lifecycleOwner;

    /**
     * Leaves the view unset and registers no observer; attach must be called, and afterwards only
     * detachView clears the view.
     */
    @Deprecated
    public BasePresenter() {

    }

    public BasePresenter(V view) {
        attach(view);

        // When the view is not an owner but is a BaseViewImpl, its delegate's lifecycle is used;
        // if neither is an owner, ON_DESTROY is never received.
        LifecycleOwner tmpLifecycleOwner = null;
        if (view instanceof LifecycleOwner) {
            tmpLifecycleOwner = (LifecycleOwner) view;
        }
        else if (view instanceof BaseContract.BaseViewImpl) {
            BaseContract.BaseViewImpl baseViewImpl = (BaseContract.BaseViewImpl) view;
            BaseContract.BaseView baseViewDelegate = baseViewImpl.getViewDelegate();
            if (baseViewDelegate instanceof LifecycleOwner) {
                tmpLifecycleOwner = (LifecycleOwner) baseViewDelegate;
            }
        }
        if (tmpLifecycleOwner != null) {
            tmpLifecycleOwner.getLifecycle().addObserver(this);
            LogUtil.d("BasePresenter --> register presenter [" + getClass().getSimpleName() + "] to lifeOwner [" + tmpLifecycleOwner.getClass().getSimpleName() + "]");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        this.view = null;
    }

    /**
     * Returns false and keeps the current view when one is already held, so a new view takes
     * effect only after detachView or ON_DESTROY.
     */
    public boolean attach(V v) {
        if (this.view == null){
            this.view = v;
            return true;
        }
        return false;
    }

    public void detachView() {
        this.view = null;
    }

    protected boolean isViewValid() {
        return getView() != null;
    }

    protected V getView() {
        return view;
    }

    /**
     * Returns the activity view itself, or the fragment's host activity, and otherwise the
     * application context, including when no view is attached.
     */
    protected Context getContext() {
        if (getView() instanceof BaseActivity) {
            return (Context) getView();
        }
        if (getView() instanceof BaseFragment) {
            return ((BaseFragment) getView()).getActivity();
        }
        return BaseApplication.getInstance().getApplicationContext();
    }
}
