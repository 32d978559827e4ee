/*
 * Binds an indexed list to two row layouts: section title rows show the given title string and
 * content rows show whatever text a subclass returns from getContent for each entity. Title row
 * holders are created by the base adapter and then have their background recolored before they are
 * handed back.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.adapter.BaseIndexableAdapter;
import cn.aldevia.mine.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.yokeyword.indexablerv.IndexableEntity;

public abstract class AbsIndexAdapter<E extends IndexableEntity> extends BaseIndexableAdapter<E> {
    public AbsIndexAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.layout_index_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_index_content;
    }

    @Override
    protected void convertTitle(BaseViewHolder helper, String title) {
        helper.setText(R.id.tv_index_title, title);
    }

    @Override
    protected void convertContent(BaseViewHolder helper, E entity) {
        helper.setText(R.id.tv_index_content, getContent(entity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // The base class inflates the holder first; only the background is changed here, so title
        // rows keep the base layout and binding.
        RecyclerView.ViewHolder holder = super.onCreateTitleViewHolder(parent);
        int alphaColor = CommonUtil.getColor(R.color.color_F5F5F5);
        holder.itemView.setBackgroundColor(alphaColor);
        return holder;
    }

    /**
     * Supplies the text for a content row; convertContent writes the returned string straight into
     * tv_index_content.
     */
    public abstract String getContent(E entity);
}
