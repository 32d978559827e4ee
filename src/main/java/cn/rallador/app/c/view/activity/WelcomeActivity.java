/*
 * First-run guide that shows four full-screen images plus a blank white page in a ViewPager. The
 * user leaves the guide either by tapping the fourth image or by dragging past it toward the blank
 * page. Both paths open quick login, clear the first-run flag and finish. Once the fourth page is
 * selected, the page-change listener lowers the pager's touch slop so that a short drag is enough
 * to trigger the exit.
 */
package cn.rallador.app.c.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.rallador.app.c.R;
import cn.rallador.app.c.utils.SPUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    private ViewPager vp_welcome;
    private WelcomePagerAdapter adapter;
    /**
     * Page views in display order. The adapter holds this same list and reuses these instances
     * instead of creating a view per position.
     */
    private List<ImageView> mDatas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so removing the title and
        // setting fullscreen come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        ImageView imageView1 = getImageView();
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView1.setImageResource(R.mipmap.common_guide_p1);

        ImageView imageView2 = getImageView();
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setImageResource(R.mipmap.common_guide_p2);

        ImageView imageView3 = getImageView();
        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView3.setImageResource(R.mipmap.common_guide_p3);

        ImageView imageView4 = getImageView();
        imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView4.setImageResource(R.mipmap.common_guide_p4);
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuickLoginActivity.start(WelcomeActivity.this);
                SPUtil.setFirst(WelcomeActivity.this, false);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The white fifth page gives the pager somewhere to scroll toward from the fourth page,
        // which is the movement onPageScrolled watches for.
        ImageView imageView5 = getImageView();
        imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView5.setImageResource(R.color.white);

        mDatas = new ArrayList<>();
        mDatas.add(imageView1);
        mDatas.add(imageView2);
        mDatas.add(imageView3);
        mDatas.add(imageView4);
        mDatas.add(imageView5);

        initAdapter();
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(this, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private void initAdapter() {
        vp_welcome = findViewById(R.id.vp_welcome);
        adapter = new WelcomePagerAdapter(mDatas);
        vp_welcome.setAdapter(adapter);
        vp_welcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Ensures quick login is started only once, since onPageScrolled fires many times
            // during a single drag.
            private boolean in = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging from the fourth page toward the fifth, position stays 3 and the
                // pixel offset grows. A 120 px drag passes the 100 px threshold and exits the
                // guide; an 80 px drag does not.
                if (position == 3 && positionOffsetPixels > 100) {
                    if (in == false) {
                        in = true;
                        QuickLoginActivity.start(WelcomeActivity.this);
                        SPUtil.setFirst(WelcomeActivity.this, false);
                        finish();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 3) {
                    try {
                        // Reflection sets the pager's private touch slop to 5 px. Any failure,
                        // such as the field not existing, is caught and only printed, which leaves
                        // the default slop in place.
                        Field field = ViewPager.class.getDeclaredField("mTouchSlop");
                        field.setAccessible(true);
                        field.setInt(vp_welcome, 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adapter over a fixed list of views, where each view serves as its own page key.
     */
    class WelcomePagerAdapter extends PagerAdapter {
        private List<ImageView> mDatas;

        public WelcomePagerAdapter(List<ImageView> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        /**
         * The view must be removed here because instantiateItem re-adds the same instance, and a
         * view can have only one parent.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public ImageView instantiateItem(ViewGroup container, int position) {
            container.addView(mDatas.get(position));
            return mDatas.get(position);
        }
    }
}
