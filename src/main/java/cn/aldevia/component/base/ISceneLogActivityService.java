/*
 * Builds scene log Intents, either plainly or for a given home id.
 */
package cn.aldevia.component.base;

import android.content.Intent;

public interface ISceneLogActivityService extends IComponentProvider {

    Intent createTargetIntent();

    Intent createTargetIntent(String homeId);
}
