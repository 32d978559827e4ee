/*
 * Hosts the member screen for one home: static helpers build the launching intent, and
 * createFragment reads the homeId extra from the activity's intent and passes it to
 * MemberFragment.newInstance.
 */
package cn.aldevia.smarthome_v2_android.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.ui.member.fragment.MemberFragment;

public class MemberActivity extends BaseFragmentActivity {

    public static final String HOME_ID = "homeId";

    /**
     * Launches without putting a homeId extra, so createFragment then passes null to
     * MemberFragment.
     */
    public static void startMemberActivityForResult(Activity act, int requestCode) {
        Intent intent = new Intent(act,MemberActivity.class);
        act.startActivityForResult(intent,requestCode);
    }

    public static Intent buildIntent(Context context, String homeId){
        Intent intent = new Intent(context, MemberActivity.class);
        intent.putExtra(HOME_ID,homeId);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        // Only a null intent throws here; a missing homeId extra does not, it just yields null
        // from getStringExtra.
        if(getIntent() == null){
            throw  new RuntimeException(getClass().getSimpleName() + " requests homeId and userId!");
        }
        return MemberFragment.newInstance(getIntent().getStringExtra(HOME_ID));
    }
}
