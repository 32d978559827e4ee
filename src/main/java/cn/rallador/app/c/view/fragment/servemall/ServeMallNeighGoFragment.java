/*
 * Shows one topic tab of the service mall. A TplTopicVo is read from the fragment arguments and
 * turned into a two-row list: a category header at index 0 and an empty banner at index 1. That
 * list is bound to the adapter, and then the presenter is asked for banner ads. When they arrive
 * they are stored in row 1, and only that row is redrawn through a posted notification. The
 * article-list callbacks and the banner failure callback do nothing.
 */
package cn.rallador.app.c.view.fragment.servemall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.MallNeighGoAdapter;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.MallNeighDataDto;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultBean;
import cn.rallador.app.c.netresp.TplTopicVo;
import cn.rallador.app.c.presenter.ServiceMallIndexItemPresenter;
import cn.rallador.app.c.view.iview.IServiceMallIndexItemView;

import java.util.ArrayList;

public class ServeMallNeighGoFragment extends BaseFragment implements IServiceMallIndexItemView {
    private RecyclerView mRecyclerView;
    private MallNeighGoAdapter mAdapter;
    private ArrayList<MallNeighDataDto> data;

    private TplTopicVo tplTopicVo;

    private ServiceMallIndexItemPresenter presenter;
    /**
     * A no-argument Handler is bound to the creating thread's looper; refreshAdapter posts to it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_serve_mall_neighgo;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initIntent();
        initView(view);
        initData();
    }

    private void initIntent() {
        Bundle bundle = getArguments();
        // Requires arguments holding a serialized TplTopicVo under "data", as
        // ServeMallPageFragment.setTab supplies. Without arguments, getArguments returns null and
        // this line throws.
        tplTopicVo = (TplTopicVo) bundle.getSerializable("data");
        // The list is built here, before initView, so the adapter is created with both rows
        // already present.
        data = buildData(tplTopicVo);
    }

    private void initView(View view) {

        // The fragment passes itself as the view, so the presenter's results come back through the
        // callbacks below.
        presenter = new ServiceMallIndexItemPresenter(this);

        mRecyclerView = view.findViewById(R.id.rv_content);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MallNeighGoAdapter(getActivity(), data);

        mRecyclerView.setAdapter(mAdapter);

    }

    private void initData() {
        // Runs after initView, because the success callback writes into data and redraws through
        // mAdapter.
        presenter.getMallIndexBanner();
    }


    @Override
    public void onGetMallIndexListSuccess(String type, ServiceMallArticleListResultBean smarlrb) {

    }

    @Override
    public void onGetMallIndexListFail() {

    }

    @Override
    public void onGetMallIndexBannerSuccess(ArrayList<AdConfigBean> acbs) {
        // Index 1 is the banner entry that buildData adds second, so this depends on that row
        // order.
        data.get(1).setAcbs(acbs);
        refreshAdapter(1);
    }

    @Override
    public void onGetMallIndexBannerFail() {

    }

    /**
     * Type 0 is the category header, which carries the topic's class setting and class list. Type
     * 1 is the banner, which holds no ads until onGetMallIndexBannerSuccess fills it.
     */
    public ArrayList<MallNeighDataDto> buildData(TplTopicVo data) {
        ArrayList<MallNeighDataDto> result = new ArrayList<>();
        MallNeighDataDto headData = new MallNeighDataDto();
        headData.setClassSetting(data.getClassSetting());
        //   0 分类类型
        headData.setType(0);
        headData.setTtcds(data.getTplTopicClassDtoList());

        MallNeighDataDto banner = new MallNeighDataDto();
        //   1 bannerView
        banner.setType(1);

        result.add(headData);
        result.add(banner);

        return result;
    }

    /**
     * A negative position redraws everything and any other value redraws one row. For example, the
     * banner callback passes 1. The work is skipped while the adapter is null.
     */
    private void refreshAdapter(int position) {
        if (mHandler != null && mAdapter != null) {
            mHandler.post(() -> {
                //  判断加载内容还是刷新
                if (position < 0) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemChanged(position);
                }
            });

        }
    }

}
