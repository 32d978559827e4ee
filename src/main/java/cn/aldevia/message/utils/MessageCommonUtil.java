/*
 * Static helpers for the message module: checks of the configured app project name, resource
 * lookups through the config adapter, and opening a message's detail view. navigate2ArticleDetail
 * tries three routes in order. First an H5 page built from the message content, then a
 * server-hosted page for new-format messages, then a native SocialServiceDetailActivity for old
 * data whose content InfoManager holds. If none applies, it shows an error tip and returns false.
 */
package cn.aldevia.message.utils;

import android.content.Context;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.widgets.CustomerToast;
import cn.aldevia.message.MessageAppDelegate;
import cn.aldevia.message.R;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.view.SocialServiceDetailActivity;
import cn.aldevia.sdk.common.StringUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class MessageCommonUtil {
    /**
     * 是否是Business项目
     */
    public static boolean isBusiness() {
        // Compares against a literal project name from MessageAppDelegate's config; isOwner works
        // the same way with a different literal.
        return StringUtil.equals("APP_PROJECT_BUSINESS", MessageAppDelegate.getMessageConfig().getAppProjectName());
    }

    /**
     * 是否是Owner项目
     */
    public static boolean isOwner() {
        return StringUtil.equals("APP_PROJECT_OWNER", MessageAppDelegate.getMessageConfig().getAppProjectName());
    }

    /**
     * Resolves the key through the same getResourceId call as getResourceId below, so both return
     * the same id for a key.
     */
    public static int getLayoutId(String key){
        return MessageAppDelegate.getMessageConfig().getConfigAdapter().getResourceId(key);
    }

    public static int getResourceId(String key){
        return MessageAppDelegate.getMessageConfig().getConfigAdapter().getResourceId(key);
    }

    /**
     * 跳转到新旧数据参数解析结果
     *
     * @param act
     * @param projectId
     * @param messageType
     * @param parkMessage
     */
    public static boolean navigate2ArticleDetail(Context act, String projectId, int messageType, ParkMessage parkMessage) {
        if(parkMessage.getContentSource() == 2){//h5 data
            String title = BaseApplication.getInstance().getAppConfig().getAppName();
            // For H5 content the message content itself is the URL opened, titled with the app
            // name rather than the message title.
            ARouter.getInstance()
                    .build("/tool/h5_activity")
                    .withString("H5_URL", parkMessage.getMessageContent())
                    .withString("H5_TITLE", title)
                    .withBoolean("H5_IS_SHOW_TITLE", true)
                    .withBoolean("H5_BACK_TO_EXIT", true)
                    .navigation(act);
            return true;
        }else if (isNewData4Visit(parkMessage)) {
            String messageId = parkMessage.getMessageId();
            String apiHost = BaseApplication.getInstance().getAppConfig().getApiHost();
            String token = XLinkAgent.getInstance().getUserManager().getToken();
            // All four values must be non-empty. If any is missing, this branch is skipped and the
            // old-data path below is tried instead.
            if (StringUtil.isAllNotEmpty(projectId, messageId, apiHost, token)) {
                // For example, host H, id 42, project p1 and token t yield
                // H/app-information-details/#/42/?project_id=p1&token=t.
                String template = "%1$s/app-information-details/#/%2$s/?project_id=%3$s&token=%4$s";
                String url = String.format(template, apiHost, messageId, projectId, token);
                // The token is masked as *** before the URL is logged.
                LogUtil.d("消息拼接的URL：" + url.replace(token, "***"));
                ARouter.getInstance()
                        .build("/tool/h5_activity")
                        .withString("H5_URL", url)
                        .withBoolean("H5_IS_SHOW_TITLE", false)
                        .withString("H5_TITLE", parkMessage.getMessageTitle())
                        .navigation(act);
                return true;
            }
        }
        // Old data
        int contentType = (messageType == 3) ? 1 : 10;
        // Only messages whose content InfoManager reports for this content type open natively. The
        // detail screen gets the id, title, time, creator, content type and project id.
        boolean hasMessageContent = InfoManager.getInstance().hasMessageContent(contentType, parkMessage.getMessageId());
        if (hasMessageContent) {
            act.startActivity(SocialServiceDetailActivity.buildIntent(act,
                    parkMessage.getMessageId(),
                    parkMessage.getMessageTitle(),
                    parkMessage.getTime(),
                    parkMessage.getCreator(),
                    contentType, projectId));
            return true;
        }
        // The tip goes through the activity when possible and otherwise through a global toast,
        // since act may be any Context.
        if (act instanceof BaseActivity) {
            ((BaseActivity) act).showTipMsg(R.string.unable_show_article_detail_cause_error_data);
        } else {
            CustomerToast.getInstance().showShortToast(R.string.unable_show_article_detail_cause_error_data);
        }
        return false;
    }

    /**
     * 判断是否是新数据
     */
    public static boolean isNewData4Visit(ParkMessage message) {
        // New data means a non-null projectRange of zero or more; null or a negative value such as
        // -1 counts as old data.
        return message.getProjectRange() != null && message.getProjectRange() >= 0;
    }
}
