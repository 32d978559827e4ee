/*
 * Binds the views of an activity's layout to that activity's fields and sends clicks from eight
 * views to its single onViewClicked(View) handler. The two-argument constructor finds each view in
 * the given root by resource id and casts it to the field's type. For each clickable view it also
 * keeps the view in a field of its own, so the listener can be removed later. The one-argument
 * constructor uses the activity window's decor view as the root. unbind reverses this exactly
 * once: it nulls the activity's view fields and clears every kept listener, and a second call
 * throws.
 */
package cn.aldevia.mine.house.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.ProcessImageView;
import cn.aldevia.mine.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the bound activity and the eight clickable views between construction and unbind, so
 * unbind can undo exactly what the constructor set up.
 */
public class UnitaryHouseIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UnitaryHouseIdentifyActivity target;

  /**
   * This field and the seven below each hold one view that received a click listener, under the
   * name it stands with; unbind clears that listener through this reference.
   */
  private View view2131689647;

  private View view2131689668;

  private View view2131689812;

  private View view2131689814;

  private View view2131689815;

  private View view2131689818;

  private View view2131689817;

  private View view2131689823;

  /**
   * The decor view is the root of the activity's whole window, so every view in its content can be
   * found there. The layout must already be set, or the required lookups below throw.
   */
  public UnitaryHouseIdentifyActivity_ViewBinding(UnitaryHouseIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitaryHouseIdentifyActivity_ViewBinding(final UnitaryHouseIdentifyActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. Finding it once lets the same reference be cast into the
    // activity's field, stored for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source. The
    // description string names the field in that message, so a layout missing this id fails at
    // bind time rather than later.
    target.mClHouseIdentify = Utils.findRequiredViewAsType(source, R.id.cl_house_identify, "field 'mClHouseIdentify'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_house, "field 'mTvSelectHouse' and method 'onViewClicked'");
    target.mTvSelectHouse = Utils.castView(view, R.id.tv_select_house, "field 'mTvSelectHouse'", TextView.class);
    view2131689647 = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the activity
    // tells them apart by id. The debouncing base ignores rapid repeat clicks. The anonymous class
    // captures target, so it refers to the activity until the listener is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling are found and cast in one step; none of them is kept in
    // a field of this class.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_unitary_input_name, "field 'mEtUserName'", EditText.class);
    target.mEtIdentityId = Utils.findRequiredViewAsType(source, R.id.et_unitary_identity_id, "field 'mEtIdentityId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_unitary_certificate_type, "field 'mEtCertifyType' and method 'onViewClicked'");
    target.mEtCertifyType = Utils.castView(view, R.id.et_unitary_certificate_type, "field 'mEtCertifyType'", EditText.class);
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtOwnerPhone = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'mEtOwnerPhone'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerify'", EditText.class);
    target.mRbOwnerCertificate = Utils.findRequiredViewAsType(source, R.id.rb_owner_certificate, "field 'mRbOwnerCertificate'", RadioButton.class);
    target.mRbPropertyReview = Utils.findRequiredViewAsType(source, R.id.rb_property_review, "field 'mRbPropertyReview'", RadioButton.class);
    target.mRgCertificateWay = Utils.findRequiredViewAsType(source, R.id.rg_certificate_way, "field 'mRgCertificateWay'", RadioGroup.class);
    target.mGroupOwner = Utils.findRequiredViewAsType(source, R.id.gp_owner, "field 'mGroupOwner'", Group.class);
    target.mGroupRelative = Utils.findRequiredViewAsType(source, R.id.gp_owner_certificate, "field 'mGroupRelative'", Group.class);
    target.mGroupUploadRentFiles = Utils.findRequiredViewAsType(source, R.id.gp_add_rent_files, "field 'mGroupUploadRentFiles'", Group.class);
    target.mTvCertifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_owner_certificate, "field 'mTvCertifyTitle'", TextView.class);
    target.mTvCardViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvCardViewTitle'", TextView.class);
    target.mTvCertificateWay = Utils.findRequiredViewAsType(source, R.id.tv_certificate_way, "field 'mTvCertificateWay'", TextView.class);
    target.mTvRentFiles = Utils.findRequiredViewAsType(source, R.id.tv_rent_files, "field 'mTvRentFiles'", TextView.class);
    target.mTvPropertyIdentity = Utils.findRequiredViewAsType(source, R.id.tv_property_identity, "field 'mTvPropertyIdentity'", TextView.class);
    target.mTabIdentity = Utils.findRequiredViewAsType(source, R.id.tab_identity, "field 'mTabIdentity'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerify' and method 'onViewClicked'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify_code, "field 'mBtnVerify'", Button.class);
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvUploadFiles = Utils.findRequiredViewAsType(source, R.id.rv_upload_file, "field 'mRvUploadFiles'", RecyclerView.class);
    target.mRvUploadRentFiles = Utils.findRequiredViewAsType(source, R.id.rv_upload_rent_file, "field 'mRvUploadRentFiles'", RecyclerView.class);
    target.mIvCertification = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'mIvCertification'", ProcessImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_identify, "field 'mCvCertification' and method 'onViewClicked'");
    target.mCvCertification = Utils.castView(view, R.id.cv_identify, "field 'mCvCertification'", CardView.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_identify_rent_files, "field 'mCvIdentityRentFiles' and method 'onViewClicked'");
    target.mCvIdentityRentFiles = Utils.castView(view, R.id.cv_identify_rent_files, "field 'mCvIdentityRentFiles'", CardView.class);
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two add buttons have no field in the activity, so they are found without a cast. They
    // are kept here only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_rent_file, "method 'onViewClicked'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and removes all eight click listeners. It may be called only
   * once per binding.
   */
  @Override
  public void unbind() {
    UnitaryHouseIdentifyActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails loudly instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Drops the activity's references to its views, so code that touches them after unbind finds
    // null.
    target.mClHouseIdentify = null;
    target.mTvSelectHouse = null;
    target.mEtUserName = null;
    target.mEtIdentityId = null;
    target.mEtCertifyType = null;
    target.mEtOwnerPhone = null;
    target.mEtVerify = null;
    target.mRbOwnerCertificate = null;
    target.mRbPropertyReview = null;
    target.mRgCertificateWay = null;
    target.mGroupOwner = null;
    target.mGroupRelative = null;
    target.mGroupUploadRentFiles = null;
    target.mTvCertifyTitle = null;
    target.mTvCardViewTitle = null;
    target.mTvCertificateWay = null;
    target.mTvRentFiles = null;
    target.mTvPropertyIdentity = null;
    target.mTabIdentity = null;
    target.mBtnVerify = null;
    target.mRvUploadFiles = null;
    target.mRvUploadRentFiles = null;
    target.mIvCertification = null;
    target.mCvCertification = null;
    target.mCvIdentityRentFiles = null;
    target.mBtnSubmit = null;

    // Removing each listener ends the view's reference to an anonymous listener that captures the
    // activity. Dropping the stored view then leaves this object holding no views.
    view2131689647.setOnClickListener(null);
    view2131689647 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
  }
}
