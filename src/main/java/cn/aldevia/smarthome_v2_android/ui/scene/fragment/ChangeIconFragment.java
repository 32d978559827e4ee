/*
 * Shows the manual-scene icon set in a four-column grid and returns the chosen icon's position to
 * the fragment that opened it. getInstance stores the currently selected position in the
 * arguments, and initView reads it back to preselect that item in the adapter. The toolbar's left
 * item just closes the fragment. The right item sends RESULT_OK, with the adapter's checked
 * position under ICON_PICK, to the target fragment's onActivityResult before closing.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.ManualSceneIconHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.ChangeIconNewAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @description 选择手动场景图标
 */
public class ChangeIconFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ChangeIconFragment";

    /**
     * This key names both the incoming argument and the result extra, so the caller reads the
     * result with the same key it used to open the fragment.
     */
    public static final String ICON_PICK = "icon_pick";

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ChangeIconNewAdapter mIconAdapter;

    /**
     * position is the index in the scene icon list that is shown checked when the grid opens.
     */
    public static ChangeIconFragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ICON_PICK, position);
        ChangeIconFragment fragment = new ChangeIconFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_icon;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View parent, Bundle savedInstanceState) {
        mToolBar.setOnLeftItemClick(this);
        mToolBar.setOnRightItemClick(this);
        mToolBar.setCenterText(R.string.pick_icon);
        // This requires the fragment to have been built through getInstance, which sets this
        // argument.
        int checkedItemPosition = getArguments().getInt(ICON_PICK);
        mIconAdapter = new ChangeIconNewAdapter(checkedItemPosition);
        mIconAdapter.setNewData(ManualSceneIconHelper.getInstance().getSceneIcons());
        // The grid uses four icons per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mIconAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.toolbar_right_item) {
            // Without a target fragment there is nowhere to deliver the pick, so the fragment
            // stays open and only the click is tracked.
            if (getTargetFragment() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(ICON_PICK, mIconAdapter.getCheckedItemPosition());
            // The result is delivered before the fragment finishes.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            finishFragment();
        }
        // This is reached for the left item and for any other id; the right item's early return
        // tracks separately.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
