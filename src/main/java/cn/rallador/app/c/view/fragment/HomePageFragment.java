/*
 * Drives a home screen list whose sections and their order come from the server. Start-up shows
 * the list cached at the last stop. getOrderConfig then rebuilds mData as empty placeholder rows
 * in the received order, records each section type's row in orderMirror, appends a footer and
 * fires one request per section. Each section response fills the placeholder it finds through
 * orderMirror in the adapter's list and redraws only that row through refreshAdapter. EventBus
 * messages, mostly from rows and the guide overlay, become navigation, dialing or a house switch
 * that reloads everything, and onStop writes the adapter's list back to the cache.
 */
package cn.rallador.app.c.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.HomePageAdapter;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.BaseHomeDataDto;
import cn.rallador.app.c.dto.GonggaoBean;
import cn.rallador.app.c.dto.GuanjiaBean;
import cn.rallador.app.c.dto.HomeAdDto;
import cn.rallador.app.c.dto.HomeBannerDto;
import cn.rallador.app.c.dto.HomeConfigs;
import cn.rallador.app.c.dto.HomeFooterDto;
import cn.rallador.app.c.dto.HomeGongGaoDto;
import cn.rallador.app.c.dto.HomeGuanJiaDto;
import cn.rallador.app.c.dto.HomeHuoDongDto;
import cn.rallador.app.c.dto.HomeItemOrderBean;
import cn.rallador.app.c.dto.HomeJinGangDto;
import cn.rallador.app.c.dto.HomeShengHuoDto;
import cn.rallador.app.c.dto.HomeTuiJianDto;
import cn.rallador.app.c.dto.HomeXingXuanDto;
import cn.rallador.app.c.dto.HuoDongBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.AdManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.AdConfigResp;
import cn.rallador.app.c.netresp.CheckUnReadMessageResp;
import cn.rallador.app.c.netresp.GonggaoResp;
import cn.rallador.app.c.netresp.GuanjiaResp;
import cn.rallador.app.c.netresp.HomeOrderConfigResp;
import cn.rallador.app.c.netresp.HuoDongResp;
import cn.rallador.app.c.netresp.MicroappConfigResp;
import cn.rallador.app.c.presenter.HomePageFragmentPresenter;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.utils.maskguide.MaskGuideUtils;
import cn.rallador.app.c.utils.sensorsdata.SensorsDataUtils;
import cn.rallador.app.c.view.activity.HomeActivity;
import cn.rallador.app.c.view.iview.IHomePageFragmentView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter results arrive through IHomePageFragmentView, whose onGetDefaultProjectSuccess
 * callback is implemented here.
 */
public class HomePageFragment extends BaseFragment implements IHomePageFragmentView {

    /**
     * Preference key under which saveCacheData stores the adapter's list as a JSON array and
     * getCacheData reads it back.
     */
    public static final String HOME_CACHE_DATA_KEY = "home_cache_data_key";

    private static final String TAG = HomePageFragment.class.getSimpleName();

    @BindView(R.id.rv_home_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_home)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment; network callbacks use it to hand adapter and refresh-layout updates back to
     * that thread.
     */
    private Handler mHandler = new Handler();

    private LinearLayoutManager layoutManager;

    private HomePageAdapter mAdapter;

    /**
     * Rows shown by the adapter: one BaseHomeDataDto per section, plus a trailing footer once a
     * successful order config has been applied. initView replaces it with the cached list, and
     * each order config response clears and refills it in place.
     */
    private List<BaseHomeDataDto> mData = new ArrayList<>();

    private ArrayList<HomeItemOrderBean> itemOrders;

    /**
     * Maps a section type string such as "banner" or "gonggao" to its row index in mData. It is
     * rebuilt on each code-200 order config and stays null until the first one. Every section
     * callback checks for null and for a missing key before indexing, and skips its update if
     * either check fails.
     */
    private ConcurrentHashMap<String, Integer> orderMirror;

    private HomePageFragmentPresenter presenter;

    @BindView(R.id.tv_community_name)
    TextView mTvCommunity;//小区名

    @BindView(R.id.dot)
    ImageView redDot;

    private ProjectBean projectBean;

    /**
     * Project id sent with every section request. It is set only from a non-null project, so it
     * keeps its previous value, null at first, when no current project is stored.
     */
    private String projectId;

    /**
     * Starts true so the title shows the room or project name until onGetDefaultProjectSuccess
     * reports no rooms; after that, updateCurrentProject overwrites the title.
     */
    private boolean hasRooms = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. The presenter must exist before initView's scroll listener calls it.
        // The project id must be set before getOrderConfig sends it. The adapter built in initView
        // must exist before any network callback reads mAdapter.
        initData();
        updateCurrentProject(null);
        initView();
        getOrderConfigUntilLoaded();
        initListener();
    }

    private void initData() {
        presenter = new HomePageFragmentPresenter(this);
    }

    public void getOrderConfigUntilLoaded() {
        // While the RecyclerView is in a layout pass, the load is deferred and this method checks
        // again every 100 ms; once the list is idle, getOrderConfig runs and its callbacks later
        // rebuild the adapter's data.
        if (mRecyclerView.isComputingLayout()) {
            mHandler.postDelayed(() -> getOrderConfigUntilLoaded(), 100);
        } else {
            getOrderConfig();
        }
    }

    private void initListener() {
        //刷新列表
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the full load. getOrderConfig's callbacks end the
                // refresh indicator, either after the rebuilt list is posted or on failure.
                getOrderConfig();
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    private void initView() {
        // This layout manager prints any IndexOutOfBoundsException raised while laying out
        // children and does not rethrow it, so that layout pass ends without crashing the screen.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list cached at the last onStop fills the screen at once; the first order config
        // response replaces it.
        mData = getCacheData();
        ConfigStore.getInstance().getServeMallAccessToken();
        //得到数据填充Adapter
        mAdapter = new HomePageAdapter(getActivity(), mData);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is judged only after scrolling stops, not on every scroll step, so
                // the presenter receives the final set of on-screen rows together with mData.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.judgeItemViewVisible(layoutManager, mData);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    private void updateCurrentProject(ProjectBean bean) {
        // A null argument reloads the current project from ConfigStore, and a non-null one
        // replaces it. The title shows the room name, or the project name when the room name is
        // empty. Whenever hasRooms is false, the title is overwritten with the
        // pending-verification text, even when no project is stored.
        if (bean == null) {
            this.projectBean = ConfigStore.getInstance().getCurrentProject();
        } else {
            this.projectBean = bean;
        }
        if (this.projectBean != null) {

            this.projectId = this.projectBean.getProjectId();

            //更新title名称
            if (TextUtils.isEmpty(projectBean.getRoomName())) {
                mTvCommunity.setText(projectBean.getProjectName());
            } else {
                mTvCommunity.setText(projectBean.getRoomName());
            }
        }
        //如果没有房屋
        if (!hasRooms) {
            mTvCommunity.setText("待认证");
        }

    }

    /**
     * A negative index redraws every row; any other index redraws only that row. For example,
     * getAdConfig passes -1 when its section is absent from orderMirror, which redraws the whole
     * list. The notify call is posted to mHandler, so it runs on that handler's thread whichever
     * thread delivered the response.
     */
    private void refreshAdapter(int index) {
        if (mHandler != null && mAdapter != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (index < 0) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyItemChanged(index);
                    }
                }
            });
        }
    }


    //视图点击监听
    @OnClick({R.id.message, R.id.tv_community_name})
    public void click(View view) {
        // Both targets are bound through ButterKnife's @OnClick. The message icon runs the action
        // configured as main_msg, and the community title opens the presenter's house chooser.
        int id = view.getId();
        switch (id) {
            case R.id.message:
                //安全消息
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().main_msg);
                break;
            case R.id.tv_community_name:
                presenter.toChooseHouseCommunity(requireContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the unread dot and the default-house check are
        // repeated each time the fragment resumes.
        checkUnReadMessage();
        presenter.fixTokenBug();
        presenter.checkDefaultHouse();
        // judged once the list is laid out (before that no row has a view)
        mRecyclerView.post(() -> presenter.clearAndMarkItemViewVisible(layoutManager, mData));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The list is cached at every stop, so the next onActivityCreated can show it before the
        // network answers.
        saveCacheData();
    }

    /**
     * 是否有未读消息
     */
    private void checkUnReadMessage() {
        // The red dot changes only on a parsable response with code 200 and non-null data: it
        // becomes visible when the count is above zero and gone otherwise. Failures, empty bodies
        // and other codes leave it as it was.
        XEngineNetRESTImpl xEngineREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineREST.get(NetResource.URL_CHECK_UNREAD_MESSAGE, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    // A detached fragment has no activity to post to, so the response is dropped.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CheckUnReadMessageResp resp = null;
                            // Parse errors are swallowed and leave resp null, which skips the
                            // update.
                            try {
                                resp = JSON.parseObject(body, CheckUnReadMessageResp.class);
                            } catch (Exception e) {

                            }
                            if (resp != null) {
                                if (resp.getCode() == 200 && resp.getData() != null) {
                                    redDot.setVisibility(resp.getData().getCount() > 0 ? View.VISIBLE : View.GONE);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {
            }
        });
    }


    /**
     * 获取数据顺序配置
     */
    private void getOrderConfig() {
        // Two independent requests share this REST wrapper. The section order request rebuilds the
        // list. The project home config request is only broadcast on EventBus, and nothing waits
        // for it.
        XEngineNetRESTImpl xEngineREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());

        xEngineREST.get(NetResource.URL_GET_HOME_ITEM_ORDER_CONFIG, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                // index counts the rows added so far, so it always equals the position of the next
                // placeholder in mData; unknown or empty types do not advance it.
                int index = 0;
                // mData is cleared before the body is checked. A response that is empty or not a
                // JSON object leaves it empty, and in that case the empty list is posted to the
                // adapter and the refresh is ended as failed.
                mData.clear();
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    HomeOrderConfigResp resp = null;
                    try {
                        resp = JSON.parseObject(body, HomeOrderConfigResp.class);
                    } catch (Exception e) {

                    }
                    if (resp != null) {
                        if (resp.getCode() == 200) {
                            if (resp.getData() != null) {
                                itemOrders = resp.getData();
                                if (itemOrders != null) {
                                    // Worked example: types banner, an unknown value, gonggao give
                                    // rows banner at 0, gonggao at 1 and the footer at 2, and
                                    // orderMirror holds banner to 0 and gonggao to 1. A type
                                    // listed twice gets two rows, but put keeps only the later
                                    // index, so section data fills only that later row.
                                    orderMirror = new ConcurrentHashMap<>();
                                    for (int i = 0; i < itemOrders.size(); i++) {
                                        if (!TextUtils.isEmpty(itemOrders.get(i).getType())) {
                                            String type = itemOrders.get(i).getType();
                                            // Where a DTO has a list, its placeholder starts with
                                            // an empty one so later callbacks can set or append to
                                            // it. The guanjia, huodong and linlishenghuo rows
                                            // start without a list, which is why getHuoDong
                                            // creates its list when null.
                                            if (type.equals("banner")) {
                                                //广告图
                                                HomeBannerDto bannerDto = new HomeBannerDto();
                                                bannerDto.setBeanList(new ArrayList<>());
                                                mData.add(bannerDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("gonggao")) {
                                                //公告
                                                HomeGongGaoDto gongGaoDto = new HomeGongGaoDto();
                                                gongGaoDto.setGonggaoList(new ArrayList<>());
                                                mData.add(gongGaoDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("jingang")) {
                                                //金刚区
                                                HomeJinGangDto jinGangDto = new HomeJinGangDto();
                                                jinGangDto.setData(new ArrayList<>());
                                                mData.add(jinGangDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("guanggao")) {
                                                //广告区
                                                HomeAdDto adDto = new HomeAdDto();
                                                adDto.setAdList(new ArrayList<>());
                                                mData.add(adDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("guanjia")) {
                                                //管家模块
                                                HomeGuanJiaDto guanJiaDto = new HomeGuanJiaDto();
                                                mData.add(guanJiaDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("huodong")) {
                                                //活动模块
                                                HomeHuoDongDto huoDongDto = new HomeHuoDongDto();
                                                mData.add(huoDongDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("linlishenghuo")) {
                                                //邻里生活
                                                HomeShengHuoDto shengHuoDto = new HomeShengHuoDto();
                                                mData.add(shengHuoDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("linlixingxuan")) {
                                                //邻里甄选
                                                HomeXingXuanDto xingXuanDto = new HomeXingXuanDto();
                                                xingXuanDto.setXingxuanList(new ArrayList<>());
                                                mData.add(xingXuanDto);
                                                orderMirror.put(type, index++);
                                            } else if (type.equals("linlituijian")) {
                                                //邻里推荐
                                                HomeTuiJianDto homeTuiJianDto = new HomeTuiJianDto();
                                                homeTuiJianDto.setTuijianList(new ArrayList<>());
                                                mData.add(homeTuiJianDto);
                                                orderMirror.put(type, index++);
                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // The footer is appended whenever the code is 200, even when data is null.
                        // For example, a 200 response with no order yields a one-row list holding
                        // only the footer, and the refresh ends as a success.
                        HomeFooterDto footerDto = new HomeFooterDto();
                        mData.add(footerDto);

                        //更新 UI
                        mHandler.post(() -> {
                            // The rebuilt list goes to the adapter on mHandler's thread, and the
                            // refresh indicator is ended after a 500 ms delay.
                            mAdapter.updateData(mData);
                            mRefreshLayout.finishRefresh(500);
                        });
                        //更新数据
                        getAdConfig(4);
                        getGonggao(-1, -1);
                        getMicroAppsConfig("app-c", "1.1.22");
                        getAdConfig(3);
                        getGuanjia();
                        getHuoDong();
                        getAdConfig(5);
                        getAdConfig(6);
                        getAdConfig(7);

                    }
                }
                // An empty or non-JSON body, a body fastjson cannot parse, or a code other than
                // 200 also lands here, because in all of these cases no footer was added.
                if (mData.isEmpty()) {
                    mHandler.post(() -> {
                        mAdapter.updateData(mData);
                        mRefreshLayout.finishRefresh(500, false, true);
                    });
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                // When offline, a fixed network-error toast is shown; otherwise the error text
                // from the network layer is shown. In both cases the refresh ends as failed, and
                // mData and the rows on screen are left as they were.
                mHandler.post(() -> {
                    if (!DeviceUtils.isNetworkConnected()) {
                        getActivity().runOnUiThread(() -> ToastUtils.showNormalShortToast("网络异常"));
                    } else {
                        ToastUtils.showToast(getActivity(), error);
                    }
                    mRefreshLayout.finishRefresh(500, false, true);//刷新失败
                });
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {
            }
        });

        //  获取主页的配置
        HashMap<String, String> map = new HashMap<>();
        //固定获取 1.1.22版本
        map.put("appVersion", "1.1.22");
        // Same projectId as the section requests; it is still null if no project has ever been
        // stored.
        map.put("projectId", projectId);
        xEngineREST.get(NetResource.URL_HOME_PROJECT_CONFIG, null, map, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                HomeConfigs homeConfigBean = null;
                try {
                    homeConfigBean = JSON.parseObject(body, HomeConfigs.class);
                } catch (Exception e) {

                }
                // The config's access_control entry is broadcast as event type 99, or null when
                // data or the entry is missing. A failed or unparsable response sends nothing.
                if (homeConfigBean != null && (homeConfigBean == null || homeConfigBean.getCode() == 200)) {
                    MicroAppBean access_control = null;
                    if (homeConfigBean.getData() != null) {
                        if (homeConfigBean.getData().getAccess_control() != null) {
                            access_control = homeConfigBean.getData().getAccess_control();
                        }
                    }
                    EventBus.getDefault().post(new MessageEvent(99, access_control));
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {

            }
        });
    }


    /**
     * 获取公告列表
     */
    private void getGonggao(int pageIndex, int pageSize) {
        // At most the first three notices are appended to the gonggao row's list, and then that
        // row is redrawn. For example, five notices add only the first three. Failures and codes
        // other than 200 leave the row untouched.
        XEngineNetRESTImpl xEngineREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        xEngineREST.get(NetResource.URL_HOME_GONGGAO_URL, null, map, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    GonggaoResp resp = null;
                    try {
                        resp = JSON.parseObject(body, GonggaoResp.class);
                    } catch (Exception e) {

                    }
                    if (resp != null) {
                        if (resp.getCode() == 200) {
                            if (resp.getData() != null && orderMirror != null && orderMirror.get("gonggao") != null && !mAdapter.getData().isEmpty()) {
                                HomeGongGaoDto dto = ((HomeGongGaoDto) mAdapter.getData().get(orderMirror.get("gonggao")));
                                if (resp.getData() != null) {
                                    ArrayList<GonggaoBean> gbList = resp.getData();
                                    if (gbList.size() > 3) {
                                        // subList is a view over the response list; addAll copies
                                        // its first three elements into the row's own list.
                                        List<GonggaoBean> newList = gbList.subList(0, 3);
                                        dto.getGonggaoList().addAll(newList);
                                    } else {
                                        dto.getGonggaoList().addAll(gbList);
                                    }
                                }
                                // Notices are appended to, not swapped into, the list the
                                // placeholder was created with; each order config rebuild starts
                                // this row empty again, so one load fills it once.
                                refreshAdapter(orderMirror.get("gonggao"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {
            }
        });
    }


    /**
     * 获取活动列表
     */
    private void getHuoDong() {
        // Only a non-empty record list updates the row. More than six records are cut to the first
        // six, which are then appended to the row's list and the row is redrawn.
        XEngineNetRESTImpl xEngineREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        xEngineREST.get(NetResource.URL_HOME_HUODONG_URL, null, map, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    HuoDongResp resp = null;
                    try {
                        resp = JSON.parseObject(body, HuoDongResp.class);
                    } catch (Exception e) {

                    }
                    if (resp != null) {
                        if (resp.getCode() == 200) {
                            if (resp.getData() != null && resp.getData().getRecords() != null && resp.getData().getRecords().size() > 0
                                    && orderMirror != null && orderMirror.get("huodong") != null && !mAdapter.getData().isEmpty()) {
                                HomeHuoDongDto dto = ((HomeHuoDongDto) mAdapter.getData().get(orderMirror.get("huodong")));
                                List<HuoDongBean> list = resp.getData().getRecords();
                                if (list.size() > 6) {
                                    list = list.subList(0, 6);
                                }
                                // The huodong placeholder is built without a list, so one is
                                // created here before the first append.
                                if (dto.getHuodongList() == null) {
                                    dto.setHuodongList(new ArrayList<>());
                                }
                                dto.getHuodongList().addAll(list);
                                refreshAdapter(orderMirror.get("huodong"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {
            }
        });
    }


    /**
     * 获取管家列表
     */
    private void getGuanjia() {
        // Unlike the other section requests, this one sends the common header from NetResource.
        // The response replaces the row's list outright instead of appending to it.
        XEngineNetRESTImpl xEngineREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null projectId into the text "null" rather than a missing value.
        map.put("projectId", String.valueOf(projectId));
        xEngineREST.get(NetResource.URL_HOME_GUANJIA_URL, NetResource.getCommonHeader(new HashMap<>()), map, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    GuanjiaResp resp = null;
                    try {
                        resp = JSON.parseObject(body, GuanjiaResp.class);
                    } catch (Exception e) {

                    }
                    if (resp != null) {
                        if (resp.getCode() == 200) {
                            if (resp.getData() != null && orderMirror != null && orderMirror.get("guanjia") != null && !mAdapter.getData().isEmpty()) {
                                HomeGuanJiaDto dto = ((HomeGuanJiaDto) mAdapter.getData().get(orderMirror.get("guanjia")));
                                dto.setGuanjiaList(resp.getData());
                                refreshAdapter(orderMirror.get("guanjia"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {
            }
        });
    }


    /**
     * 获取广告配置
     *
     * @param advertAreaId 广告位 id
     */
    private void getAdConfig(long advertAreaId) {
        // One method serves five ad areas; the area id picks the row type and its orderMirror key.
        // Only a successful, code-200, non-empty result changes anything, and it replaces that
        // row's list. An id with no matching branch, or a section absent from the order, leaves
        // index at -1, and refreshAdapter then redraws the whole list.
        AdManager.getAdConfig(advertAreaId, projectId, new AdManager.AdCallback() {
            @Override
            public void onAdCallback(boolean isSuccess, AdConfigResp resp) {
                // isSuccess is tested first, so resp is read only after the call succeeded.
                if (isSuccess && resp.getCode() == 200 && resp.getData() != null && !resp.getData().isEmpty()) {
                    int index = -1;
                    if (advertAreaId == 4) {
                        //banner广告
                        if (orderMirror != null && orderMirror.get("banner") != null && !mAdapter.getData().isEmpty()) {
                            HomeBannerDto dto = ((HomeBannerDto) mAdapter.getData().get(orderMirror.get("banner")));
                            dto.setBeanList(resp.getData());
                            index = orderMirror.get("banner");
                        }
                    } else if (advertAreaId == 3) {
                        //广告区
                        if (orderMirror != null && orderMirror.get("guanggao") != null && !mAdapter.getData().isEmpty()) {
                            HomeAdDto dto = ((HomeAdDto) mAdapter.getData().get(orderMirror.get("guanggao")));
                            dto.setAdList(resp.getData());
                            index = orderMirror.get("guanggao");
                        }
                    } else if (advertAreaId == 5) {
                        //邻里生活
                        if (orderMirror != null && orderMirror.get("linlishenghuo") != null && !mAdapter.getData().isEmpty()) {
                            HomeShengHuoDto dto = ((HomeShengHuoDto) mAdapter.getData().get(orderMirror.get("linlishenghuo")));
                            dto.setShenghuoList(resp.getData());
                            index = orderMirror.get("linlishenghuo");
                        }
                    } else if (advertAreaId == 6) {
                        //邻里甄选
                        if (orderMirror != null && orderMirror.get("linlixingxuan") != null && !mAdapter.getData().isEmpty()) {
                            HomeXingXuanDto dto = ((HomeXingXuanDto) mAdapter.getData().get(orderMirror.get("linlixingxuan")));
                            dto.setXingxuanList(resp.getData());
                            index = orderMirror.get("linlixingxuan");
                        }
                    } else if (advertAreaId == 7) {
                        //邻里推荐
                        if (orderMirror != null && orderMirror.get("linlituijian") != null && !mAdapter.getData().isEmpty()) {
                            HomeTuiJianDto dto = ((HomeTuiJianDto) mAdapter.getData().get(orderMirror.get("linlituijian")));
                            dto.setTuijianList(resp.getData());
                            index = orderMirror.get("linlituijian");
                        }
                    }
                    refreshAdapter(index);
                }
            }
        });
    }


    /**
     * 获取应用列表(微应用配置)
     *
     * @param appCode     code
     * @param appVersion  version
     */
    private void getMicroAppsConfig(String appCode, String appVersion) {
        // App code and version come from the caller and are sent together with projectId. A
        // non-empty list replaces the jingang row's data and then calls maskReFreshed, so the
        // guide overlay only follows a load that filled this row.
        XEngineNetRESTImpl xEngineREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> map = new HashMap<>();
        map.put("appCode", appCode);
        map.put("appVersion", appVersion);
        map.put("projectId", projectId);
        xEngineREST.get(NetResource.URL_MICRO_APP_LIST, null, map, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    MicroappConfigResp resp = null;
                    try {
                        resp = JSON.parseObject(body, MicroappConfigResp.class);
                    } catch (Exception e) {

                    }
                    if (resp != null) {
                        if (resp.getCode() == 200) {
                            if (resp.getData() != null && !resp.getData().isEmpty() && orderMirror != null && orderMirror.get("jingang") != null && !mAdapter.getData().isEmpty()) {
                                HomeJinGangDto jinGangDto = ((HomeJinGangDto) mAdapter.getData().get(orderMirror.get("jingang")));
                                jinGangDto.setData(resp.getData());
                                refreshAdapter(orderMirror.get("jingang"));
                                //刷新成功，mask流程调整
                                maskReFreshed();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                                           boolean done) {
            }
        });
    }


    @Override
    @Subscribe
    public void onMessage(MessageEvent messageEvent) {
        // Events arrive through EventBus's @Subscribe. An object attached to the event takes
        // priority, and several cases fall back to parsing a JSON string from getMsg when no
        // object of the expected type is attached.
        switch (messageEvent.getType()) {
            case 19://切换房屋
                // A house switch updates the title and projectId, reloads the whole order config
                // for the new project and then posts event 1281. Without a ProjectBean, the stored
                // current project is used.
                if (messageEvent.getObject() != null && (messageEvent.getObject()) instanceof ProjectBean) {
                    ProjectBean bean = (ProjectBean) messageEvent.getObject();
                    updateCurrentProject(bean);
                } else {
                    updateCurrentProject(null);
                }
                getOrderConfig();
                EventBus.getDefault().post(new MessageEvent(1281, null));
                break;
            case 33:
                //社区通告
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().main_announcement);
                break;
            case 34:
                if (messageEvent.getObject() != null && messageEvent.getObject() instanceof MicroAppBean) {
                    GlobalButtonActionConfigManager.doAction(getContext(), (MicroAppBean) messageEvent.getObject());
                } else {
                    if (!TextUtils.isEmpty(messageEvent.getMsg())) {
                        // In this JSON fallback the bean is opened directly through RouterWrapper
                        // with its own fields, and the click is tracked as a home icon click
                        // carrying the app name and id.
                        MicroAppBean bean = JSON.parseObject(messageEvent.getMsg(), MicroAppBean.class);
                        RouterWrapper.openTargetRouter(this.getActivity(), bean.getCheckUrl(), bean.getType(), bean.getUri(), bean.getPath(),
                                bean.getArgs(), bean.getVersion(), bean.getTipMsg(), bean.isHideNavbar(), bean.getPageConfig());
                        SensorsDataUtils.getInstance().trackIconClick(
                                "首页", "首页icon", bean.getName(), String.valueOf(bean.getId()));
                    }
                }
                break;
            case 20:
                // 点击更多
                GlobalButtonActionConfigManager.doAction(getContext(), GlobalButtonActionConfigManager.getConfigData().activity_more);
                break;
            case 21:
                // 更多应用
                GlobalButtonActionConfigManager.doAction(getContext(), GlobalButtonActionConfigManager.getConfigData().start_more);
                break;

            case 36://管家模块
                if (!TextUtils.isEmpty(messageEvent.getMsg())) {
                    GuanjiaBean bean = JSON.parseObject(messageEvent.getMsg(), GuanjiaBean.class);
                    if (!TextUtils.isEmpty(bean.getPhone())) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself; only a non-empty phone number gets this far.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + bean.getPhone());
                        intent.setData(data);
                        getActivity().startActivity(intent);
                    }
                }
                break;
            case 37:
            case 39:
            case 40:
                if (messageEvent.getObject() != null && messageEvent.getObject() instanceof MicroAppBean) {
                    //跳转微服务
                    GlobalButtonActionConfigManager.doAction(getContext(), (MicroAppBean) messageEvent.getObject());
                } else {
                    if (!TextUtils.isEmpty(messageEvent.getMsg())) {
                        MicroAppBean bean = JSON.parseObject(messageEvent.getMsg(), MicroAppBean.class);
                        GlobalButtonActionConfigManager.doAction(getContext(), bean);
                    }
                }
                break;
            case 32:
            case 35:
            case 38:
                if (messageEvent.getObject() != null && messageEvent.getObject() instanceof MicroAppBean) {
                    MicroAppBean bean = (MicroAppBean) messageEvent.getObject();
                    //路由跳转
                    GlobalButtonActionConfigManager.doAction(getContext(), bean);
                } else {
                    // 按广告配置跳转
                    if (!TextUtils.isEmpty(messageEvent.getMsg())) {
                        // Without a MicroAppBean, the message is read as an ad config. The title
                        // bar is shown only when isShowTitle equals 1, and an empty tip message is
                        // passed.
                        AdConfigBean bean = JSON.parseObject(messageEvent.getMsg(), AdConfigBean.class);
                        RouterWrapper.openTargetRouter(this.getActivity(), bean.getCheckUrl(), bean.getType(), bean.getUrl(), bean.getPath(),
                                bean.getArgs(), bean.getProgramVersion(), "", bean.getIsShowTitle() == 1, bean.getPageConfig());
                    }
                }
                break;
            case 98:
                // Clears and re-marks the visible rows against the current mData, the same call
                // onResume and onHiddenChanged make.
                presenter.clearAndMarkItemViewVisible(layoutManager, mData);
                break;
            default:
                break;
        }
    }

    /**
     * 保存缓存文件
     */
    private void saveCacheData() {
        // The adapter's whole list, including each section's content, is written as JSON;
        // getCacheData depends on every row serializing an integer "type" field.
        if (mAdapter.getData() != null) {
            SharePreferenceUtils.put(getActivity(), true, HOME_CACHE_DATA_KEY, JSON.toJSONString(mAdapter.getData()));
        }
    }

    /**
     * 获取缓存文件
     */
    private List<BaseHomeDataDto> getCacheData() {
        // Each cached entry is read as a map and rebuilt as the DTO class its "type" picks: 111
        // banner, 112 gonggao, 113 jingang, 114 ad, 115 guanjia, 116 huodong, 117 shenghuo, 118
        // xingxuan, 119 tuijian, 140 footer. Entries without a type or with any other value are
        // dropped, and a missing or empty cache gives an empty list.
        List<BaseHomeDataDto> result = new ArrayList<>();
        String json = (String) SharePreferenceUtils.get(getActivity(), true, HOME_CACHE_DATA_KEY, null);
        if (!TextUtils.isEmpty(json)) {
            List<Map> maps = JSON.parseArray(json, Map.class);
            for (Map map : maps) {
                if (map.containsKey("type")) {
                    int type = (int) map.get("type");
                    // The map is serialized again so fastjson can bind it to the concrete row
                    // class that the type selects, which parseArray with Map.class cannot do.
                    String mapStr = JSON.toJSONString(map);
                    switch (type) {
                        case 111:
                            HomeBannerDto bannerDto = JSON.parseObject(mapStr, HomeBannerDto.class);
                            result.add(bannerDto);
                            break;
                        case 112:
                            HomeGongGaoDto gongGaoDto = JSON.parseObject(mapStr, HomeGongGaoDto.class);
                            result.add(gongGaoDto);
                            break;
                        case 113:
                            HomeJinGangDto jinGangDto = JSON.parseObject(mapStr, HomeJinGangDto.class);
                            result.add(jinGangDto);
                            break;
                        case 114:
                            HomeAdDto adDto = JSON.parseObject(mapStr, HomeAdDto.class);
                            result.add(adDto);
                            break;
                        case 115:
                            HomeGuanJiaDto guanJiaDto = JSON.parseObject(mapStr, HomeGuanJiaDto.class);
                            result.add(guanJiaDto);
                            break;
                        case 116:
                            HomeHuoDongDto huodongDto = JSON.parseObject(mapStr, HomeHuoDongDto.class);
                            result.add(huodongDto);
                            break;
                        case 117:
                            HomeShengHuoDto shenghuoDto = JSON.parseObject(mapStr, HomeShengHuoDto.class);
                            result.add(shenghuoDto);
                            break;
                        case 118:
                            HomeXingXuanDto xingXuanDto = JSON.parseObject(mapStr, HomeXingXuanDto.class);
                            result.add(xingXuanDto);
                            break;
                        case 119:
                            HomeTuiJianDto tuiJianDto = JSON.parseObject(mapStr, HomeTuiJianDto.class);
                            result.add(tuiJianDto);
                            break;
                        case 140:
                            HomeFooterDto footerDto = JSON.parseObject(mapStr, HomeFooterDto.class);
                            result.add(footerDto);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onGetDefaultProjectSuccess(ProjectBean defaultProjectBean, boolean hasRooms) {
        //更新房屋数量
        this.hasRooms = hasRooms;
        if (defaultProjectBean != null) {
            String defaultId = (defaultProjectBean != null && !TextUtils.isEmpty(defaultProjectBean.getRoomId())) ? defaultProjectBean.getRoomId() : "";
            String defaultProjectId = (defaultProjectBean != null && !TextUtils.isEmpty(defaultProjectBean.getProjectId())) ? defaultProjectBean.getProjectId() : "";
            String currentId = (projectBean != null && !TextUtils.isEmpty(projectBean.getRoomId())) ? projectBean.getRoomId() : "";
            String currentProjectId = (projectBean != null && !TextUtils.isEmpty(projectBean.getProjectId())) ? projectBean.getProjectId() : "";//拿项目项目id对比
            if (!TextUtils.isEmpty(defaultId) && !TextUtils.isEmpty(currentId) && TextUtils.equals(defaultId, currentId)) {//都是房屋
                updateCurrentProject(null);
                return;
            }
            if (TextUtils.isEmpty(defaultId) && TextUtils.isEmpty(currentId)
                    && !TextUtils.isEmpty(defaultProjectId) && !TextUtils.isEmpty(currentProjectId) && TextUtils.equals(defaultProjectId, currentProjectId)) {//都是项目
                updateCurrentProject(null);
                return;
            }

            // The default must be saved first, because the posted house switch and the closing
            // updateCurrentProject call both read the current project.
            ConfigStore.getInstance().saveCurrentProject(defaultProjectBean);
            //post 消息
            EventBus.getDefault().post(new MessageEvent(19, defaultProjectBean));
            EventBus.getDefault().post(new MessageEvent(1281, null));
        }
        // A null default reaches only this step, which still applies the new hasRooms value to the
        // title.
        updateCurrentProject(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Visible rows are cleared and marked again only when the fragment becomes shown, not
            // when it is hidden.
            presenter.clearAndMarkItemViewVisible(layoutManager, mData);
        }
    }

    /**
     * 刷新成功执行，进行mask
     */
    public void maskReFreshed() {
        // Nothing happens when the guide need not be shown. Otherwise the guide's refreshed flag
        // is set to 1 and mask is scheduled 800 ms later on the main thread.
        boolean need = MaskGuideUtils.getInstance().needShow();
        if (!need) return;
        MaskGuideUtils.getInstance().isRefreshed = 1;
        new Handler(Looper.getMainLooper()).postDelayed(() -> mask(), 800);
    }

    /**
     * mask 流程
     */
    public void mask() {
        // Every condition is checked again when the delayed call runs: the guide must still be
        // needed, the refreshed flag must be 1, the fragment must still have an activity, and that
        // activity, cast to HomeActivity, must have mIndex 0.
        boolean need = MaskGuideUtils.getInstance().needShow();
        if (!need) return;
        if (MaskGuideUtils.getInstance().isRefreshed != 1) return;
        if (getActivity() == null) return;
        if (((HomeActivity) getActivity()).mIndex != 0) return;
        // The guide's click callbacks post events instead of acting directly: toBluetooth posts
        // type 97, toJinGangWuyeItem posts type 34 with the bean as JSON, toGuanjiaItem posts type
        // 36 with the bean as JSON, and toJinGangItem does nothing. The JSON events therefore
        // reach the same onMessage cases that row clicks use.
        MaskGuideUtils.getInstance().prepareLayerFirst(getContext(), getActivity(), mRecyclerView, mData, new MaskGuideUtils.MaskGuideClickIndexListener() {
            @Override
            public void toBluetooth() {
                EventBus.getDefault().post(new MessageEvent(97, null));
            }

            @Override
            public void toJinGangWuyeItem(MicroAppBean data) {
                String content = JSON.toJSONString(data);
                EventBus.getDefault().post(new MessageEvent(34, content));
            }

            @Override
            public void toGuanjiaItem(GuanjiaBean data) {
                String content = JSON.toJSONString(data);
                EventBus.getDefault().post(new MessageEvent(36, content));
            }

            @Override
            public void toJinGangItem() {
                //不做操作
            }
        });
    }
}
