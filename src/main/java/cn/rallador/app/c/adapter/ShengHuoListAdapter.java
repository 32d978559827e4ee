/*
 * Binds ad configuration entries to a RecyclerView of image cards, each showing its advert picture
 * through Glide, or a placeholder when the entry has none. A tap parses the entry's router info
 * JSON into a MicroAppBean, copies the title flag and page config onto it, and posts it on the
 * default EventBus as a MessageEvent with code 38. It then records an ad click with Sensors Data.
 * The adapter keeps the list it was given rather than a copy, so later changes to it show after
 * the owner calls a notify method.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.utils.sensorsdata.SensorsDataUtils;
import cn.rallador.app.c.view.wdget.citypicker.adapter.InnerListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 生活推荐
 */
public class ShengHuoListAdapter extends RecyclerView.Adapter<ShengHuoListAdapter.GridViewHolder> {

    public static final int SPAN_COUNT = 2;

    private Context mContext;
    private InnerListener mInnerListener;
    private List<AdConfigBean> mData;

    public ShengHuoListAdapter(Context context, List<AdConfigBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shenghuo, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Reads the entry at the holder's current adapter position; during a normal bind this
        // equals the position argument.
        int pos = holder.getAdapterPosition();
        final AdConfigBean data = mData.get(pos);
        // A null entry leaves the recycled holder with whatever image and click listener it had
        // from its previous bind.
        if (data == null) {
            return;
        }
        String avatarUrl = data.getAdvertPicture();
        // TextUtils.isEmpty treats both null and "" as no picture.
        if (!TextUtils.isEmpty(avatarUrl)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_placeholder);
            // Loads are tied to the application context, not to an activity, so they are not
            // stopped when a screen pauses.
            Glide.with(TimesCApplication.getMyApplication())
                    .load(avatarUrl)
                    .apply(options)
                    .into(holder.icon);
        } else {
            // Clearing cancels any load still pending from this view's previous bind, so a late
            // image cannot replace the placeholder set next.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.icon_placeholder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fastjson yields null for missing router info, and the tap then stops before
                // posting anything or calling either tracking method.
                MicroAppBean adConfigBean = JSON.parseObject(data.getRouterInfo(), MicroAppBean.class);
                if (adConfigBean == null) {
                    return;
                }
                // The nav bar is hidden only when getIsShowTitle() returns 1; every other value
                // keeps it shown.
                adConfigBean.setHideNavbar(data.getIsShowTitle() == 1);
                adConfigBean.setPageConfig(data.getPageConfig());
                EventBus.getDefault().post(new MessageEvent(38, adConfigBean));

                // Sends fixed page and card labels with the entry's title, its id as text, its url
                // and its priority level.
                SensorsDataUtils.getInstance().trackAdClick("首页",
                        "首页邻里生活卡片",
                        data.getTitle(), String.valueOf(data.getId()), data.getUrl(),data.getPriorityLevel());

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        CardView container;

        public GridViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_shenghuo);
            container = itemView.findViewById(R.id.item_content);
        }
    }
}
