/*
 * Lists scene trigger choices where each row shows either a single-choice checkbox or an arrow
 * with the current state text. Every item click goes through setOnItemClick to the inner listener.
 * For a checkbox row, that listener walks the attached rows to move the check and stores the new
 * position in checkIndex. Any other row is passed on to the caller's listener. convert reads
 * checkIndex so rows bound later show the same choice. The RecyclerView reference is kept from
 * attach to detach, and while it is null a click does nothing at all.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SceneTriggerDeviceNewAdapter extends BaseQuickAdapter<SceneConditionAction, BaseViewHolder> {

    /**
     * Holds the caller's listener, copied from the base adapter at each click; when it is null,
     * clicks on non-checkbox rows are dropped.
     */
    private OnItemClickListener itemClickListener;
    private final OnItemClickListener internalItemClickListener = new OnItemClickListenerImpl();
    private RecyclerView recyclerView;
    /**
     * Stays -1 until the user picks a checkbox row, and until then convert uses each item's own
     * isChecked flag. It is only ever assigned an adapter position, at the end of the click walk.
     */
    private int checkIndex = -1;

    public SceneTriggerDeviceNewAdapter() {
        super(R.layout.item_scene_trigger_device);
    }

    public int getCheckIndex() {
        return checkIndex;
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

    /**
     * The caller's listener (kept by the base adapter, whose setter is final in BRVAH 3.0.14) is
     * taken at dispatch, and the internal handler runs in its place. Rows with a visible checkbox
     * are handled here; only the other rows reach the caller.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        // Reading the listener on every click means one set or replaced after construction is
        // still the one that gets called.
        itemClickListener = getOnItemClickListener();
        internalItemClickListener.onItemClick(this, v, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        CheckBox cbPick = holder.getView(R.id.iv_pick);
        // The drawable is set once per created holder, so convert only has to change the checked
        // state.
        cbPick.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneConditionAction item) {
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvContent = helper.getView(R.id.tv_content);
        CheckBox cbPick = helper.getView(R.id.iv_pick);
        ImageView ivMore = helper.getView(R.id.iv_more);

        tvDesc.setText(item.getDesc());

        // The checkbox mode shows the checked state from checkIndex once a row is checked, else
        // from the item, and the arrow mode shows the current state text.
        if (item.isShowChecked()) {
            cbPick.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            // Example: with checkIndex at -1, a row whose item is checked shows checked. After the
            // user picks position 2, only the row at position 2 shows checked, whatever its item
            // flag says.
            cbPick.setChecked(checkIndex == -1 ? item.isChecked() : helper.getAdapterPosition() == checkIndex);
        } else {
            cbPick.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getCurState());
        }

    }

    /**
     * 用来处理单选
     */
    private class OnItemClickListenerImpl implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // 将其他 CheckBox 的选中状态置为false，当前的置为true
            if (recyclerView != null) {
                BaseViewHolder currentHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                CheckBox cbCurrentPick = currentHolder.getView(R.id.iv_pick);
                // Visibility was set in convert from isShowChecked, so it tells which kind of row
                // was clicked.
                if (cbCurrentPick.getVisibility() == View.VISIBLE) {
                    // Clicking the row that is already checked changes nothing, so the single
                    // choice can't be cleared by a click.
                    if (position != checkIndex) {
                        // Only the attached children are walked. Rows bound later take their state
                        // from checkIndex in convert.
                        int count = recyclerView.getChildCount();
                        // Each attached row is unchecked and then the clicked one is checked
                        // again. For example, a click at position 3 with rows 1 to 5 on screen
                        // leaves only row 3 checked.
                        for (int i = 0; i < count; i++) {
                            View childView = recyclerView.getChildAt(i);
                            BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(childView);
                            CheckBox cbPick = holder.getView(R.id.iv_pick);
                            cbPick.setChecked(false);
                            if (holder.getAdapterPosition() == position) {
                                cbPick.setChecked(true);
                            }
                        }
                        // Set after the walk so rows bound later in convert agree with the rows on
                        // screen.
                        checkIndex = position;
                    }

                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        }
    }


}
