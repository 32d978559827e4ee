/*
 * Hosts an arbitrary fragment instance in a new activity. The fragment is parked in a static map
 * under a random key, and the key travels in the launch intent. When the activity builds its
 * fragment, it takes the fragment out of the map by that key.
 */
package cn.aldevia.base.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FragmentLauncherActivity extends BaseFragmentActivity {
    public static final String KEY_UNION_ID = "KEY_UNION_ID";

    /**
     * Entries stay here until the launched activity takes them out in createFragment.
     */
    static Map<String, Fragment> sFragmentHolder = new HashMap<>();

    static Random sRandom = new Random();

    public static Intent buildIntent(Context context, Fragment fragment) {
        // The key is the text of a random double followed by the fragment's hash code, so separate
        // launches get separate keys.
        String unionId = String.valueOf(sRandom.nextDouble()) + fragment.hashCode();
        sFragmentHolder.put(unionId, fragment);
        Intent intent = new Intent(context, FragmentLauncherActivity.class);
        intent.putExtra(KEY_UNION_ID, unionId);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        if (isIntentValid()) {
            String key = getIntent().getStringExtra(KEY_UNION_ID);
            // Removal hands the fragment over only once; a second createFragment with the same
            // intent gets null.
            return sFragmentHolder.remove(key);
        }
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
