/*
 * Lets the user pick one value, either luminance or colour temperature, on a seek bar and returns
 * it to the target fragment. newInstance packs the mode, title and starting progress into the
 * arguments. initView reads them, shows the matching seek bar and sets its start value. The right
 * toolbar button reads that same bar and delivers it through onActivityResult with RESULT_OK under
 * LUM_TEMP, then closes.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class LampLumColorTempFragment extends BaseFragment {
    private static final String FROM_TYPE = "fromType";
    private static final String TITLE = "title";
    private static final String PROGRESS = "progress";
    /**
     * Mode values for fromType; both initView and onViewClicked treat any value other than
     * TYPE_LUM as colour temperature.
     */
    public static final int TYPE_LUM = 0;
    public static final int TYPE_COLOR_TEMP = 1;
    /**
     * Extra key under which the chosen seek bar progress is returned to the target fragment.
     */
    public static final String LUM_TEMP = "lumTemp";

    private int mFromType;
    private int mProgress;

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;

    @BindView(R.id.sb_color_temp)
    SeekBar mSbColorTemp;
    @BindView(R.id.sb_lum)
    SeekBar mSbLum;

    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    /**
     * progress must hold a decimal integer string because initView parses it with
     * Integer.parseInt, which throws NumberFormatException otherwise; for example "60" sets the
     * shown bar to 60.
     */
    public static LampLumColorTempFragment newInstance(int fromType, String title, String progress) {
        LampLumColorTempFragment fragment = new LampLumColorTempFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE,fromType);
        bundle.putString(TITLE, title);
        bundle.putString(PROGRESS, progress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lamp_lum_color_temp;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the title and notice stay unset and mFromType keeps its default 0,
        // which equals TYPE_LUM.
        if (null == getArguments()) return;

        mFromType = getArguments().getInt(FROM_TYPE);
        mProgress = Integer.parseInt(getArguments().getString(PROGRESS));
        String title = getArguments().getString(TITLE);
        mToolbar.setCenterText(title);
        if(mFromType == TYPE_LUM){
            mTvNotice.setText(R.string.luminance);
            mSbLum.setVisibility(View.VISIBLE);
            mSbLum.setProgress(mProgress);
        }else{
            mTvNotice.setText(R.string.color_temperature);
            mSbColorTemp.setVisibility(View.VISIBLE);
            mSbColorTemp.setProgress(mProgress);
        }
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
                finishFragment();
                break;
            case R.id.toolbar_right_item:
                // With no target fragment there is nothing to receive the value, so the method
                // returns before finishFragment and the screen stays open.
                if(null == getTargetFragment()) return;
                int lumTemp = 0;
                if(mFromType == TYPE_LUM){
                    lumTemp = mSbLum.getProgress();
                }else{
                    lumTemp = mSbColorTemp.getProgress();
                }
                Intent intent = new Intent();
                intent.putExtra(LUM_TEMP, lumTemp);
                // The caller gets back the request code it set together with the target fragment,
                // so it can tell this result apart from others.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                finishFragment();
                break;
            default:
                break;
        }
    }
}
