/*
 * Bottom-sheet dialog where the user picks feature values and a quantity for a service-mall
 * product, then opens an H5 purchase page. loadData reads the product and a preselected feature
 * value from the argument bundle. It fills the prices and image from the first SKU, then builds
 * one list row per distinct feature id through initSkuList. It writes into views and notifies
 * mAdapter, so it relies on initView having set them. The adapter's selection callback and the
 * AmountView listener update selectSTR or selectNum and redraw the summary through setSelectInfo;
 * the buy button turns the same state into a query string.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.adapter.MallSkuAdapter;
import cn.rallador.app.c.dto.SkuListBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultBean;
import cn.rallador.app.c.netresp.SkuFeatureValueBean;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.utils.HTML5.H5BusinessToolsUtil;
import cn.rallador.app.c.view.wdget.AmountView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zhy.view.flowlayout.TagAdapter;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.util.DensityUtils;
import com.privonia.modules.loaded.widget.dialog.BaseBottomSheetDialog;
import com.privonia.modules.loaded.widget.dialog.BaseSheetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoicePatternDialog extends BaseBottomSheetDialog {

    ServiceMallProductResultBean productDetail;        //商品详情
    /**
     * Supplies the spu and sku ids for the purchase link; it comes from the bundle, or else from
     * the first entry of the product's feature value list.
     */
    SkuFeatureValueBean skuFeatureValueBean;            //选中的skuFeatureValueBean

    TextView txtPrice, selectInfo;
    ImageView imageView;
    AmountView mAmountView;                           //自定义数量view
    TextView txtRealPrice;
    TagAdapter<SkuFeatureValueBean> adapter;
    private MallSkuAdapter mAdapter;
    /**
     * Quantity used in both the summary and the purchase link; it starts at 1 and is replaced by
     * the bundle's "selectNum" and by AmountView changes.
     */
    private int selectNum = 1;
    /**
     * Joined labels of the currently selected feature values; when it is empty, setSelectInfo
     * blanks the summary.
     */
    String selectSTR = "";
    BaseSheetCallback baseSheetCallback;
    private RecyclerView mRecyclerView;

    String phMainUrl = null;
    String skuName = null;
    /**
     * skuListBeans holds one row per distinct feature id and proSkuBeanList the usable SKUs; both
     * are handed to the adapter by reference, so initSkuList only has to fill them and notify.
     */
    List<SkuListBean> skuListBeans = new ArrayList<>();
    List<ProSkuBean> proSkuBeanList=new ArrayList<>();
    /**
     * Indexes the same SkuListBean objects by feature id, both to drop duplicate ids and to drive
     * the label order in the selection callback.
     */
    HashMap<String, SkuListBean> map = new HashMap<>();

    @Override
    protected int layoutResId() {
        return R.layout.layout_dialog_choice_pattern;
    }

    @Override
    protected void initView(View view) {
        txtRealPrice = view.findViewById(R.id.txt_real_price);
        selectInfo = view.findViewById(R.id.select_info);
        txtPrice = view.findViewById(R.id.txt_price);
        imageView = view.findViewById(R.id.details_image);
        mAmountView = view.findViewById(R.id.amount_view);

        mRecyclerView = view.findViewById(R.id.rv_sku);
        LinearLayoutManager oLinearLayoutManager = new LinearLayoutManager(getContext());
        oLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(oLinearLayoutManager);
        mAdapter = new MallSkuAdapter(getContext(), skuListBeans, proSkuBeanList, new MallSkuAdapter.SkuSelectCallback() {
            @Override
            public void callback(HashMap<String, SkuFeatureValueBean> featureValueBeanHashMap) {
                String name="";
                if (featureValueBeanHashMap!=null){
                    // Walks the known feature ids and appends the selected value for each one that
                    // has a selection, joined with "、". For example, selections 红 and L give
                    // "红、L", in the iteration order of map.
                    for (Map.Entry<String,SkuListBean> entry:map.entrySet()){
                        if (featureValueBeanHashMap.containsKey(entry.getKey())){
                            if (!TextUtils.isEmpty(name)){
                                name+="、";
                            }
                            name+=featureValueBeanHashMap.get(entry.getKey()).getFeatureValue();
                        }
                    }
                }
                // An empty name, from a null map or no matching keys, clears the summary line.
                selectSTR=name;
                setSelectInfo();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.details_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (baseSheetCallback != null) {
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.txt_buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; when there is no current project, nothing is opened.
                dismiss();
                if (ConfigStore.getInstance().getCurrentProject() != null) {
                    String prjId = ConfigStore.getInstance().getCurrentProject().getProjectId();
                    String num = selectNum + "";
                    String token = ConfigStore.getInstance().getTokenBean().getToken();

                    // The spu and sku ids come from skuFeatureValueBean as set in loadData,
                    // salePrice comes from productDetail, and the quantity comes from selectNum.
                    String param = "id=" + skuFeatureValueBean.getSpuId() + "&businessType=3&projectCommunityId=" + prjId + "&salePrice=" + productDetail.getSalePrice() + "&phMainUrl="
                            + phMainUrl + "&skuId=" + skuFeatureValueBean.getSkuId() + "&skuName=" + skuName
                            + "&channel=app&token=" + token + "&productNum=" + num;
                    H5BusinessToolsUtil.toH5Housekeeping(view.getContext(), param);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The amount from the view becomes the quantity shown in the summary and sent with
                // the purchase.
                selectNum = amount;
                setSelectInfo();
            }
        });
        //显示原价/折线划线
        txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 显示已选信息
     */
    protected void setSelectInfo() {
        // With selectSTR "红、L" and selectNum 2, the line reads "已选  红、L x2".
        if (!TextUtils.isEmpty(selectSTR)) {
            selectInfo.setText("已选  " + selectSTR + " x" + selectNum);
        } else {
            selectInfo.setText("");
        }
    }

    @Override
    protected void loadData(Bundle mBundle) {
        // A missing bundle, a missing productDetail, or no preselected value with an empty feature
        // list each show a toast, dismiss and return before any view is filled.
        if (mBundle == null) {
            ToastUtils.showCenterToast("商品不存或已下架");
            dismiss();
            return;
        }
        if (!mBundle.containsKey("productDetail")) {
            ToastUtils.showCenterToast("商品不存或已下架");
            dismiss();
            return;
        }
        productDetail = (ServiceMallProductResultBean) mBundle.getSerializable("productDetail");
        if (mBundle.containsKey("skuFeatureValueBean")) {
            skuFeatureValueBean = (SkuFeatureValueBean) mBundle.getSerializable("skuFeatureValueBean");
        } else {
            if (productDetail.getProSkuFeatureValueList().isEmpty()) {
                ToastUtils.showCenterToast("商品不存或已下架");
                dismiss();
                return;
            }
            skuFeatureValueBean = productDetail.getProSkuFeatureValueList().get(0);
        }
        // This first summary shows only the feature value, without the quantity, until
        // setSelectInfo runs.
        selectInfo.setText("已选  " + skuFeatureValueBean.getFeatureValue());
        // The containsKey guard keeps the default of 1 when the caller passed no quantity.
        if (mBundle.containsKey("selectNum")) {
            selectNum = mBundle.getInt("selectNum", 1);
        }
        phMainUrl = mBundle.getString("phMainUrl");
        skuName = mBundle.getString("skuName");
        // Prices and image come only from the first SKU in the list.
        if (productDetail.getProSkuList() != null && !productDetail.getProSkuList().isEmpty()) {
            ProSkuBean bean = productDetail.getProSkuList().get(0);
            if (!TextUtils.isEmpty(bean.getMarketPrice())) {
                txtPrice.setText("￥" + bean.getMarketPrice());
            }
            if (!TextUtils.isEmpty(bean.getSalePrice())) {
                // The sale price is split at its first dot. For "99.50", "99" is drawn at 26sp and
                // ".50" at 18sp; a price with no dot is set as plain text.
                if (bean.getSalePrice().contains(".")) {
                    SpannableString spannableString = new SpannableString(bean.getSalePrice());
                    spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getContext(), 26)), 0, bean.getSalePrice().indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getContext(), 18)), bean.getSalePrice().indexOf("."), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtRealPrice.setText(spannableString);
                } else {
                    txtRealPrice.setText(bean.getSalePrice());
                }
            }
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder).transform(new GlideRoundTransform2(0, 0, 15, 3));
            // Loading through the application context ties the image request to the app rather
            // than to this dialog; the placeholder shows until the image arrives.
            Glide.with(TimesCApplication.getMyApplication()).load(bean.getPhMainUrl()).apply(options).into(imageView);
        }

        //商品规格
        if (!productDetail.getProSkuFeatureValueList().isEmpty() && productDetail.getProSkuList() != null){
            initSkuList(productDetail.getProSkuList());
        }
    }

    @Override
    public void showDialog(FragmentManager fragmentManager, String tag, BaseSheetCallback baseSheetCallback) {
        super.showDialog(fragmentManager, tag, baseSheetCallback);
        // The callback is kept after the base class shows the sheet.
        this.baseSheetCallback = baseSheetCallback;
    }

    /**
     * Skips null SKUs and SKUs without feature values, keeps the rest in proSkuBeanList, and
     * registers each feature id once with the first name seen for it. For example, two SKUs that
     * each carry a color and a size value give two rows. The lists are appended to, never cleared.
     */
    protected void initSkuList(List<ProSkuBean> beans) {
        for (ProSkuBean bean : beans) {
            if (bean == null) {
                continue;
            }

            if (bean.getProSkuFeatureValueList() == null || bean.getProSkuFeatureValueList().isEmpty()) {
                continue;
            }
            List<SkuFeatureValueBean> skuFeatureValueBeans = bean.getProSkuFeatureValueList();
            if (skuFeatureValueBeans == null || skuFeatureValueBeans.isEmpty()) {
                continue;
            }
            proSkuBeanList.add(bean);

            for (SkuFeatureValueBean f : skuFeatureValueBeans) {
                if (f == null) {
                    continue;
                }
                if (f != null && !TextUtils.isEmpty(f.getFeatureId())) {
                    if (!map.containsKey(f.getFeatureId())) {
                        SkuListBean skuListBean = new SkuListBean(f.getFeatureId(), f.getFeatureName());
                        skuListBeans.add(skuListBean);
                        map.put(f.getFeatureId(), skuListBean);
                    }
                }
            }
        }
        // The adapter is refreshed only when at least one feature row exists.
        if (skuListBeans != null && !skuListBeans.isEmpty()) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
