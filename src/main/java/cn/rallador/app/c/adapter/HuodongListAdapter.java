/*
 * Binds a list of HuoDongBean event entries into fixed-width RecyclerView cards.
 * onCreateViewHolder inflates item_huodong, and the GridViewHolder looks up the child views and
 * sizes the card from the screen width. onBindViewHolder fills the poster, title, place, time
 * range, sign-up figures and a status icon from the bean at the holder's position. Tapping a card
 * does not navigate here: it posts a MessageEvent carrying the entry's activity path on the
 * default EventBus, so subscribers decide what happens, and then reports the click to Sensors
 * analytics.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.HuoDongBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.utils.DateUtil;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.view.wdget.citypicker.adapter.InnerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuodongListAdapter extends RecyclerView.Adapter<HuodongListAdapter.GridViewHolder> {

    private Context mContext;
    /**
     * Held by reference as passed to the constructor; getItemCount treats null as an empty list.
     */
    private List<HuoDongBean> mData;
    private InnerListener mInnerListener;

    public HuodongListAdapter(Context mContext, List<HuoDongBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huodong, parent, false);
        return new GridViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        HuoDongBean data = mData.get(pos);
        // The poster loads through the application context, so the request follows the application
        // lifecycle rather than the hosting screen, and the square placeholder shows until it
        // arrives.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder_square).transform(new GlideRoundTransform2(12,0,15,2));
        Glide.with(TimesCApplication.getMyApplication()).load(data.getPosterUrl()).apply(options).into(holder.header);
        holder.name.setText(data.getTitle());
        // An empty or null place hides the row, and the else branch makes it visible again, which
        // matters because a recycled holder may come from a row that hid it.
        if (TextUtils.isEmpty(data.getPlace())){
            holder.address.setVisibility(View.GONE);
        }else {
            holder.address.setText(data.getPlace());
            holder.address.setVisibility(View.VISIBLE);
        }
        // Both timestamps use the same MM/dd HH:mm pattern, joined as "begin - end".
        holder.date.setText(String.format("%s - %s", DateUtil.formatDate(data.getBeginTimeStamp(), "MM/dd HH:mm"), DateUtil.formatDate(data.getEndTimeStamp(), "MM/dd HH:mm")));
        // Sign-up figures appear only when isSign is 0; the remaining count is sumNum minus
        // signUpNum, so 8 signed up out of 20 shows 8 and 12.
        if (data.getIsSign() == 0){
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(String.format("已报名%d人/剩余%d人", data.getSignUpNum(), data.getSumNum() - data.getSignUpNum()));
        }else{
            holder.desc.setVisibility(View.GONE);
        }
        // Status 1 and 2 have their own icons; every other value, 0 included, falls to the default
        // branch.
        switch (data.getActivityStatus()) {
            default:
                holder.status.setImageResource(R.mipmap.icon_hd_status_0);
                break;
            case 1:
                holder.status.setImageResource(R.mipmap.icon_hd_status_1);
                break;
            case 2:
                holder.status.setImageResource(R.mipmap.icon_hd_status_2);
                break;
        }
        // The listener captures this bean, so a tap sends the activity path of the entry bound at
        // that time.
        holder.container.setOnClickListener(__ -> {
            EventBus.getDefault().post(new MessageEvent(37, data.getActivityPath()));
            SensorsDataAutoTrackHelper.trackViewOnClick(__);
        });
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Non-static so it can read the outer mContext when sizing the card.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView header;
        TextView name;
        TextView address;
        TextView date;
        ImageView status;
        TextView desc;
        RelativeLayout container;

        public GridViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.iv_header);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
            date = itemView.findViewById(R.id.tv_date);
            status = itemView.findViewById(R.id.iv_hd_status);
            desc = itemView.findViewById(R.id.tv_desc);
            container = itemView.findViewById(R.id.item_content);
            // Width becomes the screen width minus dipToPixels(38): on a 1080-pixel screen where
            // that conversion gives 114, the card is 966 pixels wide, while the height keeps its
            // layout value.
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dipToPixels(mContext, 38);
            container.setLayoutParams(lp);
        }
    }

}
