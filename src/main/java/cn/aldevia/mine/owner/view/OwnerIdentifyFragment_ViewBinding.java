/*
 * Binds the owner identity fragment's views by resource id into its fields, and sends clicks on
 * the send-code button, the image code view and the submit button to the fragment's onViewClicked
 * method. The constructor must run against the inflated layout before the fragment uses those
 * fields. unbind reverses it, clearing every bound field and click listener so the views and the
 * fragment are no longer referenced from here. The three clickable views are also kept in fields
 * only so unbind can detach their listeners.
 */
package cn.aldevia.mine.owner.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class OwnerIdentifyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private OwnerIdentifyFragment target;
    private View view7b8;
    private View view866;
    private View view7b7;

    /**
     * Each lookup throws if the id is missing from source or the view has a different type, and
     * the quoted description names the field in that error. The debouncing listeners drop clicks
     * that come in quick succession, so one tap reaches onViewClicked once.
     */
    public OwnerIdentifyFragment_ViewBinding(final OwnerIdentifyFragment target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolBar'", CustomerToolBar.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_owner_identify_account, "field 'etAccount'", ClearEditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_owner_identify_verify_code, "field 'etVerifyCode'", EditText.class);
        // One lookup serves both the field and the listener, so the view is fetched once and then
        // cast to its field type.
        View view = Utils.findRequiredView(source, R.id.btn_owner_identify_verify, "field 'btnSendVerifyCode' and method 'onViewClicked'");
        target.btnSendVerifyCode = Utils.castView(view, R.id.btn_owner_identify_verify, "field 'btnSendVerifyCode'", Button.class);
        view7b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etImageVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_owner_identify_image_verify_code, "field 'etImageVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_owner_identify_verify, "field 'ivVerifyCode' and method 'onViewClicked'");
        target.ivVerifyCode = Utils.castView(view, R.id.iv_owner_identify_verify, "field 'ivVerifyCode'", ImageView.class);
        view866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_owner_identify_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_owner_identify_submit, "field 'btnSubmit'", CommonIconButton.class);
        view7b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OwnerIdentifyFragment target = this.target;
        // A second unbind fails here instead of touching the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.etAccount = null;
        target.etVerifyCode = null;
        target.btnSendVerifyCode = null;
        target.etImageVerifyCode = null;
        target.ivVerifyCode = null;
        target.btnSubmit = null;

        view7b8.setOnClickListener(null);
        view7b8 = null;
        view866.setOnClickListener(null);
        view866 = null;
        view7b7.setOnClickListener(null);
        view7b7 = null;
    }
}
