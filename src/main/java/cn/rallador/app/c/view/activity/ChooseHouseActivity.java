/*
 * Shows a list of houses, lets the user make one the default, reports that choice to the server
 * and, on success, saves it as the current project and returns to the home screen. onCreate builds
 * the presenter and adapter, wires the views, then asks the presenter for the house list, which
 * comes back through onGetHouseListSuccess. A tap moves the chosen house to the top of the list
 * and updates the community banner before the network report is sent. The loading dialog opened
 * for that report is closed by either network callback or by onDestroy.
 */
package cn.rallador.app.c.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.ChooseHouseRvAdapter;
import cn.rallador.app.c.bean.ChooseHouseBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.presenter.ChooseHousePresenter;
import cn.rallador.app.c.view.iview.IChooseHouseView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择小区选择房屋
 */
public class ChooseHouseActivity extends BaseActivity implements OnItemClickListener, IChooseHouseView {

    @BindView(R.id.title_bar)
    XEngineNavBar titleBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sl_current_community)
    ShadowLayout slCurrentCommunity;
    @BindView(R.id.tv_current_community)
    TextView tvCurrentCommunity;
    @BindView(R.id.tv_right_area)
    TextView tvRightArea;
    @BindView(R.id.iv_right_fix_bg)
    ImageView ivRightFixBg;
    private ChooseHouseRvAdapter adapter;
    private ChooseHousePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initView attaches the adapter and loadData calls the presenter, so
        // initData must create both first.
        initData();
        initView();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_house;
    }

    private void initData() {
        presenter = new ChooseHousePresenter(this);
        adapter = new ChooseHouseRvAdapter();
        // The activity handles row taps itself, through onItemClick.
        adapter.setOnItemClickListener(this);
    }

    private void initView() {
        titleBar.setLeftListener(v->{
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        titleBar.setLeftTitle("返回首页");

        tvRightArea.setText("其他小区");
        tvRightArea.setTextColor(getResources().getColor(R.color.color_12));

        ivRightFixBg.setImageResource(R.mipmap.bg_choose_house);
        tvRightArea.setPadding(
                getResources().getDimensionPixelSize(R.dimen.dp_16),
                getResources().getDimensionPixelSize(R.dimen.dp_5),
                getResources().getDimensionPixelSize(R.dimen.dp_39),
                getResources().getDimensionPixelSize(R.dimen.dp_4)
        );

        ((ViewGroup)tvRightArea.getParent()).setVisibility(View.VISIBLE);
        // Opens ChooseCommunityActivity without finishing this screen, so pressing back returns
        // here.
        tvRightArea.setOnClickListener(v->{
            Intent intent = new Intent(this, ChooseCommunityActivity.class);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rv.setAdapter(adapter);


        // The banner follows the stored current project: it is hidden with empty text when none is
        // saved or the saved one is empty, and otherwise shows the project name.
        ProjectBean currentProject = ConfigStore.getInstance().getCurrentProject();
        if (currentProject == null || currentProject.isEmpty()){
            tvCurrentCommunity.setText("");
            slCurrentCommunity.setVisibility(View.GONE);
        } else {
            tvCurrentCommunity.setText(currentProject.getProjectName());
            slCurrentCommunity.setVisibility(View.VISIBLE);
        }


    }

    private void loadData() {
        presenter.getHouseList(this);
    }

    @Override
    public void onGetHouseListSuccess(List<ChooseHouseBean> beans) {
        // Replaces the adapter's contents with the list the presenter delivers.
        adapter.setList(beans);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The row at index 0 is treated as the previous default and cleared before the tapped row
        // is marked. Tapping index 2 of [A, B, C] gives A "0" and C "1", and after the remove and
        // insert the list reads [C, A, B].
        ChooseHouseBean firstItem = this.adapter.getItem(0);
        firstItem.setIsDefault("0");
        this.adapter.notifyItemChanged(0);
        final ChooseHouseBean chosenBean = this.adapter.getItem(position);
        chosenBean.setIsDefault("1");
        this.adapter.remove(chosenBean);
        this.adapter.addData(0, chosenBean);
        rv.smoothScrollToPosition(0);

        // The banner changes at once, before the server has answered.
        tvCurrentCommunity.setText(chosenBean.getProjectBean().getProjectName());
        slCurrentCommunity.setVisibility(View.VISIBLE);

        DialogHelper.showLoadingDialog(this, "请稍候", 0);
        // Network callbacks may arrive off the main thread, so each one posts its UI work with
        // runOnUiThread.
        presenter.reportVisitedProject(chosenBean.getProjectBean(), new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest mRequest, XEngineNetResponse mResponse) {
                runOnUiThread(()->{
                    DialogHelper.hideDialog();
                    // The project is saved and broadcast as a MessageEvent with code 19 only after
                    // the server accepts. A failed report therefore leaves the saved project
                    // unchanged, even though the list order and banner have already changed.
                    ConfigStore.getInstance().saveCurrentProject(chosenBean.getProjectBean());
                    EventBus.getDefault().post(new MessageEvent(19, chosenBean.getProjectBean()));

                    // 回到首页
                    Intent intent = new Intent(ChooseHouseActivity.this, HomeActivity.class);
                    // Opens HomeActivity with key_form_home set to true, then closes this screen.
                    intent.putExtra("key_form_home", true);
                    startActivity(intent);

                    finish();

                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest mRequest, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest mRequest, XEngineNetResponse mResponse, long bytesReaded, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest mRequest, String error) {
                runOnUiThread(()->{
                    // On failure the dialog closes and a toast appears, and the user stays on this
                    // screen and can tap again.
                    DialogHelper.hideDialog();
                    ToastUtils.showCenterToast("网络异常");
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still showing if the screen is destroyed while a report is
        // pending.
        DialogHelper.hideDialog();
        super.onDestroy();
    }
}
