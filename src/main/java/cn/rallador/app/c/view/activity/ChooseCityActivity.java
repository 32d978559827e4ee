/*
 * Lets the user pick a city and hands the chosen name back to the caller as an activity result.
 * onCreate builds the presenter and adapter, wires the nav bar and list, then asks the presenter
 * for supported cities. The presenter answers through onGetSupportCitySuccess, which fills up to
 * four suggestion slots and the full list. A tap on a suggestion or a list row goes to chooseCity,
 * which puts the name under the "city" extra, sets RESULT_OK and finishes. Callers should launch
 * it with startForResult so the result reaches their onActivityResult.
 */
package cn.rallador.app.c.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.ChooseCityRvAdapter;
import cn.rallador.app.c.bean.ChooseCityBean;
import cn.rallador.app.c.presenter.ChooseCityPresenter;
import cn.rallador.app.c.view.iview.IChooseCityView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.view.XEngineNavBar;

import java.util.List;

/**
 * 城市选择界面
 *
 * @Classname ChooseCityActivity
 */

public class ChooseCityActivity extends BaseActivity implements IChooseCityView,
        OnItemClickListener {

    /**
     * initView and onGetSupportCitySuccess use these view fields directly, so they must be bound
     * before either runs.
     */
    @BindView(R.id.xEngineNavBar)
    XEngineNavBar xEngineNavBar;
    /**
     * Row holding the four fixed suggestion slots; the whole row is hidden when there are no hot
     * cities.
     */
    @BindView(R.id.llSuggestCity)
    LinearLayout llSuggestCity;
    @BindView(R.id.tvSuggestCity0)
    TextView tvSuggestCity0;
    @BindView(R.id.tvSuggestCity1)
    TextView tvSuggestCity1;
    @BindView(R.id.tvSuggestCity2)
    TextView tvSuggestCity2;
    @BindView(R.id.tvSuggestCity3)
    TextView tvSuggestCity3;
    /**
     * Full city list, backed by adapter.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    private ChooseCityPresenter presenter;
    private ChooseCityRvAdapter adapter;


    /**
     * Starts the picker so its result comes back under requestCode; the caller reads the picked
     * name from the "city" extra.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView because initView hands the adapter to rv; loadData
        // runs last so the callback finds views and adapter ready.
        super.onCreate(savedInstanceState);
        initData();
        initView();
        loadData();
    }

    private void initData() {
        // The presenter gets this activity as its view, so results come back through the
        // IChooseCityView callbacks.
        presenter = new ChooseCityPresenter(this);
        adapter = new ChooseCityRvAdapter();
        // The activity is the row click listener itself; see onItemClick.
        adapter.setOnItemClickListener(this);
    }

    private void initView() {
        // Back only finishes without calling setResult, so the caller gets RESULT_CANCELED and no
        // city.
        xEngineNavBar.setLeftListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        xEngineNavBar.setLeftTitle("选择城市");
        rv.setAdapter(adapter);
    }

    private void loadData() {
        // The answer arrives in onGetSupportCitySuccess.
        presenter.getAllSupportCity(this);
    }


    /**
     * The result carries only the city name, not the whole bean; finishing right after delivers it
     * to the caller.
     */
    public void chooseCity(ChooseCityBean bean) {
        Intent data = new Intent();
        data.putExtra("city", bean.getName());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onGetSupportCitySuccess(List<ChooseCityBean> hotCityList, List<ChooseCityBean> cityList) {
        // With no hot cities the whole suggestion row is hidden.
        if (hotCityList.isEmpty()) {
            llSuggestCity.setVisibility(View.GONE);
        } else {
            // Each slot is first cleared and made INVISIBLE, which keeps its space, so slots
            // unused by a short list stay blank: with two hot cities, slots 0 and 1 show names
            // while slots 2 and 3 keep their place empty.
            llSuggestCity.setVisibility(View.VISIBLE);
            tvSuggestCity0.setText("");
            tvSuggestCity0.setVisibility(View.INVISIBLE);
            tvSuggestCity1.setText("");
            tvSuggestCity1.setVisibility(View.INVISIBLE);
            tvSuggestCity2.setText("");
            tvSuggestCity2.setVisibility(View.INVISIBLE);
            tvSuggestCity3.setText("");
            tvSuggestCity3.setVisibility(View.INVISIBLE);

            // Only indexes 0 to 3 have a slot; a fifth or later hot city matches no case and is
            // not shown.
            for (int i = 0; i < hotCityList.size(); i++) {
                // A fresh local on each pass, so each listener captures its own city.
                ChooseCityBean bean = hotCityList.get(i);
                switch (i) {
                    case 0:
                        tvSuggestCity0.setText(bean.getName());
                        tvSuggestCity0.setOnClickListener(view -> {
                            chooseCity(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        tvSuggestCity0.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvSuggestCity1.setText(bean.getName());
                        tvSuggestCity1.setOnClickListener(view -> {
                            chooseCity(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        tvSuggestCity1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvSuggestCity2.setText(bean.getName());
                        tvSuggestCity2.setOnClickListener(view -> {
                            chooseCity(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        tvSuggestCity2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvSuggestCity3.setText(bean.getName());
                        tvSuggestCity3.setOnClickListener(view -> {
                            chooseCity(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        tvSuggestCity3.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // The full list is set in both branches, including when the hot list is empty.
        adapter.setList(cityList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> ignore, View view, int position) {
        // position indexes the adapter's current list, which is the cityList last passed to
        // setList.
        chooseCity(adapter.getItem(position));
    }
}
