/*
 * Connects SelectProjectFragment's annotated fields and handlers to the views of its inflated
 * layout. The constructor looks up each required view, casting where a type is declared, and
 * stores it on the target. It also attaches a TextWatcher that forwards to onSearchKeyChanged and
 * a debouncing click listener that forwards to onViewClicked. unbind undoes this: it nulls the
 * target's fields, removes both listeners and can succeed only once.
 */
package cn.aldevia.mine.house.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectProjectFragment_ViewBinding implements Unbinder {
  private SelectProjectFragment target;

  /**
   * The bound views are kept here so unbind can still detach their listeners after the target's
   * fields are nulled.
   */
  private View view2075;
  private TextWatcher view2075TextWatcher;
  private View view2429;

  @UiThread
  public SelectProjectFragment_ViewBinding(final SelectProjectFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id; the quoted text names the field and
    // method in that error.
    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    target.groupLocation = Utils.findRequiredView(source, R.id.group_select_project_location, "field 'groupLocation'");
    view = Utils.findRequiredView(source, R.id.et_search_project, "field 'mEtSearchProject' and method 'onSearchKeyChanged'");
    target.mEtSearchProject = Utils.castView(view, R.id.et_search_project, "field 'mEtSearchProject'", EditText.class);
    view2075 = view;
    // Only afterTextChanged forwards anything, so the handler sees the text after each edit is
    // complete.
    view2075TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSearchKeyChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2075TextWatcher);
    target.mIvInputBackground = Utils.findRequiredViewAsType(source, R.id.iv_input_bg, "field 'mIvInputBackground'", ImageView.class);
    target.mIndexProject = Utils.findRequiredViewAsType(source, R.id.index_project, "field 'mIndexProject'", IndexableLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view2429 = view;
    // The debouncing listener drops rapid repeat clicks, so the city picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProjectFragment target = this.target;
    // Clearing the target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why the fragment null-checks mViewEmpty and mTvLocation in callbacks
    // that may arrive after unbinding.
    target.mTopToolbar = null;
    target.groupLocation = null;
    target.mEtSearchProject = null;
    target.mIvInputBackground = null;
    target.mIndexProject = null;
    target.mTvLocation = null;
    target.mRvSearchResult = null;
    target.mViewEmpty = null;

    ((TextView) view2075).removeTextChangedListener(view2075TextWatcher);
    view2075TextWatcher = null;
    view2075 = null;
    view2429.setOnClickListener(null);
    view2429 = null;
  }
}
