/*
 * Base activity that builds the page, binds views, wires a presenter into the lifecycle and hands
 * tip, loading and navigation calls to a BaseViewDelegate. onCreate runs in a fixed order: layout,
 * status bar, optional window fitting, delegate, ButterKnife binding and presenter, then initView
 * only on a fresh start. onDestroy undoes the presenter, the binding and the delegate. Each
 * touch-down outside a focused EditText hides the soft keyboard, and every touch event is then
 * forwarded to the registered listeners. Activity starts are first offered to the application's
 * interceptor and dropped if it claims them.
 */
package cn.aldevia.base.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.BaseViewDelegate;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.LightStatusBarUtils;
import cn.aldevia.base.utils.ViewUtil;

import com.berwin.cocoadialog.CocoaDialogAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 所有页面的基类
 * - {@link BaseActivity}和{@link BasePresenter}是相对应存在的关系
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseContract.BaseView {
    protected P presenter;
    private Unbinder unbinder;

    /**
     * Receives the lifecycle calls in onCreate and onDestroy and serves all BaseView display and
     * navigation methods.
     */
    private final BaseViewDelegate baseViewDelegate = new BaseViewDelegate();
    /**
     * Created on the first registration. Copy-on-write lets a listener unregister itself while
     * dispatchTouchEvent is iterating, without a ConcurrentModificationException.
     */
    private List<View.OnTouchListener> touchListeners;

    private HideKeyListener hideKeyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the content view is looked up below and before ButterKnife
        // binds, or there would be no views to find.
        setContentView(getLayoutId());

        LightStatusBarUtils.setLightStatusBar(this, isDarkMode());

        // A boxed Boolean allows three states: null leaves the content view's fitsSystemWindows
        // unchanged, and true or false is applied to it.
        Boolean isFitsSystemWindow = isFitsSystemWindowEnable();
        if (isFitsSystemWindow != null) {
            View childLayoutRefer = ViewUtil.getActivityLayoutContentView(this);
            if (childLayoutRefer != null) {
                ViewUtil.setContainerViewFitSystemWindows(childLayoutRefer, isFitsSystemWindow);
            }
        }
        // 依赖注入框架初始化（ButterKnife）.
        baseViewDelegate.onCreated(this);
        // The Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        // 创建控制器实例，并把生命周期附着到生命周期控制器上.
        this.presenter = createPresenter();
        // createPresenter may return null; then nothing is attached or observed, and onDestroy
        // skips detachView.
        if (presenter != null) {
            presenter.attach(this);
            getLifecycle().addObserver(presenter);
        }
        // 首次创建时初始化视图.
        if (savedInstanceState == null) {
            // On restore after the system reclaimed the page, initView is not run here and the
            // application is restarted instead.
            initView();
        } else {
            // 页面被系统回收后恢复，重启App
            BaseApplication.getInstance().restartApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches first, then releases view bindings, then the delegate.
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        baseViewDelegate.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时若点击在EditText外面，隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Focus is read before super.dispatchTouchEvent, so it is the view that was focused
            // when the press began.
            View v = getCurrentFocus();
            if (isAutoHideKeyboard()) {
                if (isShouldHideKeyboard(v, ev)) {
                    // v is non-null here, because isShouldHideKeyboard returns false for a null
                    // view.
                    hideKeyboard(v.getWindowToken());
                    if (hideKeyListener != null) {
                        hideKeyListener.onKeyHide();
                    }
                }
            }
        }
        // Listeners run after the normal dispatch, whatever its result, and receive a null view.
        // Their return values are ignored, so they cannot consume the event.
        boolean isActivityHandle = super.dispatchTouchEvent(ev);
        if (touchListeners != null) {
            for (View.OnTouchListener listener : touchListeners) {
                listener.onTouch(null, ev);
            }
        }
        return isActivityHandle;
    }

    /**
     * Passed to LightStatusBarUtils in onCreate; subclasses override it to change the status bar
     * style.
     */
    protected boolean isDarkMode() {
        return true;
    }

    protected Boolean isFitsSystemWindowEnable() {
        // 返回null表示不修改内容区域的fitsSystemWindows
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        // 处理页面拦截
        if (BaseApplication.getInstance().interruptStartActivityForResult(this, intent, null)) {
            return;
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // 处理页面拦截
        if (BaseApplication.getInstance().interruptStartActivityForResult(this, intent, requestCode)) {
            // Same interception as startActivity, but with the real request code passed on.
            return;
        }

        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showTipMsg(String tipMsg) {
        baseViewDelegate.showTipMsg(tipMsg);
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

    @Override
    public void showLoading() {
        baseViewDelegate.showLoading();
    }

    @Override
    public void showLoading(boolean permitCancel) {
        baseViewDelegate.showLoading(permitCancel);
    }

    @Deprecated
    @Override
    public void showLoading(boolean permitCancel, String tipMsg, String leftActionTxt, String rightActionTxt,
                            CocoaDialogAction.OnClickListener leftActionListener,
                            CocoaDialogAction.OnClickListener rightActionListener) {
        baseViewDelegate.showLoading(permitCancel, tipMsg, leftActionTxt, rightActionTxt,
                leftActionListener, rightActionListener);
    }

    /**
     * Null is ignored. The same listener can be added twice and is then called twice per event.
     */
    public void registerDispatchTouchListeners(View.OnTouchListener touchListener) {
        if (touchListener != null) {
            if (touchListeners == null) {
                touchListeners = new CopyOnWriteArrayList<>();
            }

            touchListeners.add(touchListener);
        }
    }

    public void unregisterDispatchTouchListener(View.OnTouchListener touchListener) {
        if (touchListeners != null && touchListener != null) {
            // List.remove drops only the first occurrence of a listener registered more than once.
            touchListeners.remove(touchListener);
        }
    }

    public void showTipMsg(int textRsId) {
        baseViewDelegate.showTipMsg(textRsId);
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView();

    public boolean isAutoHideKeyboard() {
        return true;
    }

    public void hideKeyboard(IBinder token) {
        // A null token is skipped, so callers may pass the token of a view that is not attached.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置隐藏软键盘的监听
     */
    public void setOnHideKeyListener(HideKeyListener hideKeyListener) {
        this.hideKeyListener = hideKeyListener;
    }

    //定义一个安全判断是否隐藏软键盘的函数，点击EditText外面区域隐藏输入法
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the press lies outside its
        // window rectangle. Example: an EditText at (100,200) sized 300x50 spans x 100..400 and y
        // 200..250. A press at (150,220) keeps the keyboard, and a press at (150,300) hides it.
        // Edges are exclusive, so x=100 counts as outside.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // 点击EditText的事件，忽略它
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查从上一个页面传入的Extras是否有效，根据场景重写
     */
    protected boolean isIntentValid() {
        Intent intent = getIntent();
        // Both the intent and its extras must exist; an empty extras Bundle still counts as valid.
        return intent != null && intent.getExtras() != null;
    }

    protected P getPresenter() {
        return this.presenter;
    }

    public interface HideKeyListener {
        void onKeyHide();
    }
}
