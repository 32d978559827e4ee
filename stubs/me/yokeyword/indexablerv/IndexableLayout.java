// Stand-in for the IndexableRecyclerView library (me.yokeyword:indexablerecyclerview): a RecyclerView that
// sorts entities by the pinyin of their index field and puts a letter title (view type
// Integer.MAX_VALUE - 1) before each group; "#" collects the non-letters.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only a bare RecyclerView is shown here, whereas the library's IndexableLayout also draws a side
 * bar of index letters for jumping to a group.
 */
public class IndexableLayout extends FrameLayout {

    public static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    public static final int TYPE_CONTENT = Integer.MAX_VALUE;

    private final RecyclerView recyclerView;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * This method is empty in the stub, so no centre letter overlay ever appears, whereas the
     * library shows the current index letter in the middle of the list while it scrolls.
     */
    public void setOverlayStyle_Center() {
    }

    public <T extends IndexableEntity> void setAdapter(final IndexableAdapter<T> adapter) {
        final Inner<T> inner = new Inner<>(adapter);
        adapter.setOnDataChanged(inner::rebuild);
        inner.rebuild();
        recyclerView.setAdapter(inner);
    }

    private static String indexOf(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static final class Inner<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final IndexableAdapter<T> adapter;
        /** String for a title row, Integer (index into the data list) for a content row. */
        private final List<Object> rows = new ArrayList<>();

        Inner(IndexableAdapter<T> adapter) {
            this.adapter = adapter;
        }

        void rebuild() {
            final List<T> items = adapter.getItems();
            List<Integer> order = new ArrayList<>();
            final List<String> pinyins = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                T item = items.get(i);
                String pinyin = PinyinUtil.getPingYin(item.getFieldIndexBy());
                item.setFieldPinyinIndexBy(pinyin);
                pinyins.add(pinyin == null ? "" : pinyin);
                order.add(i);
            }
            Collections.sort(order, (a, b) -> {
                String ia = indexOf(pinyins.get(a)), ib = indexOf(pinyins.get(b));
                if (!ia.equals(ib)) {
                    return "#".equals(ia) ? 1 : "#".equals(ib) ? -1 : ia.compareTo(ib);
                }
                return pinyins.get(a).compareTo(pinyins.get(b));
            });
            rows.clear();
            String last = null;
            for (Integer i : order) {
                String index = indexOf(pinyins.get(i));
                if (!index.equals(last)) {
                    rows.add(index);
                    last = index;
                }
                rows.add(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) row);
                holder.itemView.setOnClickListener(null);
                return;
            }
            final int original = (Integer) row;
            final T entity = adapter.getItems().get(original);
            adapter.onBindContentViewHolder(holder, entity);
            holder.itemView.setOnClickListener(v -> {
                IndexableAdapter.OnItemContentClickListener<T> l = adapter.getOnItemContentClickListener();
                if (l != null) {
                    l.onItemClick(v, original, holder.getAdapterPosition(), entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
