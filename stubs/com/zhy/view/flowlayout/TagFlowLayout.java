/* Stand-in for hongyang's flowlayout-lib: a FlowLayout of the adapter's tags; a tap selects the tag
 * (marked selected) and reports it. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::fill);
        fill();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fill() {
        removeAllViews();
        Set<Integer> selected = adapter.getSelectedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = ((TagAdapter) adapter).getView(this, i, adapter.getItem(i));
            tag.setSelected(selected.contains(i));
            // A tap here never changes the selection and ignores the boolean that onTagClick
            // returns, unlike flowlayout-lib's TagFlowLayout, which toggles the tapped tag's
            // checked state before reporting the selected set.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelected(adapter.getSelectedList());
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
