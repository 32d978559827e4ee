/*
 * ButterKnife binding class for EmptyViewHelper, located by ButterKnife.bind through its name. Its
 * constructor looks up each of the six child views by id under the given root and stores it in the
 * helper's package-private fields. unbind later clears those fields, once.
 */
package cn.aldevia.mine.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.mine.R;

public class EmptyViewHelper_ViewBinding implements Unbinder {
    private EmptyViewHelper target;

    @UiThread
    public EmptyViewHelper_ViewBinding(EmptyViewHelper target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted string names the field in that error message.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mIvImg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mTvContent'", TextView.class);
        target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer_tips, "field 'mTvFooter'", TextView.class);
        target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", Button.class);
        target.mBtnLargeAction = Utils.findRequiredViewAsType(source, R.id.btn_large_action, "field 'mBtnLargeAction'", Button.class);
    }

    @Override
    public void unbind() {
        EmptyViewHelper target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvFooter = null;
        target.mBtnAction = null;
        target.mBtnLargeAction = null;
    }
}
