/*
 * Adds selection to the header/footer adapter, keeping the selected data positions in a sorted
 * set. Item clicks go through an internal delegate that toggles selection and either then calls
 * the caller's listener or asks it first whether to skip the toggle. The caller's listener is read
 * from the base adapter at click time. Multi, single and select-all modes are supported, with
 * single and select-all cancelling each other. Toggling works only while attached to a
 * RecyclerView: it updates the set, has the subclass restyle holders through setItemSelectedState,
 * then notifies the adapter.
 */
package cn.aldevia.smarthome_v2_android.base;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * 支持多项选择的Adapter
 */
public abstract class BaseMultiItemSelectQuickAdapter<T, V extends BaseViewHolder>
        extends BaseHeaderFooterQuickAdapter<T, V> {
    /**
     * Holds the caller's listener while item clicks trigger selection; setOnItemClick takes it from
     * the base adapter at dispatch.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Installed as the base adapter's listener so that selection runs even when the caller never
     * sets one.
     */
    private final OnItemClickListener innerItemSelectedDelegate = new InnerItemSelectedDelegate();

    private boolean triggerClickBeforeSelected = false;
    private boolean enabledSingleSelected = false; // 启用单选模式
    private boolean enabledReserveSelected = true; // 启用反向选择
    private boolean enabledSelectedAll = false; // 启用全选
    private boolean isItemClickTriggerSelected = true; // Item点击是否触发自动选择
    private boolean enableSelected = true; // 是否启用选择功能

    // 缓存选中的Item
    private TreeSet<Integer> checkedIndexs = new TreeSet<>();

    public BaseMultiItemSelectQuickAdapter(int layoutResId, @Nullable List<T> data) {
        // Until a caller sets a listener, the base adapter holds this delegate.
        super(layoutResId, data);
        // The delegate stands until a caller sets a listener; setOnItemClick then takes that over.
        super.setOnItemClickListener(innerItemSelectedDelegate);
    }

    /**
     * BRVAH 3.0.14 makes setOnItemClickListener final, so the caller's listener stays in the base
     * adapter and is taken over here, at dispatch, while item clicks trigger selection.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        // If the base adapter holds anything other than the delegate, a caller has set a listener
        // since the last click, so it is taken over as itemClickListener.
        if (isItemClickTriggerSelected) {
            if (getOnItemClickListener() != innerItemSelectedDelegate) {
                itemClickListener = getOnItemClickListener();
            }
            // The position is handed on as a data position, since changedItemSelectedState
            // converts it with getViewItemPosition.
            innerItemSelectedDelegate.onItemClick(this, v, position);
        } else {
            // With click-to-select off, base dispatch calls whatever listener the base adapter
            // holds, with no selection change.
            super.setOnItemClick(v, position);
        }
    }

    /**
     * The listener is stored through the base setter and becomes itemClickListener at the next
     * click in setOnItemClick.
     */
    public void setOnItemClickInterruptSelectedListener(OnItemClickInterruptSelectionListener l) {
        setOnItemClickListener(l);
    }

    private class InnerItemSelectedDelegate implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // An interrupting listener decides first; returning true skips the toggle, and its
            // onItemClick is never called.
            if (itemClickListener instanceof OnItemClickInterruptSelectionListener) {
                boolean interrupt =
                        ((OnItemClickInterruptSelectionListener) itemClickListener).onItemClickInterruptSelection(adapter, view, position);
                if (!interrupt) {
                    changedItemSelectedState(position);
                }
            } else {
                // The toggle runs before the plain listener, so the listener already sees the new
                // selection.
                changedItemSelectedState(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        }
    }

    /**
     * 获取选中数量
     */
    public int getCheckedIndexSize() {
        return checkedIndexs.size();
    }

    /**
     * 获取选中数据的索引
     */
    public Collection<Integer> getCheckedIndexs() {
        // Returns the live sorted set itself, not a copy; changes through it alter the selection
        // without refreshing any rows.
        return checkedIndexs;
    }

    /**
     * 设置Item是否点击会触发Item的选择功能，默认设置为TRUE <p> 常用于Item除选择外还有其它交互，可以用BaseQuickAdapter#setOnItemClickListener(OnItemClickListener)来实现
     */
    protected void setItemClickTriggerSelected(boolean triggerClick) {
        boolean isItemClickTriggerSelected = this.isItemClickTriggerSelected;
        if (triggerClick != isItemClickTriggerSelected) {
            // Turning on: the caller's current listener is saved and the delegate takes its place
            // in the base adapter.
            if (!isItemClickTriggerSelected) {
                itemClickListener = getOnItemClickListener();
                super.setOnItemClickListener(innerItemSelectedDelegate);
            } else {
                // Turning off: the caller's listener, taken from the base adapter unless the
                // delegate is still there, goes back into the base adapter.
                if (getOnItemClickListener() != innerItemSelectedDelegate) {
                    itemClickListener = getOnItemClickListener();
                }
                super.setOnItemClickListener(itemClickListener);
            }
            this.isItemClickTriggerSelected = triggerClick;
        }
    }

    protected void setEnabledSelectedAll(boolean isEnable) {
        enabledSelectedAll = isEnable;
        // Select-all and single selection exclude each other; passing false back does not recurse.
        if (enabledSelectedAll) {
            setEnabledSingleSelected(false);
        }
    }

    protected boolean isEnabledSelectedAll() {
        return enabledSelectedAll;
    }

    /**
     * Empty hook, called when the select-all state may have changed; subclasses override it to
     * show that state.
     */
    protected void setSelectedAllState(boolean isSelectedAll) {
    }

    protected void setEnabledSingleSelected(boolean isEnable) {
        enabledSingleSelected = isEnable;
        if (enabledSingleSelected) {
            // Single selection forces selection on and select-all off.
            setEnableSelected(true);
            setEnabledSelectedAll(false);
        }
    }

    protected boolean isEnabledSingleSelected() {
        return enabledSingleSelected;
    }

    protected void setEnabledReserveSelected(boolean isEnable) {
        enabledReserveSelected = isEnable;
    }

    /**
     * 是否全选, 当前仅支持获取选中全部表示全选
     */
    protected boolean isSelectedAll() {
        // With no data items this is true, since 0 >= 0.
        return checkedIndexs.size() >= getDataItemCount();
    }

    public void setEnableSelected(boolean isEnable) {
        if (enableSelected != isEnable) {
            enableSelected = isEnable;
            // Refreshes only on an actual change, so every row redraws with or without selection
            // styling.
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一个选择项目，仅用于手动设置选择的Item
     *
     * @param dataPosition 数据Index
     */
    public void addCheckedIndex(int dataPosition) {
        // Out-of-range positions and calls while detached are ignored, since the toggle needs the
        // RecyclerView.
        if (dataPosition >= 0 && dataPosition < getDataItemCount() && getAttachRecycleView() != null) {
            // Removing first makes the following toggle always select; for example, with 4 already
            // checked in multi mode, 4 is removed and then added back.
            checkedIndexs.remove(dataPosition);
            changedItemSelectedState(dataPosition);
        }
    }

    /**
     * 判断RecyclerView的entry是否选择
     *
     * @param holder RecyclerView的Adapter类的辅助类
     */
    public boolean isItemSelected(BaseViewHolder holder) {
        return isItemSelected(getRealDataItemPosition(holder));
    }

    /**
     * 判断数据的index是否选择，请勿传入ViewPosition
     */
    public boolean isItemSelected(int adapterPosition) {
        // The argument is a data position, despite its name.
        return checkedIndexs.contains(adapterPosition);
    }

    /**
     * 判断数据的index是否可以选择，默认可选择
     */
    protected boolean isItemCanSelected(int postion) {
        // Subclasses override this to make positions unselectable; changedItemSelectedState then
        // returns without changing anything.
        return true;
    }

    /**
     * 设置选择状态切换
     *
     * @param holder 数据对应的ViewHolder
     * @param position 数据位置
     * @param newState 新数据选择状态
     */
    protected abstract void setItemSelectedState(BaseViewHolder holder, int position, boolean newState);

    /**
     * 全选状态切换操作
     */
    protected void changedSelectedAllState(boolean isSelectAll) {
        setSelectedAllState(isSelectAll);
        if (!isSelectAll) {
            checkedIndexs.clear();
        } else {
            int dataItemCount = getDataItemCount();
            for (int itemSelect = 0; itemSelect < dataItemCount; ++itemSelect) {
                checkedIndexs.add(itemSelect);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Item切换选择状态
     *
     * @param position 数据位置
     */
    protected void changedItemSelectedState(int position) {
        if (getAttachRecycleView() == null) { // 脱离RecyclerView禁止执行选择
            return;
        }

        if (!isItemCanSelected(position)) {
            return;
        }
        // With a header count of 1, data position 2 becomes adapter position 3.
        int viewPosition = getViewItemPosition(position);

        // This is null when the row is not laid out, and it is passed on to setItemSelectedState
        // as it is.
        BaseViewHolder holder = getItemViewHolder(viewPosition);
        boolean newSelectedState;
        int lastCheckedPosition = -1;

        // In single mode, re-clicking the selected item deselects it only when reverse selection
        // is enabled; otherwise the item stays selected.
        if (enabledSingleSelected) {
            // 处理单选逻辑,重新选择自已可以取消选择
            if (enabledReserveSelected && isItemSelected(position)) {
                newSelectedState = false;
            } else {
                newSelectedState = true;
            }
            // The one previous selection is remembered before the clear so that its row can be
            // unstyled afterward.
            if (checkedIndexs.size() == 1) {
                lastCheckedPosition = checkedIndexs.iterator().next();
            }
            checkedIndexs.clear();
        } else {
            newSelectedState = !isItemSelected(position);
        }

        if (newSelectedState) {
            checkedIndexs.add(position);
        } else {
            checkedIndexs.remove(position);
        }

        // The set is already updated, so a disabled adapter still records selection but skips
        // every visual update.
        if (!enableSelected) { // 禁用Adapter状态切换
            return;
        }

        // 更新全选状态
        if (isEnabledSelectedAll()) {
            setSelectedAllState(checkedIndexs.size() >= getDataItemCount());
        }

        // 更新ViewHolder的状态
        setItemSelectedState(holder, position, newSelectedState);

        // 处理单选模式
        if (enabledSingleSelected) {
            // When the same item is clicked again, lastCheckedPosition equals position and that
            // row keeps the state set above.
            if (lastCheckedPosition != -1) {
                // Example: with {2} selected, clicking 5 clears the set, adds 5, styles row 5 as
                // selected, then styles row 2 as unselected.
                if (lastCheckedPosition != position) {
                    BaseViewHolder lastHolder = getItemViewHolder(getViewItemPosition(lastCheckedPosition));
                    setItemSelectedState(lastHolder, lastCheckedPosition, false);
                }
            } else {
                // When nothing was selected before, the whole list is refreshed.
                notifyDataSetChanged();
            }
        } else { // 多选模式通知变化即可
            // In multi mode only the clicked row is redrawn, by its adapter position.
            notifyItemChanged(viewPosition);
        }
    }

    /**
     * 获取第一个选中的数据，没有选中时返回null
     */
    public T getCheckedFirstSingleItem() {
        if (checkedIndexs.size() > 0) {
            int firstCheckedPosition = checkedIndexs.first();
            // first() gives the lowest selected data position, because the set is sorted.
            return getItem(firstCheckedPosition);
        } else {
            return null;
        }
    }

    /**
     * 根据选择和不选择的状态返回选择的数据
     *
     * @return 选择的数据
     */
    public List<T> getCheckedItems() {
        List<T> checkedItems = new ArrayList<>();

        // When select-all is on and every item is selected, all items are returned in data order;
        // otherwise they come in ascending position order from the set.
        if (isEnabledSelectedAll() && isSelectedAll()) {
            final int dataSize = getDataItemCount();
            for (int i = 0; i < dataSize; ++i) {
                checkedItems.add(getItem(i));
            }
        } else {
            for (int pos : checkedIndexs) {
                checkedItems.add(getItem(pos));
            }
        }

        return checkedItems;
    }

    /**
     * The delegate calls only onItemClickInterruptSelection on this type; onItemClick is an empty
     * stub.
     */
    public abstract static class OnItemClickInterruptSelectionListener
            implements OnItemClickListener {
        @Override
        @Deprecated
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

        /**
         * @param adapter 点击Item的Adapter
         * @param view 点击的View
         * @param position ViewHolder在Adapter的Position
         * @return TRUE则拦截选择切换事件，FALSE为正常选择
         */
        public abstract boolean onItemClickInterruptSelection(BaseQuickAdapter adapter, View view,
                                                                   int position);
    }

}
