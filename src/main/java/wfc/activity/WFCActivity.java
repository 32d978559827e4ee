/*
 * Shows a bill list split into three tabs: all, awaiting payment and completed. Each tab is backed
 * by an AllFragment built with a status code. onCreate inflates the layout and calls initView,
 * which reads the filters from the launching Intent, builds the tab entries and fragments, and
 * attaches the pager adapter and the tab strip. It then picks the starting page from billStatus.
 * Tapping the title bar's back area closes the screen.
 */
package wfc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solrotec.payproject.R;

import java.util.ArrayList;

import wfc.bean.TabEntity;
import wfc.fragment.AllFragment;

public class WFCActivity extends AppCompatActivity implements View.OnClickListener{
    private SlidingTabLayout mTabLayout;
    private MyPagerAdapter mAdapter;
    /**
     * Titles, both icon arrays and the fragments in mPageFragments share one index order, so all must
     * keep the same length.
     */
    private String[] mTitles = {"全部", "待支付", "已完成"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_unselect, R.mipmap.tab_speech_unselect,
            R.mipmap.tab_contact_unselect};
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_select, R.mipmap.tab_speech_select,
            R.mipmap.tab_contact_select};
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    ViewPager viewPager;
    RelativeLayout title_left_click_area;
    ImageView imgBack;
    /**
     * These public filter fields are filled from the Intent only when initView runs; until then
     * they are null.
     */
    public String airDefenseNo;
    public String houseNo;
    public String memberId;
    public String billStatus;
    public String billType;

    /**
     * Read from the Intent extra "type", falling back to 0 when that extra is absent.
     */
    public int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_f_c);
        initView();
    }

    public void initView() {
        airDefenseNo = getIntent().getStringExtra("airDefenseNo");
        houseNo = getIntent().getStringExtra("houseNo");
        memberId = getIntent().getStringExtra("memberId");
        payType = getIntent().getIntExtra("type",0);
        billStatus = getIntent().getStringExtra("billStatus");
        billType = getIntent().getStringExtra("billType");

        // Missing extras become "" so later string use never meets null. Only these two fields are
        // guarded; the other three may stay null.
        if(billStatus ==null)
            billStatus = "";
        if(billType ==null)
            billType = "";

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Each fragment gets the status code its tab filters on. "10" and "90" are the same values
        // forInitPage maps to pages 1 and 2, so this order must match mTitles and forInitPage.
        mPageFragments.add(new AllFragment("0"));
        mPageFragments.add(new AllFragment("10"));
        mPageFragments.add(new AllFragment("90"));

        viewPager = findViewById(R.id.vp_work_bench);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        mTabLayout = findViewById(R.id.tl_work_bench);

        // Tabs are bound to the three fragments in mPageFragments.
        mTabLayout.setViewPager(viewPager,mTitles,this,mPageFragments);

        title_left_click_area = findViewById(R.id.title_left_click_area);
        title_left_click_area.setOnClickListener(this);
        // Done last, once the adapter and tab strip are both attached to the pager.
        viewPager.setCurrentItem(forInitPage());
    }

    /**
     * Maps billStatus to a page index. "10" gives 1 and "90" gives 2. Anything else, including the
     * "" a missing extra becomes, gives 0. Calling equals on the literal also tolerates null.
     */
    private int forInitPage(){

        if("10".equals(billStatus)){
            return 1;
        }else if("90".equals(billStatus)){
            return 2;
        }
        return 0;
    }


    /**
     * Serves pages from mFragments by position, with the title at the same index in mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Finishes the screen when the back area is tapped, then reports every click handled here to
     * the Sensors analytics helper.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.title_left_click_area){
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
