/*
 * Shows the result of owner identification under the app icon: a bulleted list of newly associated
 * house addresses taken from the arguments, or a fixed none-found text. The toolbar's left item
 * and the next button both lead to the main page and close the activity.
 */
package cn.aldevia.mine.owner.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMainActivityService;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OwnerHouseMatchFragment extends BaseFragment {
    /**
     * Argument key for the addresses, stored as a string ArrayList that may be null.
     */
    public static final String KEY_HOUSES = "KEY_HOUSES";

    @BindView(R2.id.tv_owner_house_match_result)
    TextView tvMatchResult;

    @BindView(R2.id.top_toolbar)
    CustomerToolBar toolBar;

    @BindView(R2.id.iv_owner_house_match_icon)
    ImageView ivLogo;

    /**
     * @param houses 可为null
     */
    public static Fragment newInstance(List<String> houses) {
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because Bundle.putStringArrayList accepts only that
        // type; null is stored as null.
        bundle.putStringArrayList(KEY_HOUSES, houses != null? new ArrayList<String>(houses): null);
        Fragment fragment = new OwnerHouseMatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owner_house_match;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because the page only renders its arguments.
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        List<String> houses = getArguments().getStringArrayList(KEY_HOUSES);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到主页
                go2MainPage();
                // Reports the click to the Sensors Data analytics SDK after navigating.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        int logoId = BaseApplication.getInstance().getAppConfig().getAppIcon();
        ivLogo.setImageResource(logoId);
        final StringBuilder matchResultBuilder = new StringBuilder(512);
        // Each address becomes one line of bullet, space, address and newline. Example: ["A", "B"]
        // gives "● A\n● B\n". An empty list shows the none-found string instead.
        if (!CommonUtil.isCollectionEmpty(houses)) {
            for (String addr : houses) {
                matchResultBuilder.append('●');
                matchResultBuilder.append(' ');
                matchResultBuilder.append(addr);
                matchResultBuilder.append('\n');
            }
        } else {
            matchResultBuilder.append(CommonUtil.getString(R.string.owner_house_match_result_none));
        }
        tvMatchResult.setText(matchResultBuilder.toString());
    }

    @OnClick(R2.id.btn_owner_house_match_next)
    public void onViewClicked(View view) {
        //跳转到主页
        go2MainPage();
    }

    /**
     * Navigation happens only when the main-activity component service is registered, but the
     * activity is finished in every case.
     */
    private void go2MainPage() {
        IMainActivityService mainActivityService = ComponentServiceFactory.getInstance().getComponentService(IMainActivityService.class);
        if (mainActivityService != null) {
            mainActivityService.toPage("PAGE_FIRST");
        }
        finishActivity();
    }
}
