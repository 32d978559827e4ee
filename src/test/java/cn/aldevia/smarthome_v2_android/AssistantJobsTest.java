package cn.aldevia.smarthome_v2_android;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHomeInstallFragmentService;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs sh.assistant-service, assistant.home-install, assistant.device-points: the installer's house that is being
 * filled in, opened the way mine's AssistantHouseFragment opens it (registered service, FragmentLauncherActivity).
 */
public class AssistantJobsTest extends SmartHomeBase {

    private void openInstall(String phone, String home, String houseId) {
        userWithHome(phone, home);
        String homeId = cloud("GET", "/v2/home/homes", cloudToken, null).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        openSmartHome();
        IAssistantHomeInstallFragmentService service = ComponentServiceFactory.getInstance().getComponentService(IAssistantHomeInstallFragmentService.class);
        assertNotNull(service);
        service.onUpdateHouseInfo("阿尔德花园", houseId, houseId.substring(1), homeId, 1);
        Fragment f = service.getFragment("");
        app.start(FragmentLauncherActivity.buildIntent(app.current(), f));
    }

    @Test
    public void assistant_homeInstall_houseBeingFilledIn() {
        openInstall("13960000041", "安装家", "h101");
        assertTrue(app.screen(), app.current() instanceof FragmentLauncherActivity);
        String screen = app.screen();
        // device-point tab and scene tab; the house has no device points yet
        assertTrue(screen, screen.contains("设备点位") && screen.contains("暂无设备点位"));
        assertTrue(served("/v3/realty-master-data/houses/h101"));
    }
}
