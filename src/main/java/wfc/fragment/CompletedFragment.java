/*
 * Shows the member's bill records as a paged, single-column list inside a pull-to-refresh layout,
 * with each row able to open a detail screen. Every fetch goes through getData, which posts the
 * current page with house, air-defense and member fields read from the host WFCActivity and
 * appends the parsed records to mdatas. lazyLoad and pull-to-refresh both restart at page 1 on an
 * empty list, while load-more advances page only while it is below totalSize, the server's page
 * count. The fragment must be hosted by a WFCActivity, because getData casts the host to it.
 */
package wfc.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.payCenter.library.adapter.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solrotec.payproject.DetailActivity;
import com.solrotec.payproject.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import wfc.activity.WFCActivity;
import wfc.adapter.CompleteAdapter;
import wfc.base.LazyLoadFragment;
import wfc.bean.CompletePayBean;
import wfc.network.RequestHeader;
import wfc.utils.LoadingUtils;
import wfc.utils.NetUtil;

public class CompletedFragment extends LazyLoadFragment {
    RecyclerView recyclerView;
    CompleteAdapter completeAdapter;
    /**
     * Rows shown by the adapter, which is built over this list; each change here is followed by
     * notifyDataSetChanged so the rows on screen match it.
     */
    List<CompletePayBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    /**
     * One-based page number sent as pageNo; it moves forward on load-more and goes back by one
     * when a request fails.
     */
    int page = 1;
    CompletePayBean completePayBean;
    SmartRefreshLayout refreshLayout;
    /**
     * Page count from the last successful response; it starts at 0, so a load-more before any
     * success only shows the last-page toast.
     */
    int totalSize;
    /**
     * Created only in lazyLoad, then closed when a request succeeds, fails or finishes.
     */
    Dialog dialog;

    @Override
    protected int setContentView() {
        return R.layout.completed_fragment_layout;
    }

    @Override
    protected void initView() {

        recyclerView = findViewById(R.id.rv);
        // A grid with one span lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        completeAdapter = new CompleteAdapter(R.layout.complete_item, mdatas);
        completeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the detail button and the row's line view open DetailActivity with the
                // record id under "BILL_ID"; position indexes mdatas directly.
                if (view.getId() == R.id.btn_trade_detail) {
                    //加载交易详情页面
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("BILL_ID", mdatas.get(position).getId());
                    startActivity(intent);
                }
                // The pay button only shows a toast; it starts no screen.
                if (view.getId() == R.id.btn_goPay) {
                    Toast.makeText(getActivity(), "跳转支付界面", Toast.LENGTH_SHORT).show();

                }
                if (view.getId() == R.id.line) {
                    //跳转交易详情页面
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("BILL_ID", mdatas.get(position).getId());
                    startActivity(intent);
                }
                return true;
            }
        });
        recyclerView.setAdapter(completeAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        //开启自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Runs after a 2000 ms delay, so the fragment may have been detached by then,
                // hence the null activity check.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        page = 1;
                        // Clearing before the fetch keeps page 1 from being appended after old
                        // rows; the list stays empty until the response arrives.
                        mdatas.clear();
                        completeAdapter.notifyDataSetChanged();
                        if (NetUtil.isNetworkAvailable(getActivity())) {
                            getData();
                        } else {
                            Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                        // The spinner closes as soon as the request is sent, not when it returns,
                        // and setNoMoreData(false) turns load-more back on after a refresh.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // Page grows only when another page exists and the network is up. With 3
                        // pages, the fourth pull leaves page at 3 and only shows the last-page toast.
                        if (NetUtil.isNetworkAvailable(getActivity())) {
                            if (totalSize > page) {
                                page++;
                                getData();
                            } else {
                                Toast.makeText(getActivity(), "已经是最后一页", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                        // As with refresh, this ends the load-more animation before the response
                        // comes back.
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load shows a loading dialog and resets the list and page, so reopening the tab
        // starts from page 1 again.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            //Dialog是一个以自定义的样式来显示的一个对话框;可参考用AlertDialog来自定义自己的样式
            dialog = LoadingUtils.createLoadingDialog(getActivity(), "加载中。。。");
            //刷新数据
            mdatas.clear();
            //加载最新数据 page 从 1 开始
            page = 1;
            getData();
        } else {
            Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a JSON body from the map and posts it, tagged with this fragment, to the bill-list
     * URL; results arrive in the callbacks below.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("houseNo", ((WFCActivity) getActivity()).houseNo);
        params.put("airDefenseNo", ((WFCActivity) getActivity()).airDefenseNo);
        params.put("memberId", ((WFCActivity) getActivity()).memberId);
        // The status filter is always the fixed string 90.
        params.put("status", "90");
        JSONObject object = new JSONObject(params);
        //开启网络请求
        ((PostRequest) ((PostRequest) OkGo.post(RequestHeader.RequestHeaderUrlHf).tag(this))
                .upJson(object))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //解析服务器返回的json
                        String res = response.body().toString();
                        //使用gson作为json数据的解析工具
                        Gson gson = new Gson();
                        //实现实体类指定
                        Type type = new TypeToken<CompletePayBean>() {
                        }.getType();
                        // The whole body is parsed into CompletePayBean; success is then decided
                        // by its own success flag, not by the HTTP result alone.
                        completePayBean = gson.fromJson(res, type);
                        if (completePayBean.isSuccess()) {
                            LoadingUtils.closeDialog(dialog);
                            // The page count is refreshed on each success, so a change in the
                            // total on the server moves the load-more limit.
                            totalSize = completePayBean.getData().getPages();
                            List<CompletePayBean.DataBean.RecordsBean> mDataRequest = completePayBean.getData().getRecords();
                            // New records are appended, so after loading page 2 its rows follow
                            // the rows of page 1.
                            mdatas.addAll(mDataRequest);
                            //更新数据只需调用如下方法
                            completeAdapter.notifyDataSetChanged();
                        } else {
                            LoadingUtils.closeDialog(dialog);
                            Toast.makeText(getActivity(), completePayBean.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        //请求失败的处理
                        response.body();
                        // Undoes the load-more step so the next pull asks for the same page again,
                        // for example page 3 failing leaves page at 2; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog after every request, so on the success path the dialog
                        // is closed twice.
                        super.onFinish();
                        //关闭加载对话框
                        LoadingUtils.closeDialog(dialog);
                    }
                });
    }
}
