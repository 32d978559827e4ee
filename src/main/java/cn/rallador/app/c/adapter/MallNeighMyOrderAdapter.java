/*
 * Shows a list of the user's mall orders, one card per
 * ServeMallMyOrderFragment.MallNeighMyOrderDto with title, state, picture, content, amount, count
 * and paid text. Each card's button opens MallMyOrderDetailActivity and then reports the click to
 * the Sensors Data analytics helper. The list given to the constructor is stored by reference and
 * read on every bind.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.view.activity.servemall.MallMyOrderDetailActivity;
import cn.rallador.app.c.view.fragment.servemall.ServeMallMyOrderFragment;
import cn.rallador.app.c.view.wdget.PercentImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MallNeighMyOrderAdapter extends RecyclerView.Adapter<MallNeighMyOrderAdapter.GridViewHolder>{
    private List<ServeMallMyOrderFragment.MallNeighMyOrderDto> mData;
    private Context mContext;

    public MallNeighMyOrderAdapter(Context context, ArrayList<ServeMallMyOrderFragment.MallNeighMyOrderDto> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serve_mall_my_order_list_item,parent,false);
        return new GridViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Binding uses the holder's current adapter position instead of the passed one.
        position = holder.getAdapterPosition();

        ServeMallMyOrderFragment.MallNeighMyOrderDto item = mData.get(position);
        // A null entry returns at once without touching the holder's views.
        if(item == null) return;

        holder.titleTv.setText(item.getTitle());
        holder.stateTv.setText(item.getState());

        // The placeholder shows until the picture loads, and loading through the application
        // context keeps the request apart from the screen's lifecycle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_placeholder_ad)
                .transform(new GlideRoundTransform2(8, 0, 15,1));

        Glide.with(TimesCApplication.getMyApplication()).load(item.getImg()).apply(options).into(holder.imageIv);

        holder.contentTv.setText(item.getContent());
        holder.amountTv.setText(item.getAmount());
        holder.numTv.setText(item.getNum());
        holder.payedTv.setText(item.getPayed());
        // A new listener is set on every bind, replacing the one left by the holder's previous
        // item. The tracker call runs after startActivity, so the click is recorded once the
        // detail screen has been requested.
        holder.button.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MallMyOrderDetailActivity.class);
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView tagIv;
        TextView titleTv;
        TextView stateTv;
        PercentImageView imageIv;
        TextView contentTv;
        TextView amountTv;
        TextView numTv;
        TextView payedTv;
        TextView button;

        public GridViewHolder(View itemView) {
            super(itemView);
            tagIv = itemView.findViewById(R.id.iv_item_tag);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            stateTv = itemView.findViewById(R.id.item_state_tv);
            imageIv = itemView.findViewById(R.id.item_image_iv);
            contentTv = itemView.findViewById(R.id.tv_item_content);
            amountTv = itemView.findViewById(R.id.tv_item_amount);
            numTv = itemView.findViewById(R.id.tv_item_num);
            payedTv = itemView.findViewById(R.id.item_payed_tv);
            button = itemView.findViewById(R.id.tv_item_button);
        }
    }

    @Override
    public int getItemCount() {
       // A null list gives zero rows.
       return mData == null ? 0 : mData.size();
    }
}
