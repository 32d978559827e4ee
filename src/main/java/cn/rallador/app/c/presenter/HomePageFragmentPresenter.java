/*
 * Drives the home page in four ways. It routes the house entry to either the house list or the
 * community picker, depending on whether the user has any rooms. It looks up the default project
 * and reports it with a has-rooms flag. It stores a refreshed service-mall access token. It fires
 * one-time exposure tracking for ad sections as they scroll into view. Tracking relies on
 * markArray: judgeItemViewVisible walks the visible item views and, for each section tag not yet
 * marked, sends the matching SensorsData event and marks it. Each section is therefore tracked
 * once until clearAndMarkItemViewVisible empties the array on a tab change. hasRooms and
 * chooseHouseBean hold the last result of checkDefaultHouse.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.bean.ChooseHouseBean;
import cn.rallador.app.c.dto.BaseHomeDataDto;
import cn.rallador.app.c.dto.HomeAdDto;
import cn.rallador.app.c.dto.HomeBannerDto;
import cn.rallador.app.c.dto.HomeGongGaoDto;
import cn.rallador.app.c.dto.HomeShengHuoDto;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.RoomInfoBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.RoomListResp;
import cn.rallador.app.c.netresp.ServeMallGetAccessTokenBean;
import cn.rallador.app.c.netresp.ServeMallGetAccessTokenResp;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.utils.sensorsdata.SensorsDataUtils;
import cn.rallador.app.c.view.activity.ChooseCommunityActivity;
import cn.rallador.app.c.view.activity.ChooseHouseActivity;
import cn.rallador.app.c.view.iview.IHomePageFragmentView;

import com.alibaba.fastjson.JSON;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.List;

public class HomePageFragmentPresenter extends BasePresenter {

    /**
     * Starts true and is rewritten only by checkDefaultHouse, after a response whose data list is
     * non-null.
     */
    boolean hasRooms = true;

    /**
     * Project of the default room, or of the first room as a fallback; null when no room
     * qualifies.
     */
    ProjectBean chooseHouseBean = null;

    /**曝光埋点辅助类**/
    int[] range = new int[2];
    /**
     * Keys are the section types 111, 112, 114 and 117. A non-null value means that section's
     * exposure event has already been sent for the current tab.
     */
    public SparseArray<String> markArray = new SparseArray<>();

    private IHomePageFragmentView iView;

    public HomePageFragmentPresenter(IHomePageFragmentView iView) {
        this.iView = iView;
    }


    /**
     * 我的房屋和小区
     */
    public void toChooseHouseCommunity(Context context) {
        // The dialog is hidden on failure, at the start of success, and again if parsing or the
        // launch throws.
        DialogHelper.showLoadingDialog(context,"请稍候", 0L);
        netModel.getMyRoomList("0", true, 0L, 1L, -1L, new IXEngineNetProtocolCallback() {
            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    // The toast appears only when the device has no network connection; any other
                    // failure just closes the dialog.
                    if (!DeviceUtils.isNetworkConnected()) {
                        // 不可用
                        ToastUtils.showNormalShortToast("网络异常");
                    }
                });
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long current, long total, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                // 加载房屋列表结束。
                runOnUiThread(DialogHelper::hideDialog);
                // 有房屋列表则进入房屋列表页，否则进入选小区页
                Intent intent = new Intent();
                // Parses the raw body with fastjson so the response code can be checked before
                // choosing a screen.
                String jsonStr = FileUtils.readInputSteam(xEngineNetResponse.getBody());
                try {
                    if(!TextUtils.isEmpty(jsonStr) && Utils.isJsonObject(jsonStr)){
                        RoomListResp roomListResp = JSON.parseObject(jsonStr, RoomListResp.class);
                        // A non-200 code, or a body that is empty or not a JSON object, starts no
                        // activity, so the tap only shows and closes the dialog.
                        if(roomListResp.getCode()!=200){
                            return;
                        }
                        // Example: a data list with one room opens ChooseHouseActivity. A null or
                        // empty list opens ChooseCommunityActivity with the key_form_home extra
                        // set to true.
                        if (roomListResp.getData()!=null && roomListResp.getData().size()>0){
                            intent.setClass(context, ChooseHouseActivity.class);
                        } else {
                            intent.setClass(context, ChooseCommunityActivity.class);
                            intent.putExtra("key_form_home", true);
                        }
                        // Started with the context passed to this method, directly from the
                        // callback rather than through runOnUiThread.
                        context.startActivity(intent);
                    }
                } catch (Exception e){
                    // Any exception while parsing or launching only closes the dialog again.
                    runOnUiThread(() -> {
                        DialogHelper.hideDialog();
                    });
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long current, long total, boolean done) {

            }
        });
    }



    public void checkDefaultHouse() {
        // Only a non-null response with a non-null data list changes the fields and calls the
        // view. Failures and null data leave the previous values untouched.
        netModel.getMyRoomList("0", true, 0L, 1L, -1L, new IXEngineNetProtocolCallback() {
            @Override
            public void onFailed(XEngineNetRequest request, String error) {


            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                    boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                try {

                    RoomListResp roomListResp = netModel.parseResp(RoomListResp.class, response);
                    if(roomListResp == null || roomListResp.getData() == null) return;
                    //0都没有认证房屋
                    hasRooms = false;
                    chooseHouseBean = null;
                    if (!roomListResp.getData().isEmpty()) {
                        hasRooms = true;
                        for (RoomInfoBean roomInfoBean : roomListResp.getData()) {
                            // The first room whose isDefault equals "1" wins, and the loop stops
                            // there.
                            if (TextUtils.equals(roomInfoBean.getIsDefault(), "1")) {
                                chooseHouseBean = ChooseHouseBean.convertFromResp(roomInfoBean).getProjectBean();
                                break;
                            }
                        }
                    }
                    // Falls back to the first room only when four conditions all hold: no default
                    // was found, rooms exist, ConfigStore has a current project, and that
                    // project's room name is non-empty. Example: two rooms, neither marked
                    // default, with a current project whose room name is set, gives the first
                    // room's project. Without that room name the view gets a null project.
                    if(chooseHouseBean == null && hasRooms && ConfigStore.getInstance().getCurrentProject() != null && !TextUtils.isEmpty(ConfigStore.getInstance().getCurrentProject().getRoomName())){
                        chooseHouseBean = ChooseHouseBean.convertFromResp(roomListResp.getData().get(0)).getProjectBean();
                    }
                    // Delivers the project, which may be null, together with the rooms flag on the
                    // UI thread. Exceptions anywhere above are swallowed, and the view is not
                    // called.
                    runOnUiThread(() -> iView.onGetDefaultProjectSuccess(chooseHouseBean, hasRooms));
                }catch (Exception e){}
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }
        });
    }

    /**
     * 首页广告点位曝光埋点
     * @param mData 首页数据
     * @param type 111 轮播，112 公告，114 中部广告，117生活广告
     */
    private void clickTabHomeTrackBannerViews(List<BaseHomeDataDto> mData, int type) {
        // Null or empty data sends nothing.
        if (mData == null || mData.size() == 0) {
            return;
        }
        try {
            // Every item whose getType equals the requested type is cast to that type's DTO, and
            // its list is sent. Several matching items produce one event each. A failed cast is
            // caught below and stops the remaining items.
            for(BaseHomeDataDto bhdd:mData){
                if (111 == type && 111 == bhdd.getType()) {
                    HomeBannerDto homeBannerDto = (HomeBannerDto) bhdd;
                    SensorsDataUtils.getInstance().trackBannerViews("首页", "首页轮播图", "广告图片",homeBannerDto.getBeanList());
                } else if (114 == type && 114 == bhdd.getType()) {
                    HomeAdDto homeAdDto = (HomeAdDto) bhdd;
                    SensorsDataUtils.getInstance().trackBannerViews("首页", "首页中部广告位", "广告图片", homeAdDto.getAdList());
                } else if (112 == type && 112 == bhdd.getType()) {
                    HomeGongGaoDto homeGongGaoDto = (HomeGongGaoDto) bhdd;
                    SensorsDataUtils.getInstance().trackAdGonggaoViews("首页","首页公告栏",homeGongGaoDto.getGonggaoList());
                } else if (117 == type && 117 == bhdd.getType()) {
                    HomeShengHuoDto shengHuoDto = (HomeShengHuoDto) bhdd;
                    SensorsDataUtils.getInstance().trackAdShenghuoViews("首页","首页邻里生活卡片",shengHuoDto.getShenghuoList());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 取可见条目的首尾位置
     */
    private int[] findRangeLinear(LinearLayoutManager linearManager) {
        // First and last visible adapter positions, both inclusive.
        int[] range = {linearManager.findFirstVisibleItemPosition(), linearManager.findLastVisibleItemPosition()};
        return range;

    }

    /**
     * 滚动页面判断顶部元素 是否出现在页面可见区域中，方案一：遍历view 判断tag
     *
     * @param llm
     * @param mData
     */
    public void judgeItemViewVisible(LinearLayoutManager llm, List<BaseHomeDataDto> mData) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        try {
            if (llm instanceof LinearLayoutManager) {
                // Replaces the array held in the range field with the newly computed one.
                range = findRangeLinear(llm);
                // Inclusive on both ends, so a range of [2, 5] checks four views.
                for (int i=range[0];i<=range[1];i++){
                    View view = llm.findViewByPosition(i);
                    // Compares the view's tag with the type as a string, for example "111". The
                    // markArray check makes each section fire once, and because the branches are
                    // exclusive, one view can trigger at most one section.
                    if (String.valueOf(111).equals(view.getTag()) && markArray.get(111) == null) {
                        //切换Tab 第一次可见
                        clickTabHomeTrackBannerViews(mData, 111);
                        markArray.put(111, "1");
                    }else if(String.valueOf(112).equals(view.getTag()) && markArray.get(112) == null){
                        clickTabHomeTrackBannerViews(mData, 112);
                        markArray.put(112, "1");
                    }else if(String.valueOf(114).equals(view.getTag()) && markArray.get(114) == null){
                        clickTabHomeTrackBannerViews(mData, 114);
                        markArray.put(114, "1");
                    }else if(String.valueOf(117).equals(view.getTag()) && markArray.get(117) == null){
                        clickTabHomeTrackBannerViews(mData, 117);
                        markArray.put(117, "1");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 首页换标签以后，需要清除数组
     * @param llm
     * @param mData
     */
    public void clearAndMarkItemViewVisible(LinearLayoutManager llm, List<BaseHomeDataDto> mData) {
        // Clearing first lets every section that is visible right now be tracked again for the new
        // tab.
        markArray.clear();
        judgeItemViewVisible(llm, mData);
    }

    /**
     * Requests an access token and stores it in ConfigStore as the service-mall token. Nothing is
     * shown to the user, and a failure or a response with null data leaves the stored token
     * unchanged.
     */
    public void fixTokenBug() {
        netModel.getAccesstoken(new IXEngineNetProtocolCallback() {
            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long current, long total, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                ServeMallGetAccessTokenResp serveMallGetAccessTokenResp = netModel.parseResp(ServeMallGetAccessTokenResp.class, xEngineNetResponse);
                if (serveMallGetAccessTokenResp == null || serveMallGetAccessTokenResp.getData() == null) return;
                ServeMallGetAccessTokenBean smgatb = serveMallGetAccessTokenResp.getData();
                ConfigStore.getInstance().setServeMallAccessToken(smgatb.getAccessToken());
            }

            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long current, long total, boolean done) {

            }
        });
    }
}
