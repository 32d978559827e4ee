/*
 * Shows the bills for one payment status as a paged, pull-to-refresh list, filtered by a
 * horizontal bar of bill-type tabs. Users can tick bills, see a running total, and pay the ticked
 * bills through BillManager. The list, page, totalSize and payMoney are shared by every handler. A
 * reload sets page to 1, clears mdatas, zeroes payMoney and then calls getData, which appends the
 * server's records. initView must build the views and the tab bar before lazyLoad or any handler
 * touches them. A successful payment triggers the same reload, and requests are tagged with the
 * fragment so onDestroyView can drop them.
 */
package wfc.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solrotec.module.BillManager;
import com.solrotec.module.constant.AppConstant;
import com.solrotec.module.util.StringUtils;
import com.solrotec.payproject.DetailActivity;
import com.solrotec.payproject.R;

import core.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import wfc.activity.WFCActivity;
import wfc.adapter.AllAdapter;
import wfc.adapter.TitleSelectAdapter;
import wfc.base.LazyLoadFragment;
import wfc.bean.AllBean;
import wfc.bean.TitleBean;
import wfc.network.RequestHeader;
import wfc.utils.LoadingUtils;
import wfc.utils.NetUtil;

public class AllFragment extends LazyLoadFragment implements View.OnClickListener {

    AllAdapter allAdapter;

    RecyclerView recyclerView;
    /**
     * This is the same list object handed to allAdapter, so clearing or filling it and then
     * calling notifyDataSetChanged is all the adapter needs.
     */
    List<AllBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    /**
     * A 1-based page number, sent as pageNo. onError steps it back so a failed load-more can be
     * retried.
     */
    int page = 1;
    SmartRefreshLayout refreshLayout;
    AllBean allBean;
    /**
     * The number of pages the server reported in the last successful response, not a count of
     * records.
     */
    int totalSize;
    Dialog dialog;
    ImageView imgSelectAll;
    /**
     * Tracks whether the select-all toggle is on, which decides what the next click on the icon or
     * its text does.
     */
    boolean isImgSelectAll = false;

    private Button btn_pay;
    LinearLayout linear_select_all;
    TextView tv_amount;
    double itemMoney;
    /**
     * The sum of payableAmount over the ticked records, kept with the BigDecimal-based add and
     * subtract so decimal amounts don't drift.
     */
    double payMoney = 0;
    /**
     * Sent as the status filter on every request. initView overwrites it from the fragment
     * arguments.
     */
    private String statusPay = "0";
    private String bill_id;
    private Disposable subscribe;

    private TitleSelectAdapter titleSelectAdapter;
    private RecyclerView recySelectBillType;

    /** For the system, which recreates the fragment with the arguments the constructor below set. */
    public AllFragment() {
    }

    public AllFragment(String statusPay) {
        this.statusPay = statusPay;
        Bundle args = new Bundle();
        // initView reads the status back from these arguments rather than from the field, so the
        // Bundle is the value that survives.
        args.putString("statusPay", statusPay);
        setArguments(args);
    }

    @Override
    protected int setContentView() {
        return R.layout.all_fragment_layout;
    }

    @Override
    protected void initView() {
        // Arguments carrying statusPay must be set before the view is built. Status "90" hides the
        // bottom bar, and any other status shows it.
        statusPay = getArguments().getString("statusPay");
        if ("90".equals(statusPay)) {
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }
        recyclerView = findViewById(R.id.rv);
        // A grid with a span count of 1 lays the records out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        allAdapter = new AllAdapter(R.layout.all_item, mdatas);
        recyclerView.setAdapter(allAdapter);

        // The tab bar is built before any request, so getData can already send the selected
        // billType.
        initTypeList();

        /**
         *        多选单选
         */
        allAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ticking a bill adds its payableAmount to the total and unticking subtracts it.
                // For example, a total of 100.5 becomes 120.6 after ticking a 20.1 bill and
                // returns to 100.5 when it is unticked.
                if (view.getId() == R.id.img_select) {
                    if (!mdatas.get(position).getSelect()) {
                        mdatas.get(position).setSelect(true);
                        allAdapter.notifyDataSetChanged();

                        itemMoney = mdatas.get(position).getPayableAmount();
                        payMoney = add(payMoney, itemMoney);//相加。
                        tv_amount.setText(StringUtils.buildMoney(payMoney + ""));

                    } else {
                        mdatas.get(position).setSelect(false);
                        allAdapter.notifyDataSetChanged();
                        itemMoney = mdatas.get(position).getPayableAmount();
                        payMoney = subtract(payMoney, itemMoney);//相减
                        tv_amount.setText(StringUtils.buildMoney(payMoney + ""));
                    }
                }
                // Status is parsed through BigDecimal on every child click; a null or non-numeric
                // status is caught and does not count as awaiting payment.
                AllBean.DataBean.RecordsBean recordsBean = mdatas.get(position);
                int billStatus = 0;
                try {
                    billStatus = new BigDecimal(recordsBean.getStatus()).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The per-row pay button pays just this bill, and only when StringUtils.isWaitPay
                // accepts the parsed status. Otherwise the click does nothing.
                if (view.getId() == R.id.btn_goPay) {
                    if (StringUtils.isWaitPay(billStatus)) {//待付款
                        payOneItem(AppConstant.PAY_MEMBERID, mdatas.get(position).getBillNo(),
                                AppConstant.PAY_MEMBERID, mdatas.get(position).getPlatMerCstNo(),
                                mdatas.get(position).getTradeMerCstNo());

                    }
                }
                // Both the detail button and the row's line view open DetailActivity with the bill
                // id. The type passed is the refund type when StringUtils.isRefundBill accepts the
                // record's refundStatus, and the normal pay type otherwise.
                if (view.getId() == R.id.btn_trade_detail || view.getId() == R.id.line) {
                    bill_id = recordsBean.getId(); // 是bill的id
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("BILL_ID", bill_id);
                    int billType = AppConstant.BILL_TYPE_NORMAL_PAY;
                    boolean refundBill = StringUtils.isRefundBill(recordsBean.getRefundStatus());
                    if (refundBill) {
                        billType = AppConstant.BILL_TYPE_REFUND;
                    }
                    intent.putExtra("BILL_TYPE", billType);
                    startActivity(intent);
                }
                return false;
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        imgSelectAll = findViewById(R.id.img_select_all);
        btn_pay = findViewById(R.id.btn_pay);
        linear_select_all = findViewById(R.id.linear_select_all);
        // The icon and the text next to it both toggle select-all through onClick.
        btn_pay.setOnClickListener(this);
        imgSelectAll.setOnClickListener(this);
        findViewById(R.id.txt_select_all).setOnClickListener(this);
        tv_amount = findViewById(R.id.tv_amount);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh work runs after a 2000 ms delay. The null check skips it if the
                // fragment has lost its activity in the meantime.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // A refresh drops the total and the list, returns to page 1 and fetches
                        // again.
                        payMoney = 0;
                        tv_amount.setText(StringUtils.buildMoney(payMoney + ""));
                        imgSelectAll.setImageResource(R.mipmap.weixuanzhong);
                        page = 1;
                        mdatas.clear();
                        allAdapter.notifyDataSetChanged();
                        if (NetUtil.isNetworkAvailable(getActivity())) {
                            getData();
                        } else {
                            Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                        // The refresh indicator is closed as soon as the request is sent, not when
                        // it answers. setNoMoreData(false) lets load-more run again after a
                        // previous end-of-data state.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // page is advanced only when totalSize, the page count from the last
                        // response, holds another page and the network is up. With 3 pages while on
                        // page 3, page stays 3 and the last-page toast is shown.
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
                        // The load-more indicator is likewise closed right after the request is
                        // sent.
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        /**
         * 倒计时
         */
        long time = DateUtil.getDateByString("2020-11-28 23:03:41").getTime();
        long current = System.currentTimeMillis();
        long leftTime = time - current;
        System.out.println("time=" + String.valueOf(time));
        System.out.println("current=" + String.valueOf(current));
        System.out.println("leftTime=" + String.valueOf(leftTime));
        TextView tv_time = findViewById(R.id.tv_time);
        tv_time.setText(String.valueOf(leftTime));
    }

    /**
     * Builds the horizontal tab bar, selecting the tab that matches the host activity's billType,
     * or tab 0 when there is no host or no match.
     */
    private void initTypeList() {
        recySelectBillType = findViewById(R.id.recy_select_bill_type);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recySelectBillType.setLayoutManager(linearLayoutManager);
        // The host must be a WFCActivity. A null activity leaves billType empty, which selects tab
        // 0.
        WFCActivity activity = (WFCActivity) getActivity();
        String billType = "";
        if (activity != null) {
            billType = activity.billType;
        }
        // This one-slot array lets buildTitleData hand back the index of the selected tab along
        // with the list.
        int[] indexTarget = new int[1];
        titleSelectAdapter = new TitleSelectAdapter(R.layout.item_title_sel, TitleBean.buildTitleData(billType, indexTarget));
        recySelectBillType.setAdapter(titleSelectAdapter);
        // 由外传入的账单类型 定位到指定角标
        titleSelectAdapter.setCheckPoi(indexTarget[0]);
        // The scroll and the select-all visibility update are posted to the view's message queue,
        // so they run after the current setup has finished.
        recySelectBillType.post(new Runnable() {
            @Override
            public void run() {
                recySelectBillType.smoothScrollToPosition(indexTarget[0]);
                selectAllCheckStatus(indexTarget[0]);
            }
        });
        // Picking a tab marks it, resets the total, list and page, and refetches. getData reads
        // the new tab through getCheckPoi, so the tab must be marked first.
        titleSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                titleSelectAdapter.setCheckPoi(position);
                titleSelectAdapter.notifyDataSetChanged();
                //请求接口
                payMoney = 0;
                tv_amount.setText(StringUtils.buildMoney(payMoney + ""));
                imgSelectAll.setImageResource(R.mipmap.icon_radio_normal);
                page = 1;
                mdatas.clear();
                allAdapter.notifyDataSetChanged();
                if (NetUtil.isNetworkAvailable(getActivity())) {
                    getData();
                } else {
                    Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
                }
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
                // 全部类型时隐藏全选
                selectAllCheckStatus(position);
            }
        });
    }

    /**
     * Parses the tab's billType: type 0 hides the select-all row and any other number shows it.
     * For example, position 0 holds "0" and hides the row. A non-numeric type also shows the row.
     */
    private void selectAllCheckStatus(int position) {
        TitleBean titleBean = titleSelectAdapter.getData().get(position);
        try {
            int billType = Integer.parseInt(titleBean.billType);
            linear_select_all.setVisibility(billType == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            linear_select_all.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Resets the select-all state and the total even when offline, so a stale total is not left on
     * screen.
     */
    @Override
    protected void lazyLoad() {
        isImgSelectAll = false;
        imgSelectAll.setImageResource(R.mipmap.icon_radio_normal);

        payMoney = 0;
        tv_amount.setText(StringUtils.buildMoney(payMoney + ""));
        if (NetUtil.isNetworkAvailable(getActivity())) {
            // A loading dialog still up from an earlier load is closed before the new one.
            LoadingUtils.closeDialog(dialog);
            // This dialog is closed by getData's callbacks.
            dialog = LoadingUtils.createLoadingDialog(getActivity(), "加载中。。。");
            mdatas.clear();
            allAdapter.notifyDataSetChanged();
            page = 1;
            getData();
        } else {
            Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the current page and appends its records to mdatas; a first page's answer replaces
     * the list, so a first page asked twice (the pager shows a restored tab again) is listed once.
     * Callers wanting a fresh list clear mdatas and set page to 1 first. The host activity must be
     * a WFCActivity. billType is sent only once titleSelectAdapter exists.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // Every parameter is sent as a JSON field of the POST body, with the page number as a
        // string.
        params.put("pageNo", String.valueOf(page));
        // Both house fields come from the host, which must be a WFCActivity.
        params.put("houseNo", ((WFCActivity) getActivity()).houseNo);
        params.put("airDefenseNo", ((WFCActivity) getActivity()).airDefenseNo);
        params.put("memberId", AppConstant.PAY_MEMBERID);
        params.put("status", statusPay);

        if (titleSelectAdapter != null) {
            TitleBean titleBean = titleSelectAdapter.getData().get(titleSelectAdapter.getCheckPoi());
            params.put("billType", titleBean.billType); // 账单类型
        }

        JSONObject jsonObjectParams = new JSONObject(params);
        // Tagging the request with this fragment lets onDestroyView cancel it through cancelTag.
        PostRequest<String> request = OkGo.<String>post(RequestHeader.RequestHeaderUrlHf).tag(this).upJson(jsonObjectParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = response.body().toString();
                Gson gson = new Gson();
                Type type = new TypeToken<AllBean>() {
                }.getType();
                // The whole response body is parsed by Gson into AllBean before checking its
                // success flag.
                allBean = gson.fromJson(res, type);
                if (allBean.isSuccess()) {
                    LoadingUtils.closeDialog(dialog);
                    // The page count is stored for the load-more check in onLoadMore.
                    totalSize = allBean.getData().getPages();
                    List<AllBean.DataBean.RecordsBean> mDataRequest = allBean.getData().getRecords();
                    // Every new record starts unticked, so it does not count toward payMoney until
                    // the user ticks it.
                    for (int i = 0; i < mDataRequest.size(); i++) {
                        mDataRequest.get(i).setSelect(false);
                    }
                    if (page == 1) {
                        mdatas.clear();
                    }
                    mdatas.addAll(mDataRequest);
                    allAdapter.notifyDataSetChanged();
                } else {
                    LoadingUtils.closeDialog(dialog);
                    // On a failed result, the server's message is shown for a long toast.
                    Toast.makeText(getActivity(), allBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                LoadingUtils.closeDialog(dialog);
                response.body();
                // Stepping back means the next load-more asks for the same page again. For
                // example, a failed move from page 2 to 3 leaves page at 2, and page 1 stays at 1.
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
                super.onFinish();
                LoadingUtils.closeDialog(dialog);
            }
        });
    }


    @Override
    public void onClick(View v) {
        //全选反选
        if (v.getId() == R.id.img_select_all || v.getId() == R.id.txt_select_all) {
            // Turning select-all off unticks every record and sets the total to zero.
            if (isImgSelectAll) {
                isImgSelectAll = false;
                imgSelectAll.setImageResource(R.mipmap.icon_radio_normal);
                for (int i = 0; i < mdatas.size(); i++) {
                    mdatas.get(i).setSelect(false);
                }
                allAdapter.notifyDataSetChanged();
                payMoney = 0;
                tv_amount.setText(StringUtils.buildMoney(payMoney + ""));
            } else {
                // Turning select-all on rebuilds the total from zero and ticks and sums only
                // records whose status string is "10". Other records keep their current tick. With
                // records of status "10" at 30.0, "20" at 5.0 and "10" at 12.5, the total becomes
                // 42.5.
                isImgSelectAll = true;
                payMoney = 0;
                imgSelectAll.setImageResource(R.mipmap.icon_radio_selected);
                for (int i = 0; i < mdatas.size(); i++) {
                    if (mdatas.get(i).getStatus().equals("10")) {
                        mdatas.get(i).setSelect(true);
                        if (mdatas.get(i).getStatus().equals("10")) {
                            payMoney = add(payMoney, mdatas.get(i).getPayableAmount());
                        }
                    }
                }
                allAdapter.notifyDataSetChanged();

                tv_amount.setText(StringUtils.buildMoney(payMoney + ""));
            }
        } else if (v.getId() == R.id.btn_pay) {
            // Collects the bill numbers of ticked records, each followed by a comma.
            StringBuilder billNoSb = new StringBuilder();
            for (int i = 0; i < mdatas.size(); i++) {
                if (mdatas.get(i).getSelect()) {
                    billNoSb.append(mdatas.get(i).getBillNo() + ",");
                }
            }
            String billString = billNoSb.toString();
            // The trailing comma is cut off, so ticked bills A and C are sent as "A,C". The
            // merchant numbers are taken from the first record in the list.
            if (billString.length() > 0){
                AllBean.DataBean.RecordsBean firstBillInfo = mdatas.get(0);
                payOneItem(AppConstant.PAY_MEMBERID, billString.substring(0, billString.length() - 1),
                        AppConstant.PAY_MEMBERID, firstBillInfo.getPlatMerCstNo(),
                        firstBillInfo.getTradeMerCstNo());

                System.out.println("userId=" + AppConstant.PAY_MEMBERID);
                System.out.println("billNo=" + billString.substring(0, billString.length() - 1));
                System.out.println("businessCstNo=" + AppConstant.PAY_MEMBERID);
                System.out.println("platMerCstNo=" + mdatas.get(0).getPlatMerCstNo());
                System.out.println("tradeMerCstNo=" + mdatas.get(0).getTradeMerCstNo());
            } else {
                // With nothing ticked, the user is asked to choose a bill instead of a payment
                // starting.
                Toast.makeText(getActivity(), "请选择订单", Toast.LENGTH_SHORT).show();
            }



        }
        // Every click handled here is reported to the Sensors Data analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*
         * 提供（相对）精确的减法运算。
         */

    private double subtract(double v1, double v2) {
        // Going through Double.toString makes BigDecimal use the shortest decimal form of each
        // value. For example, 0.3 minus 0.1 gives 0.2 rather than 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /*
  * 提供（相对）精确的加法运算。
  */
    private double add(double v1, double v2) {
        // Uses the same conversion as subtract, so 0.1 plus 0.2 gives 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }


    /**
     * Starts a payment through BillManager for one bill number or a comma-joined list of them, and
     * reloads the list when the result reports success.
     */
    public void payOneItem(String userId, String billNo, String memberId, String platMerCstNo, String tradeMerCstNo) {
        System.out.println("userId=" + userId);
        System.out.println("billNo=" + billNo);
        System.out.println("businessCstNo=" + memberId);
        System.out.println("platMerCstNo=" + platMerCstNo);
        System.out.println("tradeMerCstNo=" + tradeMerCstNo);


        //收银台参数
        int payType = AppConstant.PAY_FOR_B ? AppConstant.payType_2b : AppConstant.payType_2c;

        BillManager.getInstance().
                payBills(userId, billNo, memberId, platMerCstNo, tradeMerCstNo, payType,
                        new BillManager.BillPaymentCallBack() {
                            @Override
                            public void payRsult(final JSONObject resultJson) {
                                // The result is handled through View.post, so the list and total
                                // are updated on the main thread.
                                tv_amount.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 支付成功后刷新列表
                                        if (resultJson.optInt("status") == 1) {
                                            //请求接口
                                            if (NetUtil.isNetworkAvailable(getActivity())) {
                                                // Only a status of 1 triggers a reload. It resets
                                                // the select-all icon and total, clears the list and
                                                // fetches again from page 1.
                                                dialog = LoadingUtils.createLoadingDialog(getActivity(), "加载中。。。");
                                                // The select-all flag is cleared first, so the
                                                // normal icon is the one shown.
                                                isImgSelectAll = false;
                                                if (isImgSelectAll) {
                                                } else {
                                                    imgSelectAll.setImageResource(R.mipmap.icon_radio_normal);
                                                }
                                                payMoney = 0;
                                                tv_amount.setText(StringUtils.buildMoney(payMoney + ""));
                                                mdatas.clear();
                                                allAdapter.notifyDataSetChanged();
                                                page = 1;
                                                getData();
                                            } else {
                                                Toast.makeText(getActivity(), "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        // Every payment result is logged, whether or not it led to
                                        // a reload.
                                        Log.e("TAG", "获得支付结果: " + resultJson.toString());
                                    }
                                });
                            }

                        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A list request still under way is dropped with the view; lazyLoad asks again when a new
        // view is shown.
        OkGo.getInstance().cancelTag(this);
    }
}
