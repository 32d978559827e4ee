/*
 * Renders service-mall articles as cards with a main image, title, round publisher avatar,
 * publisher name and read count, and opens MallArticleDetailActivity with the article id when a
 * card is tapped. onBindViewHolder sets the image's width-to-height value from imgRatio before
 * loading, and loads every image through the application context. The read count goes through the
 * static conversion helper, which other code can also call on its own.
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

public class MallArticleListAdapter extends RecyclerView.Adapter<MallArticleListAdapter.GridViewHolder> {

    private Context mContext;
    private List<ServiceMallArticleResultBean> mData;

    /**
     * Accepts an ArrayList but stores it as a List without copying; getItemCount handles null.
     */
    public MallArticleListAdapter(Context mContext, ArrayList<ServiceMallArticleResultBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serve_mall_article_list_item, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {

        final int pos = holder.getAdapterPosition();
        ServiceMallArticleResultBean data = mData.get(pos);

        // A null entry returns before any view is touched.
        if (data == null) {
            return;
        }

        if (!TextUtils.isEmpty(data.getMainImg())) {

            // imgRatio 0 selects 3/4 and any other value selects 1; the result is passed to
            // setWhPer before the image load starts.
            float ir;
            if (data.getImgRatio() == 0){
                ir = 3f/4f;
            }else {
                ir = 1f;
            }
            holder.iv.setWhPer(ir);

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder_ad);
            Glide.with(TimesCApplication.getMyApplication()).load(data.getMainImg()).apply(options)
                    .into(holder.iv);
        } else {
            // Clearing first keeps a pending load for a previous item from replacing the
            // placeholder.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.iv);
            holder.iv.setImageResource(R.mipmap.icon_placeholder);
        }

        holder.title.setText(data.getTitle());

        if (!TextUtils.isEmpty(data.getPublishUserAvatar())) {
            // CircleCrop makes the avatar round; no placeholder is set here, so the empty case
            // sets one explicitly.
            RequestOptions options = new RequestOptions().transform(new CircleCrop());
            Glide.with(TimesCApplication.getMyApplication()).load(data.getPublishUserAvatar()).apply(options)
                    .into(holder.publisherAvatar);
        } else {
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.publisherAvatar);
            holder.publisherAvatar.setImageResource(R.mipmap.icon_placeholder);
        }

        holder.publisherName.setText(data.getPublishUserName());
        // Real and virtual reads are summed and shown with one decimal once the total reaches
        // 100000.
        holder.readCount.setText(conversion(data.getReadNum() + data.getVirtualReadNum(), 1));


        holder.itemView.setOnClickListener((___) -> {
            Intent intent = new Intent(mContext, MallArticleDetailActivity.class);
            // The detail screen receives the article id under the key "data".
            intent.putExtra("data", data.getId());
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(___);
        });


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        PercentImageView iv;
        TextView title;
        ImageView publisherAvatar;
        TextView publisherName;
        TextView readCount;


        public GridViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_item_tuijian);
            title = itemView.findViewById(R.id.tv_item_title);
            publisherAvatar = itemView.findViewById(R.id.iv_publisher_av);
            publisherName = itemView.findViewById(R.id.tv_item_title1);
            readCount = itemView.findViewById(R.id.tv_item_title2);
        }
    }

    /**
     * 100000---->10w
     *
     * @param count      数量
     * @param bigDecimal 保留几位小数，不要小数可以null或者0
     */
    public static String conversion(int count, Integer bigDecimal) {
        // Below 100000 the plain number is returned, so 99999 stays "99999".
        if (count < 100000) {
            return String.valueOf(count);
        } else {
            double c = count;
            String unit = "w";
            // Dividing by 10000 gives the count in units of w: 123456 becomes 12.3456, which with
            // bigDecimal 1 formats as "%.1f" to "12.3w" and with 0 to "12w"; a null bigDecimal
            // appends the raw double, so 150000 gives "15.0w".
            c = c / 10000;
            if (bigDecimal != null) {
                String value = String.format("%." + bigDecimal + "f", c);
                return value + unit;
            } else {
                return c + unit;
            }
        }
    }
}
