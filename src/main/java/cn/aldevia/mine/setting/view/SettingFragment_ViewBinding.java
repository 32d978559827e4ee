/*
 * Binds the fragment's list and logout button by resource id and routes button clicks to
 * onViewClicked through a debouncing listener. The button view is kept in a field so that unbind
 * can detach that listener. unbind also nulls both fields and may run only once.
 */
package cn.aldevia.mine.setting.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.mine.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    private View viewBtnLogout;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        target.mRvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
        // The view is found once and then cast, so the same object serves as the field and as the
        // click target; the description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
        target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", CommonIconButton.class);
        viewBtnLogout = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has
        // been dispatched, so rapid taps open one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A repeated unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSetting = null;
        target.mBtnLogout = null;

        // Detaching the listener stops the button from keeping the fragment reachable through
        // target after unbind.
        viewBtnLogout.setOnClickListener(null);
        viewBtnLogout = null;
    }
}
