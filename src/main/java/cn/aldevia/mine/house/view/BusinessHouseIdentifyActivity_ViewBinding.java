/*
 * Connects BusinessHouseIdentifyActivity to its layout: finds each required view by resource id,
 * stores it in the activity's fields and routes clicks and focus changes from the two select
 * fields and the submit button to the activity's handlers. It keeps its own references to the
 * three views that got listeners so unbind can remove them and clear every field again.
 */
package cn.aldevia.mine.house.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

import com.google.android.material.textfield.TextInputLayout;

public class BusinessHouseIdentifyActivity_ViewBinding implements Unbinder {
    private BusinessHouseIdentifyActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View view2339;
    private View view2338;
    private View view2553;

    public BusinessHouseIdentifyActivity_ViewBinding(BusinessHouseIdentifyActivity target) {
        // Without a source view, lookups start from the activity window's decor view, so the
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessHouseIdentifyActivity_ViewBinding(final BusinessHouseIdentifyActivity target, View source) {
        this.target = target;

        View view;
        target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_house_identify_new_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtIdentifyPhone = Utils.findRequiredViewAsType(source, R.id.et_house_identify_new_phone, "field 'mEtIdentifyPhone'", EditText.class);
        // A missing view or one of the wrong type fails here with a message naming the field and
        // handlers it was needed for.
        view = Utils.findRequiredView(source, R.id.et_house_identify_new_project_select, "field 'mEtIdentityProjectSelect', method 'onViewClicked', and method 'onFocusView'");
        target.mEtIdentityProjectSelect = Utils.castView(view, R.id.et_house_identify_new_project_select, "field 'mEtIdentityProjectSelect'", EditText.class);
        view2339 = view;
        // Clicks go through a debouncing listener, so a rapid repeat tap is dropped rather than
        // calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusView(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_house_identify_new_house_select, "field 'mEtIdentityHouseSelect', method 'onViewClicked', and method 'onFocusView'");
        target.mEtIdentityHouseSelect = Utils.castView(view, R.id.et_house_identify_new_house_select, "field 'mEtIdentityHouseSelect'", EditText.class);
        view2338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusView(p0, p1);
            }
        });
        // The submit button gets only a click listener; focus handling is wired for the two select
        // fields alone.
        view = Utils.findRequiredView(source, R.id.btn_house_identify_new_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_house_identify_new_submit, "field 'mBtnSubmit'", CommonIconButton.class);
        view2553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTilProject = Utils.findRequiredViewAsType(source, R.id.til_house_identify_new_project, "field 'mTilProject'", TextInputLayout.class);
        target.mTilHouse = Utils.findRequiredViewAsType(source, R.id.til_house_identify_new_house, "field 'mTilHouse'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        BusinessHouseIdentifyActivity target = this.target;
        // The target is cleared first, so a second unbind call fails with this exception instead
        // of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolbar = null;
        target.mEtUserName = null;
        target.mEtIdentifyPhone = null;
        target.mEtIdentityProjectSelect = null;
        target.mEtIdentityHouseSelect = null;
        target.mBtnSubmit = null;
        target.mTilProject = null;
        target.mTilHouse = null;

        // Listeners are removed because they hold the target, which would otherwise keep the
        // activity reachable through its views.
        view2339.setOnClickListener(null);
        view2339.setOnFocusChangeListener(null);
        view2339 = null;
        view2338.setOnClickListener(null);
        view2338.setOnFocusChangeListener(null);
        view2338 = null;
        view2553.setOnClickListener(null);
        view2553 = null;
    }
}
