/*
 * Shows MicroAppBean entries as icon-and-name cells in a RecyclerView grid and tags each bound
 * cell's view with the app name. Tapping a cell posts a MessageEvent on the default EventBus
 * holding the cell position and the whole bean serialized to JSON with fastjson, then reports the
 * click to Sensors analytics. No navigation happens here; subscribers act on the event.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.view.wdget.citypicker.adapter.InnerListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JinGangListAdapter extends RecyclerView.Adapter<JinGangListAdapter.GridViewHolder> {

    public static final int SPAN_COUNT = 5;
    private Context mContext;
    private List<MicroAppBean> mData;
    private InnerListener mInnerListener;


    public JinGangListAdapter(Context mContext, List<MicroAppBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_jingang, parent, false);
        return new GridViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        MicroAppBean data = mData.get(pos);

        // The tag is set before the null check, so a null entry also clears a tag left by the
        // holder's previous binding.
        holder.itemView.setTag(data == null ? null : data.getName());

        if (data == null) {
            return;
        }

        // An empty name writes an empty string, so a recycled holder does not keep the previous
        // cell's text.
        if (!TextUtils.isEmpty(mData.get(position).getName())) {
            holder.name.setText(mData.get(position).getName());
        } else {
            holder.name.setText("");
        }

        // Icons load through the application context, with a placeholder shown until the image
        // arrives.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder);
            Glide.with(TimesCApplication.getMyApplication()).load(mData.get(position).getIcon()).apply(options)
                    .into(holder.icon);
        } else {
            // Clearing the Glide request stops an earlier load for this holder from landing after
            // the bitmap is reset to null.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.icon);
            holder.icon.setImageBitmap(null);
        }

        //事件处理
        holder.container.setOnClickListener(__ -> {
            // position and data are captured at bind time, so the event reports the index and bean
            // this cell was bound with.
            EventBus.getDefault().post(new MessageEvent(34, position, JSON.toJSONString(data)));
            SensorsDataAutoTrackHelper.trackViewOnClick(__);
        });
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public static class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        LinearLayout container;

        public GridViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_jinggang);
            name = itemView.findViewById(R.id.tv_item_jinggang);
            container = itemView.findViewById(R.id.item_content);
        }
    }
}
