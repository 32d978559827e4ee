/*
 * Connects CreateUserActivity to its layout. Each required view is found by id under the source
 * view, cast and stored in the activity's fields, and four of them get click listeners that call
 * the activity's handlers. References to the clickable views are kept so unbind can remove their
 * listeners and clear the fields. unbind may run only once.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

public class CreateUserActivity_ViewBinding implements Unbinder {
  private CreateUserActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View ivAvatarView;
  private View tvSexView;
  private View tvBirthView;
  private View btnCreateView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public CreateUserActivity_ViewBinding(CreateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateUserActivity_ViewBinding(final CreateUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with the quoted field and method names in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_activity_create_avatar, "field 'mIvAvatar' and method 'showAvatar'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_activity_create_avatar, "field 'mIvAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAvatar();
      }
    });
    // The nickname field has no click handler, so no reference to its view is kept.
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_activity_create_nickname, "field 'mEtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_create_sex, "field 'mTvSex' and method 'selectSex'");
    target.mTvSex = Utils.castView(view, R.id.tv_activity_create_sex, "field 'mTvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_create_birth, "field 'mTvBirth' and method 'selectBirth'");
    target.mTvBirth = Utils.castView(view, R.id.tv_activity_create_birth, "field 'mTvBirth'", TextView.class);
    tvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_create_create, "field 'mBtnCreate' and method 'createUser'");
    target.mBtnCreate = Utils.castView(view, R.id.btn_activity_create_create, "field 'mBtnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createUser();
      }
    });
  }

  @Override
  public void unbind() {
    CreateUserActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mEtNickname = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mBtnCreate = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvBirthView.setOnClickListener(null);
    tvBirthView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
