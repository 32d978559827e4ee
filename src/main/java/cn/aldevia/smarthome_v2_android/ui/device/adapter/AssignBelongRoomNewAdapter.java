/*
 * Lists rooms with a check box on each row and lets the user pick one room or none. The click
 * listener ticks and unticks the boxes of the rows laid out in the attached RecyclerView directly.
 * It records the choice both in currentPos and in the checkedIndexs set, and convert reads the set
 * so rows bound later show the same state. The RecyclerView reference is held only between attach
 * and detach, and clicks do nothing while it is null.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AssignBelongRoomNewAdapter extends BaseQuickAdapter<SHRoom, BaseViewHolder> {
    /**
     * Holds the positions whose box shows as checked. Clicks keep at most one entry, but callers
     * of addCheckedIndex can add more.
     */
    private final Set<Integer> checkedIndexs = new HashSet<>();
    /**
     * Holds the last picked position, or -1 after a pick is cleared. It is 0 before any click.
     */
    private int currentPos;
    private RecyclerView recyclerView;

    public AssignBelongRoomNewAdapter() {
        super(R.layout.item_device_authorize);

        setOnItemClickListener(new RoomItemClickListener());
    }

    public void addCheckedIndex(int position) {
        // Out-of-range positions are dropped. For example, position 5 with 5 items is ignored.
        if (position < getItemCount() && position >= 0) {
            checkedIndexs.add(position);
        }
    }

    public void removeCheckedIndex(int position) {
        checkedIndexs.remove(position);
    }

    public void resetCheckedIndexs() {
        checkedIndexs.clear();
    }

    /**
     * Returns the set field itself, so callers see later changes and can also change it.
     */
    public Collection<Integer> getCheckedIndexs() {
        return checkedIndexs;
    }

    public int getCheckedIndex() {
        return currentPos;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        // The drawable is set once per holder, so each bind only has to change the checked state.
        cbPick.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHRoom item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRelation = helper.getView(R.id.tv_relation);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        ImageView ivAvatar = helper.getView(R.id.iv_icon);
        cbPick.setEnabled(true);
        // The checked state comes from the set, not from the view, because a recycled holder still
        // carries the checked state of the row it showed before.
        cbPick.setChecked(checkedIndexs.contains(helper.getAdapterPosition()));
        tvRelation.setVisibility(View.GONE);

        tvName.setText(item.getName());

        ivAvatar.setVisibility(View.GONE);
    }

    /**
     * Single choice: checks the clicked room and unchecks the others, or clears the choice when clicked again.
     */
    private class RoomItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // With no attached list there are no views to update, so the click is dropped.
            if (recyclerView != null) {
                BaseViewHolder currentHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                CheckBox cbCurrentPick = currentHolder.getView(R.id.iv_pick);
                // An unchecked box means a new pick. A checked box means the same room was tapped
                // again, which clears the choice.
                if (!cbCurrentPick.isChecked()) {
                    currentPos = position;
                    int count = recyclerView.getChildCount();
                    // Only the children laid out now are touched. Rows off screen pick up the
                    // state from checkedIndexs when they are bound.
                    for (int i = 0; i < count; i++) {
                        View childView = recyclerView.getChildAt(i);
                        BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(childView);
                        CheckBox cbPick = holder.getView(R.id.iv_pick);
                        cbPick.setChecked(false);
                        if (position == holder.getAdapterPosition()) {
                            cbPick.setChecked(true);
                        }
                    }
                    // The set is cleared before the add, so afterwards it holds just the new
                    // position.
                    resetCheckedIndexs();
                    addCheckedIndex(position);
                } else {
                    currentPos = -1;
                    cbCurrentPick.setChecked(false);
                    resetCheckedIndexs();
                }
            }
        }
    }
}
