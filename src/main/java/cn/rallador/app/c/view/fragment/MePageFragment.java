/*
 * Runs the "me" profile page: it shows the user's avatar and name, membership tier, points and
 * coupon counts, first linked room, and wallet balance, and sends taps to other screens or
 * configured actions. User and member data come from the ConfigStore singleton and are drawn when
 * the view is created and again on event type 56. Room and balance data come from REST calls whose
 * callbacks may run off the main thread, so every view change they cause is posted through
 * mHandler. onResume refreshes the room and balance each time the page returns, and
 * pull-to-refresh reloads the room, posts event 57 and reloads the global button config.
 */
package cn.rallador.app.c.view.fragment;

import activity.ScanActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.BuildConfig;
import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.MemberInfoBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.RoomInfoBean;
import cn.rallador.app.c.dto.WalletBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.BalanceResp;
import cn.rallador.app.c.netresp.FaceUploadPowerResp;
import cn.rallador.app.c.netresp.RoomListResp;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.ServeBrowserActivity;
import cn.rallador.app.c.view.activity.SettingActivity;
import cn.rallador.app.c.view.activity.faceupload.FaceUploadActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvatia.sdllpay.PaymentCallback;
import com.lorvatia.sdllpay.WalletManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.utils.XEngineWebActivityManager;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MePageFragment extends BaseFragment {
    /**
     * Tag for the debug logs that print each raw response body.
     */
    static final String TAG = MePageFragment.class.getSimpleName();
    @BindView(R.id.iv_me_avatar)
    ImageView avatar;
    @BindView(R.id.iv_me_vip_level)
    ImageView ivLevel;
    @BindView(R.id.iv_vip_quanyi)
    ImageView ivQuanyi;
    @BindView(R.id.tv_me_name)
    TextView nickname;
    @BindView(R.id.refresh_me)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_house_address)
    TextView address;
    @BindView(R.id.iv_house_community)
    TextView community;
    @BindView(R.id.rl_house_info)
    RelativeLayout houseInfoLayout;
    @BindView(R.id.rl_no_house)
    RelativeLayout noHouseLayout;
    @BindView(R.id.tv_me_account_total)
    TextView mTvAvailBalance;
    @BindView(R.id.tv_vip_level)
    TextView tvLevel;
    @BindView(R.id.tv_vip_grow)
    TextView tvGrow;
    @BindView(R.id.ll_me_member)
    LinearLayout llMember;
    @BindView(R.id.user_identify)
    TextView userIdentify;
    @BindView(R.id.tv_me_sign)
    TextView tvSign;
    @BindView(R.id.tv_me_bangdou)
    TextView tvBangDou;
    @BindView(R.id.tv_me_coupon)
    TextView tvCoupon;

    /**
     * Bound to the main looper so that network callbacks can post view updates onto the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    private String name;
    /**
     * Written on each tap of the balance entry with the member's phone, or an empty string when no
     * member info is cached; it then fills the wallet request fields.
     */
    private String phone;

    /**
     * Request code passed to the scanner activity; onActivityResult acts on a result only when the
     * code matches this value.
     */
    private int REQUEST_QRCODE = 20;
    /**
     * Balance request outcome: 0 after the view is destroyed, 200 when the balance call returned
     * code 200 with data, and 500 on a failed call or any other code.
     */
    private int walletCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_me;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the cached user and member info at once, before any network data arrives.
        updateUserInfo();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts the async reloads without waiting for them; the room section updates
                // later from its own callback.
                loadData();
                // Ends the refresh spinner after 1500 ms whatever the state of the requests, so a
                // slow or failed call never leaves it spinning.
                mRefreshLayout.finishRefresh(1500);
            }
        });
    }

    private void getFaceUploadPower() {
        // Asks the server whether face upload is allowed, with no headers and no query parameters.
        XEngineNetRESTImpl restImpl = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        restImpl.get(NetResource.URL_FACE_POWER_GET, null,
                null, new IXEngineNetProtocolCallback() {
                    @Override
                    public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long bytesReaded, long contentLength, boolean done) {

                    }

                    @Override
                    public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse responseInfo) {
                        String descriptionStr = FileUtils.readInputSteam(responseInfo.getBody());
                        LogUtils.d(TAG, "resp-rooms:" + descriptionStr);
                        // A body that is empty or not a JSON object is dropped without any
                        // message, so the tap seems to do nothing.
                        if (!TextUtils.isEmpty(descriptionStr) && Utils.isJsonObject(descriptionStr)) {
                            FaceUploadPowerResp resp = JSON.parseObject(descriptionStr, FaceUploadPowerResp.class);
                            // Code 200 with data means the server sent a tip, which is shown in a
                            // dialog. Any other parsed response opens the face upload screen
                            // directly.
                            if (resp.getCode() == 200 && resp.getData() != null) {
                                mHandler.post(() -> {
                                    CommonDialog commonDialog = new CommonDialog(getActivity());
                                    commonDialog.setContentCanCall(resp.getData().getTipMsg());
                                    // The confirm button appears only when the response has a jump
                                    // button, and it shows that button's text.
                                    if (resp.getData().getJumBtn() != null) {
                                        commonDialog.setShowConfirm();
                                        commonDialog.setConfirm(resp.getData().getJumBtn().getText());
                                    } else {
                                        commonDialog.setHideConfirm();
                                    }
                                    // With no close button the dialog is set to single mode;
                                    // otherwise a cancel button shows the close button's text.
                                    if (resp.getData().getCloseBtn() != null) {
                                        commonDialog.setShowCancel();
                                        commonDialog.setCancel(resp.getData().getCloseBtn().getText());
                                    } else {
                                        commonDialog.setSingleMode();
                                    }
                                    commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
                                        @Override
                                        public void onCancel() {
                                            commonDialog.dismiss();
                                        }

                                        @Override
                                        public void onConfirm() {
                                            // Routes using the jump button's type, micro URI,
                                            // micro path and version, and passes the tip message
                                            // along as well, then closes the dialog.
                                            RouterWrapper.openTargetRouter(getActivity(), "",
                                                    resp.getData().getJumBtn().getType(),
                                                    resp.getData().getJumBtn().getMicroUri(),
                                                    resp.getData().getJumBtn().getMicroPath(), "",
                                                    resp.getData().getJumBtn().getVersion(),
                                                    resp.getData().getTipMsg(), false, "");
                                            commonDialog.dismiss();
                                        }
                                    });
                                    commonDialog.show();
                                });

                            } else {
                                startActivity(new Intent(getActivity(), FaceUploadActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long bytesWritten, long contentLength, boolean done) {

                    }

                    @Override
                    public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                        // A failed request only shows a toast, posted to the main thread.
                        mHandler.post(() -> {
                            ToastUtils.showNormalShortToast("网络请求失败，请稍后再试！");
                        });
                    }
                });

    }

    private void loadData() {
        // Same query as onResume: data type "0", all rooms, page 0, page size 1, and no project
        // filter, so only the first room is fetched.
        getMyRoomList("0", true, 0, 1,
                -1);
        // Event 57 goes to other EventBus subscribers; this fragment acts only on type 56.
        EventBus.getDefault().post(new MessageEvent(57, null));
        GlobalButtonActionConfigManager.getConfigData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the room each time the page comes back into view. The balance is fetched only
        // when cached member info has a non-empty phone, which is used as the customer number.
        getMyRoomList("0", true, 0, 1, -1);
        if (ConfigStore.getInstance().getMemberInfo() != null) {
            if (!TextUtils.isEmpty(ConfigStore.getInstance().getMemberInfo().getPhone())) {
                getBalanceByid(ConfigStore.getInstance().getMemberInfo().getPhone());
            }
        }
    }

    private void updateUserInfo() {
        // Shows the default member avatar while the user image loads or if it fails, and applies
        // the rounded transform.
        RequestOptions transformation = new RequestOptions().placeholder(R.mipmap.icon_default_member_avatar)
                .transform(new GlideRoundTransform2(50, 0, 15, 2));
        // Loads through the application context, so the request is not tied to this fragment's
        // lifecycle.
        Glide.with(TimesCApplication.getMyApplication())
                .load(ConfigStore.getInstance().getUserInfo().getUserImage()).apply(transformation).into(avatar);
        // An empty user name is shown as "未设置".
        if (!TextUtils.isEmpty(ConfigStore.getInstance().getUserInfo().getUserName())) {
            nickname.setText(ConfigStore.getInstance().getUserInfo().getUserName());
        } else {
            nickname.setText("未设置");
        }

        updateMemberInfo();

    }

    /**
     * With no member info, the sign entry and the member card are hidden and nothing else changes.
     * With member info but no card relations, the sign entry and the points and coupon counts are
     * updated, and the member card keeps whatever visibility it had before.
     */
    private void updateMemberInfo() {
        MemberInfoBean memberInfo = ConfigStore.getInstance().getMemberInfo();
        if (memberInfo == null) {
            tvSign.setVisibility(View.GONE);
            llMember.setVisibility(View.GONE);
            return;
        }

        tvSign.setVisibility(View.VISIBLE);
        tvBangDou.setText(String.valueOf(memberInfo.getIntegral()));
        tvCoupon.setText(String.valueOf(memberInfo.getCouponNum()));

        if (memberInfo.getMemberCardRelats() == null || memberInfo.getMemberCardRelats().size() <= 0) {
            return;
        }
        llMember.setVisibility(View.VISIBLE);

        // Only the first card relation sets the level display.
        MemberInfoBean.MemberCardRelatsBean CardRelats = memberInfo.getMemberCardRelats().get(0);
        // Set by each level case from "1" to "5" to the growth icon for that level; it is drawn
        // left of the growth text below.
        int chengzhangRes = 0;
        switch (CardRelats.getLevelId()) {
            case "1":
                ivLevel.setImageResource(R.mipmap.icon_member_level_1);
                ivQuanyi.setImageResource(R.mipmap.icon_quanyi_1);
                llMember.setBackgroundResource(R.mipmap.icon_my_member_center_putong);
                tvLevel.setTextColor(getResources().getColor(R.color.color_7F86AA));
                // The remaining growth is rangeEnd minus grow; for example, rangeEnd 1000 and grow
                // 640 give "还差360成长值，升级至V2".
                tvLevel.setText(String.format("还差%d成长值，升级至V2", CardRelats.getRangeEnd() - CardRelats.getGrow()));
                tvGrow.setText("成长值 " + CardRelats.getGrow());
                tvGrow.setTextColor(getResources().getColor(R.color.color_7F86AA));
                chengzhangRes = R.mipmap.icon_chengzhang_1;
                break;
            case "2":
                ivLevel.setImageResource(R.mipmap.icon_member_level_2);
                ivQuanyi.setImageResource(R.mipmap.icon_quanyi_2);
                llMember.setBackgroundResource(R.mipmap.icon_my_member_center_tongpai);
                tvLevel.setTextColor(getResources().getColor(R.color.color_C67344));
                tvLevel.setText(String.format("还差%d成长值，升级至V3", CardRelats.getRangeEnd() - CardRelats.getGrow()));
                tvGrow.setText("成长值 " + CardRelats.getGrow());
                tvGrow.setTextColor(getResources().getColor(R.color.color_B5561A));
                chengzhangRes = R.mipmap.icon_chengzhang_2;
                break;
            case "3":
                ivLevel.setImageResource(R.mipmap.icon_member_level_3);
                ivQuanyi.setImageResource(R.mipmap.icon_quanyi_3);
                llMember.setBackgroundResource(R.mipmap.icon_my_member_center_yinpai);
                tvLevel.setTextColor(getResources().getColor(R.color.color_434342));
                tvLevel.setText(String.format("还差%d成长值，升级至V4", CardRelats.getRangeEnd() - CardRelats.getGrow()));
                tvGrow.setText("成长值 " + CardRelats.getGrow());
                tvGrow.setTextColor(getResources().getColor(R.color.color_434342));
                chengzhangRes = R.mipmap.icon_chengzhang_3;
                break;
            case "4":
                ivLevel.setImageResource(R.mipmap.icon_member_level_4);
                ivQuanyi.setImageResource(R.mipmap.icon_quanyi_4);
                llMember.setBackgroundResource(R.mipmap.icon_my_member_center_jinpai);
                tvLevel.setTextColor(getResources().getColor(R.color.color_BE5E09));
                tvLevel.setText(String.format("还差%d成长值，升级至V5", CardRelats.getRangeEnd() - CardRelats.getGrow()));
                tvGrow.setText("成长值 " + CardRelats.getGrow());
                tvGrow.setTextColor(getResources().getColor(R.color.color_BE5E09));
                chengzhangRes = R.mipmap.icon_chengzhang_4;
                break;
            case "5":
                ivLevel.setImageResource(R.mipmap.icon_member_level_5);
                ivQuanyi.setImageResource(R.mipmap.icon_quanyi_5);
                llMember.setBackgroundResource(R.mipmap.icon_my_member_center_zuanshi);
                tvLevel.setTextColor(getResources().getColor(R.color.white));
                // Level 5 is the top tier, so no remaining growth is worked out and a fixed text
                // is shown.
                tvLevel.setText("已升级至最高等级 V5");
                tvGrow.setText("成长值 " + CardRelats.getGrow());
                tvGrow.setTextColor(getResources().getColor(R.color.white));
                chengzhangRes = R.mipmap.icon_chengzhang_5;
                break;
        }
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first or the icon would not appear at its size.
        Drawable drawable = getResources().getDrawable(chengzhangRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvGrow.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Safe to call from a network thread, because all view work is posted to mHandler. A null room
     * shows the no-house layout and hides the room details.
     */
    public void updateRoomInfo(RoomInfoBean room) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (room != null) {
                    houseInfoLayout.setVisibility(View.VISIBLE);
                    noHouseLayout.setVisibility(View.INVISIBLE);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The address and community text change only when the new room has non-empty
                    // values, so a room missing them keeps the previous room's text.
                    if (!TextUtils.isEmpty(room.getRoomAddress())) {
                        stringBuilder.append(room.getRoomAddress());
                    }
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        address.setText(stringBuilder.toString());
                    }
                    if (!TextUtils.isEmpty(room.getProjectName())) {
                        community.setText(room.getProjectName());
                    }
                    // Checks userIdentify for null before setting the identity text.
                    if (userIdentify != null) {
                        // Maps the customer room type to an identity label: 1 owner, 2 tenant, 3
                        // merchant, 4 early-management-fee unit, 5 family, 6 friend. Any other
                        // value clears the label.
                        switch (room.getCustomerRoomType()) {
                            case 1:
                                userIdentify.setText("业主");
                                break;
                            case 2:
                                userIdentify.setText("租户");
                                break;
                            case 3:
                                userIdentify.setText("商户");
                                break;
                            case 4:
                                userIdentify.setText("前期管理费单位");
                                break;
                            case 5:
                                userIdentify.setText("家人");
                                break;
                            case 6:
                                userIdentify.setText("朋友");
                                break;
                            default:
                                userIdentify.setText("");
                                break;
                        }
                    }
                } else {
                    houseInfoLayout.setVisibility(View.INVISIBLE);
                    noHouseLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void getMyRoomList(String dataType, boolean isShowAll, long pageIndex, long pageSize,
                               long projectId) {
        // Returns without a request when dataType is empty, pageIndex is negative or pageSize is
        // not positive.
        if (TextUtils.isEmpty(dataType) || pageIndex < 0 || pageSize <= 0) {
            return;
        }
        XEngineNetRESTImpl restImpl = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> params = new HashMap<>();
        params.put("dataType", dataType);
        // The flag goes to the server as "1" or "0". For example, ("0", true, 0, 1, -1) sends
        // dataType=0, isShowAll=1, pageIndex=0 and pageSize=1.
        if (isShowAll) {
            params.put("isShowAll", "1");
        } else {
            params.put("isShowAll", "0");
        }
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // projectId is added only when it is positive, so -1 means no project filter.
        if (projectId > 0) {
            params.put("projectId", projectId + "");
        }

        // Unlike the face and balance calls, this one sends the common header map built by
        // NetResource.
        restImpl.get(NetResource.URL_GET_MY_ROOM_LIST, NetResource.getCommonHeader(new HashMap<>()),
                params, new IXEngineNetProtocolCallback() {
                    @Override
                    public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long bytesReaded, long contentLength, boolean done) {

                    }

                    @Override
                    public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse responseInfo) {
                        String descriptionStr = FileUtils.readInputSteam(responseInfo.getBody());
                        LogUtils.d(TAG, "resp-rooms:" + descriptionStr);
                        if (TextUtils.isEmpty(descriptionStr) || !Utils.isJsonObject(descriptionStr)) {
                            return;
                        }
                        RoomListResp resp = JSON.parseObject(descriptionStr, RoomListResp.class);
                        // A code other than 200 leaves the room section as it was. Code 200 with
                        // an empty or missing list shows the no-house layout.
                        if (resp.getCode() == 200) {
                            if (resp.getData() != null && resp.getData().size() > 0) {
                                RoomInfoBean room = resp.getData().get(0);
                                updateRoomInfo(room);
                            } else {
                                updateRoomInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long bytesWritten, long contentLength, boolean done) {

                    }

                    // Failures are ignored, so the last room shown stays on screen.
                    @Override
                    public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful scan that matches REQUEST_QRCODE; the scanned text under the
        // "result" extra is opened as a URL in the H5 engine activity.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_QRCODE) {
            String url = data.getStringExtra("result");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            XEngineWebActivityManager.sharedInstance().startH5EngineActivity(getActivity(), url, false, "");
        }
    }

    /**
     * ButterKnife binds this handler to every listed view. Most entries run the action stored
     * under a field of GlobalButtonActionConfigManager's config; the others open activities,
     * launch the wallet or start the face permission check.
     */
    @OnClick({R.id.iv_me_qrcode, R.id.iv_me_setting, R.id.tv_me_sign,
            R.id.ll_me_member, R.id.ll_member_dou, R.id.ll_face,
            R.id.ll_member_coupon, R.id.ll_me_account_total,
            R.id.ll_car_manage, R.id.ll_invoice,
            R.id.ll_sales, R.id.ll_order, R.id.ll_bill,
            R.id.ll_account_order, R.id.ll_other_order, R.id.ll_travel,
            R.id.ll_receive_address, R.id.rl_no_house, R.id.tv_house_all, R.id.layout_test, R.id.iv_me_avatar})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_me_qrcode: {  // 去二维码界面
                // Opens the scanner for a result, which onActivityResult handles.
                startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_QRCODE);
            }
            break;
            case R.id.iv_me_setting: {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
            break;
            case R.id.tv_me_sign: {
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().member_sign);
            }
            break;
            case R.id.ll_me_member: {
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().member_index);
            }
            break;
            case R.id.ll_member_dou: {
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_bit);
            }
            break;
            case R.id.ll_member_coupon: {
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_quan);
            }
            break;
            case R.id.rl_no_house:
            {
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_houseadd);
            }
            break;
            case R.id.tv_house_all:
            {
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_houselist);
            }
            break;

            case R.id.ll_me_account_total: {
                // The member's phone fills the wallet's mobile number, name and customer number;
                // an empty string is used when no member info is cached.
                MemberInfoBean mMemberInfoBean = ConfigStore.getInstance().getMemberInfo();
                if (mMemberInfoBean != null) {
                    phone = mMemberInfoBean.getPhone();
                } else {
                    phone = "";
                }
                WalletBean walletBean = new WalletBean();
                walletBean.setBusinessCstMobileNo(phone);
                walletBean.setBusinessCstName(phone);
                walletBean.setBusinessCstNo(phone);
                // The platform merchant number depends on whether the build type is "release".
                walletBean.setPlatMerCstNo(BuildConfig.BUILD_TYPE.equals("release") ? "YOUR_RELEASE_PLAT_MER_CST_NO" : "YOUR_DEBUG_PLAT_MER_CST_NO");
                // The wallet manager is set up with the wallet base URL before each launch,
                // because launchWallet follows right after.
                WalletManager.getInstance().init(getActivity(), NetResource.BASE_WALLET_C_URL);
                // The wallet request is the WalletBean as JSON; the payment result is only logged.
                WalletManager.getInstance().launchWallet(JSON.toJSONString(walletBean), new PaymentCallback() {
                    @Override
                    public void paymentResult(JSONObject jsonObject) {
                        Log.i("", jsonObject.toString());
                    }
                });
            }
            break;

            case R.id.ll_car_manage:
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_4);
                break;
            case R.id.ll_invoice:
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_2);

                break;
            case R.id.ll_sales:
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_9);
                break;
            case R.id.ll_travel:
                // These web entries open fixed NetResource URLs in ServeBrowserActivity, not
                // configured actions.
                ServeBrowserActivity.startServeActivity(getActivity(), NetResource.URL_TMALL_TRIP_LIST, false);

                break;
            case R.id.ll_order:
                ServeBrowserActivity.startServeActivity(getActivity(), NetResource.URL_TMALL_MY_ORDER, false);
                break;
            case R.id.ll_receive_address:
                ServeBrowserActivity.startServeActivity(getActivity(), NetResource.URL_TMALL_MY_ADDRESS, false);

                break;
            case R.id.ll_face:
                // Face upload first asks the server for permission; the callback then decides
                // between a dialog and the upload screen.
                getFaceUploadPower();
                break;
            case R.id.ll_bill:
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_1);
                break;
            case R.id.ll_account_order:
                GlobalButtonActionConfigManager.doAction(getActivity(), GlobalButtonActionConfigManager.getConfigData().mine_bill);
                break;
            case R.id.ll_other_order:
                ServeBrowserActivity.startServeActivity(getActivity(), NetResource.URL_TMALL_OTHER_ORDER, false);
                break;
            case R.id.layout_test: {
                // Opens a fixed "uni" type route with fixed arguments, not a configured action.
                RouterWrapper.openTargetRouter(getActivity(), "",
                        "uni", "__UNI__9B75743", null, null, "1", null, false, "");
            }
            break;
        }
    }

    //获取用户账户余额
    private void getBalanceByid(String businessCstNo) {
        // Posts a JSON body that holds only the customer number, with no headers or query
        // parameters.
        XEngineNetRESTImpl restImpl = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        BalanceResp.BalanceBean balanceBean = new BalanceResp.BalanceBean();
        balanceBean.setBusinessCstNo(businessCstNo);

        restImpl.post(NetResource.URL_POST_BILL_INFO_URL, null,
                null, JSON.toJSONString(balanceBean), new IXEngineNetProtocolCallback() {
                    @Override
                    public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long bytesReaded, long contentLength, boolean done) {

                    }

                    @Override
                    public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse responseInfo) {
                        String descriptionStr = FileUtils.readInputSteam(responseInfo.getBody());
                        LogUtils.d(TAG, "resp-rooms:" + descriptionStr);
                        // An empty or non-JSON body returns at once, so both the label and
                        // walletCode keep their earlier values.
                        if (TextUtils.isEmpty(descriptionStr) || !Utils.isJsonObject(descriptionStr)) {
                            return;
                        }
                        BalanceResp resp = JSON.parseObject(descriptionStr, BalanceResp.class);
                        // Code 200 with data sets walletCode to 200 and shows the available
                        // balance, or "0" when that balance is null or empty.
                        if (resp.getCode() == 200 && resp.getData() != null) {
                            walletCode = 200;
                            String available_balance = resp.getData().getAvailBalance();
                            if (available_balance != null && !TextUtils.isEmpty(available_balance)) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvAvailBalance.setText(available_balance);
                                    }
                                });
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvAvailBalance.setText("0");
                                    }
                                });
                            }
                        } else {
                            // Any other code sets walletCode to 500 and shows "0".
                            walletCode = 500;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTvAvailBalance.setText("0");
                                }
                            });
                        }
                    }

                    @Override
                    public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long bytesWritten, long contentLength, boolean done) {

                    }

                    @Override
                    public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                        // A network failure is handled the same way as a non-200 code: walletCode
                        // becomes 500 and the label shows "0".
                        walletCode = 500;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mTvAvailBalance.setText("0");
                            }
                        });
                    }
                });
    }

    @Subscribe
    @Override
    public void onMessage(MessageEvent event) {
        // Only event type 56 is handled; it redraws the user and member info on the UI thread.
        // Every other type is ignored.
        if (event.getType() == 56) {
            getActivity().runOnUiThread(() -> {
                updateUserInfo();
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the balance status to 0 when the view is torn down, so a recreated view starts
        // with no result until a balance call finishes.
        walletCode = 0;
    }
}
