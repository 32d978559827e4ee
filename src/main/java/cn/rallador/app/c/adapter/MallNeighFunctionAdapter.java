/*
 * Shows TplTopicClassDto entries as image-and-name tiles whose width depends on the classSetting
 * string given to the constructor. "TWO" uses the wider item_mall_function_go tile at half the
 * available width. "DEFAULT", null and every other value use item_mall_function_home at a fifth of
 * it. Binding loads a rounded class image and the name; tapping a tile opens a product list or
 * article list activity according to classType, passing name, business type and class id, and taps
 * are reported to Sensors analytics.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.netresp.TplTopicClassDto;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.view.activity.servemall.MallArticleListActivity;
import cn.rallador.app.c.view.activity.servemall.MallProductListActivity;
import cn.rallador.app.c.view.wdget.citypicker.adapter.InnerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.loaded.util.DensityUtils;

import java.util.List;

public class MallNeighFunctionAdapter extends RecyclerView.Adapter<MallNeighFunctionAdapter.GridViewHolder>{

    private Context mContext;
    private List<TplTopicClassDto> mData;
    private InnerListener mInnerListener;
    /**
     * Read only when holders are created and compared with equals, so it must match "TWO" or
     * "DEFAULT" exactly, case included.
     */
    private String classSetting;

    public MallNeighFunctionAdapter(Context context,String classSetting, List<TplTopicClassDto> data) {
        this.mContext = context;
        this.classSetting = classSetting;
        this.mData = data;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if ("TWO".equals(classSetting)){
            //两行展开
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_function_go, parent, false);
            // Inflating with the parent gives the view layout params to resize. Two tiles share
            // the screen width minus five 8dp gaps: with a 1080-pixel screen and 24 pixels per
            // 8dp, (1080 - 120) / 2 = 480.
            view.getLayoutParams().width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dipToPixels(mContext,8)*5)/2;
        }else if ("DEFAULT".equals(classSetting)){
            //固定5个
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_function_home, parent, false);
            // Five tiles share the width minus eight 8dp gaps, and integer division drops the
            // remainder, so (1080 - 192) / 5 gives 177.
            view.getLayoutParams().width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dipToPixels(mContext,8)*8)/5;
        }else {
            // Any other setting, null included, gets the same five-across tile as DEFAULT.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_function_home, parent, false);
            view.getLayoutParams().width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dipToPixels(mContext,8)*8)/5;
        }
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {

        final int pos = holder.getAdapterPosition();

        TplTopicClassDto data = mData.get(pos);

        if (!TextUtils.isEmpty(data.getClassImg())) {

            // The image is rounded by GlideRoundTransform2 and shows the default placeholder until
            // loaded.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_default_guanjia).transform(new GlideRoundTransform2(8,0,15,2));
            Glide.with(TimesCApplication.getMyApplication()).load(data.getClassImg()).apply(options)
                    .into(holder.iv);

        } else {
            // An empty url clears any pending load and the drawable, so a recycled tile shows no
            // old image.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.iv);
            holder.iv.setImageDrawable(null);
        }

        holder.tv.setText(data.getName());

        holder.container.setOnClickListener(v -> {
            Intent intent = new Intent();
            // classType 0 opens the product list and 1 opens the article list, both with the same
            // three extras: name, businessTypeId and classId.
            if (data.getClassType() == 0){
                intent.setClass(mContext, MallProductListActivity.class);
                intent.putExtra("name",data.getName());
                intent.putExtra("businessTypeId",data.getBusinessType());
                intent.putExtra("classId",data.getClassId());
            }else if (1 == data.getClassType()) {
                intent.setClass(mContext, MallArticleListActivity.class);
                intent.putExtra("name",data.getName());
                intent.putExtra("businessTypeId",data.getBusinessType());
                intent.putExtra("classId",data.getClassId());
            }else if (2 == data.getClassType()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView iv;
        TextView tv;

        public GridViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_content);
            iv = itemView.findViewById(R.id.function_go_iv);
            tv = itemView.findViewById(R.id.function_go_tv);
        }
    }
}
