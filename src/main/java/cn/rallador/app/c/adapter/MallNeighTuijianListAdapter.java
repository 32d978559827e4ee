/*
 * Binds a list of article beans to cards showing a cover image, topic tag, title, publisher avatar
 * and name, and a read count. Each bind loads images with Glide on the application context and
 * falls back to placeholders when a URL is empty. It clears any earlier request on the recycled
 * view first. The read count is the sum of real and virtual reads, shortened by conversion.
 * Tapping a card starts the article detail activity with the article id and reports the click to
 * the analytics auto-tracker.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.netresp.ServiceMallArticleResultBean;
import cn.rallador.app.c.view.activity.servemall.MallArticleDetailActivity;
import cn.rallador.app.c.view.wdget.PercentImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MallNeighTuijianListAdapter extends RecyclerView.Adapter<MallNeighTuijianListAdapter.GridViewHolder>{
    private Context mContext;
    private List<ServiceMallArticleResultBean> mData;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up once the
     * adapter is notified.
     */
    public MallNeighTuijianListAdapter(Context context, ArrayList<ServiceMallArticleResultBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public MallNeighTuijianListAdapter.GridViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serve_mall_tuijian, parent, false);
        return new MallNeighTuijianListAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  MallNeighTuijianListAdapter.GridViewHolder holder, int position) {
        // Uses the holder's current adapter position, not the position argument; the bean fetched
        // here is captured by the click listener below, so a tap opens the article that was bound.
        final int pos = holder.getAdapterPosition();
        final ServiceMallArticleResultBean data = mData.get(pos);
        // Null entries return early and leave the row's views as they were.
        if(data == null){
            return;
        }
        if (!TextUtils.isEmpty(data.getMainImg())) {
            float ir = 1f;
            // An image ratio of exactly 0 passes 0.75 to setWhPer; any other ratio passes 1.
            if (data.getImgRatio() == 0) {
                ir = .75f;
            }
            holder.icon.setWhPer(ir);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_placeholder_ad);
            Glide.with(TimesCApplication.getMyApplication())
                    .load(data.getMainImg())
                    .apply(options)
                    .into(holder.icon);
        } else {
            // Clearing cancels a Glide request still pending on this recycled view, so an image
            // from an earlier row cannot land over the placeholder set next.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.icon_placeholder);
        }
        if (!TextUtils.isEmpty(data.getTopicUrl())) {
            Glide.with(TimesCApplication.getMyApplication())
                    .load(data.getTopicUrl())
                    .into(holder.tagIv);
        } else {
            // The tag icon is emptied rather than given a placeholder when there is no topic URL.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.tagIv);
            holder.tagIv.setImageDrawable(null);
        }
        holder.tagTv.setText(data.getTopicName());
        holder.title.setText(data.getTitle());

        if (!TextUtils.isEmpty(data.getPublishUserAvatar())) {
            RequestOptions options = new RequestOptions()
                    .transform(new CircleCrop());
            Glide.with(TimesCApplication.getMyApplication())
                    .load(data.getPublishUserAvatar())
                    .apply(options)
                    .into(holder.publisherAvatar);
        } else {
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.publisherAvatar);
            holder.publisherAvatar.setImageResource(R.mipmap.icon_placeholder);
        }
        holder.publisherName.setText(data.getPublishUserName());
        // For example, 80000 real plus 30000 virtual reads gives 110000, which reaches the
        // ten-thousand branch of conversion and shows "11.0w".
        holder.readCount.setText(conversion(data.getReadNum()+data.getVirtualReadNum(), 1));


        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MallArticleDetailActivity.class);
            // The detail screen receives the article id under the key "data".
            intent.putExtra("data", data.getId());
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        PercentImageView icon;
        ImageView tagIv;
        TextView tagTv;
        TextView title;
        ImageView publisherAvatar;
        TextView publisherName;
        TextView readCount;
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_tuijian);
            tagIv = itemView.findViewById(R.id.iv_item_tag);
            tagTv = itemView.findViewById(R.id.tv_item_tag);
            title = itemView.findViewById(R.id.tv_item_title);
            publisherAvatar = itemView.findViewById(R.id.iv_publisher_av);
            publisherName = itemView.findViewById(R.id.tv_item_title1);
            readCount = itemView.findViewById(R.id.tv_item_title2);
        }
    }

    /**
     * 数字转换（万为单位）
     *
     * @param num
     * @param position 小数点后保留几位
     */
    public static String conversion(int num, Integer position) {
        String str = "";
        // Values below 100000 print as plain integers, so 99999 stays "99999"; from 100000 up, the
        // value is divided by 10000 and suffixed with "w".
        if (num < 100000) {
            //不足十万，正常显示数字
            str = String.valueOf(num);
        } else {

            //处理以万为单位的数字
            double newNum = (double) num / 10000;
            if (position != null) {
                // Builds a pattern such as "%.1f" from position; 123456 with position 1 gives
                // 12.3456 and then "12.3w". With a null position the raw double is appended,
                // giving "12.3456w".
                String temp = "%." + position + "f";
                str = String.format(temp, newNum) + "w";
            } else {
                str = newNum + "w";
            }
        }
        return str;
    }
}
