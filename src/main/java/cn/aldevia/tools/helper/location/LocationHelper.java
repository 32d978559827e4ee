/*
 * Gets the device location from the platform LocationManager after checking location permissions
 * and whether location services are on; it also offers point-in-polygon tests and reverse
 * geocoding. A caller starts with initPermission, which either requests coarse and fine permission
 * under REQUEST_CODE or goes straight to getLocation. The host must route its permission and
 * activity results back to onRequestPermissionsResult and handleChooseOnResult. getLocation
 * registers listeners in a shared set: a last known fix goes straight to the calling listener,
 * otherwise updates are requested and each fix reaches every registered listener until
 * unregisterLocationChanged empties the set. Reverse geocoding is available either synchronously
 * through the platform Geocoder or asynchronously through AMap's GeocodeSearch.
 */
package cn.aldevia.tools.helper.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.interfaces.OnResultCallback;
import cn.aldevia.base.utils.IntentUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.utils.ToastUtil;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationHelper {

    private static volatile LocationHelper instance;

    /**
     * Double-checked locking; the volatile field ensures other threads never see a partly built
     * instance.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    private LocationHelper() {

    }

    /**
     * Ray casting: it counts edges crossed by a horizontal ray running right from p, and an odd
     * count means inside. Points lying exactly on an edge can land on either side, which is why
     * isPointInPolygonBoundary exists.
     */
    public static boolean isPolygonContainsPoint(PointF[] polygonPoints, PointF p) {
        int nCount = 0;
        for (int i = 0; i < polygonPoints.length; i++) {

            PointF point1 = polygonPoints[i];
            PointF point2 = polygonPoints[(i + 1) % polygonPoints.length];


            // Horizontal edges cannot cross a horizontal ray, and skipping them also avoids
            // dividing by zero below.
            if (point1.y == point2.y) {
                continue;
            }

            if (p.y < Math.min(point1.y, point2.y)) {
                continue;
            }

            // Each edge's y range is half-open, [min, max), so a vertex shared by two edges is
            // counted once, not twice.
            if (p.y >= Math.max(point1.y, point2.y)) {
                continue;
            }

            // For the square (0,0),(2,0),(2,2),(0,2) and p=(1,1), the edge (2,0)-(2,2) gives x=2>1
            // and counts, the edge (0,2)-(0,0) gives x=0 and does not, the horizontal edges are
            // skipped, and count 1 is odd, so p is inside.
            float x = (p.y - point1.y) * (point2.x - point1.x) / (point2.y - point1.y) + point1.x;

            if (x > p.x) {
                nCount++;
            }

        }

        if (nCount % 2 == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true as soon as p lies on any edge; unlike the containment test, the y range here is
     * inclusive, so vertices count.
     */
    public static boolean isPointInPolygonBoundary(PointF[] polygonPoints, PointF p) {
        for (int i = 0; i < polygonPoints.length; i++) {

            PointF point1 = polygonPoints[i];
            PointF point2 = polygonPoints[(i + 1) % polygonPoints.length];

            if (p.y < Math.min(point1.y, point2.y)) {
                continue;
            }

            if (p.y > Math.max(point1.y, point2.y)) {
                continue;
            }

            if (point1.y == point2.y) {
                float minX = Math.min(point1.x, point2.x);
                float maxX = Math.max(point1.x, point2.x);
                if (p.y == point1.y && p.x >= minX && p.x <= maxX) {
                    return true;
                }
            } else {
                // With the same square and p=(2,1), the edge (2,0)-(2,2) gives
                // x=(1-0)*(2-2)/(2-0)+2=2, which equals p.x, so the result is true.
                float x = (p.y - point1.y) * (point2.x - point1.x) / (point2.y - point1.y) + point1.x;
                if (x == p.x) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same code is used both for the permission request and for the location settings screen.
     */
    public final static int REQUEST_CODE = 1001;
    /**
     * Only onLocationChanged forwards data; the other callbacks only log.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtil.e("onStatusChanged()");
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtil.e("onProviderEnabled()");
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogUtil.e("onProviderDisabled()");
        }

        @Override
        public void onLocationChanged(Location location) {
            LogUtil.e("onLocationChanged()");
            returnCallbacks(location);
        }

    };

    // 请求码匹配时回调 true，不检查 resultCode
    public boolean handleChooseOnResult(int requestCode, int resultCode, Intent data, OnResultCallback<Boolean> callback) {
        if (callback == null) {
            return false;
        }
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        // Whether location was actually switched on in settings is not checked here.
        callback.onResult(true);
        return true;
    }

    /**
     * Returns true only when both permissions are already held (or below API 23) and getLocation
     * was started; false means a request is pending and its answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean initPermission(Activity activity, ILocationUtil utilCallback) {
        boolean isAllow = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                isAllow = true;
                getLocation(activity, null, utilCallback);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            }
        } else {
            isAllow = true;
            getLocation(activity, null, utilCallback);
        }
        return isAllow;
    }

    /**
     * fragment.requestPermissions sends the answer to the fragment's onRequestPermissionsResult,
     * and passing the fragment to getLocation makes the settings screen report back to it.
     */
    public boolean initPermission(Fragment fragment, ILocationUtil utilCallback) {
        boolean isAllow = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(fragment.getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                isAllow = true;
                getLocation(fragment.getActivity(), fragment, utilCallback);
            } else {
                fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE);
            }
        } else {
            isAllow = true;
            getLocation(fragment.getActivity(), fragment, utilCallback);
        }
        return isAllow;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, OnResultCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        boolean isAllow = false;
        // Expects exactly two results, in requested order (coarse, fine); any other code or length
        // gives false. For example [GRANTED, DENIED] gives false with no toast, since the toast
        // needs both denied.
        if (requestCode == REQUEST_CODE && grantResults.length == 2) {
            isAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.getInstance().shortToast("定位权限被禁，请开启！");
            }
        }
        if (isAllow) {
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }

    /**
     * A set, so registering the same callback twice keeps one copy; copy-on-write iteration in
     * returnCallbacks is not disturbed by register or unregister calls made meanwhile.
     */
    private CopyOnWriteArraySet<ILocationUtil> callbackList = new CopyOnWriteArraySet<>();

    /**
     * Non-null only while updates are requested, which tells unregisterLocationChanged whether
     * removeUpdates is needed.
     */
    private LocationManager updatesManager;

    /**
     * 得到系统地位置坐标点
     */
    public void getLocation(Context context, Fragment fragment, ILocationUtil callback) {
        // The callback stays registered even if no fix can be obtained now, until
        // unregisterLocationChanged removes it.
        if (callback != null) {
            callbackList.add(callback);
        }
        if (!isLocationEnabled(context)) {
            ToastUtil.getInstance().shortToast("无法定位，请打开定位服务");
            Intent i = IntentUtil.createSettingLocationPermission();
            // A fragment host is preferred so the settings result lands in the fragment; a
            // non-Activity context with no fragment opens nothing.
            if (fragment != null) {
                fragment.startActivityForResult(i, REQUEST_CODE);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(i, REQUEST_CODE);
            }
        } else {
            LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // May be null when neither network nor GPS is enabled; then nothing further happens.
            String locationProvider = getLocationProvider(locationManager);
            // 获取经纬度
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(locationProvider)) {
                    // A cached fix is delivered only to this call's callback, not to the others in
                    // the set.
                    Location location = locationManager.getLastKnownLocation(locationProvider);
                    if (location != null) {
                        if (callback != null) {
                            LogUtil.e("lat==" + location.getLatitude() + "---lon==" + location.getLongitude());
                            callback.onLocationChanged(location.getLatitude(), location.getLongitude());
                        }
                    } else {
                        // Updates come at most every 1000 ms and every 1 m of movement. They are
                        // removed once the last callback is unregistered.
                        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
                        // Kept so unregisterLocationChanged can stop these updates later.
                        updatesManager = locationManager;
                    }
                }
            }
        }
    }

    /**
     * Among enabled providers, network is preferred over GPS; if neither is enabled, the result is
     * null.
     */
    private String getLocationProvider(LocationManager locationManager) {
        String locationProvider = null;
        List<String> providers = locationManager.getProviders(true);
        if (providers != null) {
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            }
        }
        return locationProvider;
    }

    /**
     * 判断是否开启了位置服务
     * Settings.Secure.LOCATION_MODE:
     * LOCATION_MODE_HIGH_ACCURACY:高精确度
     * LOCATION_MODE_SENSORS_ONLY:仅设备 (仅GPS)
     * LOCATION_MODE_BATTERY_SAVING:省电模式
     * LOCATION_MODE_OFF 关闭
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // API 28+ asks LocationManager directly, API 19 to 27 reads LOCATION_MODE (a missing
        // setting counts as off), and older versions treat a non-empty allowed-providers string as
        // on.
        if (Build.VERSION.SDK_INT >= 28) {
            return locationManager.isLocationEnabled();
        } else if (Build.VERSION.SDK_INT >= 19) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Synchronous lookup that blocks the calling thread; returns the first match, or null when
     * there is none or an IOException occurs.
     */
    public Address convertAddress(Context context, double latitude, double longitude) {
        Address result = null;
        Geocoder mGeocoder = new Geocoder(context, Locale.SIMPLIFIED_CHINESE);
        try {
            List<Address> mAddresses = mGeocoder.getFromLocation(latitude, longitude, 1);
            if (mAddresses != null && !mAddresses.isEmpty()) {
                result = mAddresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void getAddress(Context context, double latitude, double longitude, OnResponseCallback<String> callback) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // On success, only the city name is passed back; the rest of the address is
                    // dropped.
                    callback.onSuccess(regeocodeResult.getRegeocodeAddress().getCity());
                } else {
                    callback.onFailed(rCode, "坐标解析失败：" + rCode);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        // Searches within 200 around the point, with GeocodeSearch.GPS marking the input as raw
        // GPS coordinates; the answer arrives later in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200.0f, GeocodeSearch.GPS);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void unregisterLocationChanged(ILocationUtil utilCallback) {
        callbackList.remove(utilCallback);
        // Updates stop only when the last callback leaves; clearing updatesManager lets a later
        // getLocation request them again.
        if (callbackList.isEmpty() && updatesManager != null) {
            updatesManager.removeUpdates(locationListener);
            updatesManager = null;
        }
    }

    /**
     * Each update fix is sent to every registered callback.
     */
    private void returnCallbacks(Location location) {
        for (ILocationUtil callback : callbackList) {
            callback.onLocationChanged(location.getLatitude(), location.getLongitude());
        }
    }

    public interface ILocationUtil {
        void onLocationChanged(double latitude, double longitude);
    }

}
