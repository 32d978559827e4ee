/*
 * Places its direct children left to right in one row, each vertically centred, and stops at the
 * first child that does not fit; if the last child still fits, it takes that slot instead.
 * onMeasure records one Rect per placed slot in mChildLayout and sets mLastSubstituted, and
 * onLayout reads both, so layout depends on the preceding measure pass. The constructor inflates a
 * room-name label and a FrameLayout container, which receives ten device icons plus a trailing
 * "more" icon; setDeviceIcon and notifyItemChanged load product icons into those ten by index.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ： 单行浮动布局，只在一行内显示多个图片，放不下时以最后一个子 View 收尾。
 */
public class SingleLineLayout extends ViewGroup {

    private TextView mRoomName;
    /**
     * One entry per placed slot in row order, rebuilt by each measure pass and read by onLayout.
     */
    private List<Rect> mChildLayout;
    private FrameLayout mContainer;
    /**
     * Only the ten device icons, in index order; the "more" icon is not in it, so device positions
     * map directly to entries.
     */
    private List<ImageView> mImageViews;
    /**
     * True when the row's final slot holds the last child in place of the child that overflowed.
     */
    private boolean mLastSubstituted;

    public SingleLineLayout(Context context) {
        this(context, null);
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = inflate(context, R.layout.view_single_line_layout, null);
        mChildLayout = new ArrayList<>();
        mImageViews = new ArrayList<>(10);
        mRoomName = inflate.findViewById(R.id.tv_room_name);
        mContainer = inflate.findViewById(R.id.fl_container);
        addView(inflate);

        addItemViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only sizes are read, not modes; with a width size of 0 no child passes the fit test and
        // the view measures 0 wide.
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        int widthUsed = 0;
        // Required because getWidthUsed appends: stale slots from an earlier pass would shift the
        // indices onLayout uses.
        mChildLayout.clear();
        mLastSubstituted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Strict test, so a child that would exactly fill the row does not fit: width 300, 250
            // used and a 50px child give 300 < 300, which fails.
            if (child.getMeasuredWidth() + widthUsed < sizeW) {
                widthUsed = getWidthUsed(widthUsed, sizeH, child);
            } else {
                // If the last child is also too wide, the row ends with the children already
                // placed.
                View childLast = getChildAt(getChildCount() - 1);
                measureChild(childLast, widthMeasureSpec, heightMeasureSpec);
                if (childLast.getMeasuredWidth() + widthUsed < sizeW) {
                    widthUsed = getWidthUsed(widthUsed, sizeH, childLast);
                    mLastSubstituted = true;
                }
                break;
            }
        }
        // Width is what the row used, so the view wraps its content; height is the given size,
        // which the centring in getWidthUsed is based on.
        setMeasuredDimension(widthUsed, sizeH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Slot i holds child i, except the final slot, which holds the last child when onMeasure
        // substituted it. This matches the substitution made in onMeasure.
        for (int i = 0; i < mChildLayout.size(); i++) {
            int it = i;
            if (mLastSubstituted && i == mChildLayout.size() - 1) {
                it = getChildCount() - 1;
            }
            layoutChild(i, it);
        }
    }

    /**
     * Appends the bounds for the next slot and returns the new used width. onMeasure clears the
     * list first, so slots are filled from 0 upward.
     * Centring example: height 50 and a 30px child give top 10 and bottom 40.
     */
    private int getWidthUsed(int widthUsed, int sizeH, View child) {
        Rect rect = new Rect();
        mChildLayout.add(rect);
        int topLayout = (sizeH - child.getMeasuredHeight()) / 2;

        rect.set(widthUsed, topLayout, widthUsed + child.getMeasuredWidth(), topLayout + child.getMeasuredHeight());
        widthUsed += child.getMeasuredWidth();
        return widthUsed;
    }

    private void layoutChild(int pos, int childIndex) {
        View child = getChildAt(childIndex);
        Rect rect = mChildLayout.get(pos);
        child.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private void addItemViews() {
        for (int i = 0; i < 10; i++) {
            ImageView icon = createImageView();
            mImageViews.add(icon);
            // Icons go into the container, not this view, so onMeasure sizes them only as part of
            // the container.
            mContainer.addView(icon);
        }
        ImageView icon = createImageView();
        icon.setBackgroundResource(R.drawable.ic_more_selector);
        mContainer.addView(icon);
    }

    public void setRoomName(String roomName) {
        mRoomName.setText(roomName);
    }

    public void setDeviceIcon(List<SHBaseDevice> deviceList) {
        // Stops at whichever runs out first, the device list or the ten views; views past the
        // list's end keep what they showed before.
        for (int i = 0; i < deviceList.size() && i + 1 <= mImageViews.size(); i++) {
            SHBaseDevice shBaseDevice = deviceList.get(i);
            if (DeviceUtil.isDeviceOnline(shBaseDevice)) {
                ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(shBaseDevice.getProductId()), mImageViews.get(i));
            } else {
                ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(shBaseDevice.getProductId()), mImageViews.get(i));
            }
        }
    }

    public void notifyItemChanged(SHBaseDevice shBaseDevice, int pos) {
        // Positions 10 and above are ignored, the same bound setDeviceIcon uses.
        if (pos + 1 > mImageViews.size()) {
            return;
        }
        if (DeviceUtil.isDeviceOnline(shBaseDevice)) {
            ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(shBaseDevice.getProductId()), mImageViews.get(pos));
        } else {
            ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(shBaseDevice.getProductId()), mImageViews.get(pos));
        }
    }

    private ImageView createImageView() {
        ImageView icon = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new LayoutParams(
                DisplayUtils.dip2px(30),
                DisplayUtils.dip2px(30)
        );
        icon.setLayoutParams(layoutParams);
        return icon;
    }
}
