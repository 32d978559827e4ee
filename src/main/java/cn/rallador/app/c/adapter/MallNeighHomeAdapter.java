/*
 * Drives the mall home page as a vertical list of MallNeighDataDto sections, where getType selects
 * the row: 0 for a horizontal function strip, 1 for an image banner, 2 for a two-column staggered
 * recommendation list, and 3 or any other value for the footer layout. Creation and binding both
 * key off that type. Each visible bind builds a new nested adapter, MallNeighHomeFunctionAdapter,
 * a banner adapter or MallNeighTuijianListAdapter, from the list that matches the section's type.
 * A section whose matching list is null or empty collapses to zero size, and banner taps leave
 * through EventBus as JSON.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.MallNeighDataDto;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.utils.SpacesItemDecorationGrid;
import cn.rallador.app.c.utils.SpacesItemDecorationH;
import cn.rallador.app.c.view.wdget.banner.ConflictBanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lany.banner.BannerAdapter;
import com.privonia.modules.engine.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallNeighHomeAdapter extends RecyclerView.Adapter<MallNeighHomeAdapter.BaseViewHolder> {
    private static final String TAG = MallNeighHomeAdapter.class.getSimpleName();

    /**
     * Context for inflation, nested adapters and dip-to-pixel spacing.
     */
    private Context mContext;
    /**
     * Sections in display order, held by reference; null is treated as empty.
     */
    private List<MallNeighDataDto> mData;

    public static final int VIEW_TYPE_FUNCTION = 0;
    public static final int VIEW_TYPE_BANNER = 1;
    public static final int VIEW_TYPE_TUIJIAN = 2;
    public static final int VIEW_TYPE_FOOTER = 3;

    public MallNeighHomeAdapter(Context context,List<MallNeighDataDto> data){
        mData = data;
        mContext = context;
    }

    public List<MallNeighDataDto> getData() {
        return mData;
    }

    /**
     * Swaps in a new list and rebinds every row, which rebuilds every nested adapter on screen.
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
            case VIEW_TYPE_TUIJIAN:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_serve_mall_tuijian, parent, false);
                baseViewHolder = new MallTuijianViewHolder(view);
                break;
            // The footer case falls into default, so unknown types also get the footer layout.
            case VIEW_TYPE_FOOTER:
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_footer, parent, false);
                baseViewHolder = new DefaultViewHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // getItemCount returns 0 for a null or empty list, so this guard only covers a bind that
        // arrives anyway.
        if(mData == null || mData.size() == 0) return;
        MallNeighDataDto item = mData.get(position);

        // Footer holders match none of the branches below and stay exactly as inflated, with no
        // data bound.
        if (holder instanceof FunctionViewHolder) {
            if(item.getTtcds() != null && item.getTtcds().size()>0 ){
                holder.itemView.setVisibility(View.VISIBLE);
                // Recycled holders can carry 0 by 0 params from an earlier empty section, so
                // full-width params are restored before showing.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // This nested adapter receives only the entries, with no class setting.
                MallNeighHomeFunctionAdapter mAdapter = new MallNeighHomeFunctionAdapter(mContext,item.getTtcds());
                ((FunctionViewHolder) holder).rvFunction.setAdapter(mAdapter);
            }else{
                holder.itemView.setVisibility(View.GONE);
                // GONE plus zero-size params make an empty section take no space in the list.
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
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.icon_placeholder)
                                .transform(new GlideRoundTransform2(15, 0, 15,2));

                        // The placeholder shows until the rounded image arrives, and the
                        // application context keeps the request independent of the hosting screen.
                        Glide.with(TimesCApplication.getMyApplication()).load(itemData.getAdvertPicture()).apply(options).into(iv);
                    }

                    @Override
                    public void onItemClicked(int position, AdConfigBean itemData) {
                        // The whole ad is serialized to JSON and posted with event code 35 to
                        // every MessageEvent subscriber.
                        MessageEvent event = new MessageEvent(35,JSON.toJSONString(itemData));
                        EventBus.getDefault().post(event);
                    }
                });
            }else{
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } else if (holder instanceof MallTuijianViewHolder) {
            // Each row type reads only its own list: recommendations use getSmarbs, the strip uses
            // getTtcds and the banner uses getAcbs.
            if(item.getSmarbs() != null && item.getSmarbs().size()>0 ){
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // A fresh adapter per bind, built from the section's recommendation list.
                MallNeighTuijianListAdapter mAdapter = new MallNeighTuijianListAdapter(mContext,item.getSmarbs());
                ((MallTuijianViewHolder) holder).tuijianRv.setAdapter(mAdapter);
            }else{
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return mData == null || mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(mData == null || mData.size() == 0){
            return VIEW_TYPE_FUNCTION;
        }else{
            // The returned value feeds the switch in onCreateViewHolder, so a section's type
            // decides its layout.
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

    public class FunctionViewHolder extends BaseViewHolder {
        RecyclerView rvFunction;

        FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            rvFunction = itemView.findViewById(R.id.rv_function);
            // A single span, turned horizontal, gives one sideways-scrolling row of function
            // cells.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            rvFunction.setLayoutManager(layoutManager);
            // Added in the constructor so each holder gets the 8 dip spacing exactly once, however
            // often it is rebound.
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

    public class MallTuijianViewHolder extends BaseViewHolder {
        RecyclerView tuijianRv;
        MallTuijianViewHolder(@NonNull View itemView) {
            super(itemView);
            tuijianRv = itemView.findViewById(R.id.rv_tuijian);
            // Tells RecyclerView that changes to the nested list's contents do not change its own
            // size, so it can skip a full relayout on item updates.
            tuijianRv.setHasFixedSize(true);
            // Two vertical staggered columns let cards of different heights pack without forcing
            // aligned rows.
            tuijianRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // 4 dip grid spacing, added once per holder rather than on each bind.
            tuijianRv.addItemDecoration(new SpacesItemDecorationGrid(DensityUtils.dipToPixels(mContext, 4)));
        }
    }

}
