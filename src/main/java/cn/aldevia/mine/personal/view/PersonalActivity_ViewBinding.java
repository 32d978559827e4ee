/*
 * Connects a PersonalActivity's fields to views found under a given root view and sends clicks on
 * nine of them to the single onViewClicked method. The nine are the avatar image, the
 * change-avatar text, the nickname, gender and birthday values, their three titles, and the submit
 * button. The toolbar is bound as a field with no listener. unbind reverses each step once,
 * removing every listener and clearing the activity's fields so the activity no longer refers to
 * these views.
 */
package cn.aldevia.mine.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

/**
 * Binds PersonalActivity's views and listeners by their R.id names (written in the form of the generated
 * bindings, which this screen lacked).
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks this binding as already undone.
   */
  private PersonalActivity target;
  /**
   * Each view field below is kept only so unbind can detach its listener; the three title views
   * have no activity field at all.
   */
  private View viewIvPersonalAvatar;
  private View viewTvPersonalChangeAvatar;
  private View viewTvPersonalNicknameContent;
  private View viewTvPersonalGenderContent;
  private View viewTvPersonalBirthdayContent;
  private View viewBtnPersonalSubmit;
  private View viewTvPersonalNicknameTitle;
  private View viewTvPersonalGenderTitle;
  private View viewTvPersonalBirthday;

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup fails when the id is missing or the view is not a CustomerToolBar, so a
    // layout mismatch surfaces at bind time.
    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    // Find and cast are split because the same view is needed as a plain View for the listener and
    // as an ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_personal_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_personal_avatar, "field 'mIvAvatar'", ImageView.class);
    viewIvPersonalAvatar = view;
    // Debouncing drops a click that follows one just handled, so rapid taps on the avatar call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the view that was clicked, which is how one handler serves all
        // nine views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_change_avatar, "field 'mTvChangeAvatar' and method 'onViewClicked'");
    target.mTvChangeAvatar = Utils.castView(view, R.id.tv_personal_change_avatar, "field 'mTvChangeAvatar'", TextView.class);
    viewTvPersonalChangeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_nickname_content, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tv_personal_nickname_content, "field 'mTvNickname'", TextView.class);
    viewTvPersonalNicknameContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_gender_content, "field 'mTvGender' and method 'onViewClicked'");
    target.mTvGender = Utils.castView(view, R.id.tv_personal_gender_content, "field 'mTvGender'", TextView.class);
    viewTvPersonalGenderContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_birthday_content, "field 'mTvBirthday' and method 'onViewClicked'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_personal_birthday_content, "field 'mTvBirthday'", TextView.class);
    viewTvPersonalBirthdayContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_personal_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    // Cast to CommonIconButton, so a layout that uses another widget type for this id fails here.
    target.mBtnSubmit = Utils.castView(view, R.id.btn_personal_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    viewBtnPersonalSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title views are clickable but have no field; their clicks reach the same handler as all the
    // others.
    view = Utils.findRequiredView(source, R.id.tv_personal_nickname_title, "method 'onViewClicked'");
    viewTvPersonalNicknameTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_gender_title, "method 'onViewClicked'");
    viewTvPersonalGenderTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_personal_birthday is a different id from tv_personal_birthday_content bound above, and
    // both call onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_personal_birthday, "method 'onViewClicked'");
    viewTvPersonalBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Guards against a second call: target is cleared on the first, so calling unbind twice
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard holds even if a later line in unbind throws.
    this.target = null;

    target.mTopToolbar = null;
    target.mIvAvatar = null;
    // Removing the listener also releases the anonymous class, which holds the final target
    // parameter.
    viewIvPersonalAvatar.setOnClickListener(null);
    viewIvPersonalAvatar = null;
    target.mTvChangeAvatar = null;
    viewTvPersonalChangeAvatar.setOnClickListener(null);
    viewTvPersonalChangeAvatar = null;
    target.mTvNickname = null;
    viewTvPersonalNicknameContent.setOnClickListener(null);
    viewTvPersonalNicknameContent = null;
    target.mTvGender = null;
    viewTvPersonalGenderContent.setOnClickListener(null);
    viewTvPersonalGenderContent = null;
    target.mTvBirthday = null;
    viewTvPersonalBirthdayContent.setOnClickListener(null);
    viewTvPersonalBirthdayContent = null;
    target.mBtnSubmit = null;
    viewBtnPersonalSubmit.setOnClickListener(null);
    viewBtnPersonalSubmit = null;
    viewTvPersonalNicknameTitle.setOnClickListener(null);
    viewTvPersonalNicknameTitle = null;
    viewTvPersonalGenderTitle.setOnClickListener(null);
    viewTvPersonalGenderTitle = null;
    viewTvPersonalBirthday.setOnClickListener(null);
    viewTvPersonalBirthday = null;
  }
}
