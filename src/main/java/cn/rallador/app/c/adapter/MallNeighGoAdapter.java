/*
 * Builds a vertical mall page from a list of MallNeighDataDto sections. Each section's getType
 * value picks its row: 0 gives a horizontal strip of function entries, 1 gives an image banner,
 * and any other value gives a placeholder row that is hidden. onCreateViewHolder inflates by that
 * type, and onBindViewHolder fills the row from the same section, building a fresh nested
 * MallNeighFunctionAdapter or banner adapter on each bind. Rows whose section has no entries
 * collapse to zero size. Banner taps are serialized to JSON and posted on the default EventBus
 * instead of being handled here.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.MallNeighDataDto;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.utils.SpacesItemDecorationH;
import cn.rallador.app.c.view.wdget.banner.ConflictBanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lany.banner.BannerAdapter;
import com.privonia.modules.engine.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallNeighGoAdapter extends RecyclerView.Adapter<MallNeighGoAdapter.BaseViewHolder> {
    private static final String TAG = MallNeighGoAdapter.class.getSimpleName();

    /**
     * Context used for inflation, for the nested adapter and for dip conversions in the holders.
     */
    private Context mContext;
    /**
     * Sections shown in order. It may be null, which the count and bind methods treat as empty. It
     * is stored by reference, so outside edits show only after updateData or a notify call.
     */
    private List<MallNeighDataDto> mData;

    public static final int VIEW_TYPE_FUNCTION = 0;
    public static final int VIEW_TYPE_BANNER = 1;

    public MallNeighGoAdapter(Context context,List<MallNeighDataDto> data){
        mData = data;
        mContext = context;
    }

    public List<MallNeighDataDto> getData() {
        return mData;
    }

    /**
     * Replaces the whole list and redraws every row with no per-item diffing, so every visible row
     * rebinds and rebuilds its nested adapter.
     */
    public void updateData(List<MallNeighDataDto> data){
        mData = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_FUNCTION:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_serve_mall_function, parent, false);
                baseViewHolder = new FunctionViewHolder(view);
                break;
            case VIEW_TYPE_BANNER:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_serve_mall_banner, parent, false);
                baseViewHolder = new BannerViewHolder(view);
                break;
            // Types other than 0 and 1 land here, and onBindViewHolder only hides this holder.
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_none, parent, false);
                baseViewHolder = new DefaultViewHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // With a null or empty list getItemCount returns 0, so binding is not normally reached in
        // that state.
        if(mData == null || mData.size() == 0) return;
        MallNeighDataDto item = mData.get(position);

        if (holder instanceof FunctionViewHolder) {
            if(item.getTtcds() != null && item.getTtcds().size()>0 ){
                holder.itemView.setVisibility(View.VISIBLE);
                // Params are reset to full width on every visible bind because a recycled holder
                // may still carry the 0 by 0 params set when an earlier section was empty.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // A new adapter is built per bind from the section's class setting and its
                // entries.
                MallNeighFunctionAdapter mAdapter = new MallNeighFunctionAdapter(mContext,item.getClassSetting(),item.getTtcds());
                ((FunctionViewHolder) holder).rvFunction.setAdapter(mAdapter);
            }else{
                holder.itemView.setVisibility(View.GONE);
                // Zero-size params together with GONE collapse the row, so an empty section leaves
                // no gap.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } else if (holder instanceof BannerViewHolder) {
            if(item.getAcbs() != null && item.getAcbs().size()>0 ){
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ((BannerViewHolder) holder).bannerView.setAdapter(new BannerAdapter<AdConfigBean>(item.getAcbs()) {

                    @Override
                    public void bindTitle(TextView tv, AdConfigBean itemData) {

                    }

                    @Override
                    public void bindImage(ImageView iv, AdConfigBean itemData) {
                        // Each banner page shows the placeholder while loading and is drawn
                        // through GlideRoundTransform2. Loading goes through the application
                        // context, so the request follows the application's lifecycle rather than
                        // the screen's.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.icon_placeholder)
                                .transform(new GlideRoundTransform2(15, 0, 15,2));
                        Glide.with(TimesCApplication.getMyApplication()).load(itemData.getAdvertPicture()).apply(options).into(iv);
                    }

                    @Override
                    public void onItemClicked(int position, AdConfigBean itemData) {
                        // The tapped ad is sent whole as a JSON string with event code 35, and any
                        // EventBus subscriber to MessageEvent receives it.
                        MessageEvent event = new MessageEvent(35,JSON.toJSONString(itemData));
                        EventBus.getDefault().post(event);
                    }
                });
            }else{
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } else {
            // Placeholder rows are hidden but keep their inflated layout params.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return mData == null || mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no data there are no positions to ask about, so this value is only a default.
        if(mData == null || mData.size() == 0){
            return VIEW_TYPE_FUNCTION;
        }else{
            // The section's own type drives both the holder created and the bind branch taken, so
            // it has to match the list that section fills.
            return mData.get(position).getType();
        }

    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class DefaultViewHolder extends BaseViewHolder {
        DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner rather than static because the constructor reads mContext.
     */
    public class FunctionViewHolder extends BaseViewHolder {
        RecyclerView rvFunction;

        FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            rvFunction = itemView.findViewById(R.id.rv_function);
            // One span with horizontal orientation lays the entries out as a single scrolling row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            rvFunction.setLayoutManager(layoutManager);
            // The 8 dip spacing is added once per holder here, whereas adding it in
            // onBindViewHolder would stack another decoration on every rebind.
            rvFunction.addItemDecoration(new SpacesItemDecorationH(DensityUtils.dipToPixels(mContext, 8)));
        }
    }

    public class BannerViewHolder extends BaseViewHolder {
        ConflictBanner bannerView;
        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.banner_view);
        }
    }

}
