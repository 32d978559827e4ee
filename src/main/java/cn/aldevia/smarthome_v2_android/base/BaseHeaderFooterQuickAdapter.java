/*
 * Adds click callbacks for header and footer children, tracks the attached RecyclerView, and
 * converts between data positions and adapter positions on top of BaseQuickAdapter. When the
 * header or footer view holder is created, every child of its container gets one shared internal
 * click listener. On a click, that listener looks up the child's index in the header and footer
 * containers and forwards it to whichever listeners are set. The RecyclerView is held from attach
 * to detach and is used to find laid-out view holders. Position conversion simply adds or
 * subtracts the header layout count.
 */
package cn.aldevia.smarthome_v2_android.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 基于BaseQuickAdapter类的能够灵活操作HeaderFooter的封装类
 */
public abstract class BaseHeaderFooterQuickAdapter<T, V extends BaseViewHolder>
        extends BaseQuickAdapter<T, V> {
    /**
     * One instance serves every header and footer child, because onClick identifies the clicked
     * child by reference rather than by which listener fired.
     */
    private final HeaderFooterViewClickListenerImpl internalListenerImpl = new HeaderFooterViewClickListenerImpl();

    /**
     * Null means header clicks are not forwarded; the footer field follows the same rule.
     */
    private OnHeaderViewClickListener headerViewListener;
    private OnFooterViewClickListener footerViewListener;

    public BaseHeaderFooterQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        V baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // 268435729: HeaderView类型, 268436275: FooterView类型
        if (268435729 == viewType
                || 268436275 == viewType) {
            LinearLayout viewContainer;
            if (268435729 == viewType) {
                viewContainer = getHeaderLayout();
            } else {
                viewContainer = getFooterLayout();
            }
            // Listeners are set only on children present when the holder is created; a child added
            // later gets no listener from this adapter until this runs again.
            if (viewContainer != null) {
                final int size = viewContainer.getChildCount();
                for (int i = 0; i < size; i++) {
                    viewContainer.getChildAt(i).setOnClickListener(internalListenerImpl);
                }
            }
        }
        return baseViewHolder;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * The index passed on is the child's position inside its own container, so the third footer
     * child yields 2.
     */
    private class HeaderFooterViewClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The header and footer searches are independent, and a break ends only the loop it
            // sits in.
            if (headerViewListener != null) {
                LinearLayout viewContainer = getHeaderLayout();
                if (viewContainer != null && viewContainer.getChildCount() > 0) {
                    final int size = viewContainer.getChildCount();
                    for (int i = 0; i < size; i++) {
                        if (viewContainer.getChildAt(i) == v) {
                            headerViewListener.onHeaderViewClick(
                                    BaseHeaderFooterQuickAdapter.this, v, i);
                            break;
                        }
                    }
                }
            }
            if (footerViewListener != null) {
                LinearLayout viewContainer = getFooterLayout();
                if (viewContainer != null && viewContainer.getChildCount() > 0) {
                    final int size = viewContainer.getChildCount();
                    for (int i = 0; i < size; i++) {
                        if (viewContainer.getChildAt(i) == v) {
                            footerViewListener.onFooterViewClick(
                                    BaseHeaderFooterQuickAdapter.this, v, i);
                            break;
                        }
                    }
                }
            }

            // The click is reported to the analytics auto-tracker after both callbacks have run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /** 记录和RecyclerView绑定的对象 */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // getItemViewHolder relies on this reference, and onDetachedFromRecyclerView clears it so
        // no stale view is kept.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Returns null while the adapter is not attached.
     */
    public RecyclerView getAttachRecycleView() {
        return recyclerView;
    }

    /**
     * Lets a single object be passed to both setters.
     */
    public interface OnHeaderFooterViewClickListener
        extends OnHeaderViewClickListener, OnFooterViewClickListener {}

    /**
     * Returns this so the setters can be chained; a null argument turns header forwarding off.
     */
    public BaseHeaderFooterQuickAdapter setOnHeaderViewClickListener(
            OnHeaderViewClickListener listener) {
        this.headerViewListener = listener;
        return this;
    }

    public BaseHeaderFooterQuickAdapter setOnFooterViewClickListener(
            OnFooterViewClickListener listener) {
        this.footerViewListener = listener;
        return this;
    }

    public interface OnHeaderViewClickListener {
        /**
         * HeaderView点击回调函数
         * @param adapter Adapter对象
         * @param view 被点击的View对象
         * @param index 点击的View对象的HeaderView数组的位置
         */
        void onHeaderViewClick(BaseHeaderFooterQuickAdapter adapter, View view, int index);
    }

    public interface OnFooterViewClickListener {
        /**
         * FooterView点击回调函数
         * @param adapter Adapter对象
         * @param view 被点击的View对象
         * @param index 点击的View对象的FooterView数组的位置
         */
        void onFooterViewClick(BaseHeaderFooterQuickAdapter adapter, View view, int index);
    }

    /**
     * 获取数据数的数量，不包括HeaderView和FooterView
     */
    public int getDataItemCount() {
        // Worked example: 12 items in total with a header count of 1 and a footer count of 1 gives
        // 12 - 1 - 1 = 10 data items.
        return getItemCount() - getHeaderLayoutCount() - getFooterLayoutCount();
    }

    /**
     * 数据位置转换成View位置
     */
    public int getViewItemPosition(int dataItemPosition) {
        // With a header count of 1, data position 0 maps to adapter position 1.
        return getHeaderLayoutCount() + dataItemPosition;
    }

    /**
     * 获取ViewHolder真正的数据位置
     */
    public int getRealDataItemPosition(BaseViewHolder holder) {
        // When the holder has no adapter position (-1), the result is negative.
        return getRealDataItemPosition(holder.getAdapterPosition());
    }

    /**
     * 获取View位置转换成数据位置,需要注意的是HeaderView或FooterView不能传进来
     *
     * @param viewItemPosition View Item的位置
     */
    public int getRealDataItemPosition(int viewItemPosition) {
        // This is the inverse of getViewItemPosition; with one header, passing the header's
        // position 0 gives -1.
        return viewItemPosition - getHeaderLayoutCount();
    }

    /**
     * 获取ViewHolder
     */
    @Nullable
    public BaseViewHolder getItemViewHolder(int position) {
        // Returns null both when detached and when no holder is currently laid out at that adapter
        // position.
        if (recyclerView != null) {
            return (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        }

        return null;
    }

    /**
     * 检查容器中是否已在指定位置和方向上包含该View，位置或方向不符时将其移除
     *
     * @param container 容器
     * @param view 内容
     * @param index 位置
     * @param orientation 方向
     * @return true表示已经设置过
     */
    private boolean checkIfViewContainerHasView(LinearLayout container, View view, int index,
            int orientation) {
        // A child counts as set only if the same reference sits at the given index and the
        // container has the given orientation; a match at the wrong index or orientation is
        // removed and the method returns false.
        boolean isSet = false;
        if (container != null && container.getChildCount() > 0) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (child == view) {
                    if (orientation == container.getOrientation() && index == i) {
                        isSet = true;
                    } else {
                        container.removeView(child);
                    }
                    break;
                }
            }
        }
        return isSet;
    }
}
