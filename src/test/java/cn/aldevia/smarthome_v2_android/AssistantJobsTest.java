package cn.aldevia.smarthome_v2_android;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHomeInstallFragmentService;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The assistant's service, home install, device points, status and scan cards: the installer's house that is being
 * filled in, opened the way mine's AssistantHouseFragment opens it (registered service, FragmentLauncherActivity).
 */
public class AssistantJobsTest extends SmartHomeBase {

    private void openInstall(String phone, String home, String houseId) {
        estate();
        userWithHome(phone, home);
        String homeId = homeId();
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
        assertTrue("the pages have the height below the tabs", app.find("vp_home").getHeight() > 0);
        assertTrue(served("/v3/realty-master-data/houses/h101"));
    }

    /** The house has no device points and no scene templates: finishing marks it installed and shows the final screen. */
    @Test
    public void assistant_status_finishedHouseShowsTheDoneScreen() {
        openInstall("13960000042", "完工家", "h102");
        app.click("btn_assistant_home_install_finish");
        tapDialogButton("确定");
        assertTrue(served("/v3/realty-master-data/houses/h102/status"));
        assertTrue(app.screen(), app.screen().contains("阿尔德花园-102"));
    }

    /** The installer goes back and opens the house again (a new install screen in a new launcher). */
    @Test
    public void assistant_homeInstall_openedASecondTime() {
        openInstall("13960000043", "再开家", "h201");
        app.current().onBackPressed();
        app.settle();
        IAssistantHomeInstallFragmentService service = ComponentServiceFactory.getInstance().getComponentService(IAssistantHomeInstallFragmentService.class);
        app.start(FragmentLauncherActivity.buildIntent(app.current(), service.getFragment("")));
        assertTrue(app.screen(), app.screen().contains("暂无设备点位"));
    }

    /**
     * The installer's cards for scanned devices: ScanDeviceFragment uses them only in install mode (home flag 8),
     * which this product's module config does not set; the cards are filled and picked the way that screen does.
     */
    @Test
    public void assistant_scanCards_scannedDeviceCardPicked() {
        userWithHome("13960000044", "扫描家");
        openSmartHome();
        cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice d = new cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice();
        d.setDeviceId("0");
        d.setProductId("pid_smart_light");
        d.setDeviceName("扫到的灯");
        cn.aldevia.smarthome_v2_android.ui.assistant.adapter.AssistantScanInstallDeviceAdapter cards =
                new cn.aldevia.smarthome_v2_android.ui.assistant.adapter.AssistantScanInstallDeviceAdapter();
        java.util.List<cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice> scanned = new java.util.ArrayList<>();
        scanned.add(d);
        cards.setNewData(scanned);
        androidx.recyclerview.widget.RecyclerView rv = new androidx.recyclerview.widget.RecyclerView(app.current());
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(app.current()));
        rv.setAdapter(cards);
        ((android.view.ViewGroup) app.current().getWindow().getDecorView()).addView(rv, new android.view.ViewGroup.LayoutParams(1080, 1920));
        app.settle();
        android.view.View card = rv.findViewHolderForAdapterPosition(0).itemView;
        android.widget.CheckBox pick = card.findViewById(context().getResources().getIdentifier("iv_pick", "id", context().getPackageName()));
        assertTrue(((android.widget.TextView) card.findViewById(context().getResources().getIdentifier("tv_name", "id", context().getPackageName()))).getText().toString().contains("扫到的灯"));
        assertTrue(!pick.isChecked());
        cards.addCheckedIndex(0);
        app.settle();
        assertTrue(cards.getCheckedIndexSize() == 1);
        assertTrue(((android.widget.CheckBox) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(pick.getId())).isChecked());
    }
}
