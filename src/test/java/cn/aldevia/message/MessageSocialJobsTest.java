/*
 * Exercises the social notices reached through ISocialArticleActivityService. Each test puts
 * notices for one project id into the server's store under "cloud.information." plus that id, does
 * the smart-home entry, then starts the service's intent for the same project. notice builds the
 * usual record; the third test builds its own record of another form to check which page a tap
 * opens. Rows are tapped with tapRow, and results come from the screen dump, the server log and
 * the web view's last loaded URL.
 */
package cn.aldevia.message;

import org.junit.Test;

import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.message.ISocialArticleActivityService;
import cn.aldevia.message.view.SocialServiceDetailActivity;

import static org.junit.Assert.assertTrue;

/** The social notices' list and detail (ISocialArticleActivityService: registered, asked for by nothing; the smart-home message center hides the social row). */
public class MessageSocialJobsTest extends UserMsgAppTest {
    @Test
    public void message_social_list_showsNoticesAndMarksAllRead() {
        // The notice is seeded before the entry, so the store already holds it when the list
        // screen asks the server.
        notice("P-107");
        openSmartHome("13940000107");
        app.start(ComponentServiceFactory.getInstance().getComponentService(ISocialArticleActivityService.class).createTargetIntent("P-107"));
        assertTrue(app.screen(), app.screen().contains("社区通知"));
        // served matches any logged line containing the path part, so this shows a request to the
        // information API went out, not which one.
        app.click("toolbar_right_item");
        assertTrue(served("/information"));
    }

    @Test
    public void message_social_detail_opensTheArticle() {
        notice("P-108");
        openSmartHome("13940000108");
        app.start(ComponentServiceFactory.getInstance().getComponentService(ISocialArticleActivityService.class).createTargetIntent("P-108"));
        tapRow(0);
        assertTrue(app.current() instanceof SocialServiceDetailActivity);
        // The asserted phrase belongs to the HTML message_content body, not to the title or intro,
        // so it proves the detail shows the body.
        assertTrue(app.screen(), app.screen().contains("请提前储水"));
    }

    @Test
    public void message_social_detail_newFormNoticeOpensItsPageOnTheServer() {
        // The record is built by hand because it carries project_range and readers, which notice
        // does not set, and has no message_content.
        java.util.List<java.util.Map<String, Object>> news = new java.util.ArrayList<>();
        java.util.Map<String, Object> notice = new java.util.LinkedHashMap<>();
        notice.put("message_id", "n109");
        notice.put("message_title", "停电通知");
        notice.put("content_source", 1);
        notice.put("project_range", 0); // a notice of the new form: its page is on the API host
        notice.put("time", "2026-12-02T09:00:00.000Z");
        notice.put("readers", new java.util.HashSet<Integer>());
        news.add(notice);
        // The store key must end with the same project id passed to createTargetIntent below, or
        // the list comes up empty.
        server.store.put("cloud.information.P-109", news);
        openSmartHome("13940000119");
        app.start(ComponentServiceFactory.getInstance().getComponentService(ISocialArticleActivityService.class).createTargetIntent("P-109"));
        tapRow(0);
        assertTrue(app.screen(), app.current() instanceof cn.aldevia.tools.activity.H5Activity);
        String url = org.robolectric.Shadows.shadowOf(((cn.aldevia.tools.activity.H5Activity) app.current()).getWebView()).getLastLoadedUrl();
        // The expected prefix is the server URL, the details path, the message_id "n109" and the
        // project id; only the part up to "token=" is checked, so the token value is not.
        assertTrue(url, url.startsWith(server.url() + "/app-information-details/#/n109/?project_id=P-109&token="));
    }

    /** The estate office's notice to the community, in the cloud stand-in's store. */
    private void notice(String projectId) {
        // The message_id is "n-" plus the project id, so each project's notice has a distinct id.
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("message_id", "n-" + projectId);
        m.put("message_title", "社区通知");
        m.put("message_intro", "本周六上午停水检修");
        m.put("message_content", "<p>本周六上午8点至12点停水检修，请提前储水。</p>");
        m.put("content_source", 1);
        m.put("creator", "物业服务中心");
        m.put("time", "2026-12-01T09:00:00.000Z");
        // singletonList cannot be changed, so it is copied into an ArrayList before it is stored.
        server.store.put("cloud.information." + projectId, new java.util.ArrayList<>(java.util.Collections.singletonList(m)));
    }

    /**
     * A row that is not laid out has no view holder, so i must be visible or the click throws
     * NullPointerException.
     */
    private void tapRow(int i) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) app.find("type_recycler");
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        app.settle();
    }
}
