/*
 * Wires IdentityActivity's layout to its fields and click handling. The constructor looks up each
 * view by id under a root view, stores typed references on the activity, and attaches debounced
 * listeners to four clickable views, which all call the activity's single onViewClicked(View).
 * unbind reverses this by nulling the activity's fields and detaching those listeners, so it must
 * run after the constructor and at most once.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.ProcessImageView;
import cn.aldevia.mine.R;

public class IdentityActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which also marks the binding
   * as spent.
   */
  private IdentityActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after clearing those fields.
   */
  private View viewCvIdentifyCardFront;

  private View viewCvIdentifyCardBack;

  private View viewBtnSubmit;

  private View viewTvOtherIdentifyType;

  /**
   * Uses the window's decor view as the lookup root, so it must be called only after the
   * activity's content view is set; otherwise the required lookups fail.
   */
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mIvIdentifyCardFront = Utils.findRequiredViewAsType(source, R.id.iv_identify_card_front, "field 'mIvIdentifyCardFront'", ProcessImageView.class);
    // The same View becomes the mCvIdentifyCardFront field and also the click source, and the
    // description names both users.
    view = Utils.findRequiredView(source, R.id.cv_identify_card_front, "field 'mCvIdentifyCardFront' and method 'onViewClicked'");
    target.mCvIdentifyCardFront = Utils.castView(view, R.id.cv_identify_card_front, "field 'mCvIdentifyCardFront'", CardView.class);
    viewCvIdentifyCardFront = view;
    // The debouncing listener drops a click that arrives right after an accepted one, so a double
    // tap calls onViewClicked once. The clicked view is passed on so the activity can tell the
    // four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutUploadFailedFront = Utils.findRequiredViewAsType(source, R.id.layout_upload_failed_front, "field 'mLayoutUploadFailedFront'", ConstraintLayout.class);
    target.mIvIdentifyCardBack = Utils.findRequiredViewAsType(source, R.id.iv_identify_card_back, "field 'mIvIdentifyCardBack'", ProcessImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_identify_card_back, "field 'mCvIdentifyCardBack' and method 'onViewClicked'");
    target.mCvIdentifyCardBack = Utils.castView(view, R.id.cv_identify_card_back, "field 'mCvIdentifyCardBack'", CardView.class);
    viewCvIdentifyCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutUploadFailedBack = Utils.findRequiredViewAsType(source, R.id.layout_upload_failed_back, "field 'mLayoutUploadFailedBack'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtIdentityId = Utils.findRequiredViewAsType(source, R.id.et_identity_id, "field 'mEtIdentityId'", EditText.class);
    target.mSvCarIdentify = Utils.findRequiredViewAsType(source, R.id.sv_car_identify, "field 'mSvCarIdentify'", ScrollView.class);
    // Bound only for its click, since no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.tv_other_identify_type, "method 'onViewClicked'");
    viewTvOtherIdentifyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityActivity target = this.target;
    // A second unbind has nothing to release, so it fails loudly instead of dereferencing the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mIvIdentifyCardFront = null;
    target.mCvIdentifyCardFront = null;
    target.mLayoutUploadFailedFront = null;
    target.mIvIdentifyCardBack = null;
    target.mCvIdentifyCardBack = null;
    target.mLayoutUploadFailedBack = null;
    target.mBtnSubmit = null;
    target.mEtUserName = null;
    target.mEtIdentityId = null;
    target.mSvCarIdentify = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so views that
    // outlive it don't keep it alive.
    viewCvIdentifyCardFront.setOnClickListener(null);
    viewCvIdentifyCardFront = null;
    viewCvIdentifyCardBack.setOnClickListener(null);
    viewCvIdentifyCardBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvOtherIdentifyType.setOnClickListener(null);
    viewTvOtherIdentifyType = null;
  }
}
