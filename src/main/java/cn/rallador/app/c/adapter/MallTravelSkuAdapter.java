/*
 * Shows one travel SKU per row as a date card with month/day, weekday and whole-yuan price. It
 * highlights the single row whose position equals selectIndex. Tapping a row moves selectIndex
 * there, rebinds the whole list to repaint the highlight, and passes that row's first feature
 * value to the callback.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.SkuFeatureValueBean;
import cn.rallador.app.c.utils.DateUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MallTravelSkuAdapter extends RecyclerView.Adapter<MallTravelSkuAdapter.GridViewHolder> {
    private Context mContext;
    private List<ProSkuBean> listTravelDate=new ArrayList<>();
    SkuSelectCallback callback;
    /**
     * Starts at 0, so the first date is highlighted before any tap.
     */
    int selectIndex=0;

    public MallTravelSkuAdapter(Context context,List<ProSkuBean> listTravelDate,SkuSelectCallback callback) {
        mContext = context;
        this.listTravelDate=listTravelDate;
        this.callback=callback;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_sku_list, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        ProSkuBean data=listTravelDate.get(position);
        // The first feature value must be a hyphen-separated year-month-day string; the card shows
        // month/day taken from its second and third parts.
        SkuFeatureValueBean skuFeatureValueBean=data.getProSkuFeatureValueList().get(0);
        String[] arr=skuFeatureValueBean.getFeatureValue().split("-");
        holder.txtDate.setText(arr[1]+"/"+arr[2]);
        // The month is passed less one to DateUtil.getDayWeek.
        holder.txtWeek.setText(DateUtil.getDayWeek(Integer.valueOf(arr[0]),Integer.valueOf(arr[1])-1,Integer.valueOf(arr[2])));
        // Parsing then casting to int drops the fraction, so "199.5" shows as "￥199".
        holder.txtPrice.setText("￥"+(int)Double.parseDouble(data.getSalePrice()));
        holder.layoutTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback a tap changes no selection; with one, notifyDataSetChanged
                // rebinds every row so the old highlight is cleared and the new one drawn.
                if(callback!=null){
                    selectIndex=position;
                    notifyDataSetChanged();
                    callback.callback(skuFeatureValueBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Each state sets all three styles, so a recycled row never keeps another row's highlight.
        if(selectIndex==position){
            holder.layoutTravel.setBackgroundResource(R.drawable.radius_8dp_e8374a);
            holder.txtDate.setBackgroundResource(R.drawable.radius_top_8dp_e8374a);
            holder.txtDate.setTextColor(Color.WHITE);
        } else {
            holder.layoutTravel.setBackgroundResource(R.drawable.radius_8dp_white);
            holder.txtDate.setBackgroundResource(R.drawable.radius_top_8dp_fafafa);
            holder.txtDate.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listTravelDate == null ? 0 : listTravelDate.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        View layoutTravel;
        TextView txtDate;
        TextView txtWeek;
        TextView txtPrice;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutTravel=itemView.findViewById(R.id.layout_travel);
            txtDate = itemView.findViewById(R.id.txt_travel_date);
            txtWeek = itemView.findViewById(R.id.txt_travel_week);
            txtPrice = itemView.findViewById(R.id.txt_travel_price);
        }
    }

    public interface SkuSelectCallback{
        void callback(SkuFeatureValueBean bean);
    }

}
