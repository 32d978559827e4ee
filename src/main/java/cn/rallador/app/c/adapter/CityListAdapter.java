/*
 * Shows a growing list of city names in item_city_layout rows and reports a tap on a row to an
 * optional listener. Cities are only ever appended, and each append redraws the whole list. Every
 * tap is also passed to the Sensors Data click tracker.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.CityBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityHolder> {

    private Context mContext;
    private static final String TAG = CityListAdapter.class.getSimpleName();
    private ItemClickListener listener;

    /**
     * Owned by the adapter and created empty in the constructor, so it is never null.
     */
    private ArrayList<CityBean> cities;

    public CityListAdapter(Context ctx) {
        this.mContext = ctx;
        cities = new ArrayList<>();
    }

    public void addCity(CityBean city){
        cities.add(city);
        // notifyDataSetChanged rebinds every visible row, not just the added one.
        notifyDataSetChanged();
    }

    public void addCities(ArrayList<CityBean> all){
        cities.addAll(all);
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        return new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_city_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {

        holder.item.setText(cities.get(position).getCityName());
        // The click handler is replaced on each bind and looks up the city by the position this
        // bind received.
        holder.itemContent.setOnClickListener(view -> {
            // The listener may be unset, and the tap is still tracked.
            if (listener != null) {
                listener.onItemClickListener(cities.get(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class CityHolder extends RecyclerView.ViewHolder {

        TextView item;
        RelativeLayout itemContent;

        public CityHolder(View itemView) {
            super(itemView);

            item = itemView.findViewById(R.id.item);
            // itemContent is the clickable container, and item holds the city name text.
            itemContent=  itemView.findViewById(R.id.layout_content);
        }
    }


    public interface ItemClickListener {
        void onItemClickListener(CityBean cityBean);
    }
}
