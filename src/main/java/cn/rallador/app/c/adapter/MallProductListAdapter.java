/*
 * Binds product beans to cards with a rounded cover image, product name and sale price, for one
 * business type fixed at construction. A tap starts the native product detail activity with the
 * product's id, image URL, names and business type. A long press calls toH5 instead. toH5 picks a
 * housekeeping or travel page template and fills its placeholders from the arguments and from the
 * project, user and token held by ConfigStore. It then hands the URL to the router as an "h5"
 * target.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.ServiceMallProductListBean;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.view.activity.servemall.MallProductDetailActivity;
import cn.rallador.app.c.view.wdget.PercentImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.loaded.jsapi.RouterMaster;

import java.util.ArrayList;
import java.util.List;

public class MallProductListAdapter extends RecyclerView.Adapter<MallProductListAdapter.GridViewHolder>{
    /**
     * toH5 compares the business type with this value to pick the housekeeping template.
     */
    public static final String HOUSE_KEEP_INDEX = "3";
    public static final String TRAVEL_INDEX = "4";
    private Context mContext;
    private List<ServiceMallProductListBean> mData;
    /**
     * Every row passes the same business type to the detail screen and to the H5 link.
     */
    private String businessType;

    public MallProductListAdapter(Context context, ArrayList<ServiceMallProductListBean> data, String businessType) {
        mContext = context;
        mData = data;
        this.businessType = businessType;
    }

    @NonNull
    @Override
    public MallProductListAdapter.GridViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serve_mall_product_list_item, parent, false);
        return new MallProductListAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  MallProductListAdapter.GridViewHolder holder, int position) {
        // The bean is read at the holder's current adapter position, and both listeners below
        // capture it.
        final int pos = holder.getAdapterPosition();
        final ServiceMallProductListBean data = mData.get(pos);
        // Null entries are skipped without rebinding the row.
        if(data == null){
            return;
        }
        // A placeholder shows while loading, and the image gets a rounded transform with fixed
        // parameters.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_placeholder_ad)
                .transform(new GlideRoundTransform2(8, 0, 15, 1));
        Glide.with(TimesCApplication.getMyApplication())
                .load(data.getPhMainUrl())
                .apply(options)
                .into(holder.icon);
        holder.titleTv.setText(data.getSpuName());
        // The price string is shown as delivered, without formatting.
        holder.amountTv.setText(data.getSalePrice());

        holder.itemContent.setOnLongClickListener(view -> {
            toH5(mContext, data.getSpuCode(), data.getId(),businessType);
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });

        holder.itemContent.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));

        holder.itemContent.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MallProductDetailActivity.class);
            // These extra keys are what the detail activity has to read; renaming one here means
            // changing it there too.
            intent.putExtra("spuId", data.getId());
            intent.putExtra("phMainUrl", data.getPhMainUrl());
            intent.putExtra("skuName", data.getSkuName());
            intent.putExtra("spuName", data.getSpuName());
            intent.putExtra("businessTypeId", businessType);
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemContent;
        PercentImageView icon;
        TextView titleTv;
        TextView amountTv;
        TextView button;
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContent = itemView.findViewById(R.id.ll_item_content);
            icon = itemView.findViewById(R.id.iv_item_icon);
            titleTv = itemView.findViewById(R.id.tv_item_title);
            amountTv = itemView.findViewById(R.id.tv_item_amount);
            button = itemView.findViewById(R.id.tv_item_button);
        }
    }

    /**
     * 数字转换（万为单位）
     *
     * @param num
     * @param position 小数点后保留几位
     */
    public static String conversion(int num, Integer position) {
        String str = "";
        // For example, 250000 with position 2 becomes 25.0 and then "25.00w"; anything under
        // 100000 prints unchanged.
        if (num < 100000) {
            //不足十万，正常显示数字
            str = String.valueOf(num);
        } else {

            //处理以万为单位的数字
            double newNum = (double) num / 10000;
            if (position != null) {
                String temp = "%." + position + "f";
                str = String.format(temp, newNum) + "w";
            } else {
                str = newNum + "w";
            }
        }
        return str;
    }

    /**
     * Builds an H5 page URL for a product and opens it through the router with context as the
     * starting point.
     */
    public static void toH5(Context context, String spuCode, String id,String businessType) {
        // Both templates carry the same six %name% placeholders; only the path differs.
        String houseKeepUri = NetResource.BASE_SERVIVE_MALL_TO_H5_URL + "/housekeep/productDetail?" +
                "spuCode=%spuCode%&" +
                "id=%id%&" +
                "businessType=%businessType%&" +
                "projectCommunityId=%projectCommunityId%&" +
                "phone=%phone%&" +
                "Authorization=%Authorization%";
        String travelUri= NetResource.BASE_SERVIVE_MALL_TO_H5_URL + "/travel/tourPage?" +
                "spuCode=%spuCode%&" +
                "id=%id%&" +
                "businessType=%businessType%&" +
                "projectCommunityId=%projectCommunityId%&" +
                "phone=%phone%&" +
                "Authorization=%Authorization%";


        String uri="";
        // Only "3" selects housekeeping; any other value, null included, gives the travel
        // template, since equals on the constant handles a null argument.
        if(HOUSE_KEEP_INDEX.equals(businessType)){
            uri=houseKeepUri;
        }else {
            uri=travelUri;
        }

        // Each placeholder is replaced only when its value exists; otherwise the literal %name%
        // text stays in the URL. The patterns hold no regex metacharacters, so replaceAll matches
        // them literally.
        if (uri.contains("%spuCode%")) {
            if (!TextUtils.isEmpty(spuCode)) {
                uri = uri.replaceAll("%spuCode%", spuCode);
            }
        }
        if (uri.contains("%id%")) {
            if (!TextUtils.isEmpty(id)) {
                uri = uri.replaceAll("%id%", id);
            }
        }
        if (uri.contains("%businessType%")) {
            if (!TextUtils.isEmpty(businessType)) {
                uri = uri.replaceAll("%businessType%", businessType);
            }
        }

        if (uri.contains("%projectCommunityId%")) {
            // Without a current project, the project placeholder is left unfilled.
            if (ConfigStore.getInstance().getCurrentProject() != null) {
                String projectCommunityId = ConfigStore.getInstance().getCurrentProject().getProjectId();
                uri = uri.replaceAll("%projectCommunityId%", projectCommunityId);
            }
        }

        if (uri.contains("%phone%")) {
            // The phone number comes from the stored user info when there is any.
            if (ConfigStore.getInstance().getUserInfo() != null) {
                String phone = ConfigStore.getInstance().getUserInfo().getPhone();
                uri = uri.replaceAll("%phone%", phone);
            }
        }
        if (uri.contains("%Authorization%")) {
            if (ConfigStore.getInstance().getUserInfo() != null) {
                // The token is read from the stored token bean once user info is present.
                String token = ConfigStore.getInstance().getTokenBean().getToken();
                uri = uri.replaceAll("%Authorization%", token);
            }
        }
        // The URL goes to the router as an "h5" target; the other arguments are fixed.
        RouterMaster.openTargetRouter(context, "h5", uri, null, null, null,  false, "");
    }

}
