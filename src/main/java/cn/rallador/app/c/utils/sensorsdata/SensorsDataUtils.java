/*
 * Sends named analytics events through the SensorsData SDK for banners, ads, icons, bottom
 * navigation, messages, sign-in and registration. Most single-event methods copy their arguments
 * into one of the nested model classes, turn that model into JSON with fastjson, parse the text
 * again as an org.json JSONObject, and pass it with a fixed event name to
 * SensorsDataAPI.sharedInstance().track. The list methods loop over beans and call a single-event
 * method once per bean. Every tracking method is static and keeps no state between calls, and the
 * lazily built singleton has no fields of its own.
 */
package cn.rallador.app.c.utils.sensorsdata;

import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.GonggaoBean;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataUtils {

    /**
     * Volatile so that a thread which reads a non-null value in the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile SensorsDataUtils instance;

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second stops two threads that both passed the first test from each creating an instance.
     */
    public static SensorsDataUtils getInstance() {
        if (instance == null) {
            synchronized (SensorsDataUtils.class) {
                if (instance == null) {
                    instance = new SensorsDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a BuyProduct event whose properties are always the constants ProductID 123456 and
     * ProductCatalog Laptop Computer, since the method takes no arguments.
     */
    public static void track(){
        // 当前事件的属性。
        try {
            JSONObject properties = new JSONObject();
            properties.put("ProductID", 123456);
            properties.put("ProductCatalog","Laptop Computer");
            SensorsDataAPI.sharedInstance().track("BuyProduct", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits one banner_view event per bean, in list order, with banner_name taken from the title
     * and banner_rank from the priority level. An empty list sends nothing, and a null list throws
     * NullPointerException from the loop.
     */
    public static void trackBannerViews(String which_page,String banner_belong_area,String banner_type,List<AdConfigBean> adConfigBeanList){
        for (AdConfigBean acb:adConfigBeanList) {
            trackBannerView(which_page,banner_belong_area,banner_type,acb.getTitle(),acb.getId(),acb.getUrl(),acb.getPriorityLevel());
        }
    }

    public static void trackBannerView(String which_page,String banner_belong_area,String banner_type,String banner_name,long banner_id,String url,int banner_rank){
        try {
            BannerViewModel bvm = new BannerViewModel(which_page,banner_belong_area,banner_type,banner_name,banner_id,url,banner_rank);
            // The fastjson result is turned into text and parsed again because the SDK's track
            // method takes an org.json JSONObject. The model's public field names, such as
            // banner_rank, become the property keys. If parsing throws, the catch prints the trace
            // and no event is sent.
            JSONObject jsonObj = new JSONObject(JSON.toJSON(bvm).toString());
            SensorsDataAPI.sharedInstance().track("banner_view", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same model and property keys as trackBannerView but sends them under the event
     * name banner_click.
     */
    public static void trackBannerClick(String which_page,String banner_belong_area,String banner_type,String banner_name,long banner_id,String url,int banner_rank){
        try {
            BannerViewModel bvm = new BannerViewModel(which_page,banner_belong_area,banner_type,banner_name,banner_id,url,banner_rank);
            JSONObject jsonObj = new JSONObject(JSON.toJSON(bvm).toString());
            SensorsDataAPI.sharedInstance().track("banner_click", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a bottom_navigation_view event with the navigation id and name exactly as the caller
     * passes them.
     */
    public static void trackBottomNavigationView(String navigation_id,String navigation_name){
        try {
            BottomNavigationViewModel bnvm = new BottomNavigationViewModel(navigation_id,navigation_name);
            JSONObject jsonObj = new JSONObject(JSON.toJSON(bnvm).toString());
            SensorsDataAPI.sharedInstance().track("bottom_navigation_view", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackIconClick(String which_page,String icon_belong_area,String icon_name,String icon_id){
        try {
            IconClickModel icm = new IconClickModel(which_page,icon_belong_area,icon_name,icon_id);
            JSONObject jsonObj = new JSONObject(JSON.toJSON(icm).toString());
            SensorsDataAPI.sharedInstance().track("icon_click", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports each bean in the list as an ad_view. The numeric id is turned into a string to fit
     * trackAdView, and ad_rank is always 0 because no rank is read from these beans.
     */
    public static void trackAdGonggaoViews(String which_page,String ad_belong_area,List<GonggaoBean> gonggaoBeanList){
        for (GonggaoBean ggb:gonggaoBeanList) {
            trackAdView(which_page,ad_belong_area,ggb.getTitle(),String.valueOf(ggb.getId()),0);
        }
    }

    /**
     * Works like trackAdGonggaoViews but for AdConfigBean lists, where ad_rank comes from the
     * bean's priority level. For example, a bean with priority 2 sends ad_rank 2.
     */
    public static void trackAdShenghuoViews(String which_page,String ad_belong_area,List<AdConfigBean> adConfigBeanList){
        for (AdConfigBean acb:adConfigBeanList) {
            trackAdView(which_page,ad_belong_area,acb.getTitle(),String.valueOf(acb.getId()),acb.getPriorityLevel());
        }
    }

    public static void trackAdView(String which_page,String ad_belong_area,String ad_name,String ad_id,int ad_rank){
        try {
            AdViewModel avm = new AdViewModel(which_page,ad_belong_area,ad_name,ad_id,ad_rank);
            JSONObject jsonObj = new JSONObject(JSON.toJSON(avm).toString());
            SensorsDataAPI.sharedInstance().track("ad_view", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike ad_view, the click event also carries the target url. Property keys come from the
     * field names, so the order of the constructor arguments does not affect the output.
     */
    public static void trackAdClick(String which_page,String ad_belong_area,String ad_name,String ad_id,String url,int ad_rank){
        try {
            AdClickModel acm = new AdClickModel(which_page,ad_belong_area,ad_name,ad_id,url,ad_rank);
            JSONObject jsonObj = new JSONObject(JSON.toJSON(acm).toString());
            SensorsDataAPI.sharedInstance().track("ad_click", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackMySigninClick(){
        // Passes null instead of a properties object, so no custom properties are built for this
        // event and no JSONException can be raised here.
        SensorsDataAPI.sharedInstance().track("my_signin_click",null);
    }

    public static void trackMessageClick(String message_id,String message_content,String publish_time,String url){
        try {
            MessageClickModel mcm = new MessageClickModel(message_id,message_content,publish_time,url);
            JSONObject jsonObj = new JSONObject(JSON.toJSON(mcm).toString());
            SensorsDataAPI.sharedInstance().track("message_click", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * is_success is sent as a string, exactly as the caller passes it, not as a boolean.
     */
    public static void trackRegister(String register_type,String is_success){
        try {
            RegisterModel bnvm = new RegisterModel(register_type,is_success);
            JSONObject jsonObj = new JSONObject(JSON.toJSON(bnvm).toString());
            SensorsDataAPI.sharedInstance().track("register_result", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the properties for banner_view and banner_click. The fields are public so that
     * fastjson serializes them, and renaming one changes the key sent with both events.
     */
    public static class BannerViewModel{
        public String which_page;//页面名字
        public String banner_belong_area;//广告位名称
        public String banner_type;//广告类型
        public String banner_name;//banner名称
        public long banner_id;//广告(banner)id
        public String url;//跳转链接
        public int banner_rank;//banner排序
        public BannerViewModel(String which_page, String banner_belong_area,String banner_type,String banner_name,long banner_id, String url,int banner_rank) {
            this.which_page = which_page;
            this.banner_belong_area = banner_belong_area;
            this.banner_type = banner_type;
            this.banner_name = banner_name;
            this.banner_id = banner_id;
            this.url = url;
            this.banner_rank = banner_rank;
        }
    }

    public static class BottomNavigationViewModel{
        //bottom_navigation_view底部导航浏览
        public String navigation_id;//底部导航id
        public String navigation_name;//底部导航名称
        public BottomNavigationViewModel(String navigation_id, String navigation_name) {
            this.navigation_id = navigation_id;
            this.navigation_name = navigation_name;
        }
    }

    public static class IconClickModel{
        public String which_page;
        public String icon_belong_area;
        public String icon_name;
        public String icon_id;
        public IconClickModel(String which_page, String icon_belong_area,String icon_name,String icon_id) {
            this.which_page = which_page;
            this.icon_belong_area = icon_belong_area;
            this.icon_name = icon_name;
            this.icon_id = icon_id;
        }
    }

    /**
     * Holds the properties for ad_view. ad_id is a string even where callers start from a numeric
     * id.
     */
    public static class AdViewModel{
        //页面名字
        public String which_page;
        //广告位名称
        public String ad_belong_area;
        //广告名称
        public String ad_name;
        //广告id
        public String ad_id;
        //广告排序
        public int ad_rank;
        public AdViewModel(String which_page, String ad_belong_area,String ad_name,String ad_id,int ad_rank) {
            this.which_page = which_page;
            this.ad_belong_area = ad_belong_area;
            this.ad_name = ad_name;
            this.ad_id = ad_id;
            this.ad_rank = ad_rank;
        }
    }

    /**
     * Holds the properties for ad_click: the ad_view fields plus url, serialized under these same
     * field names.
     */
    public static class AdClickModel{
        //页面名字
        public String which_page;
        //广告位名称
        public String ad_belong_area;
        //广告名称
        public String ad_name;
        //广告id
        public String ad_id;
        //广告排序
        public int ad_rank;
        //广告跳转url
        public String url;
        public AdClickModel(String which_page, String ad_belong_area,String ad_name,String ad_id,String url,int ad_rank) {
            this.which_page = which_page;
            this.ad_belong_area = ad_belong_area;
            this.ad_name = ad_name;
            this.ad_id = ad_id;
            this.url = url;
            this.ad_rank = ad_rank;
        }
    }


    /**
     * Holds the properties for message_click. publish_time is sent as whatever string the caller
     * has formatted.
     */
    public static class MessageClickModel{
        public String message_id;
        public String message_content;
        public String publish_time;
        public String url;

        public MessageClickModel(String message_id, String message_content,String publish_time,String url) {
            this.message_id = message_id;
            this.message_content = message_content;
            this.publish_time = publish_time;
            this.url = url;
        }
    }

    /**
     * Holds the properties for register_result, with both values kept as strings.
     */
    public static class RegisterModel{
        public String register_type;
        public String is_success;
        public RegisterModel(String register_type, String is_success) {
            this.register_type = register_type;
            this.is_success = is_success;
        }
    }

}
