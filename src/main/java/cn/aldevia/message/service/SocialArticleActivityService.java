/*
 * Builds the intent for the social service list screen from the message module's application
 * context.
 */
package cn.aldevia.message.service;

import android.content.Intent;

import cn.aldevia.component.message.ISocialArticleActivityService;
import cn.aldevia.message.MessageAppDelegate;
import cn.aldevia.message.view.SocialServiceActivity;

public class SocialArticleActivityService implements ISocialArticleActivityService {
    /**
     * Without a project id no intent is built, and callers get null.
     */
    @Override
    public Intent createTargetIntent() {
        return null;
    }

    @Override
    public Intent createTargetIntent(String projectId) {
        return SocialServiceActivity.buildIntent(MessageAppDelegate.getInstance().getApplicationContext(), projectId);
    }


}
