/*
 * Shows a list of SceneConditionAction rows in a RecyclerView with dividers, set up for the
 * deviceType argument. The list starts empty and is handed to SceneTriggerDeviceNewAdapter, and
 * this fragment is registered as its item click listener. Pressing the right toolbar item reads
 * the checked index from that adapter, while the left item closes the page.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionAction;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SceneTriggerDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SceneTriggerDeviceFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Argument key that initView reads into mDeviceType.
     */
    private static final String DEVICE_TYPE = "deviceType";

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String mDeviceType;
    private List<SceneConditionAction> mTriggerDeviceList;
    private SceneTriggerDeviceNewAdapter mTriggerDeviceAdapter;

    /**
     * Stores data as the deviceType argument, which initView reads back.
     */
    public static SceneTriggerDeviceFragment newInstance(String data) {
        SceneTriggerDeviceFragment fragment = new SceneTriggerDeviceFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_TYPE, data);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_trigger_device;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments, the method returns before the adapter exists. The page must therefore
        // be created through newInstance for the right toolbar button to have an adapter to query.
        if (getArguments() == null) {
            return;
        }
        mDeviceType = getArguments().getString(DEVICE_TYPE);
        mTriggerDeviceList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTriggerDeviceAdapter = new SceneTriggerDeviceNewAdapter();
        mTriggerDeviceAdapter.setNewData(mTriggerDeviceList);
        mRecyclerView.setAdapter(mTriggerDeviceAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mTriggerDeviceAdapter.setOnItemClickListener(this);
        mTriggerDeviceAdapter.notifyDataSetChanged();

    }

    /**
     * The left item closes the page. The right item reads the checked row from the adapter, which
     * initView must have created first.
     */
    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.toolbar_right_item) {
            mTriggerDeviceAdapter.getCheckIndex();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
