/*
 * Builds home-member invitation requests and reads home details, and passes the results to the
 * InviteMemberContract view. A QR-code invite requests a fresh invite at once and then again every
 * 1800 seconds. Each response's invite id is put with the home id, a tag and the home name into a
 * JSON string, and that string is drawn as a QR bitmap. The repeating requests stop when the given
 * activity is destroyed. A phone invite grants read-write rights on the listed devices and maps
 * one server error code to a local message. Each callback calls the view only after isViewValid
 * says it is still attached.
 */
package cn.aldevia.smarthome_v2_android.ui.member.presenter;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import cn.nekocode.rxlifecycle.LifecycleEvent;
import cn.nekocode.rxlifecycle.RxLifecycle;
import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.homeapi.response.ResponseHomeDetail;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.estate.api.models.homeapi.request.RequestSpaceInviteHomeMember;
import cn.aldevia.estate.api.models.homeapi.response.ResponseSpaceInviteHomeMember;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceAuthorityConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHHomeConverter;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.ui.member.contract.InviteMemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;

import com.zxing.qrcode.produce.QRCodeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InviteMemberPresenter extends BasePresenter<InviteMemberContract.View> implements InviteMemberContract.Presenter{

    public InviteMemberPresenter(InviteMemberContract.ViewImpl view) {
        super(view);
    }

    /**
     * 生成邀请二维码
     */
    @Override
    public void inviteByQrCode(final AppCompatActivity activity, final String homeId, final String homeName, final int role, final String authority, final boolean isControlAllDevice, final List<SHDeviceAuthority> deviceAuthorityList) {
        // houseRole is 1 unless the configured project name equals "APP_PROJECT_BUSINESS", in
        // which case it is 2; inviteByPhone applies the same rule.
        int memberRole = 1;
        String projectName = SmartHomeApplication.getSmartHomeConfig().getAppProjectName();
        if ("APP_PROJECT_BUSINESS".equals(projectName)) {
            memberRole = 2;
        }

        // The request is built once and final, so each interval tick sends the same request object
        // again.
        final RequestSpaceInviteHomeMember request = new RequestSpaceInviteHomeMember();
        request.authority = authority;
        request.role = role;
        request.houseRole = memberRole;
        // Mode 2 is used for QR invites, while inviteByPhone sends mode 1.
        request.mode = 2;
        request.isControlAllDevice = isControlAllDevice;
        request.devices = EntityConverter.getConverter(DeviceAuthorityConverter.class).convertList(deviceAuthorityList);
        //30分钟重新获取邀请码
        final Long QR_CODE_EFFICTIVE_TIME = 1800L;
        // With an initial delay of 0 the first tick fires at once, and later ticks fire at 1800 s,
        // 3600 s and so on. Each tick issues a new invite request and so produces a new QR bitmap.
        Observable.interval(0, QR_CODE_EFFICTIVE_TIME, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        // Each invite request has its own subscriber, which is where the QR result
                        // and any request error reach the view.
                        HomeApiRepository.getInstance().postSpaceInviteHomeMember(homeId, request)
                                .subscribe(new DefaultApiObserver<ResponseSpaceInviteHomeMember>() {
                                    @Override
                                    public void onSuccess(ResponseSpaceInviteHomeMember responseSpaceInviteHomeMember) {
                                        // The QR payload is a JSON object with the four keys
                                        // inviteId, homeId, qrCodeTag and homeName, and qrCodeTag
                                        // marks what kind of payload it is.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("inviteId", responseSpaceInviteHomeMember.data.inviteId);
                                        map.put("homeId", homeId);
                                        map.put("qrCodeTag", "inviteHomeMember");
                                        map.put("homeName", homeName);
                                        String mapStr = JSONHelper.map2Json(map);
                                        Bitmap bitmap = QRCodeUtils.createQRCode(mapStr);
                                        // The response may arrive after the view is gone, so the
                                        // bitmap is delivered only while the view is valid.
                                        if (isViewValid()) {
                                            getView().inviteByQrCode(bitmap);
                                        }
                                    }

                                    @Override
                                    public void onFail(Error error, Throwable tr) {
                                        if (isViewValid()) {
                                            getView().onFailed(error.code, error.msg);
                                        }
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<Long>applySchedulers())
                .compose(RxLifecycle.bind(activity).<Long>disposeObservableWhen(LifecycleEvent.DESTROY))
                .subscribe(new DefaultApiObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // onNext操作已经在doOnNext中处理，订阅回来并没有其他操作
                    }

                    // Errors of the tick stream are ignored, because request failures are already
                    // reported by the inner subscriber.
                    @Override
                    public void onFail(Error error, Throwable tr) {
                    }
                });
    }

    @Override
    public void inviteByPhone(String homeId, String phone, final List<String> devIdList) {
        // Each device id gets "RW" rights, and an empty id list sends an invite with no devices.
        List<SHDeviceAuthority> authorityList = new ArrayList<>();
        for (String devId : devIdList) {
            SHDeviceAuthority authority = new SHDeviceAuthority(devId, "RW");
            authorityList.add(authority);
        }

        int memberRole = 1;
        String projectName = SmartHomeApplication.getSmartHomeConfig().getAppProjectName();
        if ("APP_PROJECT_BUSINESS".equals(projectName)) {
            memberRole = 2;
        }

        RequestSpaceInviteHomeMember request = new RequestSpaceInviteHomeMember();
        // Phone invites always send authority "HID", role 3, mode 1 and no control of all devices,
        // unlike the caller-supplied values of inviteByQrCode.
        request.authority = "HID";
        request.account = phone; //邀请对象的手机号
        request.role = 3;
        request.houseRole = memberRole;
        request.mode = 1;
        request.isControlAllDevice = false;
        request.devices = EntityConverter.getConverter(DeviceAuthorityConverter.class).convertList(authorityList);

        HomeApiRepository.getInstance().postSpaceInviteHomeMember(homeId, request)
                .subscribe(new DefaultApiObserver<ResponseSpaceInviteHomeMember>() {
                    @Override
                    public void onSuccess(ResponseSpaceInviteHomeMember responseSpaceInviteMember) {
                        if (isViewValid()) {
                            getView().inviteByPhone(responseSpaceInviteMember.data.inviteId);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable tr) {
                        if (isViewValid()) {
                            String errMsg = error.msg;
                            // For error code 4001243 the server message is replaced by the local
                            // invitee_is_already_home_member string, and every other code keeps
                            // the server's message.
                            if (error.code == 4001243) {
                                errMsg = CommonUtil.getString(R.string.invitee_is_already_home_member);
                            }
                            getView().onFailed(error.code, errMsg);
                        }
                    }
                });
    }

    @Override
    public void getHomeInfo(String homeId) {
        // The detail response is converted to an SHHome by SHHomeConverter before the subscriber
        // sees it, so the view receives only the converted entity.
        HomeApiRepository.getInstance().getHomeDetail(homeId)
                .map(new Function<ResponseHomeDetail, SHHome>() {
                    @Override
                    public SHHome apply(ResponseHomeDetail responseHome) throws Exception {
                        return EntityConverter.getConverter(SHHomeConverter.class).convert(responseHome);
                    }
                })
                .subscribe(new DefaultApiObserver<SHHome>() {
                    @Override
                    public void onSuccess(SHHome shHome) {
                        if (isViewValid()) {
                            getView().showTargetHomeInfo(shHome);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable tr) {
                        if (isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }
}
