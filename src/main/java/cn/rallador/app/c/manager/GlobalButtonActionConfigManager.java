/*
 * Holds a server-provided table that maps named app buttons to MicroAppBean routing targets, and
 * opens those targets. requestConfigs fetches the table; a response with code 200 and non-null
 * data replaces the static mConfigData and is saved in shared preferences as JSON. getConfigData
 * reads that static copy, loading it from preferences on first use and falling back to an empty
 * Data, so it never returns null, though its fields may be null. doAction routes a chosen field
 * through RouterWrapper, or shows a network-error toast when the field is null, for example before
 * any config has been received.
 */
package cn.rallador.app.c.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.BaseResp;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.util.SharePreferenceUtils;

import java.io.Serializable;

public class GlobalButtonActionConfigManager {

    private static final String TAG = GlobalButtonActionConfigManager.class.getSimpleName();
    private static final String CONFIG_KEY = "config_key";
    /**
     * Created eagerly. It holds no state of its own, because the loaded table lives in the static
     * mConfigData.
     */
    private static GlobalButtonActionConfigManager INSTANCE = new GlobalButtonActionConfigManager();
    /**
     * Shared by all callers. It is filled lazily by getConfigData and replaced only by a
     * successful requestConfigs.
     */
    private static Configs.Data mConfigData;

    private GlobalButtonActionConfigManager() {
    }

    public static GlobalButtonActionConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * If nothing is stored, or the stored text parses to null, the second check installs an empty
     * Data so callers can read fields without checking the holder for null. Once the field is set,
     * later calls return the in-memory copy without reading preferences.
     */
    public static Configs.Data getConfigData() {
        if (mConfigData == null) {
            String json = (String) SharePreferenceUtils.get(TimesCApplication.getMyApplication(), true, CONFIG_KEY, null);
            mConfigData = JSON.parseObject(json, Configs.Data.class);
        }
        if (mConfigData == null) {
            //防止为空出现异常
            mConfigData = new Configs.Data();
        }
        return mConfigData;
    }

    public void requestConfigs() {
        // A new REST client is built around the shared XEngineNetImpl instance on each call;
        // results arrive only through the callback below.
        XEngineNetRESTImpl restAPI = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        restAPI.get(NetResource.URL_GET_ALL_ACTION_CONFIG,
                null,
                null,
                new IXEngineNetProtocolCallback() {
                    // Progress events are ignored.
                    @Override
                    public void onUploadProgress(XEngineNetRequest request, long readed, long total, boolean complete) {

                    }

                    @Override
                    public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long downloaded, long total, boolean finished) {

                    }

                    @Override
                    public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                        // The body stream is read fully into a string before any checks.
                        String s = FileUtils.readInputSteam(response.getBody());
                        // Parse errors and any other exception are swallowed, keeping the previous
                        // table.
                        try {
                            // Only a non-empty JSON object is parsed; anything else leaves the
                            // current config untouched.
                            if (!TextUtils.isEmpty(s) && Utils.isJsonObject(s)) {
                                Configs configs = JSON.parseObject(s, Configs.class);
                                // Both a 200 code and a non-null data block are required. For
                                // example, a 200 reply without data keeps the old table, so a bad
                                // response never empties buttons that already worked.
                                if (configs.getCode() == 200 && configs.data != null) {
                                    mConfigData = configs.data;
                                    // The in-memory copy is swapped first, then persisted so
                                    // getConfigData can restore it after a restart.
                                    SharePreferenceUtils.put(TimesCApplication.getMyApplication(), true, CONFIG_KEY, JSON.toJSONString(mConfigData));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // A failed request changes nothing; the last loaded or persisted table stays
                    // in use.
                    @Override
                    public void onFailed(XEngineNetRequest request, String error) {

                    }
                });
    }


    /**
     * A null config, for example a Data field missing from the server reply, shows a network-error
     * toast instead of navigating. Otherwise every routing attribute of the bean is passed to
     * RouterWrapper.openTargetRouter.
     */
    public static void doAction(Context context, MicroAppBean config) {
        if (config != null) {
            RouterWrapper.openTargetRouter(context, config.getCheckUrl(), config.getType(), config.getUri(), config.getPath(), config.getArgs(), config.getVersion(), config.getTipMsg(), config.isHideNavbar(), config.getPageConfig());
        } else {
            ToastUtils.showNormalShortToast("网络异常");
        }
    }

    /**
     * Response envelope: getCode comes from BaseResp and data holds the button table, which
     * requestConfigs reads directly from the outer class.
     */
    public static class Configs extends BaseResp implements Serializable {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * fastjson fills each public field from the JSON key of the same name, so renaming a field
         * changes which key it reads; keys missing from the reply leave the field null.
         */
        public static class Data implements Serializable {
            /**
             * 门店下单
             */
            public MicroAppBean shopping_order;
            /**
             * 门店待付款
             */
            public MicroAppBean shopping_to_pay;
            /**
             * 门店待发货
             */
            public MicroAppBean shopping_to_send;
            /**
             * 门店待收货
             */
            public MicroAppBean shopping_to_receive;
            /**
             * 门店售后
             */
            public MicroAppBean shopping_after_sales;
            /**
             * 登录协议
             */
            public MicroAppBean loginPrivacy;


            /**
             * 引导页登录按钮
             */
            public MicroAppBean loginUser;
            /**
             * 引导页更多
             */
            public MicroAppBean start_more;
            /**
             * 首页公告中心
             */
            public MicroAppBean main_announcement;
            /**
             * 首页消息
             */
            public MicroAppBean main_msg;
            /**
             * 首页我的
             */
            public MicroAppBean main_mine;
            /**
             * 会员签到
             */
            public MicroAppBean member_sign;
            /**
             * 会员频道
             */
            public MicroAppBean member_index;
            /**
             * 运营活动
             */
            public MicroAppBean activity_more;
            /**
             * 我的-我的收藏
             */
            public MicroAppBean shopping_collection;
            /**
             * 我的-余额
             */
            public MicroAppBean mine_bit;
            /**
             * 我的-我的优惠券
             */
            public MicroAppBean mine_quan;
            /**
             * 我的-业主认证
             */
            public MicroAppBean mine_owner_cert;
            /**
             * 我的-发起申请
             */
            public MicroAppBean mine_houseadd;
            /**
             * 我的：-完善信息
             */
            public MicroAppBean info_reset;
            /**
             * 我的-家庭房产
             */
            public MicroAppBean mine_houselist;
            /**
             * 我的-收货信息
             */
            public MicroAppBean mine_address;
            /**
             * 我的-在线客服
             */
            public MicroAppBean mine_online_custoer;
            /**
             * 我的-我的服务
             */
            public MicroAppBean service_order;
            /**
             * 我的-我的报修
             */
            public MicroAppBean service_aftersale;
            /**
             * 我的-关于我们
             */
            public MicroAppBean mine_about;
            /**
             * 我的-意见反馈
             */
            public MicroAppBean user_feedback;
            /**
             * 我的-公共缴费
             */
            public MicroAppBean user_prepay;
            /**
             * Fields without comments are filled the same way, by their exact name, including the
             * _v2 suffixes.
             */
            public MicroAppBean mine_1;
            public MicroAppBean mine_2;
            public MicroAppBean mine_3;
            public MicroAppBean mine_4;
            public MicroAppBean mine_5;
            public MicroAppBean mine_6;
            public MicroAppBean mine_7;
            public MicroAppBean mine_8;
            public MicroAppBean mine_9;
            public MicroAppBean mine_account;

            public MicroAppBean mine_bill;
            public MicroAppBean mine_profile;
            public MicroAppBean mine_bill_exchange;
            public MicroAppBean mine_safe;
            public MicroAppBean mine_help;
            public MicroAppBean shopping_scan;

            public MicroAppBean shopping_order_v2;
            public MicroAppBean shopping_to_pay_v2;
            public MicroAppBean shopping_to_send_v2;
            public MicroAppBean shopping_to_receive_v2;
            public MicroAppBean apply_family;
            public MicroAppBean member_strategy;
            public MicroAppBean collect_shop;
        }

    }
}
