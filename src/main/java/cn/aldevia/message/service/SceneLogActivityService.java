/*
 * Builds launch intents for SceneLogActivity on behalf of other modules. It uses the context from
 * CommonUtil rather than a caller's activity, and one variant scopes the log to a home id.
 */
package cn.aldevia.message.service;

import android.content.Intent;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.component.base.ISceneLogActivityService;
import cn.aldevia.message.view.SceneLogActivity;

public class SceneLogActivityService implements ISceneLogActivityService {
    @Override
    public Intent createTargetIntent() {
        return SceneLogActivity.buildIntent(CommonUtil.getContext());
    }

    @Override
    public Intent createTargetIntent(String homeId) {
        return SceneLogActivity.buildIntent(CommonUtil.getContext(), homeId);
    }
}
