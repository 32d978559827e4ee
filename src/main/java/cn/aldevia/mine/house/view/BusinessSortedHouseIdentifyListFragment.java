/*
 * One tab of house identification records, filtered by the type passed to newInstance. The type
 * chooses both the empty message and which list the page takes from each
 * RefreshSortedHouseIdentifyEvent. A null or empty list shows the empty view; otherwise the
 * adapter receives the list. Item buttons use the fragment's own presenter to cancel a pending
 * record (status 0) or, after confirmation, leave an approved house (status 1). Successful results
 * post a new refresh event so that subscribers, including the host activity, can reload.
 */
package cn.aldevia.mine.house.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.helper.EmptyViewHelper;
import cn.aldevia.mine.house.contract.HouseIdentifyListContract;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.house.presenter.HouseIdentifyListPresenterImpl;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessSortedHouseIdentifyListFragment extends BaseFragment<HouseIdentifyListPresenterImpl>
        implements HouseIdentifyListContract.View {

    private static final String KEY_SORTED_TYPE = "KEY_SORTED_TYPE";

    public static final int TYPE_SORTED_PROCESSING = 2;
    public static final int TYPE_SORTED_SUCCESS = 1;
    public static final int TYPE_SORTED_FAILED = 3;

    private EmptyViewHelper mEmptyViewHelper;
    /**
     * Replaced in setArguments, where a bundle without the key yields 0, a value that no case
     * matches.
     */
    private int mType = TYPE_SORTED_SUCCESS;//1 => 认证通过， 2 => 认证中，3=> 认证失败

    @BindView(R2.id.layout_empty_view)
    View mEmptyView;

    @BindView(R2.id.rv_sorted_house_identify)
    RecyclerView mRvContent;

    private HouseIdentifyAdapter mAdapter;


    /**
     * Arguments are set here before the fragment is attached, so mType is already known when
     * initView runs.
     */
    public static BusinessSortedHouseIdentifyListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SORTED_TYPE, type);
        BusinessSortedHouseIdentifyListFragment fragment = new BusinessSortedHouseIdentifyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscription lives exactly as long
        // as the view.
        EventBus.getDefault().register(this);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; rows arrive only from the refresh event handler.
        mAdapter = new HouseIdentifyAdapter(null);
        mRvContent.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 0 cancels at once, status 1 asks for confirmation first, and any other
                // status does nothing.
                HouseIdentify houseIdentify = (HouseIdentify) adapter.getItem(position);
                if (houseIdentify != null) {
                    if (houseIdentify.getStatus() == 0) {
                        showLoading();
                        mPresenter.cancelHouseIdentify(houseIdentify.getId());
                    } else if (houseIdentify.getStatus() == 1) {
                        // Ids are copied into finals so the dialog listener can use them after the
                        // click returns.
                        final String houseId = houseIdentify.getHouseId();
                        final String userId = houseIdentify.getUserId();
                        // The alert warns that leaving the house removes its authorizations, such
                        // as collected face data and door access, which must be granted again on
                        // rejoining; the supplied listener starts the exit.
                        DialogUtil.alert(getActivity(), "您即将退出房屋", "退出房屋后将会移除掉有关此房屋的所有授权信息，并且再次加入房屋时需要重新进行授权，包括但不仅于以下内容：\n" +
                                "1. 已采集的人脸信息；\n" +
                                "2. 门禁授权", "确定", "取消", new CocoaDialogAction.OnClickListener() {
                            @Override
                            public void onClick(CocoaDialog dialog) {
                                showLoading();
                                mPresenter.exitHouseIdentify(houseId, userId);
                            }
                        }, null).show();
                    }
                }
            }
        });

        // Falls back to the generic empty text when mType matches no case, e.g. 0 from a bundle
        // missing the key.
        int tip = R.string.house_identify_empty;
        switch (mType) {
            case TYPE_SORTED_FAILED:
                tip = R.string.house_identify_no_failed;
                break;
            case TYPE_SORTED_SUCCESS:
                tip = R.string.house_identify_no_success;
                break;
            case TYPE_SORTED_PROCESSING:
                tip = R.string.house_identify_no_processing;
                break;
        }
        // State key 2147483645 must equal the one passed to changedState in the event handler.
        mEmptyViewHelper = new EmptyViewHelper(mEmptyView)
                .addState(2147483645, EmptyViewHelper.State.createNoActionState(
                        getActivity(),
                        tip,
                        MineCommonUtil.getResId("RES_IMG_NO_IDENTIFY_HOUSE_RECORD")
                ));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected HouseIdentifyListPresenterImpl createPresenter() {
        return new HouseIdentifyListPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_sorted_house_identify;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must not be null here; newInstance always passes a bundle.
        mType = args.getInt(KEY_SORTED_TYPE, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSortedHouseIdentifyEvent(RefreshSortedHouseIdentifyEvent event) {
        // Example: a failed-type page reads event.failedList; if that is null or has no items, the
        // empty view shows and the list hides.
        List<HouseIdentify> data = null;
        switch (mType) {
            case TYPE_SORTED_FAILED:
                data = event.failedList;
                break;
            case TYPE_SORTED_PROCESSING:
                data = event.processingList;
                break;
            case TYPE_SORTED_SUCCESS:
                data = event.successList;
                break;
        }
        if (data == null || data.isEmpty()) {
            // Makes the empty view visible, then selects its only registered state.
            mEmptyViewHelper.setVisibility(View.VISIBLE).changedState(2147483645);
            mRvContent.setVisibility(View.GONE);

        } else {
            mEmptyViewHelper.setVisibility(View.GONE);
            mRvContent.setVisibility(View.VISIBLE);
            mAdapter.setNewData(data);
        }
    }

    /**
     * The host activity handles list and identity states; this page reacts only to cancel and exit
     * results.
     */
    @Override
    public void showHouseIdentifySortList(List<HouseIdentify> srcList, List<List<HouseIdentify>> identifySortList) {
        //do nothing
    }

    @Override
    public void showUnIdentify() {
        //do nothing
    }

    @Override
    public void showUnIdentifyHouse() {
        //do nothing
    }

    @Override
    public void showCancelHouseIdentifyResult(Result<Boolean> result) {
        hideLoading();
        if (result.isSuccess()) {
            // Posts a fresh event for subscribers, including the host activity's reload handler.
            EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());
        } else {
            // Code 40311062 shows an alert whose confirm posts the same refresh event; other
            // failures only show the message.
            if (result.code == 40311062) {
                DialogUtil.alert(getActivity(), CommonUtil.getString(R.string.tip), result.msg, false, null, CommonUtil.getString(R.string.common_confirm), null, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());
                    }
                }).show();
            } else {
                showTipMsg(result.msg);
            }
        }
    }

    @Override
    public void showExitHouseIdentifyResult(Result<Boolean> result) {
        hideLoading();
        if (result.isSuccess()) {
            // Success shows a confirmation text and posts a refresh event, as a successful cancel
            // does.
            showTipMsg(R.string.house_identify_exit_success);
            EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());
        } else {
            showTipMsg(result.msg);
        }
    }

    @Override
    public void onFail(int coe, String msg) {
        // Shows the message through the base class.
        super.showTipMsg(msg);
    }
}
