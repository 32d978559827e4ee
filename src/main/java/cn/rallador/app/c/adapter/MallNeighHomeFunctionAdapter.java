/*
 * Fills the home page's horizontal function strip with one cell per TplTopicClassDto, showing the
 * class image, or a default icon, above the class name. Cell width is fixed when the view is
 * created so that five cells span the screen. Binding reads the entry at the holder's current
 * adapter position.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.netresp.TplTopicClassDto;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.view.wdget.citypicker.adapter.InnerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privonia.modules.loaded.util.DensityUtils;

import java.util.List;

public class MallNeighHomeFunctionAdapter extends RecyclerView.Adapter<MallNeighHomeFunctionAdapter.GridViewHolder>{
    private List<TplTopicClassDto> mData;
    private Context mContext;
    private InnerListener mInnerListener;

    public MallNeighHomeFunctionAdapter(Context context, List<TplTopicClassDto> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mall_function_home,parent,false);
        //设置宽度
        convertView.getLayoutParams().width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dipToPixels(mContext,8)*8)/5;

        return new GridViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // The holder's current adapter position replaces the value passed in.
        position = holder.getAdapterPosition();

        TplTopicClassDto item = mData.get(position);
        if(!TextUtils.isEmpty(item.getClassImg())){
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_default_guanjia)
                    .transform(new GlideRoundTransform2(8, 0, 15,2));

            Glide.with(TimesCApplication.getMyApplication()).load(item.getClassImg()).apply(options).into(holder.iv);
        } else {
            // Clearing cancels any load still pending on this recycled view, so an earlier item's
            // image cannot land over the default icon set next.
            Glide.with(TimesCApplication.getMyApplication()).clear(holder.iv);
            holder.iv.setImageResource(R.mipmap.icon_default_guanjia);
        }

        holder.tv.setText(item.getClassName());
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.function_go_iv);
            tv = itemView.findViewById(R.id.function_go_tv);
        }
    }

    @Override
    public int getItemCount() {
       // A null list counts as empty.
       return mData == null ? 0 : mData.size();
    }
}
