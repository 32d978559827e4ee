package cn.aldevia.message;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.message.IDeviceAlarmActivityService;
import cn.aldevia.component.message.IMessageNoticeActivityService;
import cn.aldevia.component.message.ISocialArticleActivityService;
import cn.aldevia.message.view.DeviceAlarmActivity;
import cn.aldevia.message.view.MessageNotificationActivity;
import cn.aldevia.message.view.SceneLogActivity;
import cn.aldevia.message.view.SocialServiceActivity;
import cn.aldevia.message.view.SocialServiceDetailActivity;
import cn.aldevia.smarthome_v2_android.ui.message.MessageCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs message.social.list and message.social.detail (ISocialArticleActivityService: registered, asked for by nothing; the smart-home message center hides the social row). */
public class MessageSocialJobsTest extends UserMsgAppTest {
    @Test
    public void message_social_list_showsNoticesAndMarksAllRead() {
        openSmartHome("13940000107");
        app.start(ComponentServiceFactory.getInstance().getComponentService(ISocialArticleActivityService.class).createTargetIntent("P-107"));
        assertTrue(app.screen(), app.screen().contains("社区通知"));
        app.click("toolbar_right_item");
        assertTrue(served("/information"));
    }

    @Test
    public void message_social_detail_opensTheArticle() {
        openSmartHome("13940000108");
        app.start(ComponentServiceFactory.getInstance().getComponentService(ISocialArticleActivityService.class).createTargetIntent("P-108"));
        tapRow(0);
        assertTrue(app.current() instanceof SocialServiceDetailActivity);
        assertTrue(app.screen(), app.screen().contains("请提前储水"));
    }

    private void tapRow(int i) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) app.find("type_recycler");
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        app.settle();
    }
}
