package cn.aldevia.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMineFragmentService;
import cn.aldevia.homekit.SmartHomeAppTest;
import cn.aldevia.mine.user.view.MineGuideActivity;
import cn.rallador.app.c.utils.Utils;

/**
 * Base of the mine job tests: the smart-home entry (openSmartHome: SMS login, route type "yunzhiyi", third-party
 * login against the stand-in cloud, DemoHomeActivity), then the Mine page from the registered IMineFragmentService,
 * hosted as the host app would host a tab fragment.
 */
public abstract class MineAppTest extends SmartHomeAppTest {

    @Before
    public void markLog() {
        synchronized (server.log) {
            logStart = server.log.size();
        }
    }

    /** Requests before this test (the server log is shared by the run) do not count. */
    private int logStart;

    @Override
    protected boolean served(String pathPart) {
        synchronized (server.log) {
            for (String line : server.log.subList(logStart, server.log.size())) {
                if (line.contains(pathPart)) return true;
            }
        }
        return false;
    }

    /** The text of the last toast (the modules' toast is a custom view). */
    protected String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        return s != null && !s.isEmpty() ? s : firstText(t.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstText(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    /** The Mine page after the smart-home entry (the first-login guide it opens is skipped). */
    protected void openMinePage(String phone) {
        openSmartHome(phone);
        showMinePage();
    }

    /** The Mine tab after the smart-home entry (the first-login guide it opens is skipped). */
    protected void showMinePage() {
        openMineTab();
        if (app.current() instanceof MineGuideActivity) {
            app.click("tv_skip");
            openMineTab();
        }
    }

    /** The Mine tab fragment from the registered IMineFragmentService, hosted as a tab page. */
    protected void openMineTab() {
        app.start(FragmentLauncherActivity.buildIntent(app.current(),
                ComponentServiceFactory.getInstance().getComponentService(IMineFragmentService.class).getFragment("")));
    }

    /** True when the server received a request whose "METHOD path" line matches the regex. */
    protected boolean servedMatching(String regex) {
        synchronized (server.log) {
            for (String line : server.log.subList(logStart, server.log.size())) {
                if (line.matches(regex)) return true;
            }
        }
        return false;
    }

    /** Clicks the row of a list that shows the text. */
    protected void clickRow(String listIdName, String text) {
        RecyclerView rv = (RecyclerView) app.find(listIdName);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), text)) {
                rv.getChildAt(i).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in #" + listIdName + "\n" + app.screen());
    }

    /** Clicks the dialog's text without following what the app does next. */
    protected void tapDialogText(String text) {
        View v = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog\n" + app.screen());
        Utils.resetLastClickTime();
        v.performClick();
    }

    protected static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected String shown() {
        return app.screen();
    }

}
