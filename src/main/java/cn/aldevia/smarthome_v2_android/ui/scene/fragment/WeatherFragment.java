/*
 * Lets the user pick a weather-based scene condition from a list, or opens the editor for an
 * existing one straight away. When the arguments carry no WeatherState, initView fills the
 * RecyclerView with the default weather icons, and a tap opens an EnvironmentFragment or a
 * MeteorologyFragment. The tap hands that screen this fragment's own target fragment and request
 * code, so the chosen value goes back to whoever opened this screen. When a state is passed in,
 * the matching editor opens with this fragment as its target. Results come back through
 * onActivityResult to the listener, so setOnWeatherStateSelectListener must be called before a
 * result arrives, or the result is dropped.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.WeatherState;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.WeatherNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.WeatherIcon;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class WeatherFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Key for the WeatherState, both in the fragment arguments and in the result Intent read by
     * onActivityResult.
     */
    public final static String WEATHER_STATE = "weatherState";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;

    private WeatherState mWeatherState;
    private OnWeatherStateSelectListener onWeatherStateSelectListener;

    /**
     * Leaves the arguments bundle empty, so initView finds no state and builds the selection list.
     */
    public static WeatherFragment newInstance() {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-null state makes initView skip the list and jump to the editor for that state's type.
     */
    public static WeatherFragment newInstance(WeatherState weatherState) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putSerializable(WEATHER_STATE, weatherState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the chosen WeatherState, or null when a result comes back with no Intent.
     */
    public interface OnWeatherStateSelectListener {
        void onWeatherStateSelect(WeatherState weatherState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_weather;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; everything here is local navigation.
        return null;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Arguments may be absent when the fragment was created without a factory method, so the
        // state simply stays null.
        if (getArguments() != null) {
            mWeatherState = (WeatherState) getArguments().getSerializable(WEATHER_STATE);
        }
        if (mWeatherState != null) {
            // The view types 4, 5 and 6 match the ones onItemClick uses for list entries 1, 2 and
            // 3. A type not listed here shows nothing, and the list is not built either.
            switch (mWeatherState.getType()) {
                case PM25:
                    showHideWithTarget(4, mWeatherState);
                    break;
                case TEMP:
                    showHideWithTarget(5, mWeatherState);
                    break;
                case HUMIDITY:
                    showHideWithTarget(6, mWeatherState);
                    break;
                case PHENOMENON_CODE:
                    // Opens the phenomenon editor with request code 0 and this fragment as target.
                    getActivityAsFragmentActivity().showHideWithTarget(this,
                            MeteorologyFragment.newInstance(mWeatherState), 0, false);
                    break;
                default:
                    break;
            }
        } else {
            // List mode: one default icon row per condition kind, separated by dividers.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            WeatherNewAdapter adapter = new WeatherNewAdapter();
            adapter.setNewData(WeatherIcon.getDefaultWeatherIconList());

            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
            adapter.setOnItemClickListener(this);
        }
    }

    @OnClick(R.id.toolbar_left_item)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
                // Closes only this fragment; no result is delivered to the listener.
                finishFragment();
                break;
        }
    }

    /**
     * The request and result codes are ignored, so every returning result is forwarded alike. A
     * null Intent is passed on as a null state, not skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onWeatherStateSelectListener != null) {
            if (data == null) {
                onWeatherStateSelectListener.onWeatherStateSelect(null);
            } else {
                WeatherState weatherState = (WeatherState) data.getSerializableExtra(WEATHER_STATE);
                onWeatherStateSelectListener.onWeatherStateSelect(weatherState);
            }
        }
    }

    /**
     * Forwards to the caller's target fragment and request code, or to this fragment when none was
     * set. It sends no existing state, so the editor starts blank.
     */
    private void showHideWithTarget(int type) {
        Fragment targetFragment = getTargetFragment() != null ? getTargetFragment() : this;
        getActivityAsFragmentActivity().showHideWithTarget(targetFragment,
                EnvironmentFragment.newInstance(type, null), getTargetRequestCode());
    }

    /**
     * This fragment becomes the target, and viewType doubles as the request code; for example,
     * HUMIDITY opens view type 6 with request code 6.
     */
    private void showHideWithTarget(int viewType, WeatherState weatherState) {
        getActivityAsFragmentActivity().showHideWithTarget(this,
                EnvironmentFragment.newInstance(viewType, weatherState), viewType, false);
    }

    public void setOnWeatherStateSelectListener(OnWeatherStateSelectListener onWeatherStateSelectListener) {
        this.onWeatherStateSelectListener = onWeatherStateSelectListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes every adapter item is a WeatherIcon. Icon types 1 to 3 map to view types 4 to 6;
        // for example, icon type 2 opens an EnvironmentFragment of type 5. Icon type 4 opens the
        // phenomenon picker, and any other type is ignored.
        WeatherIcon weatherIcon = (WeatherIcon) adapter.getItem(position);
        switch (weatherIcon.type) {
            case 1:
                showHideWithTarget(4);
                break;
            case 2:
                showHideWithTarget(5);
                break;
            case 3:
                showHideWithTarget(6);
                break;
            case 4:
                Fragment targetFragment = getTargetFragment() != null ? getTargetFragment() : this;
                getActivityAsFragmentActivity().showHideWithTarget(targetFragment,
                        MeteorologyFragment.newInstance(null), getTargetRequestCode());
                break;
            default:
                break;
        }
    }
}
