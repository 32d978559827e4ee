package cn.aldevia.smarthome_v2_android;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;

public class ProbeTest extends SmartHomeBase {
    void step(String name, Runnable r) {
        System.out.println("=== STEP " + name);
        try { r.run(); } catch (Throwable t) { System.out.println("STEPFAIL " + name); t.printStackTrace(System.out); }
        System.out.println(app.screen());
    }
    void back() { if (!(app.current() instanceof cn.rallador.app.c.view.activity.DemoHomeActivity)) app.current().onBackPressed(); app.settle(); }
    void item(String rv, int pos) {
        RecyclerView r = (RecyclerView) shown(rv);
        r.findViewHolderForAdapterPosition(pos).itemView.performClick(); app.settle();
    }
    @Test
    public void probe() {
        userWithHome("13960000091", "探针家");
        String homeId = cloud("GET", "/v2/home/homes", cloudToken, null).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        cloud("POST", "/v2/home/home-room-create/" + homeId, cloudToken, "{\"name\":\"客厅\"}");
        step("open", () -> { openSmartHome(); });
        step("roomsTab", () -> tab(1));
        step("roomItem", () -> item("recycler_view_room", 0));
        step("backRoom", this::back);
        step("scenesTab", () -> { tab(2); app.click("iv_add");
            android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf((android.app.Application) context()).getLatestPopupWindow();
            p.getContentView().findViewById(context().getResources().getIdentifier("tv_hand", "id", context().getPackageName())).performClick(); app.settle(); });
        step("sceneFooter", () -> { tap("tv_view_empty_text"); });
        step("backScene", this::back);
        step("backScene2", this::back);
        step("sceneLog", () -> app.click("iv_scene_log"));
        step("backLog", this::back);
        step("member", () -> app.click("tv_home_name_multi_style"));
        step("invite", () -> tap("view_invite_member"));
        step("inviteNext", () -> tap("toolbar_right_item"));
        step("invitePhone", () -> tap("tv_invite_code_switch_phone_invite"));
        step("backAll", () -> { for (int i = 0; i < 6; i++) back(); });
        step("voice", () -> { app.click("iv_home_voice"); item("rv_voice_content", 0); });
        step("taobao", () -> {
            android.webkit.WebView web = (android.webkit.WebView) shown("wv_taobao");
            android.app.Activity t = app.current();
            boolean r = org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.redirect.example/?code=C1");
            System.out.println("OVERRIDE " + r);
            for (int i = 0; i < 5; i++) app.settle();
            System.out.println("FINISHING " + t.isFinishing() + " TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
    }
}
