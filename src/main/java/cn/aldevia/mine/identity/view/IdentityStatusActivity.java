/*
 * Shows the state of an identity check for an Identity passed in the "data" extra. initView
 * branches on the status code. Pending shows a large empty-state panel whose button returns to the
 * main page; approved fills a list with a masked name, the certificate type and a masked number;
 * failed hands over to IdentityFailedActivity with the remark and closes this screen. Each status
 * makes only one of the list or the panel visible.
 */
package cn.aldevia.mine.identity.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMainActivityService;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.helper.EmptyViewHelper;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.setting.model.SettingItem;
import cn.aldevia.mine.setting.view.SettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class IdentityStatusActivity extends BaseActivity {

    @BindView(R2.id.container)
    ConstraintLayout mContainer;
    @BindView(R2.id.view_empty)
    View mViewEmpty;
    @BindView(R2.id.rv_identity)
    RecyclerView mRvIdentity;

    private EmptyViewHelper mEmptyViewHelper;
    private Identity mIdentity;

    public static Intent buildIntent(Context context, Identity identity) {
        Intent intent = new Intent(context, IdentityStatusActivity.class);
        intent.putExtra("data", identity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_status;
    }

    @Override
    public void initView() {
        // Needs the "data" extra that buildIntent supplies; the status read below comes straight
        // from it.
        mIdentity = (Identity) getIntent().getSerializableExtra("data");
        switch (mIdentity.getStatus()) {
            case 0:
                //0：未审核, 1：审核通过, 2：审核失败
                showIdentityChecking();
                break;
            case 1:
                showIdentityCheckSuccess();
                break;
            case 2:
                // The title is a fixed prefix plus the stored remark, and the identity is passed
                // along so the failed screen can reopen the upload form. finish takes this screen
                // off the back stack, so going back skips it.
                startActivity(IdentityFailedActivity.buildIntent(this, IdentityFailedActivity.TYPE_CHECKING_FAILED, "失败原因：" + mIdentity.getRemark(),mIdentity));
                finish();
                break;
            // Any other status value runs neither the list setup nor the panel setup.
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void showIdentityChecking() {
        mRvIdentity.setVisibility(View.GONE);
        // The helper is configured as a chain on the empty view, and the field keeps the
        // configured helper for the activity's lifetime.
        mEmptyViewHelper = new EmptyViewHelper(mViewEmpty)
                .setLargetNoDataStyle(R.string.identity_checking_tips, R.string.identity_upload_success_tips, R.string.return_main, R.drawable.img_identify_nor)
                .registerClickView(2)
                .setVisibility(View.VISIBLE)
                .setOnViewClickListener(new EmptyViewHelper.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int state) {
                        // The main-screen service can be absent; in that case the activity just
                        // closes without switching page.
                        IMainActivityService service = ComponentServiceFactory.getInstance().getComponentService(IMainActivityService.class);
                        if (service != null) {
                            service.toPage("PAGE_FIRST");
                        }
                        finish();
                    }
                });
    }

    private void showIdentityCheckSuccess() {
        mRvIdentity.setVisibility(View.VISIBLE);
        List<SettingItem> itemList = new ArrayList<>();
        // The user name and the number go through CommonUtil masking before display, while the
        // type is shown as stored.
        itemList.add(new SettingItem(getString(R.string.user_name), CommonUtil.hideUserName(mIdentity.getUserName()), false));
        itemList.add(new SettingItem(getString(R.string.certificate_type), mIdentity.getType(), false));
        itemList.add(new SettingItem(getString(R.string.certificate_number), CommonUtil.hideIdCardNumber(mIdentity.getIdentityNumber()), false));
        SettingAdapter adapter = new SettingAdapter(itemList);
        mRvIdentity.setLayoutManager(new LinearLayoutManager(this));
        // The divider's margin is 1dp, converted to pixels for the current screen density.
        mRvIdentity.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_dddddd)
                .margin(DisplayUtils.dip2px(1.0F))
                .build());
        mRvIdentity.setAdapter(adapter);
    }
}
