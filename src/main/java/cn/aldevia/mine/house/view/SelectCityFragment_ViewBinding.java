/*
 * Connects a SelectCityFragment's fields to views found under a given root view and routes input
 * to it. Each edit of the search box reaches onSearchKeyChanged, and clicks on the
 * current-location, cancel and relocation views all reach onViewClicked. The root must already
 * contain every id used here, or findRequiredView fails at bind time. unbind detaches the same
 * listeners and clears the fields, and it may run only once.
 */
package cn.aldevia.mine.house.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.aldevia.mine.R;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Binds SelectCityFragment's views and listeners by their R.id names (written in the form of the generated
 * bindings, which this screen lacked).
 */
public class SelectCityFragment_ViewBinding implements Unbinder {
  private SelectCityFragment target;
  /**
   * These views are kept only so unbind can detach the listeners set on them; the cancel and
   * relocation views have no field on the fragment.
   */
  private View viewEtSearchCity;
  /**
   * Kept so unbind removes exactly this watcher instance from the search box.
   */
  private TextWatcher viewEtSearchCityTextWatcher;
  private View viewTvCurrentLocation;
  private View viewTvCancel;
  private View viewTvRelocation;

  public SelectCityFragment_ViewBinding(final SelectCityFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the id is missing from source, so a layout change
    // shows up here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.et_search_city, "field 'mEtSearchCity' and method 'onSearchKeyChanged'");
    target.mEtSearchCity = Utils.castView(view, R.id.et_search_city, "field 'mEtSearchCity'", EditText.class);
    viewEtSearchCity = view;
    viewEtSearchCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchKeyChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSearchCityTextWatcher);
    target.mIndexCity = Utils.findRequiredViewAsType(source, R.id.index_city, "field 'mIndexCity'", IndexableLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'mTvCurrentLocation' and method 'onViewClicked'");
    target.mTvCurrentLocation = Utils.castView(view, R.id.tv_current_location, "field 'mTvCurrentLocation'", TextView.class);
    viewTvCurrentLocation = view;
    // DebouncingOnClickListener drops a click that arrives right after one it just handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    // Bound for its click only; the three clickable views share onViewClicked, which receives the
    // view that was clicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relocation, "method 'onViewClicked'");
    viewTvRelocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCityFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchCity = null;
    ((TextView) viewEtSearchCity).removeTextChangedListener(viewEtSearchCityTextWatcher);
    viewEtSearchCityTextWatcher = null;
    viewEtSearchCity = null;
    target.mIndexCity = null;
    target.mTvCurrentLocation = null;
    viewTvCurrentLocation.setOnClickListener(null);
    viewTvCurrentLocation = null;
    target.mRvSearchResult = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvRelocation.setOnClickListener(null);
    viewTvRelocation = null;
  }
}
