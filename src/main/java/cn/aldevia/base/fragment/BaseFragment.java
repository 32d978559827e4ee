/*
 * Base fragment that inflates a subclass layout, creates and attaches a presenter, binds views,
 * and implements BaseView by forwarding to a BaseViewDelegate bound to the host activity. The
 * presenter is created in onCreate and is attached and registered as a lifecycle observer in
 * onCreateView. initView runs in onViewCreated, and only after that do visibility callbacks fire.
 * It also manages back-stack navigation with results sent to the target fragment, and an optional
 * touch listener registered on a BaseActivity host. A per-view key/value store holds deferred
 * events and is cleared in onDestroyView.
 */
package cn.aldevia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.BaseViewDelegate;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.utils.ViewUtil;

import com.berwin.cocoadialog.CocoaDialogAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseContract.BaseView {

    /**
     * Registered with the host BaseActivity when one is available; otherwise registration waits
     * until onAttach through lazyAttach.
     */
    private View.OnTouchListener touchListener;

    /**
     * Cleared in onDestroyView, so saved events do not survive a view rebuild.
     */
    private final HashMap<String, Object> mEventMap = new HashMap<>();
    /**
     * Bound to the activity in onAttach and released in onDestroyView.
     */
    private final BaseViewDelegate baseViewDelegate = new BaseViewDelegate();

    @Deprecated
    public P mPresenter;
    private Unbinder unbinder;
    /**
     * Stored by setInterceptBackPressed and only read back through isInterceptBackPressed.
     */
    private boolean mIntercept = false;
    /**
     * True between onViewCreated and onDestroyView; it gates onFragmentVisibleChanged and
     * isFragmentVisible.
     */
    private boolean mIsViewInit = false;
    protected abstract P createPresenter();

    /**
     * 生命周期 onCreate
     *
     * @param savedInstanceState 参数 savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; each presenter use below checks for that.
        mPresenter = createPresenter();
    }

    /**
     * 生命周期 onCreateView
     *
     * @param inflater           参数 inflater
     * @param container          参数 container
     * @param savedInstanceState 参数 savedInstanceState
     * @return 这是返回值
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (mPresenter != null) {
            // Runs on every view creation, so a presenter that outlives a view rebuild is attached
            // to this fragment again each time.
            mPresenter.attach(this);
            registerPresenter(mPresenter);
        }

        // Subclasses returning true from requestDelayBindView must bind views themselves; unbinder
        // then stays null and onDestroyView skips unbinding.
        if (!requestDelayBindView())
            unbinder = ButterKnife.bind(getTargetBindViewHolder(), view);

        // Only when enabled through setCheckFitsSystemWindowState, the activity content view is
        // changed to match this fragment's preference. For example, the default true from
        // isFitsSystemWindowEnable against a content view set to false switches the content view
        // to true.
        if (mIsCheckFitSystemWindows) {
            Boolean fragmentFitState = isFitsSystemWindowEnable();
            // A null preference falls back to the inflated root view's own attribute.
            if (fragmentFitState == null) {
                fragmentFitState = view.getFitsSystemWindows();
            }

            View contentView = ViewUtil.getActivityLayoutContentView(getActivity());
            if (contentView != null) {
                if (contentView.getFitsSystemWindows() != fragmentFitState) {
                    ViewUtil.setContainerViewFitSystemWindows(contentView, fragmentFitState);
                }
            }
        }
        return view;
    }

    /**
     * Object whose annotated fields ButterKnife fills; override to bind into a separate holder.
     */
    protected Object getTargetBindViewHolder() {
        return this;
    }

    protected void registerPresenter(BasePresenter basePresenter) {
        if (basePresenter == null)
            return;

        // The presenter then receives this fragment's lifecycle events.
        getLifecycle().addObserver(basePresenter);
    }

    protected boolean requestDelayBindView() {
        return false;
    }

    /**
     * 提供子类实现
     *
     * @return 这是返回值
     */
    protected abstract int getLayoutId();

    /**
     * 生命周期 onViewCreated
     *
     * @param view               参数 view
     * @param savedInstanceState 参数 savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs before the flag is set, so visibility changes during initView do not reach
        // onFragmentVisibleChanged.
        initView(view, savedInstanceState);
        mIsViewInit = true;
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 提供子类实现
     *
     * @param view view
     * @param savedInstanceState 保存的状态
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 生命周期 onAttach
     *
     * @param context 参数 context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After super.onAttach the host activity is available, so from here the delegate can start
        // pages and create dialogs.
        baseViewDelegate.onCreated(getActivity());

        // Completes a setOnTouchListener call made before the fragment had a host activity.
        if (lazyAttach)
            handleTouchListenerRegister(true);
    }

    /**
     * 生命周期 onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dismisses any showing loading dialog and drops the activity reference; the delegate is
        // bound again only in onAttach.
        baseViewDelegate.onDestroy();
        mEventMap.clear();
        mIsViewInit = false;
    }

    /**
     * 生命周期 onDetach
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Removes this fragment's touch listener from a BaseActivity host, if there is one.
        handleTouchListenerRegister(false);
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped before onViewCreated and after onDestroyView, so subclasses never get visibility
        // callbacks without a view.
        if (mIsViewInit) {
            onFragmentVisibleChanged(isVisibleToUser);
        }

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 切换页面
     *
     * @param intent Intent
     */
    @Override
    public void startActivity(Intent intent) {
        // The application may take over the launch; a true return means it was handled and the
        // normal start is skipped, with null passed as the request code.
        if (BaseApplication.getInstance().interruptStartActivityForResult(getContext(), intent, null)) {
            return;
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (BaseApplication.getInstance().interruptStartActivityForResult(getContext(), intent, requestCode)) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    public void showTipMsg(String tipMsg) {
        baseViewDelegate.showTipMsg(tipMsg);
    }

    @Override
    public void showLoading() {
        baseViewDelegate.showLoading();
    }

    @Override
    public void showLoading(boolean cancelable) {
        baseViewDelegate.showLoading(cancelable);
    }

    @Override
    @Deprecated
    public void showLoading(boolean cancelable, String dialogTitle, String leftBtnText, String rightBtnText, CocoaDialogAction.OnClickListener leftListener, CocoaDialogAction.OnClickListener rightListener) {
        baseViewDelegate.showLoading(cancelable, dialogTitle, leftBtnText, rightBtnText, leftListener, rightListener);
    }

    @Override
    public void hideLoading() {
        baseViewDelegate.hideLoading();
    }

    @Override
    public void startNewPage(Intent intent) {
        baseViewDelegate.startNewPage(intent);
    }

    @Override
    public void finishPage() {
        baseViewDelegate.finishPage();
    }

    /**
     * Off by default; it must be enabled before onCreateView runs to have any effect.
     */
    private boolean mIsCheckFitSystemWindows = false;

    public void setCheckFitsSystemWindowState(boolean enable) {
        mIsCheckFitSystemWindows = enable;
    }

    /**
     * 配置是否需要判断页面是否需要PF充满状态栏取值条件
     *
     * @return null 值时取布局根视图的值
     */
    public Boolean isFitsSystemWindowEnable() {
        // Default true; override to return false, or null to use the layout root's own value.
        return true;
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Set when setOnTouchListener could not register because no BaseActivity host was available
     * yet.
     */
    private volatile boolean lazyAttach = false;

    /**
     * Unregisters the previous listener first, so this fragment registers at most one listener at
     * a time; passing null just removes the current one and clears lazyAttach.
     */
    public void setOnTouchListener(View.OnTouchListener listener) {
        handleTouchListenerRegister(false);
        this.touchListener = listener;
        if (!handleTouchListenerRegister(true))
            lazyAttach = listener != null;
    }

    /**
     * Returns true only when a listener exists and the host is a BaseActivity, whether registering
     * or unregistering.
     */
    private boolean handleTouchListenerRegister(boolean isRegister) {
        if (touchListener != null && getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (isRegister)
                baseActivity.registerDispatchTouchListeners(touchListener);
            else
                baseActivity.unregisterDispatchTouchListener(touchListener);

            return true;
        }

        return false;
    }

    public void showTipMsg(int resId) {
        baseViewDelegate.showTipMsg(resId);
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishFragment() {
        innerFinishFragment(null);
    }

    public void finishFragmentWithResult(Intent data) {
        // Finishes only when a target fragment received the result; with no target fragment
        // nothing happens.
        if (setFragmentResult(data)) {
            finishFragment();
        }
    }

    /**
     * Looks only at the bottom back-stack entry (index 0). If its name equals the simple class
     * name of one of targetFragments, everything down to and including that entry is popped and
     * true is returned. Otherwise only this fragment is popped and false is returned. For example,
     * a bottom entry "HomeFragment" with HomeFragment.class among the targets pops the whole
     * stack.
     */
    public boolean navigate2FragmentBeforeTargetWithResult(Intent data, Class<? extends BaseFragment>... targetFragments) {
        boolean isFinish = true;
        FragmentManager.BackStackEntry backStackEntry = getBackStackEntryAt(0);
        if (backStackEntry == null) {
            finishFragment();
        } else {
            String name = backStackEntry.getName();
            // The result is sent before popping, while the target fragment is still in place.
            if (data != null) {
                setFragmentResult(data);
            }

            for (Class<?> fragment : targetFragments) {
                if (fragment.getSimpleName().equals(name)) {
                    navigate2FragmentBeforeTarget(name);
                    isFinish = false;
                    break;
                }
            }

            if (isFinish)
                finishFragment();
        }

        return !isFinish;
    }

    public BaseFragmentActivity getActivityAsFragmentActivity() {
        // The host must be a BaseFragmentActivity or the cast throws ClassCastException; a null
        // host gives null.
        return (BaseFragmentActivity) getActivity();
    }

    /**
     * A null targetTag pops just the top entry; otherwise it pops back through the named entry
     * inclusive. If nothing could be popped, the activity is finished, so the last fragment closes
     * its page.
     */
    private void innerFinishFragment(String targetTag) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Hides the keyboard first so it does not stay open over the screen that is shown
            // next.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getView() != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }

            try {
                boolean isOK;
                if (targetTag == null)
                    isOK = activity.getSupportFragmentManager().popBackStackImmediate();
                else
                    isOK = activity.getSupportFragmentManager().popBackStackImmediate(targetTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                if (!isOK) {
                    activity.finish();
                }
            } catch (IllegalStateException ex) {
                LogUtil.e("popBackCurrent error " + ex.getMessage());
                if (ex.getMessage() != null && ex.getMessage().contains("executing transactions")) {
                    if (!getChildFragmentManager().popBackStackImmediate()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 返回true消耗事件，否则正常传递
     */
    public boolean onBackPressed() {
        // The default false lets the back press proceed; override and return true to consume it.
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected void setInterceptBackPressed(boolean mIntercept) {
        this.mIntercept = mIntercept;
    }

    public boolean isInterceptBackPressed() {
        return mIntercept;
    }

    protected FragmentManager.BackStackEntry getBackStackEntryAt(int index) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }

        // An index past the entry count returns null instead of throwing.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > index) {
            return activity.getSupportFragmentManager().getBackStackEntryAt(index);
        }

        return null;
    }

    protected void navigate2FragmentBeforeTarget(String targetFragmentName) {
        innerFinishFragment(targetFragmentName);
    }

    protected boolean setFragmentResult(Intent data) {
        // Delivers the result as RESULT_OK straight to the target fragment's onActivityResult with
        // the target request code; returns false when no target fragment was set.
        if (getTargetFragment() == null) {
            return false;
        }

        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        return true;
    }

    /**
     * 检测当前是否拥有某个权限
     *
     * @param permission 权限的字符串
     * @return true有这个权限 / false 没有这个权限
     */
    public boolean checkPermission(String permission) {
        // getActivity is passed straight through, so call this only while the fragment is
        // attached.
        return ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * saveEvent and handleEvent both lock on the fragment, so a runnable passed to handleEvent
     * cannot interleave with a save from another synchronized caller; the getters below take no
     * lock.
     */
    protected synchronized void saveEvent(String key, Object obj) {
        mEventMap.put(key, obj);
    }

    protected synchronized void handleEvent(Runnable runnable) {
        runnable.run();
    }

    protected <T> T getEventObject(String key) {
        return (T) mEventMap.get(key);
    }

    /**
     * Returns the stored object and removes it, so a saved event is consumed once. A missing key
     * and a key stored with null both give null; hasEvent tells them apart.
     */
    protected <T> T getAndRemoveEventObject(String key) {
        return (T) mEventMap.remove(key);
    }

    protected boolean hasEvent(String key) {
        return mEventMap.containsKey(key);
    }

    /**
     * Hook for subclasses; setUserVisibleHint calls it only while the view exists.
     */
    protected void onFragmentVisibleChanged(boolean isVisible) {
    }

    protected boolean isFragmentVisible() {
        // 此处的条件受生命周期影响
        return mIsViewInit && getUserVisibleHint();
    }
}
