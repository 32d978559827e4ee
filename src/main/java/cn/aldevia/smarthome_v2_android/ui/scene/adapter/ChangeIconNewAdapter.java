/*
 * Shows a list of icon drawable resource ids and marks the picked one with an overlay image.
 * checkPosition holds the pick. A click toggles the overlay straight on the rows that are on
 * screen instead of rebinding, then stores the new position. convert reads that position on later
 * binds, and callers read it through getCheckedItemPosition. The RecyclerView reference is kept
 * only between attach and detach, so the click handler walks child rows only while the adapter is
 * attached.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.smarthome_v2_android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 选择图标rv适配器
 */

public class ChangeIconNewAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Set on attach and cleared on detach. While it is null, a click skips the direct overlay
     * update but still records the position.
     */
    private RecyclerView recyclerView;

    /**
     * Adapter position of the picked icon, first given by the caller. A value outside the data
     * range leaves every overlay hidden.
     */
    private int checkPosition;

    public ChangeIconNewAdapter(int checkPosition) {
        super(R.layout.item_change_icon);
        this.checkPosition = checkPosition;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (recyclerView != null) {
                    int count = recyclerView.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = recyclerView.getChildAt(i);
                        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.getChildViewHolder(child);
                        ImageView imageView = viewHolder.getView(R.id.iv_pick);
                        // Each visible child compares its own adapter position to the clicked one.
                        // For example, clicking position 3 shows the pick on the row at position 3
                        // and hides it on every other on-screen row.
                        imageView.setVisibility(viewHolder.getAdapterPosition() == position ? View.VISIBLE : View.GONE);
                    }
                }
                // This is written even when no RecyclerView is attached. Rows scrolled off screen
                // read it in convert when rebound, so they agree with the rows updated in the
                // loop.
                ChangeIconNewAdapter.this.checkPosition = position;
            }
        });
    }

    public int getCheckedItemPosition() {
        return checkPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView imageView = baseViewHolder.getView(R.id.iv_pick);
        // The pick drawable is set once per holder, so convert only has to toggle its visibility.
        imageView.setImageResource(R.drawable.ic_manual_scene_pick);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        boolean checked = helper.getAdapterPosition() == checkPosition;
        ImageView mIvIconNew = helper.getView(R.id.iv_icon);
        ImageView mIvPick = helper.getView(R.id.iv_pick);
        // Each item is a drawable resource id, not an index.
        mIvIconNew.setImageResource(item);
        mIvPick.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
