/*
 * Connects EditNicknameActivity's toolbar and nickname fields to views looked up by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view. A
 * view that is missing or of the wrong type makes the lookup throw instead of leaving the field
 * null.
 */
package cn.aldevia.mine.personal.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNicknameActivity_ViewBinding(EditNicknameActivity target, View source) {
    this.target = target;

    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNicknameActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mEtNickname = null;
  }
}
