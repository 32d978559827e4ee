/*
 * Bottom bar of four tabs plus a center button. init inflates the layout, fills parallel lists of
 * labels, icons and tap areas for positions 0 to 3, and wires each tap to OnTabSelectedListener
 * with its index. The center button reports 4, or shows a dialog when the stored ble_enable flag
 * is off. Tabs are highlighted by setTab and setTabsDisplay, not by the tap handlers, and
 * setBleConfig changes the flag and saves it.
 */
package cn.rallador.app.c.view.wdget.tabview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallador.app.c.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.loaded.util.SharePreferenceUtils;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MyTabView extends RelativeLayout {
    private final static String TAG = "MyTabWidget";
    private OnTabSelectedListener mTabListener;
    public Context mContext;
    /**
     * Parallel to mImageList and mViewList: entry i belongs to tab i, filled from layout ids
     * ending 0, 1, 3 and 4.
     */
    private List<TextView> mCheckedList = new ArrayList<>();
    private List<ImageView> mImageList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    private CharSequence[] mLabels;
    /**
     * Selected icons by tab index; disDrawableIds holds the unselected ones, and both have four
     * entries.
     */
    private int[] mDrawableIds;
    private int[] disDrawableIds;
    /**
     * Label count set in init; setTabsDisplay and setTab use the list size instead.
     */
    public int size;
    private ImageView centerImageView;
    public TextView textViewNumber;
    private ImageView redNode;
    /**
     * Starts true; init overwrites it from preferences, and setBleConfig changes it at runtime.
     */
    private boolean canUseBle = true;
    private String bleMsg = "您所在小区还未安装智能门禁，还无法使用智能门禁功能！";

    /**
     * Field initializers run after the superclass constructor and before init, so getContext() is
     * already set here.
     */
    private int CHECKED_TEXTCOLOR = getContext().getResources().getColor(R.color.color_E7374A);
    private int UNCHECKED_TEXTCOLOR = getContext().getResources().getColor(R.color.color_12);

    public MyTabView(Context context) {
        super(context);
        this.init(context);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabListener) {
        this.mTabListener = tabListener;
    }

    public MyTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int index);
    }

    public void init(Context context) {
        mContext = context;
        // Inflates into this view, so the ids looked up below are children of the tab bar.
        View view = inflate(context, R.layout.layout_tab_view, this);
        try {
            // A failed read or cast is swallowed and leaves canUseBle unchanged;
            // Boolean.parseBoolean gives false for any string but true, in any letter case.
            canUseBle = Boolean.parseBoolean((String) SharePreferenceUtils.get(context.getApplicationContext(), true, "ble_enable", "true"));
        } catch (Exception e) {
        }

        mLabels = getResources().getTextArray(R.array.bottom_bar_labels_no_express);
        mDrawableIds = new int[]{R.mipmap.tabbar_button_1_2,
                R.mipmap.tabbar_button_2_2, R.mipmap.tabbar_button_3_2,
                R.mipmap.tabbar_button_4_2};
        disDrawableIds = new int[]{R.mipmap.tabbar_button_1_1,
                R.mipmap.tabbar_button_2_1, R.mipmap.tabbar_button_3_1,
                R.mipmap.tabbar_button_4_1};
        // 获取页签数量
        size = mLabels.length;
        // Clearing first keeps a repeated init from adding a second set of views.
        mCheckedList.clear();
        mImageList.clear();
        mViewList.clear();
        TextView item1TextView = view.findViewById(R.id.tv_tab_0);
        TextView item2TextView = view.findViewById(R.id.tv_tab_1);
        TextView item3TextView = view.findViewById(R.id.tv_tab_3);
        TextView item4TextView = view.findViewById(R.id.tv_tab_4);

        ImageView item1ImageView = view.findViewById(R.id.iv_tab_0);
        ImageView item2ImageView = view
                .findViewById(R.id.iv_tab_1);
        ImageView item3ImageView = view
                .findViewById(R.id.iv_tab_3);
        ImageView item4ImageView = view
                .findViewById(R.id.iv_tab_4);
        centerImageView = view.findViewById(R.id.iv_center);

        LinearLayout item0LinearLayout = view.findViewById(R.id.ll_tab_0);
        LinearLayout item1LinearLayout = view.findViewById(R.id.ll_tab_1);
        LinearLayout item3LinearLayout = view.findViewById(R.id.ll_tab_3);
        LinearLayout item4LinearLayout = view.findViewById(R.id.ll_tab_4);

        mCheckedList.add(item1TextView);
        mCheckedList.add(item2TextView);
        mCheckedList.add(item3TextView);
        mCheckedList.add(item4TextView);

        mImageList.add(item1ImageView);
        mImageList.add(item2ImageView);
        mImageList.add(item3ImageView);
        mImageList.add(item4ImageView);

        mViewList.add(item0LinearLayout);
        mViewList.add(item1LinearLayout);
        mViewList.add(item3LinearLayout);
        mViewList.add(item4LinearLayout);

        centerImageView.setImageResource(canUseBle ? R.mipmap.tabbar_button_door : R.mipmap.tabbar_button_door_un_use);
        // Nothing is reported without a listener. With one, a disabled flag shows a dialog holding
        // bleMsg that either callback dismisses, instead of reporting 4. The tap is tracked in
        // every case.
        centerImageView.setOnClickListener(view1 -> {

            if (mTabListener != null) {
                if (!canUseBle) {
                    CommonDialog dialog = new CommonDialog(context);
                    dialog.setContent(bleMsg);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setShowCancel();
                    dialog.setHideConfirm();
                    dialog.setClickCallback(new CommonDialog.ClickCallback() {
                        @Override
                        public void onCancel() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onConfirm() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    mTabListener.onTabSelected(4);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        for (int index = 0; index < size; ++index) {
            mCheckedList.get(index).setText(mLabels[index]);

            mImageList.get(index).setImageResource(disDrawableIds[index]);
            final int temp = index;
            // Each lambda captures its own final copy of index, so tab i always reports i.
            mViewList.get(index).setOnClickListener(view1 -> {
                if (mTabListener != null) {
                    mTabListener.onTabSelected(temp);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
            // Tab 0 starts selected and the rest start unselected.
            if (index == 0) {
                mCheckedList.get(index).setTextColor(CHECKED_TEXTCOLOR);
                mImageList.get(index).setImageResource(mDrawableIds[index]);
            } else {
                mCheckedList.get(index).setTextColor(UNCHECKED_TEXTCOLOR);
                mImageList.get(index).setImageResource(disDrawableIds[index]);
            }
        }
    }

    /**
     * @param context 上下文
     * @param index   选中第index位
     * @param flag    不用
     */
    public void setTabsDisplay(Context context, int index, int flag) {
        // Recolors the tabs without clicking, so no listener fires; an index outside 0 to 3, such
        // as 4 for the center button, leaves every tab unselected.
        int size = mCheckedList.size();
        for (int i = 0; i < size; i++) {
            TextView checkedTextView = mCheckedList.get(i);
            ImageView checkedImageView = mImageList.get(i);
            if (i == index) {
                checkedTextView.setTextColor(CHECKED_TEXTCOLOR);
                checkedImageView.setImageResource(mDrawableIds[index]);
            } else {
                checkedTextView.setTextColor(UNCHECKED_TEXTCOLOR);
                checkedImageView.setImageResource(disDrawableIds[i]);
            }
        }
    }

    /**
     * 跳转到指定页签
     *
     * @param index 选中第index位
     */
    public void setTab(int index) {
        // Same highlighting as setTabsDisplay, plus a performClick on the chosen tab's area, so
        // the listener receives the index and the tap is tracked.
        int size = mCheckedList.size();
        for (int i = 0; i < size; i++) {
            TextView checkedTextView = mCheckedList.get(i);
            ImageView checkedImageView = mImageList.get(i);
            if (i == index) {
                checkedTextView.setTextColor(CHECKED_TEXTCOLOR);
                checkedImageView.setImageResource(mDrawableIds[index]);
                mViewList.get(index).performClick();
            } else {
                checkedTextView.setTextColor(UNCHECKED_TEXTCOLOR);
                checkedImageView.setImageResource(disDrawableIds[i]);
            }
        }
    }


    /**
     * 获取中间按钮
     *
     * @return 中间按钮
     */
    public ImageView getCenterButton() {
        // Setting a click listener on the returned view replaces the one init installed.
        return centerImageView;
    }

    /**
     * Updates the flag and icon at once and stores the flag as "true" or "false" for the next
     * init; a null or empty msg keeps the previous message.
     */
    public void setBleConfig(boolean enable, String msg) {
        canUseBle = enable;
        if (!TextUtils.isEmpty(msg)) {
            bleMsg = msg;
        }
        centerImageView.setImageResource(canUseBle ? R.mipmap.tabbar_button_door : R.mipmap.tabbar_button_door_un_use);
        SharePreferenceUtils.put(mContext.getApplicationContext(), true, "ble_enable", String.valueOf(enable));
    }

}
