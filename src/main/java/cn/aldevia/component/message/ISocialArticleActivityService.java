/*
 * Builds social article page Intents, either with no argument or for a given project id.
 */
package cn.aldevia.component.message;

import android.content.Intent;

import cn.aldevia.component.base.IComponentProvider;

public interface ISocialArticleActivityService extends IComponentProvider {

    Intent createTargetIntent();

    Intent createTargetIntent(String projectId);
}
