/*
 * Hosts a two-tab screen: a message list page and a scene log page, both taken from component
 * services when the views are set up. initView builds the pager and links the tab strip to it. It
 * also styles the tabs and wires the toolbar's right item to a confirmation dialog that sends a
 * clear-scene-log event on EventBus. A nested tab listener shows the right item only while the
 * scene-log tab is selected, and bolds the selected tab's text.
 */
package cn.aldevia.smarthome_v2_android.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.adapter.BaseFragmentPagerAdapter;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.ControllableViewPager;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.message.IMessageCenterFragmentService;
import cn.aldevia.component.message.ISceneLogFragmentService;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * These three views are assigned by id in MessageCenterActivity_ViewBinding, and that class
     * sets them back to null when it unbinds.
     */
    @BindView(R.id.tl_message_center)
    TabLayout mTabLayout;
    @BindView(R.id.message_pager)
    ControllableViewPager mViewPager;
    @BindView(R.id.top_toolbar)
    CustomerToolBar mToolbar;
    private int mCurrentItem = 0;

    /**
     * Builds an explicit intent with no extras, so everything on screen comes from initView.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageCenterActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    /**
     * Returns null: this screen has no presenter and works on its views directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Either service may be absent, and then a plain empty Fragment is used for that page.
        // This way the pager always has two pages to match the two tab titles.
        IMessageCenterFragmentService messageCenterFragmentService = ComponentServiceFactory.getInstance().getComponentService(IMessageCenterFragmentService.class);
        ISceneLogFragmentService sceneLogFragmentService = ComponentServiceFactory.getInstance().getComponentService(ISceneLogFragmentService.class);
        Fragment msgFragment = new Fragment();
        Fragment sceneLogFragment = new Fragment();
        if (messageCenterFragmentService != null) {
            msgFragment = messageCenterFragmentService.newInstance("", false, true,true);
        }
        if(sceneLogFragmentService != null) {
            // The scene log is tied to the home id in the home cache at setup time.
            sceneLogFragment = sceneLogFragmentService.newInstance(HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId(), false);
        }
        // Index 0 is the message page and index 1 is the scene log. The adapter pairs pages with
        // the title list below by position, so both lists must keep the same order.
        List<Fragment> fragmentList = Arrays.asList(msgFragment,sceneLogFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList,
                Arrays.asList(CommonUtil.getString(R.string.message_notification),CommonUtil.getString(R.string.message_scene_log)));
        // With two pages the limit works out to 1, so the page that is not showing stays alive
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager makes the tabs from the adapter's titles, which is why the tab
        // listener can find the scene-log tab by its text.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabSelectedListener());
        int color = StyleHelper.getInstance().getColor(StyleHelper.COLOR_TEXT_DEFAULT);
        // Normal and selected text share one color, so only the indicator and the bold text mark
        // the selected tab.
        mTabLayout.setTabTextColors(color, color);
        mTabLayout.setSelectedTabIndicator(SmartHomeUtil.getDrawableResId("RES_ICON_TAB_INDICATOR_MESSAGE_CENTER"));
        mTabLayout.setSelectedTabIndicatorColor(StyleHelper.getInstance().getPrimaryColor());

        // The listener added above does not fire for the tab that is already selected, so the
        // first tab is bolded here by hand.
        ViewUtil.setTabTextBoldStyle(mTabLayout.getTabAt(0), true);
        // The confirm button posts a CommonEvent tagged clearSceneLog, and whoever subscribes to
        // it does the clearing. The cancel button has no action attached. The click is tracked
        // when the dialog opens, whatever the user then chooses.
        mToolbar.setOnRightItemClick(v -> {
            DialogUtil.alert(this, R.string.alert, R.string.clear_log, R.string.cancel, R.string.ensure, null, dialog -> {
                EventBus.getDefault().post(new CommonEvent("clearSceneLog"));
            }).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mToolbar.setRightItemVisibility(mCurrentItem == 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Finds the scene-log tab by its title text, not by its position. If two tabs ever shared that
     * title, both would show the toolbar's right item.
     */
    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            boolean show = TextUtils.equals(CommonUtil.getString(R.string.message_scene_log),tab.getText());
            mToolbar.setRightItemVisibility(show);
            ViewUtil.setTabTextBoldStyle(tab, true);
            // Selection is reported to the analytics SDK after the styling changes.
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Undoes the bold set in onTabSelected, so only one tab is bold at a time.
            ViewUtil.setTabTextBoldStyle(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
