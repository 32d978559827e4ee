/*
 * Binds ad configuration entries to a RecyclerView of image cards, using Glide for each advert
 * picture and a placeholder when an entry has none. A tap parses the entry's router info JSON into
 * a MicroAppBean, sets its nav bar flag and page config, and posts it on the default EventBus as a
 * MessageEvent with code 39. It then records an ad click with Sensors Data, using the card's
 * one-based position. The adapter keeps the list it was given rather than a copy.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class XingXuanListAdapter extends RecyclerView.Adapter<XingXuanListAdapter.GridViewHolder> {

    public static final int SPAN_COUNT = 2;

    private Context mContext;
    private InnerListener mInnerListener;
    private List<AdConfigBean> mData;

    public XingXuanListAdapter(Context context, List<AdConfigBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xingxuan, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        int pos = holder.getAdapterPosition();
        final AdConfigBean data = mData.get(pos);
        // A null entry leaves the recycled holder with its previous image and click listener.
        if (data == null) {
            return;
        }
        String avatarUrl = data.getAdvertPicture();
        if (!TextUtils.isEmpty(avatarUrl)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_placeholder_ad);
            Glide.with(TimesCApplication.getMyApplication())
                    .load(avatarUrl)
                    .apply(options)
                    .into(holder.icon);
        } else {
            // Cancels a load still pending from this view's previous bind, so it cannot later
            // replace the placeholder.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.icon_placeholder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MicroAppBean adConfigBean = JSON.parseObject(data.getRouterInfo(), MicroAppBean.class);
                // A null parse result, such as from missing router info, still reports the tap to
                // the auto-track helper but posts no event and records no ad click.
                if (adConfigBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The nav bar is hidden only when getIsShowTitle() returns 0.
                adConfigBean.setHideNavbar(data.getIsShowTitle() == 0);
                adConfigBean.setPageConfig(data.getPageConfig());
                EventBus.getDefault().post(new MessageEvent(39, adConfigBean));
                if (data == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Sends fixed page and card labels with the title, the id as text and the url, and
                // position + 1 as the rank, so the first card reports 1 and the third reports 3.
                SensorsDataUtils.getInstance().trackAdClick("首页",
                        "首页邻里星选",
                        data.getTitle(), String.valueOf(data.getId()), data.getUrl(), position + 1);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Non-static inner class; it holds only the picture view, looked up once per holder.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public GridViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_xingxuan);
        }
    }
}
