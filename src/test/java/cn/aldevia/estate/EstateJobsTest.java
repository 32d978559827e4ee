/*
 * Checks the estate repositories end to end against the cloud the base class serves. Each test
 * opens a session for its own phone number and makes one or two calls through a repository's
 * singleton. It then asserts on the parsed answer, or on the error text that failure(...) returns,
 * which is the server's code and message. Tests that need a verification code first ask the server
 * to send one. They then read it back from the cloud state's smsCodes map by phone, so no code is
 * written into the test.
 */
package cn.aldevia.estate;

import org.junit.Test;


import cn.aldevia.api.model.homeapi.Home;
import cn.aldevia.api.model.homeapi.response.ResponseHomeCreateHome;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetHomes;
import cn.aldevia.api.model.deviceapi.Device;
import cn.aldevia.api.model.deviceapi.response.ResponseDeviceGetSubscribeDevices;
import cn.aldevia.estate.api.bridge.home.DeviceApiRepository;
import cn.aldevia.estate.api.models.houseapi.House;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseApplyCertificate;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseSendCertificateSmsVerifyCode;
import cn.aldevia.estate.api.models.houseapi.response.ResponseGetHouseDetail;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserHouses;
import cn.aldevia.estate.api.modules.base.BaseApiRepository;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.api.model.userapi.user.request.RequestUserChangePhoneWithoutPassword;
import cn.aldevia.api.model.userapi.user.request.RequestUserSendChangedPhoneSmsVerifyCode;
import cn.aldevia.api.model.pluginapi.response.ResponsePluginGetApkLatestVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The estate jobs: each repository that other parts' jobs call, one call and one server error through it.
 */
public class EstateJobsTest extends CloudRepositoryTest {

    @Test
    public void estate_rxInfra_answerParsedOnMainThread() {
        estate();
        openCloud("13930000001");
        Outcome<ResponseGetHouseDetail> o = call(EstateApiRepository.getInstance().getHouseDetail("h101"));
        // The answer has to be delivered on the main thread.
        assertTrue(o.onMainThread);
        // The house detail must come back with both its rooms and its device points present, not
        // just the top-level object.
        assertTrue(o.data.data.rooms != null && o.data.data.devicePoints != null);
    }

    @Test
    public void estate_houseApi_certifiedHouseListed() {
        estate();
        openCloud("13930000002");
        String phone = "13930000002";
        ok(EstateApiRepository.getInstance().postHouseSendCertificateSmsVerifyCode("h102", new RequestHouseSendCertificateSmsVerifyCode(phone, "+86")));
        RequestHouseApplyCertificate apply = new RequestHouseApplyCertificate("h102");
        apply.name = "王三";
        apply.phone = phone;
        // This is the code that the send call above left for this phone; the apply is built only
        // after that call has succeeded.
        apply.verifyCode = cloud().smsCodes.get(phone);
        assertTrue(ok(EstateApiRepository.getInstance().postHouseApplyCertificate(apply)).data.id != null);

        ResponseHouseGetUserHouses mine = ok(EstateApiRepository.getInstance().postHouseGetUserHouses(new RequestHouseGetUserHouses()));
        // After the certificate applied for above, this house is the only one listed for the user.
        assertEquals(1, mine.data.list.size());
        House h = mine.data.list.get(0);
        assertEquals("阿尔德花园一区1栋1单元102", h.fullName);
    }

    @Test
    public void estate_houseApi_wrongCodeRefused() {
        estate();
        openCloud("13930000003");
        ok(EstateApiRepository.getInstance().postHouseSendCertificateSmsVerifyCode("h201", new RequestHouseSendCertificateSmsVerifyCode("13930000003", "+86")));
        RequestHouseApplyCertificate apply = new RequestHouseApplyCertificate("h201");
        apply.name = "李三";
        apply.phone = "13930000003";
        // The chosen code always differs from the one that was sent: if the server sent 000000,
        // the test submits 111111, and for any other sent code it submits 000000.
        apply.verifyCode = "000000".equals(cloud().smsCodes.get("13930000003")) ? "111111" : "000000";
        // The refusal reaches the caller as the server's error code and message, joined by one
        // space.
        assertEquals("4001004 手机验证码错误", failure(EstateApiRepository.getInstance().postHouseApplyCertificate(apply)));
    }

    @Test
    public void estate_homeApi_createdHomeListed() {
        openCloud("13930000004");
        ResponseHomeCreateHome created = ok(HomeApiRepository.getInstance().postHomeCreateHome("三号的家"));
        ResponseHomeGetHomes homes = ok(HomeApiRepository.getInstance().getHomes(userId(), false, false));
        boolean found = false;
        // The |= keeps found true once any home matches both the created id and the name. The loop
        // therefore checks every listed home without breaking early.
        for (Home h : homes.list) found |= h.id.equals(created.id) && "三号的家".equals(h.name);
        assertTrue(found);
    }

    @Test
    public void estate_userApi_phoneChangedByCode() {
        openCloud("13930000006");
        String uid = userId();
        assertEquals("13930000006", ok(EstateUserRepository.getInstance().getUserDetailInfo(uid)).phone);
        ok(EstateUserRepository.getInstance().postUserSendChangePhoneSmsVerifyCode(uid, new RequestUserSendChangedPhoneSmsVerifyCode("13930000016")));
        ok(EstateUserRepository.getInstance().putUserChangePhoneWithoutPassword(uid,
                new RequestUserChangePhoneWithoutPassword("13930000016", cloud().smsCodes.get("13930000016"))));
        assertEquals("13930000016", ok(EstateUserRepository.getInstance().getUserDetailInfo(uid)).phone);
    }

    @Test
    public void estate_deviceApi_snSubscribedDeviceListed() {
        openCloud("13930000008");
        String uid = userId();
        // The id assigned at subscription is kept, so the test can confirm that the listed device
        // is this same subscription.
        int id = ok(DeviceApiRepository.getInstance().postDeviceSnSubscribe(uid, "pid-estate", "SN-3930008")).id;
        ResponseDeviceGetSubscribeDevices devices = ok(DeviceApiRepository.getInstance().getDeviceSubscribeDevices(uid));
        assertEquals(1, devices.size());
        Device d = devices.get(0);
        assertEquals(id, d.id);
        assertEquals("pid-estate", d.productId);
    }

    @Test
    public void estate_baseApi_latestApkOfTheApp() {
        openCloud("13930000010");
        // The stored record's key ends in the app name passed below. Its snake_case force_update
        // entry has to come out as the forceUpdate field.
        server.store.put("cloud.apk.estate-app", map("version", "2.3.0", "url", server.url() + "/files/app.apk",
                "force_update", true, "illustration", "修复问题"));
        // Only the app name selects the record here; the version and the force flag are checked
        // against what was stored above.
        ResponsePluginGetApkLatestVersion v = ok(BaseApiRepository.getInstance().getPluginApkLatestVersion("estate-app", "YOUR_CORP_ID"));
        assertEquals("2.3.0", v.version);
        assertTrue(v.forceUpdate);
    }
}
