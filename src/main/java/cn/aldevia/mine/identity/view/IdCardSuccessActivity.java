/*
 * Shows the result of a successful ID card recognition. The Identity passed in the intent becomes
 * a multi-line summary, and a list of houses is filled later, when the presenter calls
 * showHouseList. initView builds the text and wires the RecyclerView to an empty
 * HouseJoinedAdapter before it asks the presenter for houses, so the adapter exists when the data
 * arrives. The complete button returns RESULT_OK, and the caller closes itself on that result.
 */
package cn.aldevia.mine.identity.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.identity.contract.IdCardSuccessContract;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.identity.presenter.IdCardSuccessPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class IdCardSuccessActivity extends BaseActivity<IdCardSuccessPresenterImpl> implements IdCardSuccessContract.View {

    @BindView(R2.id.tv_identify_result_content)
    TextView mTvIdentifyResultContent;
    @BindView(R2.id.rv_house)
    RecyclerView mRvHouse;
    @BindView(R2.id.cl_house)
    ConstraintLayout mClHouse;

    private HouseJoinedAdapter mAdapter;

    /**
     * Callers start this screen for a result, and the Identity travels under the "data" key that
     * initView reads back.
     */
    public static Intent buildIntent(Context context, Identity identity) {
        Intent intent = new Intent(context, IdCardSuccessActivity.class);
        intent.putExtra("data", identity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_success;
    }

    @Override
    public void initView() {
        Identity identity = (Identity) getIntent().getSerializableExtra("data");
        // A missing extra is replaced with an empty Identity, so the text is still built. A null
        // sign date or expiry date prints as empty, which can leave the validity period as just
        // "-".
        if (identity == null) identity = new Identity();
        StringBuilder identityContent = new StringBuilder("姓名：").append(identity.getUserName())
                .append("\n")
                .append("证件类型：身份证\n")
                .append("证件号码：")
                .append(identity.getIdentityNumber())
                .append("\n")
                .append("有效期：")
                .append(identity.getSignDate() != null ? identity.getSignDate() : "")
                .append("-")
                .append(identity.getExpiryDate() != null ? identity.getExpiryDate() : "");
        mTvIdentifyResultContent.setText(identityContent.toString());
        mAdapter = new HouseJoinedAdapter(new ArrayList<>());
        mRvHouse.setLayoutManager(new LinearLayoutManager(this));
        mRvHouse.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(20), 0));
        mRvHouse.setAdapter(mAdapter);
        // Must follow setAdapter, because the presenter's answer arrives through showHouseList,
        // which writes into mAdapter.
        presenter.getHouseList();
    }

    @Override
    protected IdCardSuccessPresenterImpl createPresenter() {
        return new IdCardSuccessPresenterImpl(this);
    }

    @Override
    public void showHouseList(List<HouseBean> houseList) {
        // Replaces the adapter's whole data set instead of appending to it.
        mAdapter.setNewData(houseList);
    }

    @OnClick(R2.id.btn_complete)
    public void onViewClicked() {
        // IdentityActivity finishes itself when it sees RESULT_OK for this screen's request code.
        setResult(RESULT_OK);
        finish();
    }
}
