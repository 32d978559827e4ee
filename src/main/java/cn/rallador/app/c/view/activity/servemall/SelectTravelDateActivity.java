/*
 * Lets the user pick a travel day on a calendar and set adult and child counts for a tour product,
 * then opens a web page to place the order. initView reads the SKU list from the intent, works out
 * the calendar's month range, and builds a map of prices and SKU ids keyed by day. It also
 * preselects the first SKU's day. selectDay copies one day's entries from that map into fields,
 * which click joins with the AmountView counts and the login token into the query string sent to
 * H5BusinessToolsUtil.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.ServiceMallProductListResultBean;
import cn.rallador.app.c.netresp.SkuFeatureValueBean;
import cn.rallador.app.c.utils.DateUtil;
import cn.rallador.app.c.utils.HTML5.H5BusinessToolsUtil;
import cn.rallador.app.c.view.iview.IServiceMallArticleListView;
import cn.rallador.app.c.view.wdget.AmountView;
import cn.rallador.app.c.view.wdget.calendar.CalendarView;
import cn.rallador.app.c.view.wdget.calendar.CalendarViewWrapper;
import cn.rallador.app.c.view.wdget.calendar.MonthTitleViewCallBack;
import cn.rallador.app.c.view.wdget.calendar.OnCalendarSelectDayListener;
import cn.rallador.app.c.view.wdget.calendar.SelectionMode;
import cn.rallador.app.c.view.wdget.calendar.model.CalendarDay;
import cn.rallador.app.c.view.wdget.calendar.model.CalendarSelectDay;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.view.XEngineNavBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Also implements the mall list view interface, whose two callbacks are empty here.
 */
public class SelectTravelDateActivity extends BaseActivity implements IServiceMallArticleListView {
    @BindView(R.id.nav_bar)
    XEngineNavBar mNavBar;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.amount_view_adult)
    AmountView amountViewAdult;
    @BindView(R.id.amount_view_child)
    AmountView amountViewViewChild;

    /**
     * Each SKU's first feature value holds a day as year-month-day text, and its second carries
     * the child SKU id. The list must hold at least two SKUs with two feature values each, or
     * initView throws.
     */
    private ArrayList<ProSkuBean> listTravelDate;
    /**
     * Counts start at one adult and no children and change only through the AmountView listeners;
     * click sends whatever they hold at that moment.
     */
    private int amount_view_adult = 1, amount_view_child = 0;

    /**
     * These get values up front from the preselected day and change when a day is picked.
     */
    private String adultPrices = null, childPrices = null, adultSkuId = null, childSkuId = null, adultTime = null;

    /**
     * Read from intent extras and passed unchanged into the order query string.
     */
    private String spuId = null, spuName = null;
    /**
     * The same selection object is seeded with the preselected day, given to the calendar, and
     * read back to find the scroll position.
     */
    private CalendarSelectDay<CalendarDay> calendarSelectDay = new CalendarSelectDay<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_select_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    private void initIntent() {
        // The casts assume the extras were put as an ArrayList of ProSkuBean and as Strings; a
        // different type throws ClassCastException here.
        listTravelDate = (ArrayList<ProSkuBean>) getIntent().getSerializableExtra("list");
        spuId = (String) getIntent().getSerializableExtra("spuId");
        spuName = (String) getIntent().getSerializableExtra("spuName");
    }

    public String formatDate(String format, Date date) {
        // A new formatter is built on each call with the device's default locale, so callers share
        // no formatter state.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }
    private void initView() {
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.setLeftListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mNavBar.setTitle("选择日期和人数", "#121212", null);

        // The first SKU's day sets the starting year and month bounds and becomes the preselected
        // day.
        SkuFeatureValueBean bean = listTravelDate.get(0).getProSkuFeatureValueList().get(0);


        String[] arrS = bean.getFeatureValue().split("-");
        int minY = Integer.parseInt(arrS[0]);
        int maxY = Integer.parseInt(arrS[0]);
        int minM = Integer.parseInt(arrS[1]);
        int maxM = Integer.parseInt(arrS[1]);
        // CalendarDay gets the month minus one, so a month part of 05 is passed as 4.
        CalendarDay firstSelectDay = new CalendarDay(Integer.parseInt(arrS[0]), Integer.parseInt(arrS[1]) - 1, Integer.parseInt(arrS[2]));
        calendarSelectDay.setFirstSelectDay(firstSelectDay);
        // adultTime must match the map keys built below, which use the raw feature value.
        // selectDay therefore finds entries only if the feature value is already in yyyy-MM-dd
        // form.
        adultTime = formatDate("yyyy-MM-dd", firstSelectDay.toDate());
        Map<String, String> selectSStrList = new HashMap();
        for (int i = 0; i < listTravelDate.size(); i++) {
            SkuFeatureValueBean skuFeatureValueBean = listTravelDate.get(i).getProSkuFeatureValueList().get(0);
            SkuFeatureValueBean childSkuFeatureValueBean = listTravelDate.get(i).getProSkuFeatureValueList().get(1);
            String[] arr = skuFeatureValueBean.getFeatureValue().split("-");
            // Year and month bounds are tracked independently, so minM is the smallest month
            // across all years, not the first month within minY.
            if (Integer.parseInt(arr[0]) > maxY) {
                maxY = Integer.parseInt(arr[0]);
            }
            if (Integer.parseInt(arr[0]) < minY) {
                minY = Integer.parseInt(arr[0]);
            }
            if (Integer.parseInt(arr[1]) > maxM) {
                maxM = Integer.parseInt(arr[1]);
            }
            if (Integer.parseInt(arr[1]) < minM) {
                minM = Integer.parseInt(arr[1]);
            }

            // The bare day key holds the display label: the int cast truncates a sale price of
            // 199.9 to 199, shown as ￥199.
            selectSStrList.put(skuFeatureValueBean.getFeatureValue(), "￥" + ((int) Double.parseDouble(listTravelDate.get(i).getSalePrice())));

            // Prefixed keys share the map with the labels. &_ is the adult price, adult_ and
            // child_ are the SKU ids from the first and second feature values, and %_ takes the
            // sale price of the list's second SKU for every day.
            selectSStrList.put("&_" + skuFeatureValueBean.getFeatureValue(), (int) Double.parseDouble(listTravelDate.get(i).getSalePrice()) + "");
            selectSStrList.put("adult_" + skuFeatureValueBean.getFeatureValue(), skuFeatureValueBean.getSkuId());
            selectSStrList.put("%_" + skuFeatureValueBean.getFeatureValue(), (int) Double.parseDouble(listTravelDate.get(1).getSalePrice()) + "");
            selectSStrList.put("child_" + skuFeatureValueBean.getFeatureValue(), childSkuFeatureValueBean.getSkuId());
        }
        // Seeds the price and SKU fields from the preselected day, so buying works before the user
        // taps any day.
        selectDay(selectSStrList, adultTime);
        // Months below 10 are zero-padded so the yyyy-MM pattern parses; month 3 becomes 03.
        Date minDate = DateUtil.formatDateStr(minY + "-" + (minM < 10 ? "0" + minM : minM), "yyyy-MM");
        Date maxDate = DateUtil.formatDateStr(maxY + "-" + (maxM < 10 ? "0" + maxM : maxM), "yyyy-MM");
        // The same map goes to the calendar, so the calendar receives both the label keys and the
        // prefixed keys.
        CalendarViewWrapper.wrap(calendarView).setDateRange(minDate, maxDate)
                .setCalendarSelectDay(calendarSelectDay)
                .setSelectionMode(SelectionMode.SINGLE)
                .setEnableList(selectSStrList)
                .setOnCalendarSelectDayListener(new OnCalendarSelectDayListener<CalendarDay>() {

                    @Override
                    public void onCalendarSelectDay(CalendarSelectDay<CalendarDay> calendarSelectDay) {
                        CalendarDay firstSelectDay = calendarSelectDay.getFirstSelectDay();
                        // Without a selected day the fields keep the previous day's values.
                        if (firstSelectDay != null) {
                            selectDay(selectSStrList, formatDate("yyyy-MM-dd", firstSelectDay.toDate()));
                        }
                    }
                })
                .setStick(false)
                .setShowMonthTitleView(true)
                .setMonthTitleViewCallBack(new MonthTitleViewCallBack() {
                    @Override
                    public View getMonthTitleView(int position, Date date) {
                        View view = View.inflate(SelectTravelDateActivity.this, R.layout.layout_calendar_month_title, null);
                        TextView tvMonthTitle = view.findViewById(R.id.tv_month_title);
                        tvMonthTitle.setText(formatDate("yyyy年MM月", date));
                        return view;
                    }
                })
                .display();
        // A position of -1 means the preselected day was not mapped, and the scroll is skipped.
        int position = this.calendarView.covertToPosition(calendarSelectDay.getFirstSelectDay());
        if (position != -1) {
            this.calendarView.smoothScrollToPosition(position);
        }

        // The counts are only stored here; nothing is sent until the buy button is clicked.
        this.amountViewAdult.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                amount_view_adult = amount;
            }
        });
        this.amountViewViewChild.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                amount_view_child = amount;
            }
        });
    }

    /** Takes the prices and SKU ids of day (yyyy-MM-dd) from the calendar's map and makes it the booked day. */
    private void selectDay(Map<String, String> selectSStrList, String day) {
        // A day missing from the map leaves all four values null, and they then appear as the text
        // null in the query string.
        adultPrices = selectSStrList.get("&_" + day);
        childPrices = selectSStrList.get("%_" + day);
        adultSkuId = selectSStrList.get("adult_" + day);
        childSkuId = selectSStrList.get("child_" + day);
        adultTime = day;
    }


    /**
     * Left empty because this screen makes no list request; both methods only satisfy
     * IServiceMallArticleListView.
     */
    @Override
    public void onGetMallProductListSuccess(String type, ServiceMallProductListResultBean smplrb) {

    }

    @Override
    public void onGetMallProductListFail() {

    }

    @OnClick(R.id.txt_buy_now)
    void click(View view) {
        switch (view.getId()) {
            case R.id.txt_buy_now:
                // Requires a stored token and a current project; if either is null, this line
                // throws.
                String token = ConfigStore.getInstance().getTokenBean().getToken();
                String projectCommunityId = ConfigStore.getInstance().getCurrentProject().getProjectId();
                // Values are joined as they are into the query string, with businessTypeId fixed
                // at 4 and channel set to app.
                String data = "adultNum=" + amount_view_adult + "&adultPrices=" + adultPrices + "&businessTypeId=4&childNum=" + amount_view_child + "&childPrices=" + childPrices + "&id=" + spuId +
                        "&projectCommunityId=" + projectCommunityId + "&spuName=" + spuName + "&adultSkuId=" + adultSkuId +
                        "&adultTime=" + adultTime + "&childSkuId=" + childSkuId + "&channel=app&token=" + token;

                // The context comes from the clicked view, which belongs to this activity.
                H5BusinessToolsUtil.toH5Tourism(view.getContext(), data);
                break;
        }
    }
}
