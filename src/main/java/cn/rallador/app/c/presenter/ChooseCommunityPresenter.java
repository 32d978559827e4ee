/*
 * Backs a community-picking screen with four independent operations: a project search by city and
 * name whose results are converted, sorted and pushed to the view; a device location lookup; a
 * pass-through report of a visited project; and a check of whether the user has any room, reported
 * to the view as a boolean. Network calls go through netModel from BasePresenter, and results
 * reach the view through IChooseCommunityView callbacks. The methods share no state beyond the
 * view reference.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.bean.ChooseCommunityBean;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.SearchProjectResultBean;
import cn.rallador.app.c.netresp.RoomListResp;
import cn.rallador.app.c.netresp.SearchProjectResultResp;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.iview.IChooseCommunityView;

import com.alibaba.fastjson.JSON;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.jsapi.LocationManager;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCommunityPresenter extends BasePresenter {

    private IChooseCommunityView iView;

    public ChooseCommunityPresenter(IChooseCommunityView iView) {
        this.iView = iView;
    }

    /**
     * Both arguments go straight to netModel, so how a null or empty city or name narrows the
     * search is decided there.
     */
    public void getAllProjectWithCity(String cityName, String projectName){
        netModel.getAllProjectWithCity(cityName, projectName, new IXEngineNetProtocolCallback() {
            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                    boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                SearchProjectResultResp searchProjectResultResp = netModel.parseResp(SearchProjectResultResp.class, response);
                // A null response, null data or empty list returns without calling the view, so an
                // empty search leaves the earlier results on screen.
                if (searchProjectResultResp == null || searchProjectResultResp.getData() == null || searchProjectResultResp.getData().isEmpty()) return;

                ArrayList<SearchProjectResultBean> respList = searchProjectResultResp.getData();
                List<ChooseCommunityBean> beanList = new ArrayList<>();

                for (SearchProjectResultBean resp : respList){
                    beanList.add(ChooseCommunityBean.convertFromResp(resp));
                }
                // Sorts by ChooseCommunityBean's natural ordering, which requires that class to
                // implement Comparable.
                Collections.sort(beanList);
                runOnUiThread(() -> {
                    iView.onSearchCommunitySuccess(beanList);
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }
        });
    }

    public void getLocation(Context context){
        // A null location, or one whose city is empty, counts as a failure; otherwise the whole
        // location object goes to the view.
        LocationManager.getLocation(context,true,"BD09LL",location -> {
            if(location==null || TextUtils.isEmpty(location.getCity())){
                iView.onGetLocationFail();
            } else {
                iView.onGetLocationSuccess(location);
            }
        });
    }

    /**
     * Forwards to netModel unchanged, so the caller's callback receives every outcome.
     */
    public void reportVisitedProject(ProjectBean projectBean, IXEngineNetProtocolCallback callback){
        netModel.reportVisitedProject(projectBean, callback);
    }

    public void getIsCertifiedOwner(){
        // Uses the same getMyRoomList arguments as the existence checks in
        // HomePageFragmentPresenter; the answer depends only on whether the data list is
        // non-empty.
        netModel.getMyRoomList("0",true, 0L, 1L, -1L, new IXEngineNetProtocolCallback() {
            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                // This method shows no dialog itself, but it still posts a hide on both failure
                // and success.
                runOnUiThread(DialogHelper::hideDialog);
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long current, long total, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                runOnUiThread(DialogHelper::hideDialog);
                // Reads the raw body and parses it with fastjson so the code field can be checked.
                // A body that is empty or not a JSON object is dropped without calling the view.
                String jsonStr = FileUtils.readInputSteam(xEngineNetResponse.getBody());
                if(!TextUtils.isEmpty(jsonStr) && Utils.isJsonObject(jsonStr)){
                    RoomListResp roomListResp = JSON.parseObject(jsonStr, RoomListResp.class);
                    // Any code other than 200 returns without calling the view.
                    if(roomListResp.getCode()!=200){
                        return;
                    }
                    // True only when data holds at least one room. This call runs on the
                    // callback's thread rather than being posted through runOnUiThread.
                    iView.onGetLAuthResult(roomListResp.getData() != null && roomListResp.getData().size()>0);
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long current, long total, boolean done) {

            }
        });
    }

}
