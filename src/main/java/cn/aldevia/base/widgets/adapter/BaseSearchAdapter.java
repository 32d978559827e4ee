/*
 * Shows a list of Pinyinable items and narrows it by search text through an Android Filter. The
 * full list is kept apart in mOriginalData. Each filter run reads that list, keeps items whose
 * pinyin or original text contains the query, sorts them by pinyin and swaps them into the
 * displayed data with replaceData. An empty result shows a no-data footer, either the one set
 * through addNoDataFooter or a default inflated on demand, and a non-empty result removes it.
 */
package cn.aldevia.base.widgets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import cn.aldevia.base.R;
import cn.aldevia.base.interfaces.Pinyinable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseSearchAdapter<T extends Pinyinable> extends BaseQuickAdapter<T, BaseViewHolder> implements Filterable {

    /**
     * Unfiltered source for every search; only the constructor and setNewData replace it.
     */
    private List<T> mOriginalData;
    private View mFooterView;

    public BaseSearchAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        // Keeps a separate copy as the filter source, so replaceData never alters it. setNewData
        // later replaces it with a new copy.
        mOriginalData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Filter runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<T> filterList = new ArrayList<>();
                if (mOriginalData == null) {
                    return new FilterResults();
                }
                for (T item : mOriginalData) {
                    // Matching is a case-sensitive substring test, so an empty query keeps every
                    // item; e.g. query "bei" keeps an item whose pinyin is "beijing".
                    if (item.getPinyin().contains(constraint.toString()) || item.getOriginal().contains(constraint)) {
                        filterList.add(item);
                    }
                }
                // Sorted by String.compareTo on pinyin, so "an" comes before "bei" whatever order
                // the source had.
                Collections.sort(filterList, new Comparator<T>() {
                    @Override
                    public int compare(T o1, T o2) {
                        return o1.getPinyin().compareTo(o2.getPinyin());
                    }
                });
                FilterResults results = new FilterResults();
                results.count = filterList.size();
                results.values = filterList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<T> filteredSet = (ArrayList<T>) results.values;
                replaceData(filteredSet);
                if (filteredSet.size() == 0) {
                    if (mFooterView == null) {
                        mFooterView = getDefaultNoDataFooter();
                    }
                    // Added only when no footer is present, so repeated empty searches don't stack
                    // footers; any other footer already present also blocks it.
                    if (getFooterLayoutCount() == 0) {
                        addFooterView(mFooterView);
                    }
                } else {
                    removeNoDataFooter();
                }
            }
        };
    }

    @Override
    public void setNewData(List<T> newData) {
        mOriginalData = new ArrayList<>();
        // Two separate copies, so the displayed list that filtering replaces never shares storage
        // with the filter source.
        List<T> dataCllection = new ArrayList<>();
        if (newData != null) {
            mOriginalData.addAll(newData);
            dataCllection.addAll(newData);
        }
        super.setNewData(dataCllection);
    }

    public void refreshSearchResult(String filter) {
        // Results arrive later through publishResults, not before this returns.
        getFilter().filter(filter);
    }

    public void addNoDataFooter(View footerView) {
        // Only stored; it appears on the next empty result.
        mFooterView = footerView;
    }

    private View getDefaultNoDataFooter() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_no_data, null);
    }

    private void removeNoDataFooter() {
        if (mFooterView != null) {
            removeFooterView(mFooterView);
            // The reference is kept, so the next empty result shows the same footer again.
        }
    }
}
