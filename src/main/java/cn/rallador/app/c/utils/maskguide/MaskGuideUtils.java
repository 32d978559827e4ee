/*
 * Runs a home-screen guide overlay of up to four highlight layers. prepareLayerFirst shows layer 1
 * on the tab bar's center button. A tap off the highlight builds layers 2 and 3 from the list rows
 * that are laid out at that moment, and advancing past layer 3 scrolls to the housekeeper row and
 * shows layer 4. A tap on any highlighted target dismisses the overlay and calls the matching
 * MaskGuideClickIndexListener method. Progress is a string code kept in ConfigStore, and the guide
 * is only offered while that code equals INDEX_NEED_SHOW.
 */
package cn.rallador.app.c.utils.maskguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.HomePageAdapter;
import cn.rallador.app.c.dto.BaseHomeDataDto;
import cn.rallador.app.c.dto.GuanjiaBean;
import cn.rallador.app.c.dto.HomeGuanJiaDto;
import cn.rallador.app.c.dto.HomeJinGangDto;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.view.activity.HomeActivity;
import cn.rallador.app.c.view.fragment.HomePageFragment;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.github.easyguide.EasyGuideManager;
import com.github.easyguide.layer.CommonGuideLayer;
import com.github.easyguide.layer.Location;

import java.util.List;

public class MaskGuideUtils {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile MaskGuideUtils instance; // 声明成 volatile

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the singleton
     * exists. The second check inside the lock stops two racing threads from both creating one.
     */
    public static MaskGuideUtils getInstance() {
        if (instance == null) {
            synchronized (MaskGuideUtils.class) {
                if (instance == null) {
                    instance = new MaskGuideUtils();
                }
            }
        }
        return instance;
    }

    public static int isRefreshed = 0;

    // 第一次进来需要显示蒙层的标志
    public final static String INDEX_MASK1_HAS_SHOWED = "1";
    public final static String INDEX_MASK2_HAS_SHOWED = "2";
    public final static String INDEX_MASK3_HAS_SHOWED = "3";
    public final static String INDEX_MASK4_HAS_SHOWED = "4";
    public final static String INDEX_PART1_HAS_SHOWED = "5";
    public final static String INDEX_ALL_HAS_SHOWED = "6";
    /**
     * needShow is true only for this code. Showing layer 1 writes INDEX_ALL_HAS_SHOWED, so once
     * the guide has appeared it is not offered again unless the stored code is set back to "7".
     */
    public final static String INDEX_NEED_SHOW = "7";

    /**
     * Compared with the tags of the inner jingang item views to find the item that layer 2
     * highlights.
     */
    public final static String JINGANG_WUYEJIAOFEI_TAG = "物业缴费";

    private String hasShowed() {
        return ConfigStore.getInstance().getGuideIndex();
    }

    public void setHasShowed(String type) {
        ConfigStore.getInstance().setGuideIndex(type);
    }

    /**
     * Returns false for any other stored code, including null.
     */
    public boolean needShow() {
        return INDEX_NEED_SHOW.equals(hasShowed());
    }

    /**
     * Manager for layer 1 only. It is replaced on each prepareLayerFirst call after the previous
     * one is dismissed. The managers for later layers are local and are not kept here.
     */
    public EasyGuideManager egm;

    /**
     * Callbacks for a tap on a highlighted target: layer 1 calls toBluetooth, layer 2
     * toJinGangWuyeItem, layer 3 toJinGangItem and layer 4 toGuanjiaItem.
     */
    public interface MaskGuideClickIndexListener {
        void toJinGangItem();

        void toBluetooth();

        void toJinGangWuyeItem(MicroAppBean itemData);

        void toGuanjiaItem(GuanjiaBean bean);
    }

    /**
     * Set by prepareLayerFirst and read by the click lambdas when they run, so a later
     * prepareLayerFirst call changes which listener pending layers use.
     */
    private MaskGuideClickIndexListener guideClickListener;


    /**
     * Does nothing unless the activity is a HomeActivity and the home data is non-empty. Layers 2
     * to 4 are built later, inside click handlers, from the same list and data.
     */
    public void prepareLayerFirst(Context context, Activity activity, final RecyclerView mRecyclerView, final List<BaseHomeDataDto> mData,
                                  MaskGuideClickIndexListener guideClickListener) {

        // findView1 casts the activity to HomeActivity, so this check must come first.
        if (!(activity instanceof HomeActivity)) {
            return;
        }
        if (mData==null||mData.size()==0){
            return;
        }

        // The catch covers only the building and showing of layer 1. The click lambdas run later,
        // outside this try.
        try {
            this.guideClickListener = guideClickListener;
            ImageView iv = findView1(activity);
            CommonGuideLayer layer1 = prepareLayer1(context, iv, activity, mRecyclerView, mData);


            // Dismissing the old manager first keeps repeated calls from stacking two overlays.
            if (egm != null) {
                egm.dismiss();
            }
            egm = new EasyGuideManager((Activity) activity);

            if (layer1 != null) {
                egm.addLayer(layer1);
                egm.show();
                // The code is marked as shown as soon as layer 1 appears, whether or not the user
                // finishes the remaining steps.
                setHasShowed(INDEX_ALL_HAS_SHOWED);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ImageView findView1(Activity activity) {
        return ((HomeActivity) activity).getTabWidget().getCenterButton();
    }

    /**
     * Returns null when the center button is null, and prepareLayerFirst then shows nothing. The
     * click lambda builds and chains the later layers.
     */
    public CommonGuideLayer prepareLayer1(Context context, ImageView iv, Activity activity, RecyclerView mRecyclerView,
                                          List<BaseHomeDataDto> mData) {
        CommonGuideLayer layer1 = null;
        if (iv != null) {
            ImageView ivg1 = new ImageView(context);
            // Fixed pixel size, not dp, for the gesture image.
            ivg1.setLayoutParams(new RelativeLayout.LayoutParams(100, 200));
            ivg1.setImageResource(R.mipmap.guide_gesture);
            ImageView ivb1 = new ImageView(context);
            ivb1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ivb1.setImageResource(R.mipmap.guide1);
            layer1 = new CommonGuideLayer(context)
                    .addHighlightTarget(iv)
                    .withExtraView(ivb1, -(DensityUtils.dip2px(context, 45) - (iv.getBottom() - iv.getTop()) / 2), 20, Location.TO_TOP)
                    .withExtraView(ivg1, 100, 0, Location.ALIGN_BOTTOM, Location.TO_RIGHT);
            // Fills a 40dp circle centered 5dp above the target's center with the paint as given.
            // It then switches the same paint to a dashed stroke and draws a 45dp ring around that
            // circle.
            layer1.setOnHighLightDrawListener((i, rect, canvas, paint) -> {
                        canvas.drawCircle(rect.centerX(), rect.centerY() - DensityUtils.dip2px(context, 5), DensityUtils.dip2px(context, 40), paint);
                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.STROKE);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        paint.setPathEffect(effects);
                        canvas.drawCircle(rect.centerX(), rect.centerY() - DensityUtils.dip2px(context, 5), DensityUtils.dip2px(context, 45), paint);
                    }
            );
            layer1.setOnLayerClickListener(((targetIndex, controller) -> {
                // A non-negative targetIndex dismisses the overlay and opens Bluetooth. Any other
                // value advances to the next guide step.
                if (targetIndex >= 0) {
                    controller.dismiss();
                    setHasShowed(INDEX_ALL_HAS_SHOWED);
                    if (guideClickListener != null) {
                        guideClickListener.toBluetooth();
                    }
                } else {
                    // Layers 2 and 3 are located from the rows that are laid out when the tap
                    // happens, so a row that is off screen yields a null view and its layer is
                    // skipped.
                    controller.goNext();
                    setHasShowed(INDEX_ALL_HAS_SHOWED);

                    LayerCon lc = findView2and3(mRecyclerView);
                    CommonGuideLayer layer2 = prepareLayer2(context, lc.getInnerItemView(), lc.getIndex(), mData);
                    CommonGuideLayer layer3 = prepareLayer3(context, activity, mRecyclerView, lc.getRowView(), mData);
                    // A separate local manager, so a later prepareLayerFirst call does not dismiss
                    // it through the egm field.
                    EasyGuideManager egm2 = new EasyGuideManager((Activity) activity);
                    if (layer2 != null) {
                        egm2.addLayer(layer2);
                    }
                    if (layer3 != null) {
                        egm2.addLayer(layer3);
                    }
                    // Shows the manager only if at least one of layers 2 and 3 was built.
                    if (layer2 != null || layer3 != null) {
                        egm2.show();
                    }

                }
            }));
        }
        return layer1;
    }

    /**
     * Scans only the children the layout manager has laid out. The first row whose tag equals the
     * jingang view type as a string becomes the row view, and within it the first nested item
     * tagged JINGANG_WUYEJIAOFEI_TAG becomes the inner item.
     */
    public LayerCon findView2and3(RecyclerView mRecyclerView) {
        int indexChildCount = mRecyclerView.getLayoutManager().getChildCount();
        View targetView = null;
        View targetSingleView = null;
        for (int i = 0; i < indexChildCount; i++) {
            View itemView = mRecyclerView.getLayoutManager().getChildAt(i);
            // The row tag VIEW_TYPE_JINGANG matches the data type used when layer 2 is clicked.
            if (String.valueOf(HomePageAdapter.VIEW_TYPE_JINGANG).equals(itemView.getTag())) {
                targetView = itemView;
                break;
            }
        }
        // Stays 0 when there is no jingang row or no nested list.
        int finalWuyeIndex = 0;
        if (targetView != null) {
            // Requires the row's root view to be a LinearLayout so that findViewById can reach the
            // nested list.
            RecyclerView rv = ((LinearLayout) targetView).findViewById(R.id.rv_jingang);
            if (rv != null) {
                int jgChildCount = rv.getLayoutManager().getChildCount();
                for (int i = 0; i < jgChildCount; i++) {
                    View itemView = rv.getLayoutManager().getChildAt(i);
                    // Set before the tag check, so without a match it ends as the last child's
                    // position. That value is only used when a match exists.
                    finalWuyeIndex = rv.getLayoutManager().getPosition(itemView);
                    // The index is the item's adapter position. It is later used directly as an
                    // index into the jingang data list.
                    if (JINGANG_WUYEJIAOFEI_TAG.equals(itemView.getTag())) {
                        targetSingleView = itemView;
                        break;
                    }
                }
            }
        }

        // Either view may be null. The layer builders return null for a null target.
        LayerCon lc = new LayerCon();
        lc.setRowView(targetView);
        lc.setInnerItemView(targetSingleView);
        lc.setIndex(finalWuyeIndex);
        return lc;
    }

    /**
     * Result of a lookup: rowView is the outer row, innerItemView the inner item, index the inner item's
     * position. findView4 leaves index at 0.
     */
    public class LayerCon {
        public View getRowView() {
            return rowView;
        }

        public void setRowView(View rowView) {
            this.rowView = rowView;
        }

        public View getInnerItemView() {
            return innerItemView;
        }

        public void setInnerItemView(View innerItemView) {
            this.innerItemView = innerItemView;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Package-private, so findView4 writes them directly without the setters.
         */
        View rowView;
        View innerItemView;
        int index;
    }

    /**
     * Highlights the matched jingang item. A tap on it passes the data entry at finalWuyeIndex to
     * the listener, and any other tap advances to layer 3, which sits in the same manager.
     */
    public CommonGuideLayer prepareLayer2(Context context, View targetView, int finalWuyeIndex, List<BaseHomeDataDto> mData) {
        CommonGuideLayer layer2 = null;
        if (targetView != null) {
            ImageView ivg2 = new ImageView(context);
            ivg2.setLayoutParams(new RelativeLayout.LayoutParams(100, 200));
            ivg2.setImageResource(R.mipmap.guide_gesture);
            ImageView ivb2 = new ImageView(context);
            ivb2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ivb2.setImageResource(R.mipmap.guide3);
            layer2 = new CommonGuideLayer(context)
                    .addHighlightTarget(targetView)
                    .withExtraView(ivb2, 20, DensityUtils.dip2px(context, 40) + (targetView.getRight() - targetView.getLeft()) / 2, Location.TO_BOTTOM)
                    .withExtraView(ivg2, -80, 0, Location.TO_BOTTOM, Location.TO_RIGHT);
            layer2.setOnHighLightDrawListener((i, rect, canvas, paint) -> {
                        // Fills a rounded rectangle grown by 5dp on each side, then draws a dashed
                        // ring grown by 10dp. Both use 8dp corners.
                        canvas.drawRoundRect(new RectF(rect.left - DensityUtils.dip2px(context, 5),
                                rect.top - DensityUtils.dip2px(context, 5),
                                rect.right + DensityUtils.dip2px(context, 5),
                                rect.bottom + DensityUtils.dip2px(context, 5)),
                                DensityUtils.dip2px(context, 8),
                                DensityUtils.dip2px(context, 8), paint);
                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.STROKE);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        paint.setPathEffect(effects);
                        canvas.drawRoundRect(new RectF(rect.left - DensityUtils.dip2px(context, 10),
                                        rect.top - DensityUtils.dip2px(context, 10),
                                        rect.right + DensityUtils.dip2px(context, 10),
                                        rect.bottom + DensityUtils.dip2px(context, 10)),
                                DensityUtils.dip2px(context, 8),
                                DensityUtils.dip2px(context, 8), paint);
                    }
            );
            //view2 为物业缴费
            layer2.setOnLayerClickListener(((targetIndex, controller) -> {
                // Does not scan the list; it takes the first jingang entry in mData. The nested
                // adapter position of the matched item is used as the index into data.getData(),
                // so the two orders must line up. If the item is at position 3, the fourth entry
                // is passed.
                if (targetIndex >= 0) {
                    controller.dismiss();
                    setHasShowed(INDEX_ALL_HAS_SHOWED);
                    if (guideClickListener != null) {
                        MicroAppBean wyBean;
                        HomeJinGangDto data = null;
                        for (BaseHomeDataDto bhdd : mData) {
                            if (HomePageAdapter.VIEW_TYPE_JINGANG == bhdd.getType()) {
                                data = (HomeJinGangDto) bhdd;
                                break;
                            }
                        }
                        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                            wyBean = (MicroAppBean) data.getData().get(finalWuyeIndex);
                            guideClickListener.toJinGangWuyeItem(wyBean);
                        }
                    }
                } else {
                    controller.goNext();
                }
            }));
        }

        return layer2;
    }

    /**
     * Highlights the whole jingang row that findView2and3 found, rather than a single item.
     */
    public CommonGuideLayer prepareLayer3(Context context, Activity activity, RecyclerView mRecyclerView, View targetView, List<BaseHomeDataDto> mData) {
        CommonGuideLayer layer3 = null;
        if (targetView != null) {
            ImageView ivg2 = new ImageView(context);
            ivg2.setLayoutParams(new RelativeLayout.LayoutParams(100, 200));
            ivg2.setImageResource(R.mipmap.guide_gesture);
            ImageView ivb2 = new ImageView(context);
            ivb2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ivb2.setImageResource(R.mipmap.guide2);
            layer3 = new CommonGuideLayer(context)
                    .addHighlightTarget(targetView)
                    .withExtraView(ivb2, 0, DensityUtils.dip2px(context, 40), Location.TO_TOP)
                    .withExtraView(ivg2, -120, 0, Location.TO_BOTTOM, Location.ALIGN_RIGHT);
            layer3.setOnHighLightDrawListener((i, rect, canvas, paint) -> {
                        // Draws only one filled shape: the row inset by 15dp on the left and right
                        // and by 12dp at the bottom, with 16dp corners.
                        canvas.drawRoundRect(new RectF(rect.left + DensityUtils.dip2px(context, 15), rect.top, rect.right - DensityUtils.dip2px(context, 15), rect.bottom - DensityUtils.dip2px(context, 12)), DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 16), paint);
                    }
            );
            layer3.setOnLayerClickListener(((targetIndex, controller) -> {
                // A tap on the row writes the shown code again and calls toJinGangItem.
                if (targetIndex >= 0) {
                    controller.dismiss();
                    setHasShowed(INDEX_ALL_HAS_SHOWED);
                    if (guideClickListener != null) {
                        guideClickListener.toJinGangItem();
                    }
                } else {
                    // Finds the housekeeper row among the rows laid out now, scrolls it to the
                    // middle, and then builds layer 4 from its first item.
                    controller.goNext();

                    LayerCon lc = findView4(mRecyclerView);
                    if (lc.getRowView() != null) {
                        int height = mRecyclerView.getHeight();
                        // Scrolls so the row sits in the middle of the list, measured from the
                        // row's current top.
                        mRecyclerView.scrollBy(0, lc.getRowView().getTop() - (height - lc.getRowView().getHeight()) / 2);
                    }
                    CommonGuideLayer layer4 = prepareLayer4(context, mRecyclerView, lc.getInnerItemView(), mData);
                    // This local variable hides the egm field. The field keeps pointing at the
                    // layer 1 manager.
                    EasyGuideManager egm = new EasyGuideManager((Activity) activity);
                    if (layer4 != null) {
                        egm.addLayer(layer4);
                        egm.show();
                    }
                }
            }));
        }
        return layer3;
    }


    /**
     * Finds the first laid-out row tagged with the housekeeper view type and the first laid-out
     * child of its nested list. The index stays 0.
     */
    public LayerCon findView4(RecyclerView mRecyclerView) {
        int indexChildCount2 = mRecyclerView.getLayoutManager().getChildCount();
        View targetViewGuanjia = null;
        View targetGuanjiaItemView = null;
        for (int i = 0; i < indexChildCount2; i++) {
            View itemView = mRecyclerView.getLayoutManager().getChildAt(i);
            // The row tag VIEW_TYPE_GUANJIA matches the data type used when layer 4 is clicked.
            if (String.valueOf(HomePageAdapter.VIEW_TYPE_GUANJIA).equals(itemView.getTag())) {
                targetViewGuanjia = itemView;
                break;
            }
        }
        if (targetViewGuanjia != null) {
            // Requires the row's root view to be a LinearLayout so that findViewById can reach the
            // nested list.
            RecyclerView gjRv = ((LinearLayout) targetViewGuanjia).findViewById(R.id.rv_guanjia);
            if (gjRv != null) {
                int gjChildCount = gjRv.getLayoutManager().getChildCount();
                if (gjChildCount > 0) {
                    targetGuanjiaItemView = gjRv.getLayoutManager().getChildAt(0);
                }
            }
        }
        LayerCon lc = new LayerCon();
        lc.rowView = targetViewGuanjia;
        lc.innerItemView = targetGuanjiaItemView;
        return lc;
    }


    /**
     * Adds a got-it image as a third extra view beside the bubble and the gesture image. It
     * returns null when no housekeeper item was found.
     */
    public CommonGuideLayer prepareLayer4(Context context, RecyclerView mRecyclerView, View targetGuanjiaItemView, List<BaseHomeDataDto> mData) {
        CommonGuideLayer layer4 = null;
        if (targetGuanjiaItemView != null) {
            ImageView ivg4 = new ImageView(context);
            ivg4.setLayoutParams(new RelativeLayout.LayoutParams(100, 200));
            ivg4.setImageResource(R.mipmap.guide_gesture);
            ImageView ivb4 = new ImageView(context);
            ivb4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ivb4.setImageResource(R.mipmap.guide4);
            ImageView gotit4 = new ImageView(context);
            gotit4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            gotit4.setImageResource(R.mipmap.guide_got_it);
            layer4 = new CommonGuideLayer(context)
                    .addHighlightTarget(targetGuanjiaItemView)
                    .withExtraView(ivb4, 20, DensityUtils.dip2px(context, 2), Location.TO_BOTTOM)
                    .withExtraView(gotit4, DensityUtils.dip2px(context, 120), 0, Location.TO_BOTTOM)
                    .withExtraView(ivg4, -100, DensityUtils.dip2px(context, 102), Location.TO_BOTTOM, Location.TO_LEFT);
            layer4.setOnHighLightDrawListener((i, rect, canvas, paint) -> {
                        // Fills exactly the target's bounds with 16dp corners, then draws a dashed
                        // ring 5dp outside them.
                        canvas.drawRoundRect(new RectF(rect), DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 16), paint);
                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.STROKE);
                        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
                        paint.setPathEffect(effects);
                        canvas.drawRoundRect(new RectF(rect.left - DensityUtils.dip2px(context, 5),
                                        rect.top - DensityUtils.dip2px(context, 5),
                                        rect.right + DensityUtils.dip2px(context, 5),
                                        rect.bottom + DensityUtils.dip2px(context, 5)),
                                DensityUtils.dip2px(context, 16),
                                DensityUtils.dip2px(context, 16), paint);
                    }
            );
            layer4.setOnLayerClickListener(((targetIndex, controller) -> {
                // Unlike the other layers, this one does not write the guide code; it was already
                // set when layer 1 was shown. The listener gets the first housekeeper entry, which
                // matches the first laid-out child that was highlighted only when the list starts
                // at its first item.
                if (targetIndex >= 0) {
                    controller.dismiss();
                    if (guideClickListener != null) {
                        HomeGuanJiaDto data = null;
                        for (BaseHomeDataDto bhdd : mData) {
                            if (HomePageAdapter.VIEW_TYPE_GUANJIA == bhdd.getType()) {
                                data = (HomeGuanJiaDto) bhdd;
                                break;
                            }
                        }
                        if (data != null && data.getGuanjiaList() != null && !data.getGuanjiaList().isEmpty()) {
                            guideClickListener.toGuanjiaItem((GuanjiaBean) data.getGuanjiaList().get(0));
                        }
                    }
                } else {
                    // After the last step the list goes back to the top, undoing the scroll made
                    // before this layer was shown.
                    controller.goNext();
                    mRecyclerView.scrollToPosition(0);
                }
            }));
        }

        return layer4;
    }

    /**
     * Returns false when no fragment is visible, because null is not a HomePageFragment.
     */
    public boolean isHomePageFragment(FragmentManager fm) {
        if (getVisibleFragment(fm) instanceof HomePageFragment) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first visible fragment in the manager's list order. Null entries are skipped.
     */
    private Fragment getVisibleFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }
}
