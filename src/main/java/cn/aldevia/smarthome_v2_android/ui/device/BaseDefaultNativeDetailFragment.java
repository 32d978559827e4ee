/*
 * Base for native device detail screens that share one layout with a toolbar, an empty view, a
 * main control area and an optional bottom area. Subclasses supply getMainControlLayoutId and may
 * supply getBottomControlLayoutId. initDefaultView inflates those layouts into their containers
 * and then binds the ButterKnife fields, and onDestroyView releases that binding. The toolbar and
 * empty view reach the parent class through the overridden getters.
 */
package cn.aldevia.smarthome_v2_android.ui.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.NativeDeviceDetailPresenter;

public abstract class BaseDefaultNativeDetailFragment<T extends NativeDeviceDetailPresenter> extends  BaseNativeDetailFragment<T>{
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar toolBar;
    @BindView(R.id.layout_empty_view)
    View emptyView;
    @BindView(R.id.fl_detail_device_bottom_container)
    FrameLayout flBottomContainer;
    @BindView(R.id.fl_detail_device_main_container)
    FrameLayout flMainContainer;
    /**
     * Holds the binding made in initDefaultView so that onDestroyView can release it.
     */
    Unbinder viewUnbinder;

    @Override
    protected CustomerToolBar getToolbarView() {
        return toolBar;
    }

    @Override
    protected View getEmptyView() {
        return emptyView;
    }

    @Override
    @Deprecated
    protected int getLayoutId() {
        return R.layout.fragment_detail_default_device;
    }

    /**
     * 底部操作区域（可以选择不使用，即不返回布局）
     * @return 布局id
     */
    @LayoutRes
    protected int getBottomControlLayoutId(){
        // Zero means no bottom area: initDefaultView then adds nothing and leaves the container's
        // visibility as the layout defines it.
        return 0;
    }

    /**
     * 主控区域（必须使用）
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getMainControlLayoutId();

    @Override
    protected boolean requestDelayBindView() {
        return true;
    }

    @Override
    protected void initDefaultView() {
        // Looked up directly because ButterKnife.bind runs only at the end of this method.
        flMainContainer = getView().findViewById(R.id.fl_detail_device_main_container);
        flBottomContainer = getView().findViewById(R.id.fl_detail_device_bottom_container);
        //add main
        View mainLayout = LayoutInflater.from(getActivity()).inflate(getMainControlLayoutId(), flMainContainer,false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        flMainContainer.addView(mainLayout,layoutParams);
        //add bottom
        if(getBottomControlLayoutId() != 0){
            View bottomLayout = LayoutInflater.from(getActivity()).inflate(getBottomControlLayoutId(),flBottomContainer,false);
            // A copy of the params keeps the two views from sharing one params object; the bottom
            // container is made visible only here.
            flBottomContainer.addView(bottomLayout,new FrameLayout.LayoutParams(layoutParams));
            flBottomContainer.setVisibility(View.VISIBLE);
        }
        // Binding after both layouts are added lets @BindView fields that point into the subclass
        // layouts resolve.
        viewUnbinder = ButterKnife.bind(this,getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding, since a second unbind on the same binding throws.
        if(viewUnbinder != null){
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
    }

    /**
     * 主控区域容器
     * @return 主控区域容器
     */
    protected View getMainControlViewContainer(){
        return flMainContainer;
    }

    /**
     * 底部操作区域容器
     * @return 底部操作区域容器
     */
    protected View getBottomControlViewContainer(){
        return flBottomContainer;
    }
}
