/*
 * Drives the home page RecyclerView by mapping each BaseHomeDataDto in a shared list to one of ten
 * layouts through the entry's getType(). getItemViewType hands that type to onCreateViewHolder,
 * which inflates the matching layout and holder. onBindViewHolder then casts the entry to the DTO
 * class paired with that holder. It either shows the section, filled by a nested adapter or
 * banner, or collapses it to a zero-size row when its list is empty. Click handlers post
 * MessageEvents on the default EventBus and report the click to SensorsData.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.BaseHomeDataDto;
import cn.rallador.app.c.dto.GonggaoBean;
import cn.rallador.app.c.dto.GuanjiaBean;
import cn.rallador.app.c.dto.HomeAdDto;
import cn.rallador.app.c.dto.HomeBannerDto;
import cn.rallador.app.c.dto.HomeGongGaoDto;
import cn.rallador.app.c.dto.HomeGuanJiaDto;
import cn.rallador.app.c.dto.HomeHuoDongDto;
import cn.rallador.app.c.dto.HomeJinGangDto;
import cn.rallador.app.c.dto.HomeShengHuoDto;
import cn.rallador.app.c.dto.HomeTuiJianDto;
import cn.rallador.app.c.dto.HomeXingXuanDto;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.utils.SpacesItemDecorationGrid;
import cn.rallador.app.c.utils.SpacesItemDecorationH;
import cn.rallador.app.c.utils.sensorsdata.SensorsDataUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xj.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.privonia.modules.engine.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 首页列表适配器
 */

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.BaseViewHolder> {
    private static final String TAG = HomePageAdapter.class.getSimpleName();
    /**
     * Each constant must equal the getType() value of the DTO subclass it is bound to; the cast in
     * onBindViewHolder depends on this pairing. Any other value, including 0, gets the footer
     * layout.
     */
    public static final int VIEW_TYPE_BANNER = 111;
    public static final int VIEW_TYPE_GONGGAO = 112;
    public static final int VIEW_TYPE_JINGANG = 113;
    public static final int VIEW_TYPE_AD = 114;
    public static final int VIEW_TYPE_GUANJIA = 115;
    public static final int VIEW_TYPE_HUODONG = 116;
    public static final int VIEW_TYPE_SHENGHUO = 117;
    public static final int VIEW_TYPE_XINGXUAN = 118;
    public static final int VIEW_TYPE_TUIJIAN = 119;
    public static final int VIEW_TYPE_FOOTER = 140;
    /**
     * Used to inflate every row, to build the nested adapters, and by the inner holder classes for
     * their layout managers and spacing.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so getData returns this same list. onBindViewHolder also
     * writes empty lists back into its entries.
     */
    private List<BaseHomeDataDto> mData;

    /**
     * The list may be null; getItemCount and onBindViewHolder treat null like an empty list.
     */
    public HomePageAdapter(Context context, List<BaseHomeDataDto> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    /**
     * Returns the live list the adapter reads from. A caller that changes it must still notify the
     * adapter before rows update.
     */
    public List<BaseHomeDataDto> getData() {
        return mData;
    }

    /**
     * Swaps the whole list and rebinds every row with notifyDataSetChanged. Passing null makes the
     * item count 0.
     */
    public void updateData(List<BaseHomeDataDto> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        // For example, type 113 inflates layout_home_jinggang with a JinGangViewHolder. Type 0,
        // which getItemViewType returns only for an empty list, falls through to the footer.
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_banner, parent, false);
                holder = new BannerViewHolder(view);
                break;
            case VIEW_TYPE_GONGGAO:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_gonggao, parent, false);
                holder = new GonggaoViewHolder(view);
                break;
            case VIEW_TYPE_JINGANG:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_jinggang, parent, false);
                holder = new JinGangViewHolder(view);
                break;
            case VIEW_TYPE_AD:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_ad, parent, false);
                holder = new AdViewHolder(view);
                break;
            case VIEW_TYPE_GUANJIA:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_guanjia, parent, false);
                holder = new GuanjiaViewHolder(view);
                break;
            case VIEW_TYPE_HUODONG:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_lingli, parent, false);
                holder = new HuoDongViewHolder(view);
                break;
            case VIEW_TYPE_SHENGHUO:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_shegnhuo, parent, false);
                holder = new ShenghuoViewHolder(view);
                break;
            case VIEW_TYPE_XINGXUAN:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_xingxuan, parent, false);
                holder = new XingXuanViewHolder(view);
                break;
            case VIEW_TYPE_TUIJIAN:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_tuijian, parent, false);

                holder = new TuiJianViewHolder(view);
                break;
            // Footer and unknown types share DefaultViewHolder. No branch in onBindViewHolder
            // matches it, so these rows are shown as inflated and never bound.
            case VIEW_TYPE_FOOTER:
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_footer, parent, false);
                holder = new DefaultViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With no data there is nothing to bind. getItemCount reports 0 in the same case, so this
        // is only a guard.
        if (mData == null || mData.size() == 0) return;
        // Each instanceof branch casts mData.get(position) to the DTO class for that holder. An
        // entry whose getType() does not match its class ends in a ClassCastException.
        if (holder instanceof BannerViewHolder) {
            final HomeBannerDto bannerDto = (HomeBannerDto) (mData.get(position));
            // The empty list is written into the DTO itself, so this entry in the shared data
            // stays non-null for later binds and for any caller holding it.
            if (bannerDto.getBeanList()==null){
                bannerDto.setBeanList(new ArrayList<>());
            }
            // Holders are recycled, so a holder collapsed to a 0×0 row for an empty section may
            // come back for a filled one. That is why the visible branch restores VISIBLE and
            // MATCH_PARENT/WRAP_CONTENT every time instead of relying on the inflated state.
            if (bannerDto.getBeanList() != null && bannerDto.getBeanList().size() > 0) {
                ((BannerViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((BannerViewHolder) holder).itemView.setTag(String.valueOf(VIEW_TYPE_BANNER));
                ((BannerViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ((BannerViewHolder) holder).bannerView.setAdapter(new BannerAdapter<AdConfigBean>(bannerDto.getBeanList()) {
                    // The banner shows images only, so titles are left unbound.
                    @Override
                    public void bindTitle(TextView textView, AdConfigBean bannerModel) {
                    }

                    // Builds the request fresh for each image, with a placeholder shown while
                    // loading and the rounding from GlideRoundTransform2.
                    @Override
                    public void bindImage(ImageView imageView, AdConfigBean bannerModel) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.icon_placeholder)
                                .transform(new GlideRoundTransform2(15, 0, 15, 3));
                        // Glide is given the application object rather than the row's context, so
                        // the load follows the application's lifecycle rather than a screen's.
                        Glide.with(TimesCApplication.getMyApplication()).load(bannerModel.getAdvertPicture())
                                .apply(options).into(imageView);
                    }

                    @Override
                    public void onItemClicked(int position, AdConfigBean adBean) {
                        // The whole clicked AdConfigBean is serialized with fastjson and posted as
                        // a MessageEvent with code 32. Whatever subscriber handles code 32 decides
                        // what the click does.
                        EventBus.getDefault().post(new MessageEvent(32, JSON.toJSONString(adBean)));
                        // Reports the click with fixed page, slot and type labels plus the bean's
                        // title, id, url and priority level.
                        SensorsDataUtils.getInstance().trackBannerClick("首页", "首页轮播图",
                                "广告图片", adBean.getTitle(), adBean.getId(),
                                adBean.getUrl(), adBean.getPriorityLevel());
                    }
                });
            } else {
                ((BannerViewHolder) holder).itemView.setVisibility(View.GONE);
                ((BannerViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } else if (holder instanceof GonggaoViewHolder) {
            // The list set below is also the one MarqueAdapter and both click handlers read, so a
            // position passed to them indexes this list.
            final HomeGongGaoDto gongGaoDto = (HomeGongGaoDto) (mData.get(position));
            if (gongGaoDto.getGonggaoList()==null){
                gongGaoDto.setGonggaoList(new ArrayList<>());
            }
            if (gongGaoDto.getGonggaoList() != null && gongGaoDto.getGonggaoList().size() > 0) {
                ((GonggaoViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((GonggaoViewHolder) holder).itemView.setTag(String.valueOf(VIEW_TYPE_GONGGAO));
                ((GonggaoViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A new MarqueAdapter and listener are made on each bind, replacing the ones from
                // any earlier bind of this holder.
                MarqueAdapter marqueAdapter = new MarqueAdapter(gongGaoDto.getGonggaoList());
                marqueAdapter.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Posts code 33 with the clicked entry as JSON, looked up by the position
                        // the banner reports.
                        EventBus.getDefault().post(new MessageEvent(33,
                                JSON.toJSONString(gongGaoDto.getGonggaoList().get(position))));
                        GonggaoBean ggb = gongGaoDto.getGonggaoList().get(position);

                        // The click is reported only when the global button-action config has a
                        // main_announcement entry, whose uri is sent. If it is null, the event is
                        // still posted but nothing is tracked.
                        MicroAppBean mab = GlobalButtonActionConfigManager.getConfigData().main_announcement;
                        if (mab != null) {
                            SensorsDataUtils.getInstance().trackAdClick("首页", "首页公告栏",
                                    ggb.getTitle(), String.valueOf(ggb.getId()), mab.getUri(), 0);
                        }
                    }
                });
                ((GonggaoViewHolder) holder).bannerView.setAdapter(marqueAdapter);
                ((GonggaoViewHolder) holder).more.setOnClickListener(new View.OnClickListener() {
                    // The more button is not tied to a fixed entry. At click time it reads the
                    // Banner's current item index and maps it through marqueAdapter.getRealData,
                    // then posts that object as JSON with code 33, the same code as a direct
                    // click.
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent(33, JSON.toJSONString(
                                marqueAdapter.getRealData(((GonggaoViewHolder) holder).bannerView.getCurrentItem()))));
                        // Forwards the click to SensorsData's auto-track helper so it is recorded
                        // like an automatically tracked view click.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                ((GonggaoViewHolder) holder).itemView.setVisibility(View.GONE);
                ((GonggaoViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } else if (holder instanceof JinGangViewHolder) {
            // Unlike the other sections, the tag here is set before the empty check, so a
            // collapsed row also carries "113".
            final HomeJinGangDto gangDto = (HomeJinGangDto) (mData.get(position));
            ((JinGangViewHolder) holder).itemView.setTag(String.valueOf(VIEW_TYPE_JINGANG));
            if (gangDto.getData()==null){
                gangDto.setData(new ArrayList<>());
            }
            if (gangDto.getData() != null && gangDto.getData().size() > 0) {
                ((JinGangViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((JinGangViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A new nested adapter is created on every bind. The five-column grid it fills is
                // configured once, in JinGangViewHolder.
                JinGangListAdapter adapter = new JinGangListAdapter(mContext, gangDto.getData());
                ((JinGangViewHolder) holder).recyclerView.setAdapter(adapter);
            } else {
                ((JinGangViewHolder) holder).itemView.setVisibility(View.GONE);
                ((JinGangViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }

        } else if (holder instanceof AdViewHolder) {
            // Follows the same flow as the top banner, but posts code 35, uses its own analytics
            // slot label, and passes 2 instead of 3 as the last rounding argument.
            final HomeAdDto adDto = (HomeAdDto) (mData.get(position));
            if (adDto.getAdList()==null){
                adDto.setAdList(new ArrayList<>());
            }
            if (adDto.getAdList() != null && adDto.getAdList().size() > 0) {
                ((AdViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((AdViewHolder) holder).itemView.setTag(String.valueOf(VIEW_TYPE_AD));
                ((AdViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ((AdViewHolder) holder).bannerView.setAdapter(new BannerAdapter<AdConfigBean>(adDto.getAdList()) {
                    @Override
                    public void bindTitle(TextView textView, AdConfigBean bannerModel) {
                    }

                    @Override
                    public void bindImage(ImageView imageView, AdConfigBean bannerModel) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.icon_placeholder)
                                .transform(new GlideRoundTransform2(15, 0, 15, 2));
                        Glide.with(TimesCApplication.getMyApplication()).load(bannerModel.getAdvertPicture())
                                .apply(options).into(imageView);
                    }

                    @Override
                    public void onItemClicked(int position, AdConfigBean adBean) {
                        // The full AdConfigBean travels as JSON, so the receiver for code 35 gets
                        // every field of the clicked ad.
                        EventBus.getDefault().post(new MessageEvent(35, JSON.toJSONString(adBean)));

                        SensorsDataUtils.getInstance().trackBannerClick("首页", "首页中部广告位",
                                "广告图片", adBean.getTitle(), adBean.getId(),
                                adBean.getUrl(), adBean.getPriorityLevel());

                    }
                });
            } else {
                ((AdViewHolder) holder).itemView.setVisibility(View.GONE);
                ((AdViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } else if (holder instanceof GuanjiaViewHolder) {
            // Shows a horizontal list built from the DTO's list, with the same collapse rule as
            // the other sections.
            final HomeGuanJiaDto guanJiaDto = (HomeGuanJiaDto) (mData.get(position));
            if (guanJiaDto.getGuanjiaList()==null){
                guanJiaDto.setGuanjiaList(new ArrayList<>());
            }
            if (guanJiaDto.getGuanjiaList() != null && guanJiaDto.getGuanjiaList().size() > 0) {
                ((GuanjiaViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((GuanjiaViewHolder) holder).itemView.setTag(String.valueOf(VIEW_TYPE_GUANJIA));
                ((GuanjiaViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The nested adapter gets its own copy of the list. Later changes to the DTO's
                // list do not reach it until the next bind.
                List<GuanjiaBean> adBeans = new ArrayList<>();
                adBeans.addAll(guanJiaDto.getGuanjiaList());
                GuanJiaListAdapter adapter = new GuanJiaListAdapter(mContext, adBeans);
                ((GuanjiaViewHolder) holder).rvGuanjia.setAdapter(adapter);
            } else {
                ((GuanjiaViewHolder) holder).itemView.setVisibility(View.GONE);
                ((GuanjiaViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }

        } else if (holder instanceof HuoDongViewHolder) {
            // The collapse rule is the same as above, but no tag is set on this row.
            final HomeHuoDongDto hdDto = (HomeHuoDongDto) (mData.get(position));
            if (hdDto.getHuodongList()==null){
                hdDto.setHuodongList(new ArrayList<>());
            }
            if (hdDto.getHuodongList() != null && hdDto.getHuodongList().size() > 0) {
                ((HuoDongViewHolder) holder).itemView.setVisibility(View.VISIBLE);

                ((HuoDongViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                HuodongListAdapter adapter = new HuodongListAdapter(mContext, hdDto.getHuodongList());
                ((HuoDongViewHolder) holder).rvHuoDong.setAdapter(adapter);

                ((HuoDongViewHolder) holder).ivMore.setOnClickListener(v -> {
                    // Posts code 20 with a null payload, so the receiver must not expect a body
                    // for this event.
                    EventBus.getDefault().post(new MessageEvent(20, null));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                ((HuoDongViewHolder) holder).itemView.setVisibility(View.GONE);
                ((HuoDongViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }

        } else if (holder instanceof ShenghuoViewHolder) {
            // The list goes straight to a two-column grid adapter. The grid and its spacing come
            // from ShenghuoViewHolder.
            final HomeShengHuoDto shengHuoDto = (HomeShengHuoDto) (mData.get(position));
            if (shengHuoDto.getShenghuoList()==null){
                shengHuoDto.setShenghuoList(new ArrayList<>());
            }
            if (shengHuoDto.getShenghuoList() != null && shengHuoDto.getShenghuoList().size() > 0) {
                ((ShenghuoViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((ShenghuoViewHolder) holder).itemView.setTag(String.valueOf(VIEW_TYPE_SHENGHUO));
                ((ShenghuoViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ShengHuoListAdapter adapter = new ShengHuoListAdapter(mContext, shengHuoDto.getShenghuoList());
                ((ShenghuoViewHolder) holder).rvShengHuo.setAdapter(adapter);
            } else {
                ((ShenghuoViewHolder) holder).itemView.setVisibility(View.GONE);
                ((ShenghuoViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }

        } else if (holder instanceof XingXuanViewHolder) {
            // Same flow as the section above; the tvMore view found by the holder is not bound
            // here.
            final HomeXingXuanDto xingxuanDto = (HomeXingXuanDto) (mData.get(position));
            if (xingxuanDto.getXingxuanList()==null){
                xingxuanDto.setXingxuanList(new ArrayList<>());
            }
            if (xingxuanDto.getXingxuanList() != null && xingxuanDto.getXingxuanList().size() > 0) {
                ((XingXuanViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                // This section and the next reset the layout params in the same way as the
                // sections above.
                ((XingXuanViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                XingXuanListAdapter adapter = new XingXuanListAdapter(mContext, xingxuanDto.getXingxuanList());
                ((XingXuanViewHolder) holder).rvXingxuan.setAdapter(adapter);
            } else {
                ((XingXuanViewHolder) holder).itemView.setVisibility(View.GONE);
                ((XingXuanViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }

        } else if (holder instanceof TuiJianViewHolder) {
            // Binds a horizontal list. The DTO's list is passed directly, not copied as in the
            // Guanjia section.
            final HomeTuiJianDto tuijianDto = (HomeTuiJianDto) (mData.get(position));
            if (tuijianDto.getTuijianList()==null){
                tuijianDto.setTuijianList(new ArrayList<>());
            }
            if (tuijianDto.getTuijianList() != null && tuijianDto.getTuijianList().size() > 0) {
                ((TuiJianViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((TuiJianViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TuiJianListAdapter adapter = new TuiJianListAdapter(mContext, tuijianDto.getTuijianList());
                ((TuiJianViewHolder) holder).rvTuiJian.setAdapter(adapter);
            } else {
                ((TuiJianViewHolder) holder).itemView.setVisibility(View.GONE);
                ((TuiJianViewHolder) holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null and an empty list both give 0, which also keeps onBindViewHolder and
        // getItemViewType from being reached with no data.
        return mData == null || mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own type code, for example 116 for an activity entry, which
        // onCreateViewHolder then switches on.
        return mData == null || mData.size() == 0 ? 0 : mData.get(position).getType();
    }

    /**
     * Common supertype so one adapter generic covers every row kind and onBindViewHolder can
     * branch with instanceof.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the footer or an unknown type and looks up no child views.
     */
    public static class DefaultViewHolder extends BaseViewHolder {
        DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BannerViewHolder extends BaseViewHolder {
        BannerView bannerView;

        BannerViewHolder(View itemView) {
            super(itemView);
            // The banner view is looked up once here and reused across binds, each of which sets a
            // new BannerAdapter.
            bannerView = itemView.findViewById(R.id.bv_image_list);
        }
    }

    public static class GonggaoViewHolder extends BaseViewHolder {
        TextView name;
        ImageView more;
        MarqueeView marque;
        Banner bannerView;

        /**
         * Looks up the title text, more button, marquee and Banner. Only the more button and the
         * Banner are used in onBindViewHolder.
         */
        GonggaoViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_notice_name);
            more = itemView.findViewById(R.id.iv_more_btn);
            marque = itemView.findViewById(R.id.marque);
            bannerView = itemView.findViewById(R.id.banner);
        }
    }

    public static class AdViewHolder extends BaseViewHolder {
        BannerView bannerView;

        AdViewHolder(View itemView) {
            super(itemView);
            // Uses a different view id from BannerViewHolder, because each is found in its own
            // layout.
            bannerView = itemView.findViewById(R.id.banner_view);
        }
    }

    public static class JinGangViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;

        JinGangViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_jingang);
            recyclerView.setHasFixedSize(true);
            // Sets up a fixed-size vertical grid of five columns once per holder. Binding only
            // swaps its adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5, LinearLayoutManager.VERTICAL, false));

        }
    }

    /**
     * Declared as an inner class, not static, because its constructor reads the adapter's
     * mContext. The static holders above use only itemView.
     */
    public class GuanjiaViewHolder extends BaseViewHolder {
        RecyclerView rvGuanjia;

        GuanjiaViewHolder(View itemView) {
            super(itemView);
            rvGuanjia = itemView.findViewById(R.id.rv_guanjia);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGuanjia.setLayoutManager(layoutManager);
            // The spacing decoration is added in the constructor, which runs once per holder.
            // Rebinding a recycled holder therefore never stacks extra spacing; adding it in
            // onBindViewHolder would widen the gaps on each reuse.
            rvGuanjia.addItemDecoration(new SpacesItemDecorationH(DensityUtils.dipToPixels(mContext, 15)));
        }
    }

    public class HuoDongViewHolder extends BaseViewHolder {
        RecyclerView rvHuoDong;
        TextView ivMore;

        /**
         * Besides the horizontal list, it keeps the "more" text view whose click listener is set
         * in onBindViewHolder.
         */
        HuoDongViewHolder(View itemView) {
            super(itemView);
            rvHuoDong = itemView.findViewById(R.id.rv_linlihuodong);
            ivMore = itemView.findViewById(R.id.tv_more_huodong);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvHuoDong.setLayoutManager(layoutManager);
            // Uses the same 15 dp horizontal spacing as the Guanjia and TuiJian lists, converted
            // to pixels through DensityUtils.
            rvHuoDong.addItemDecoration(new SpacesItemDecorationH(DensityUtils.dipToPixels(mContext, 15)));

        }
    }

    public class ShenghuoViewHolder extends BaseViewHolder {
        RecyclerView rvShengHuo;

        ShenghuoViewHolder(View itemView) {
            super(itemView);
            rvShengHuo = itemView.findViewById(R.id.rv_shenghuo);
            rvShengHuo.setHasFixedSize(true);
            // Two columns with an 8 dp grid spacing; like the other decorations, it is added once
            // here so recycling does not repeat it.
            rvShengHuo.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2, LinearLayoutManager.VERTICAL, false));
            rvShengHuo.addItemDecoration(new SpacesItemDecorationGrid(DensityUtils.dipToPixels(mContext, 8)));

        }
    }

    public class XingXuanViewHolder extends BaseViewHolder {
        RecyclerView rvXingxuan;
        TextView tvMore;

        XingXuanViewHolder(View itemView) {
            super(itemView);
            rvXingxuan = itemView.findViewById(R.id.rv_xingxuan);
            rvXingxuan.setHasFixedSize(true);
            tvMore = itemView.findViewById(R.id.tv_more_xingxuan);
            // GridLayoutManager with only a span count lays items out vertically, giving the same
            // two-column arrangement as the ShengHuo section.
            rvXingxuan.setLayoutManager(new GridLayoutManager(mContext, 2));
            rvXingxuan.addItemDecoration(new SpacesItemDecorationGrid(DensityUtils.dipToPixels(mContext, 8)));
        }
    }

    public class TuiJianViewHolder extends BaseViewHolder {
        RecyclerView rvTuiJian;

        /**
         * Configured like the other horizontal sections: a horizontal LinearLayoutManager plus one
         * 15 dp spacing decoration added at creation.
         */
        TuiJianViewHolder(View itemView) {
            super(itemView);
            rvTuiJian = itemView.findViewById(R.id.rv_tuijian);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTuiJian.setLayoutManager(layoutManager);
            rvTuiJian.addItemDecoration(new SpacesItemDecorationH(DensityUtils.dipToPixels(mContext, 15)));
        }
    }
}
