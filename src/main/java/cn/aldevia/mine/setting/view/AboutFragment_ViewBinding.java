/*
 * Looks up the four views AboutFragment uses in the inflated layout and assigns them to its fields
 * by id, then clears those fields again on unbind. The constructor must run before initView
 * touches the fields, and unbind may run only once per binding.
 */
package cn.aldevia.mine.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type and fails with the quoted
        // field name in the message otherwise, so a layout missing one of these ids breaks the
        // screen at bind time.
        target.mRvAbout = Utils.findRequiredViewAsType(source, R.id.rv_about, "field 'mRvAbout'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mToolbar'", CustomerToolBar.class);
        target.mIvAboutLogo = Utils.findRequiredViewAsType(source, R.id.iv_about_logo, "field 'mIvAboutLogo'", ImageView.class);
        target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // A second unbind throws because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the view references so the fragment holds no views after its view is destroyed.
        target.mRvAbout = null;
        target.mToolbar = null;
        target.mIvAboutLogo = null;
        target.mTvAboutVersion = null;
    }
}
