/*
 * Lets the user pick a city from those the server lists as having projects, and hands the chosen
 * name back to the calling screen as the "city" extra with RESULT_OK. onCreate sets up the list,
 * then starts two independent paths. One is a permission check that, once passed, fills the
 * location label with the device's current city. The other is a GET request whose parsed city list
 * is added to the adapter on the UI thread. Permission results must be forwarded to
 * permissionsUtils through onRequestPermissionsResult for the location path to continue.
 */
package cn.rallador.app.c.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.CityListAdapter;
import cn.rallador.app.c.dto.CityBean;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.GetAllCityResp;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.PermissionsUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.jsapi.LocationManager;

import java.util.HashMap;

public class CityListActivity extends BaseActivity {

    private static final String TAG = CityListActivity.class.getSimpleName();

    @BindView(R.id.nav)
    XEngineNavBar navBar;

    @BindView(R.id.tv_city_location)
    TextView tvCityLocation;

    @BindView(R.id.city_list)
    RecyclerView cityList;

    CityListAdapter cityListAdapter;

    /**
     * All three are requested together; location lookup starts only when the helper calls
     * passPermissions.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION
            ,Manifest.permission.ACCESS_COARSE_LOCATION
            ,Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private PermissionsUtils permissionsUtils = new PermissionsUtils();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navBar.setLeftTitle("选择城市");
        navBar.setLeftListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        cityListAdapter = new CityListAdapter(this);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.setAdapter(cityListAdapter);
        // A row tap ends the screen right away, returning the selected city's name as the result.
        cityListAdapter.setListener(new CityListAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(CityBean bean) {
                LogUtils.d(TAG, "selected_city:" +bean.getCityName());
                Intent intent = new Intent();
                intent.putExtra("city",bean.getCityName());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        getLocationPermission();
        getAllCityHasProject();
    }

    private void getLocationPermission(){
        permissionsUtils.checkPermissions(this,permissions,new PermissionsUtils.IPermissionsResult(){

            @Override
            public void passPermissions() {
                startLocation();
            }

            // When permission is refused nothing runs, so the location label keeps whatever the
            // layout shows.
            @Override
            public void forbidPermissions() {

            }
        });
    }


    private void startLocation(){
        // The label changes only when a location with a non-empty city comes back; null or blank
        // results are ignored.
        LocationManager.getLocation(CityListActivity.this, true, "BD09LL", location -> {
            if (location != null && !TextUtils.isEmpty(location.getCity())){
                tvCityLocation.setText(location.getCity());
            }
        });
    }

    /**
     * 获取有项目的城市列表
     */
    private void getAllCityHasProject(){
        // Each call builds a new REST wrapper around the shared network instance.
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        LogUtils.d(TAG,"url:" + NetResource.URL_GET_CITY_LIST_HAS_PROJECT);
        xEngineNetREST.get(NetResource.URL_GET_CITY_LIST_HAS_PROJECT, NetResource.getCommonHeader(new HashMap<String, String>()), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest mRequest, XEngineNetResponse mResponse) {
                // The whole body is read into a string. Only non-empty JSON object text is parsed;
                // anything else is dropped, leaving just the log line above.
                String str = FileUtils.readInputSteam(mResponse.getBody());
                LogUtils.d(TAG,"resp:" + str);
                if (!TextUtils.isEmpty(str) && Utils.isJsonObject(str)) {

                    GetAllCityResp getAllCityResp = JSON.parseObject(str, GetAllCityResp.class);
                    // Only code 200 with non-null data reaches the list, and other codes are
                    // ignored silently. The adapter is updated through runOnUiThread because this
                    // callback may run on another thread.
                    if (getAllCityResp.getCode() == 200 && null != getAllCityResp.getData()){

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cityListAdapter.addCities(getAllCityResp.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest mRequest, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest mRequest, XEngineNetResponse mResponse, long bytesReaded, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest mRequest, String error) {
                // Failures are only logged, so the list stays empty and the user sees no message.
                LogUtils.d(TAG,"error:" + error);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the helper finish the check started in getLocationPermission and then call
        // passPermissions or forbidPermissions.
        permissionsUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
}
