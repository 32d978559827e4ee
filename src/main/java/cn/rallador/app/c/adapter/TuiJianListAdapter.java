/*
 * Binds ad configuration entries to a RecyclerView of image cards, each sized to the screen width
 * minus a fixed margin and showing its advert picture through Glide, or a placeholder when there
 * is none. A tap parses the entry's router info JSON into a MicroAppBean, sets its nav bar flag
 * and page config, and posts it on the default EventBus as a MessageEvent with code 40. Each tap
 * is reported to the Sensors Data auto-track helper, but no ad click event is recorded here. The
 * adapter keeps the caller's list rather than a copy.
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
import cn.rallador.app.c.view.wdget.citypicker.adapter.InnerListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TuiJianListAdapter extends RecyclerView.Adapter<TuiJianListAdapter.GridViewHolder> {

    private InnerListener mInnerListener;
    private Context mContext;
    private List<AdConfigBean> mData;

    public TuiJianListAdapter(Context context, List<AdConfigBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tuijian, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Reads the entry at the holder's current adapter position, which equals the position
        // argument during a normal bind.
        int pos = holder.getAdapterPosition();
        final AdConfigBean data = mData.get(pos);
        String avatarUrl = data.getAdvertPicture();
        if (!TextUtils.isEmpty(avatarUrl)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_placeholder);
            Glide.with(TimesCApplication.getMyApplication())
                    .load(avatarUrl)
                    .apply(options)
                    .into(holder.header);
        } else {
            // Cancels any load still pending from this recycled view's previous bind before the
            // placeholder is set, so a late image cannot replace it.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.header);
            holder.header.setImageResource(R.mipmap.icon_placeholder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MicroAppBean adConfigBean = JSON.parseObject(data.getRouterInfo(), MicroAppBean.class);
                // fastjson returns null for missing router info; the tap is still reported to the
                // auto-track helper, but no event is posted.
                if (adConfigBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The nav bar is hidden only when getIsShowTitle() returns 0; any other value
                // shows it.
                adConfigBean.setHideNavbar(data.getIsShowTitle() == 0);
                adConfigBean.setPageConfig(data.getPageConfig());
                EventBus.getDefault().post(new MessageEvent(40, adConfigBean));

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's mContext to size the
     * card.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView header;
        CardView container;

        public GridViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.iv_item_tuijian);
            container = itemView.findViewById(R.id.item_content);
            // The width is set once per holder, not per bind, so every recycled card keeps the
            // same width.
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Screen width minus DensityUtils.dipToPixels(mContext, 60); for example, a reading of
            // 1080 minus a converted 180 gives a card 900 wide.
            layoutParams.width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dipToPixels(mContext, 60.0F);
            container.setLayoutParams(layoutParams);
        }
    }
}
