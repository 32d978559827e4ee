/*
 * Shows one card per person entry, with an avatar, a name and a call icon, and sizes each card to
 * the screen width. Avatars load through Glide with a rounded transform and a default icon.
 * Tapping the call icon posts a MessageEvent with code 36 that carries the whole entry serialized
 * to JSON by fastjson, so the receiver gets a string rather than the object.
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
import cn.rallador.app.c.dto.GuanjiaBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.view.wdget.citypicker.adapter.InnerListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuanJiaListAdapter extends RecyclerView.Adapter<GuanJiaListAdapter.GridViewHolder> {

    private Context mContext;
    private List<GuanjiaBean> mData;
    private InnerListener mInnerListener;

    public GuanJiaListAdapter(Context context, List<GuanjiaBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guanjia, viewGroup, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {

        final int pos = holder.getAdapterPosition();

        // Rows are bound only for positions below getItemCount, so a null list never reaches this
        // lookup.
        GuanjiaBean data = mData.get(pos);

        if(!TextUtils.isEmpty(data.getImageUrl())) {
            // The placeholder shows the default icon while the image loads.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_default_guanjia).transform(new GlideRoundTransform2(8, 0, 15, 2));
            // Glide is given the application as its context, so the request is not tied to an
            // activity's lifecycle.
            Glide.with(TimesCApplication.getMyApplication())
                    .load(data.getImageUrl())
                    .apply(requestOptions)
                    .into(holder.avatar);
        }else{
            // Clearing first cancels any load still pending for this recycled view, which could
            // otherwise replace the default icon later.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.avatar);
            holder.avatar.setImageResource(R.mipmap.icon_default_guanjia);
        }

        if(!TextUtils.isEmpty(data.getUserName())) {

            holder.name.setText(data.getUserName());
        }else{
            // Reset to empty so a recycled row does not keep the previous name.
            holder.name.setText("");
        }

        
        // The listener captures the entry from this bind and is replaced on every bind.
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent(36, JSON.toJSONString(data)));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    /**
     * Not static because its constructor reads the adapter's mContext to size the card.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView role;
        RelativeLayout container;
        ImageView call;
        public GridViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_avatar);
            call = itemView.findViewById(R.id.call);
            name = itemView.findViewById(R.id.tv_name);
            role = itemView.findViewById(R.id.role);
            container=  itemView.findViewById(R.id.item_content);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Card width is the screen width minus 38dp in pixels. A 1080-pixel screen at density
            // 3 gives 1080 - 114 = 966.
            params.width = DensityUtils.getScreenWidth(mContext)-DensityUtils.dipToPixels(mContext,38.0F);
            container.setLayoutParams(params);
        }
    }

}
