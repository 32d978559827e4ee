/*
 * Opens the scene editor as an AutoSceneFragment, choosing automatic or manual mode from the
 * Intent's type extra and passing on the scene id. No presenter is created.
 */
package cn.aldevia.smarthome_v2_android.ui.scene;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.AutoSceneFragment;

public class SceneActivity extends BaseFragmentActivity {

    private static final String TAG = "AutoSceneActivity";

    public static final String TYPE_FRAGMENT = "type";
    public static final int TYPE_AUTO = 1;
    public static final int TYPE_MANUAL = 2;

    public static Intent buildIntent(Activity context, int sceneType,String sceneId) {
        Intent intent = new Intent(context, SceneActivity.class);
        // The scene id is stored under a literal key, and createFragment reads it back with the
        // same string.
        intent.putExtra("KEY_SCENE_ID",sceneId);
        intent.putExtra(TYPE_FRAGMENT,sceneType);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        if(getIntent()==null){
            return null;
        }

        String sceneId = getIntent().getStringExtra("KEY_SCENE_ID");
        int type = getIntent().getIntExtra(TYPE_FRAGMENT, -1);
        Fragment fragment = null;
        // Only TYPE_AUTO (1) and TYPE_MANUAL (2) create a fragment. A missing type defaults to -1
        // and, like any other value, leaves fragment null, as a null Intent does.
        switch (type){
            case TYPE_AUTO:
                fragment = AutoSceneFragment.newInstance(TYPE_AUTO,sceneId);
                break;
            case TYPE_MANUAL:
                fragment = AutoSceneFragment.newInstance(TYPE_MANUAL,sceneId);
                break;
        }
        return fragment;
    }
}
