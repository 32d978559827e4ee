/*
 * Bridges the indexablerv adapter to BaseViewHolder. Title and content rows are inflated from
 * layout ids a subclass supplies and wrapped in BaseViewHolder, and each bind callback casts the
 * holder back before passing it to convertTitle or convertContent. A subclass only supplies the
 * two layout ids and the two convert methods.
 */
package cn.aldevia.base.widgets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

public abstract class BaseIndexableAdapter<E extends IndexableEntity> extends IndexableAdapter<E> {

    protected LayoutInflater mLayoutInflater;

    public BaseIndexableAdapter(Context context) {
        // The inflater is taken once here and reused by both create methods.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false so the parent's layout params apply while the RecyclerView does
        // the attaching itself.
        View view = mLayoutInflater.inflate(getTitleLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(getContentLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because both create methods only ever return BaseViewHolder.
        convertTitle((BaseViewHolder) holder, indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, E entity) {
        convertContent((BaseViewHolder) holder, entity);
    }

    protected abstract int getTitleLayoutId();
    protected abstract int getContentLayoutId();
    protected abstract void convertTitle(BaseViewHolder helper, String indexTitle);
    protected abstract void convertContent(BaseViewHolder helper, E item);
}
