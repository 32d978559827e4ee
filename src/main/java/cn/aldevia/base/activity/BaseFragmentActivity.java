/*
 * Single-container host activity on top of BaseActivity. initView, which BaseActivity.onCreate
 * calls on a fresh start, takes the fragment manager and places the first fragment from
 * createFragment with no back stack and no animation. Pages then switch either through
 * FragmentUtil.navigateTo or by hiding the shown fragment and showing the target. Both paths first
 * ask the application interceptor and can link the target fragment for a result. Back and key
 * presses go to the current BaseFragment before the default handling. Methods that read
 * mFragmentManager depend on initView having run.
 */
package cn.aldevia.base.activity;

import android.view.KeyEvent;

import java.util.List;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.R;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.FragmentUtil;
import cn.aldevia.base.utils.ViewUtil;

/**
 * 所有Fragment容器Activity的基类
 */
public abstract class BaseFragmentActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Set only in initView; getCurrentFragment, findShownFragment and the show/hide path read it
     * and would fail while it is still null.
     */
    private FragmentManager mFragmentManager;

    @Override
    public final void initView() {
        //初始化Fragment
        mFragmentManager = getSupportFragmentManager();
        // If the container already holds a fragment, createFragment is not called.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            currentFragment = createFragment();
            if (currentFragment != null) {
                // 首次页面，不加入返回栈，不使用动画
                internalNavigate2WithTarget(null, currentFragment, null, false, false);
            }
        }
    }

    /**
     * 获取Layout ID,默认给予BaseFrameContainer布局ID ，也可以重写这个方法,自定义布局
     * 若重写了这个方法,也要兼容@{@link BaseActivity#getLayoutId()}
     */
    @Override
    protected int getLayoutId() {
        // A custom layout must still contain the view returned by getContainerId.
        return R.layout.activity_frame_container;
    }

    /**
     * 获取Fragment容器Id
     */
    @IdRes
    protected int getContainerId() {
        return R.id.fl_container;
    }

    /**
     * 创建Fragment
     */
    protected abstract Fragment createFragment();

    @Override
    protected Boolean isFitsSystemWindowEnable() {
        // 布局的内容要适配顶部系统窗口
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) currentFragment;
            // Back is consumed only when the fragment opts in and its onBackPressed returns true;
            // otherwise the default back handling runs.
            if (baseFragment.isInterceptBackPressed()) {
                if (baseFragment.onBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment currentFragment = getCurrentFragment();
        // The fragment gets the key first; returning true stops the activity's own handling.
        if (currentFragment instanceof BaseFragment
                && ((BaseFragment) currentFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 导航到下一页面
     */
    @Deprecated
    public void navigateTo(Fragment fragment) {
        // Adds to the back stack with animation; every navigateTo overload ends in
        // internalNavigate2WithTarget.
        internalNavigate2WithTarget(null, fragment, null, true, true);
    }

    @Deprecated
    public void navigateTo(Fragment fragment, boolean addToBackStack) {
        internalNavigate2WithTarget(null, fragment, null, addToBackStack, true);
    }

    /**
     * 导航到下一个页面，增加数据回传机制
     *
     * @param currentFragment 当前的Fragment
     * @param fragment        目标Fragment
     * @param reqCode         请求回调码
     */
    @Deprecated
    public void navigateToWithTarget(Fragment currentFragment, Fragment fragment, int reqCode) {
        // reqCode is boxed to a non-null Integer, so the target link is always set when
        // currentFragment is given.
        internalNavigate2WithTarget(currentFragment, fragment, reqCode, true, true);
    }

    @Deprecated
    public void navigateTo(Fragment fragment, boolean addToBackStack, boolean anim) {
        internalNavigate2WithTarget(null, fragment, null, addToBackStack, anim);
    }

    /**
     * 以show/hide的方式显示Fragment，并加入返回栈
     *
     * @param fragment 目标Fragment
     */
    public void showHideFragment(Fragment fragment) {
        // Both single-argument show/hide entry points add to the back stack and set no result
        // link.
        internalShowHideWithTarget(null, fragment, null, true);
    }

    /**
     * 以show/hide的方式显示Fragment
     *
     * @param fragment 目标Fragment
     * @param isBack   是否加入返回栈
     */
    public void showHideFragment(Fragment fragment, boolean isBack) {
        internalShowHideWithTarget(null, fragment, null, isBack);
    }

    /**
     * 以show/hide的方式显示Fragment，并加入返回栈
     *
     * @param currentFragment 当前的Fragment
     * @param fragment        目标Fragment
     * @param reqCode         请求回调码
     */
    public void showHideWithTarget(Fragment currentFragment, Fragment fragment, int reqCode) {
        internalShowHideWithTarget(currentFragment, fragment, reqCode, true);
    }

    /**
     * 以show/hide的方式显示Fragment
     *
     * @param currentFragment 当前的Fragment
     * @param fragment        目标Fragment
     * @param reqCode         请求回调码
     * @param isShowBack      是否加入返回栈
     */
    public void showHideWithTarget(Fragment currentFragment, Fragment fragment, int reqCode, boolean isShowBack) {
        internalShowHideWithTarget(currentFragment, fragment, reqCode, isShowBack);
    }


    /**
     * 退出Fragment页面
     */
    public void popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStackImmediate returns false when nothing was popped, so popping past the first
        // page closes the activity.
        boolean result = fm.popBackStackImmediate();
        if (!result) {
            finish();
        }
    }

    /**
     * 获取当前显示的Fragment
     */
    public Fragment getCurrentFragment() {
        // The shown fragment, not a hidden one added after it.
        Fragment shown = findShownFragment();
        // Falls back to the container's fragment by id when no visible container fragment exists;
        // the result can still be null.
        return shown != null ? shown : mFragmentManager.findFragmentById(getContainerId());
    }


    public <T extends Fragment> T findFragment(@NonNull Class<T> clazz) {
        return FragmentUtil.findFragment(getSupportFragmentManager(), clazz);

    }

    /**
     * 导航到Fragment
     *
     * @param currentFragment 当前页面Fragment
     * @param targetFragment  目标页Fragment
     * @param requestCode     请求码
     */
    private void internalNavigate2WithTarget(final Fragment currentFragment, final Fragment targetFragment, final Integer requestCode,
                                             final boolean isAddStack, final boolean anim) {
        // 检查是否需要拦截
        if (BaseApplication.getInstance().interruptStartFragment(this, getCurrentFragment(), targetFragment, requestCode)) {
            return;
        }
        // 处理数据传递
        if (currentFragment != null) {
            // The result link needs both a source fragment and a request code.
            if (requestCode != null) {
                targetFragment.setTargetFragment(currentFragment, requestCode);
            }
        }
        FragmentUtil.navigateTo(targetFragment, getSupportFragmentManager(), getContainerId(), isAddStack, anim);
        // Applied after the transaction has been handed to FragmentUtil.
        ViewUtil.processFragmentFitSystemWindow(targetFragment, this);
    }

    /**
     * 以show/hide的方式显示Fragment
     *
     * @param currentFragment 当前页面Fragment
     * @param targetFragment  目标页Fragment
     * @param requestCode     请求码
     */
    private void internalShowHideWithTarget(final Fragment currentFragment, final Fragment targetFragment, final Integer requestCode, boolean isAdd2BackStack) {
        // 检查是否需要拦截
        if (BaseApplication.getInstance().interruptStartFragment(this, getCurrentFragment(), targetFragment, requestCode)) {
            return;
        }
        // 处理数据传递
        if (currentFragment != null) {
            if (requestCode != null) {
                targetFragment.setTargetFragment(currentFragment, requestCode);
            }
        }

        // Acts only when the container already shows a fragment other than the target. With no
        // shown fragment or the same fragment, nothing is committed.
        Fragment mCurrent = findShownFragment();
        // The transaction is begun before the checks; on the early return it is simply never
        // committed.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrent != null) {
            if (mCurrent == targetFragment) {
                return;
            }
            transaction.hide(mCurrent);
            // The simple class name serves as both the fragment tag and the back stack entry name,
            // so two instances of one class share a tag.
            String fragmentTag = targetFragment.getClass().getSimpleName();
            // A fragment hidden earlier is still added, so it is only shown again rather than
            // added a second time.
            if (!targetFragment.isAdded()) {
                transaction.add(getContainerId(), targetFragment, fragmentTag);
            }
            if (isAdd2BackStack) {
                transaction.addToBackStack(fragmentTag);
            }
            transaction.show(targetFragment);
            // Commits even after the activity state is saved, at the cost of the change being lost
            // if the state is restored.
            transaction.commitAllowingStateLoss();
            ViewUtil.processFragmentFitSystemWindow(targetFragment, this);
        }

    }

    private Fragment findShownFragment() {
        List<Fragment> fragments = mFragmentManager.getFragments();
        // Scans from the newest fragment back, so the most recently added visible fragment in this
        // container wins. Example: [A hidden, B shown, C in another container] returns B.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getId() == getContainerId() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    public void setBackgroundColor(int color) {
        // Assumes a current fragment with a created view; the color is passed through
        // CommonUtil.getColor before use.
        getCurrentFragment().getView().setBackgroundColor(CommonUtil.getColor(color));
    }
}
