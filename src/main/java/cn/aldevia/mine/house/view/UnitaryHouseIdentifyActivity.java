/*
 * Lets a user claim a detached house under one of three roles picked in a tab bar (owner,
 * relative, tenant), then submit identity details and uploaded pictures through the presenter. The
 * tab sets tabIndex. On the relative and tenant tabs the radio group also sets radioIndex, which
 * chooses between an owner phone number with a verification code and uploading files for property
 * review. Together the two indexes decide which views show, which of three picture lists receives
 * a picked picture, and which checks run on submit. Each list has a local image list, an adapter
 * over it, and a map from local path to the uploaded pair that showUploadUrl fills as the
 * presenter reports results. The chosen house arrives as a SelectHouseEvent over EventBus,
 * registered in initView and unregistered in onDestroy.
 */
package cn.aldevia.mine.house.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.helper.StateListDrawableHelper;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.CountDownUtils;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.PhoneTextWatcher;
import cn.aldevia.base.widgets.ProcessImageView;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.bridge.IIdentityTypeProvider;
import cn.aldevia.mine.bridge.IdentityType;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.event.SelectHouseEvent;
import cn.aldevia.mine.house.contract.HouseIdentifyContract;
import cn.aldevia.mine.house.model.UploadImage;
import cn.aldevia.mine.house.presenter.HouseIdentifyPresenterImpl;
import cn.aldevia.mine.identity.model.Identity;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogActionStyle;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 独栋房屋认证
 */
public class UnitaryHouseIdentifyActivity extends BaseActivity<HouseIdentifyPresenterImpl> implements HouseIdentifyContract.HouseIdentifyView {

    /**
     * Root layout. showIdentity makes it visible, and onViewClicked requests focus on it after
     * every handled click, which takes focus away from the edit texts.
     */
    @BindView(R2.id.cl_house_identify)
    ConstraintLayout mClHouseIdentify;
    /**
     * Its text also acts as state: showIdentity compares it with the select_please string to tell
     * whether a house has been chosen yet.
     */
    @BindView(R2.id.tv_select_house)
    TextView mTvSelectHouse;

    @BindView(R2.id.btn_submit)
    CommonIconButton mBtnSubmit;

    /**
     * Add-more controls for the owner list; they are visible only while that list holds between
     * one and four pictures.
     */
    @BindView(R2.id.gp_owner)
    Group mGroupOwner;
    /**
     * Views for the owner-certificate way on the relative and tenant tabs; they are shown only
     * while that radio is checked.
     */
    @BindView(R2.id.gp_owner_certificate)
    Group mGroupRelative;
    /**
     * Add-more controls for the property-review list; they follow the same one-to-four rule as
     * mGroupOwner.
     */
    @BindView(R2.id.gp_add_rent_files)
    Group mGroupUploadRentFiles;
    /**
     * One RecyclerView is shared by the relative ID-card list and the tenant rent-file list;
     * uploadFilesForProperty swaps its adapter according to the current tab.
     */
    @BindView(R2.id.rv_upload_rent_file)
    RecyclerView mRvUploadRentFiles;
    @BindView(R2.id.tv_notice)
    TextView mTvCardViewTitle;
    /**
     * Empty-state card for the owner list, shown when that list has no pictures; clicking it opens
     * the picture picker.
     */
    @BindView(R2.id.cv_identify)
    CardView mCvCertification;
    /**
     * Empty-state card for the property-review list currently shown, with the same role as
     * mCvCertification.
     */
    @BindView(R2.id.cv_identify_rent_files)
    CardView mCvIdentityRentFiles;
    @BindView(R2.id.iv_identify)
    ProcessImageView mIvCertification;
    @BindView(R2.id.tv_notice_owner_certificate)
    TextView mTvCertifyTitle;
    @BindView(R2.id.tv_property_identity)
    TextView mTvPropertyIdentity;
    @BindView(R2.id.tv_certificate_way)
    TextView mTvCertificateWay;
    @BindView(R2.id.rg_certificate_way)
    RadioGroup mRgCertificateWay;
    @BindView(R2.id.rb_owner_certificate)
    RadioButton mRbOwnerCertificate;
    @BindView(R2.id.rb_property_review)
    RadioButton mRbPropertyReview;

    @BindView(R2.id.et_owner_phone)
    EditText mEtOwnerPhone;
    @BindView(R2.id.et_verify_code)
    EditText mEtVerify;
    @BindView(R2.id.btn_verify_code)
    Button mBtnVerify;

    @BindView(R2.id.rv_upload_file)
    RecyclerView mRvUploadFiles;
    @BindView(R2.id.tv_rent_files)
    TextView mTvRentFiles;
    @BindView(R2.id.et_unitary_input_name)
    EditText mEtUserName;
    @BindView(R2.id.et_unitary_identity_id)
    EditText mEtIdentityId;
    @BindView(R2.id.et_unitary_certificate_type)
    EditText mEtCertifyType;

    @BindView(R2.id.tab_identity)
    TabLayout mTabIdentity;
    /**
     * Set only from the identity type dialog. When it is non-null, checkInputParams sends the
     * typed name and number instead of the logged-in identity's values.
     */
    private IdentityType mSelectedIdentityType;
    /**
     * Built lazily by showIdentityTypeDialog and reused for later clicks.
     */
    private Dialog mIdentityTypeDialog;

    private CountDownUtils countDownTimer;
    private UploadFilesAdapter mAdapter;
    /**
     * Local pictures for the owner tab, in display order; mAdapter wraps this same list.
     */
    private List<UploadImage> mOwnerLocalImages;
    /**
     * Keyed by local path, holding only uploads that succeeded. checkInputParams treats a size
     * equal to the local list's size as all uploads done.
     */
    private Map<String, Pair<String, String>> mOwnerFileMap;

    /**
     * Stays null until property review is first shown on the tenant tab; the same holds for
     * mIdCardFileAdapter on the relative tab.
     */
    private UploadFilesAdapter mRentFileAdapter;
    private List<UploadImage> mRentFileTenantLocalImages;
    private Map<String, Pair<String, String>> mRentFileMap;
    private List<UploadImage> mIdCardLocalImages;
    private Map<String, Pair<String, String>> mIdCardFileMap;
    private UploadFilesAdapter mIdCardFileAdapter;

    /**
     * Logged-in identity, read once in initView; it supplies type and number when no type was
     * chosen in the dialog.
     */
    private Identity identity;
    /**
     * Filled from SelectHouseEvent. While it is empty, both the verification-code request and
     * submission stop with a tip.
     */
    private String mSelectedHouseId;
    /**
     * Request code that onActivityResult answers by finishing this screen on RESULT_OK.
     */
    private static final int IDENTIFY_SUCCESS_REQUEST_CODE = 0;

    /**
     * These two values serve as radioIndex states and are also sent to the presenter as
     * identityWay.
     */
    private static final int RADIO_PROPERTY_REVIEW = 1;
    private static final int RADIO_OWNER_CERTIFY = 2;

    /**
     * Tab constants start at 1 while TabLayout positions start at 0; onTabSelected maps position
     * 0, 1 and 2 to these.
     */
    private static final int TAB_INDEX_OWNER = 1;
    private static final int TAB_INDEX_RELATIVE = 2;
    private static final int TAB_INDEX_TENANT = 3;

    private int tabIndex;
    /**
     * It keeps its value across tab changes, so moving between the relative and tenant tabs keeps
     * the chosen way.
     */
    private int radioIndex = RADIO_OWNER_CERTIFY;

    /**
     * These flags ensure each property-review adapter and its click listener are built only once;
     * later calls only reattach the adapter.
     */
    private boolean isRentPropertyReviewed = false;
    private boolean isIdCardPropertyReviewed = false;
    /**
     * Follows the radio choice. checkInputParams overrides it to RADIO_PROPERTY_REVIEW on the
     * owner tab before submitting.
     */
    private int identityWay = RADIO_OWNER_CERTIFY;

    public static Intent buildIntent(Context context) {
        return new Intent(context, UnitaryHouseIdentifyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unitary_house_identify;
    }

    /**
     * The lists and maps are created before the adapters that wrap them, and tabIndex is set
     * before the tabs are built, so the first tab-dependent code sees the owner tab.
     */
    @Override
    public void initView() {
        initRadioButtonStateDrawable();
        mOwnerLocalImages = new ArrayList<>();
        mIdCardLocalImages = new ArrayList<>();
        mRentFileTenantLocalImages = new ArrayList<>();
        mOwnerFileMap = new HashMap<>();
        mIdCardFileMap = new HashMap<>();
        mRentFileMap = new HashMap<>();
        mAdapter = new UploadFilesAdapter(mOwnerLocalImages);
        mAdapter.setOnItemChildClickListener(new UploadImageItemChildClickListener());
        tabIndex = TAB_INDEX_OWNER;

        // Registration pairs with the unregister in onDestroy; onSelectHouseResult depends on it.
        EventBus.getDefault().register(this);
        // Installs the per-character ID filter and the all-fields-filled rule before showIdentity
        // may lock or clear them.
        initIdentity();
        initIdentityChooseTab();
        initUploadFilesRv();

        identity = Identity.getCurrentIdentity();
        showIdentity(identity);

        // The countdown drives the verify button's text and enabled state after a code request
        // succeeds.
        countDownTimer = new CountDownUtils(this, mBtnVerify)
                .setInitTextColorState(getResources().getColorStateList(R.color.selector_verify_color));

        mRgCertificateWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Switching to the owner-certificate way hides every property-review view,
                // whatever files that list already holds.
                if (checkedId == R.id.rb_owner_certificate) {
                    radioIndex = RADIO_OWNER_CERTIFY;

                    mGroupRelative.setVisibility(View.VISIBLE);
                    mGroupUploadRentFiles.setVisibility(View.GONE);
                    mRvUploadRentFiles.setVisibility(View.GONE);
                    mTvRentFiles.setVisibility(View.GONE);
                    mCvIdentityRentFiles.setVisibility(View.GONE);
                    mTvCertifyTitle.setText(R.string.title_identify_with_owner_certificate);
                    identityWay = RADIO_OWNER_CERTIFY;
                } else if (checkedId == R.id.rb_property_review) {
                    // The order matters: showPropertyNotice sets the texts, uploadFilesForProperty
                    // builds or attaches the adapter, and inflateViewWithRentFileIsNull then reads
                    // that adapter's item count.
                    radioIndex = RADIO_PROPERTY_REVIEW;

                    mGroupRelative.setVisibility(View.GONE);
                    mTvRentFiles.setVisibility(View.VISIBLE);
                    showPropertyNotice();
                    uploadFilesForProperty();
                    inflateViewWithRentFileIsNull();
                    identityWay = RADIO_PROPERTY_REVIEW;
                }

                // Reports the radio choice to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // The watcher may insert spaces; every reader of this field strips spaces before
        // validating the number.
        mEtOwnerPhone.addTextChangedListener(new PhoneTextWatcher(mEtOwnerPhone));

    }

    @Override
    protected HouseIdentifyPresenterImpl createPresenter() {
        return new HouseIdentifyPresenterImpl(this);
    }

    /**
     * 显示用户登录中的认证信息
     */
    @Override
    public void showIdentity(Identity identity) {
        // Any one of the three conditions leaves the name, number and type fields editable and
        // disables submit until they are filled. The conditions are no identity, a status other
        // than 1, or an empty identity number.
        if (identity == null || identity.getStatus() != 1 || TextUtils.isEmpty(identity.getIdentityNumber())) {

            mEtUserName.setBackgroundResource(R.drawable.selector_bg_common_edit);
            mEtIdentityId.setBackgroundResource(R.drawable.selector_bg_common_edit);
            mEtCertifyType.setBackgroundResource(R.drawable.selector_bg_common_edit);

            mEtUserName.setEnabled(true);
            mEtIdentityId.setEnabled(true);
            mEtCertifyType.setEnabled(true);

            mBtnSubmit.setEnabled(false);
            return;
        }

        // Removes the per-character filter from initIdentity, so the masked number set below is
        // not passed through that check.
        mEtIdentityId.setFilters(new InputFilter[0]);

        mClHouseIdentify.setVisibility(View.VISIBLE);
        String mUserName = identity.getUserName();
        String mIdCardNumber = identity.getIdentityNumber();
        mEtUserName.setText(mUserName);
        // Only the masked form is displayed; the logged-in submission path reads the real number
        // from identity, not from this field.
        mEtIdentityId.setText(CommonUtil.hideIdCardNumber(mIdCardNumber));
        mEtCertifyType.setText(identity.getType());

        mEtUserName.setBackgroundResource(R.drawable.bg_gray_corner);
        mEtIdentityId.setBackgroundResource(R.drawable.bg_gray_corner);
        mEtCertifyType.setBackgroundResource(R.drawable.bg_gray_corner);

        // Locking these fields leaves the logged-in identity's values as the ones shown.
        mEtUserName.setEnabled(false);
        mEtIdentityId.setEnabled(false);
        mEtCertifyType.setEnabled(false);

        // Submit is enabled only if the house text no longer shows the placeholder prompt. For
        // example, after onSelectHouseResult has replaced it, submit is enabled.
        boolean canCommit = !getString(R.string.select_please).equals(mTvSelectHouse.getText().toString());
        if (!canCommit) {
            mBtnSubmit.setEnabled(false);
        } else {
            mBtnSubmit.setEnabled(true);
        }
    }

    //初始化独栋房屋认证方式 相关样式
    private void initRadioButtonStateDrawable() {
        // Checked states use the StyleHelper color 100 at full strength; unchecked states use the
        // same color at 0.1 alpha.
        int primaryColor = StyleHelper.getInstance().getColor(100);
        int alphaColor = StyleHelper.getInstance().setColorAlpha(StyleHelper.getInstance().getColor(100), 0.1f);
        float radius = CommonUtil.getDimenAsDp(R.dimen.dp_6);

        int[] colors = new int[]{primaryColor, alphaColor, primaryColor, alphaColor};

        // Rows 0 and 1 share one corner layout for the owner-certificate button, and rows 2 and 3
        // share the other for the property-review button. The two buttons therefore form one
        // segmented control.
        float[][] cornerRadius = new float[][]{
                {radius, radius, 0, 0},
                {radius, radius, 0, 0},
                {0, 0, radius, radius},
                {0, 0, radius, radius},
        };

        Drawable[] drawables = new Drawable[4];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = ShadowDrawableHelper.getInstance().createRoundRectShapeDrawable(
                    colors[i],
                    Color.TRANSPARENT,
                    0,
                    cornerRadius[i]
            );
        }

        // State lists pick drawables[0] when checked and drawables[1] otherwise; rightDrawable
        // does the same with drawables[2] and drawables[3].
        Drawable leftDrawable = new StateListDrawableHelper()
                .beginTransaction()
                .setDrawable(drawables[0])
                .addCheckedState(true)
                .endTransaction()
                .beginTransaction()
                .setDrawable(drawables[1])
                .addCheckedState(false)
                .endTransaction()
                .createDrawable();

        Drawable rightDrawable = new StateListDrawableHelper()
                .beginTransaction()
                .setDrawable(drawables[2])
                .addCheckedState(true)
                .endTransaction()
                .beginTransaction()
                .setDrawable(drawables[3])
                .addCheckedState(false)
                .endTransaction()
                .createDrawable();

        mRbOwnerCertificate.setBackground(leftDrawable);
        mRbPropertyReview.setBackground(rightDrawable);
    }

    //产权审核方式 按当前身份切换上传列表
    private void uploadFilesForProperty() {
        // On the owner tab nothing is attached, because the owner list lives in its own
        // RecyclerView.
        if (tabIndex == TAB_INDEX_TENANT) {
            uploadRentFilesForProperty();
        } else if (tabIndex == TAB_INDEX_RELATIVE) {
            uploadIdCardFilesForProperty();
        }
    }

    //亲属 业主身份证
    private void uploadIdCardFilesForProperty() {
        // The first call builds the layout manager, the adapter over mIdCardLocalImages and its
        // click handling. Every call then sets the adapter, because the tenant list may have taken
        // the shared RecyclerView.
        if (!isIdCardPropertyReviewed) {
            isIdCardPropertyReviewed = true;
            mRvUploadRentFiles.setLayoutManager(new LinearLayoutManager(UnitaryHouseIdentifyActivity.this, RecyclerView.VERTICAL, false));
            mIdCardFileAdapter = new UploadFilesAdapter(mIdCardLocalImages);
            mIdCardFileAdapter.setRecyclerView(mRvUploadRentFiles);
            mIdCardFileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    UploadImage item = mIdCardFileAdapter.getItem(position);
                    int id = view.getId();
                    // Removing the map entry with the picture keeps the map and the list the same
                    // size, which checkInputParams relies on.
                    if (id == R.id.iv_cancel) {
                        if (item != null) {
                            String localPath = item.getUrl();
                            mIdCardFileMap.remove(localPath);
                        }
                        mIdCardFileAdapter.remove(position);
                        int dataSize = mIdCardFileAdapter.getData().size();
                        // For example, removing one of five pictures leaves four, so the add-more
                        // controls reappear. Removing the last one shows the empty card and hides
                        // the list.
                        if (dataSize > 0 && dataSize < 5) {
                            mGroupUploadRentFiles.setVisibility(View.VISIBLE);
                        } else if (dataSize == 0) {
                            mCvIdentityRentFiles.setVisibility(View.VISIBLE);
                            mGroupUploadRentFiles.setVisibility(View.GONE);
                            mRvUploadRentFiles.setVisibility(View.GONE);
                        }
                    } else if (id == R.id.layout_upload_failed) {
                        if (item != null) {
                            item.setStatus(0);
                            presenter.uploadFile(position, item.getUrl());
                            mIdCardFileAdapter.startUploadProgress(position);
                        }
                    }
                }
            });
        }
        mRvUploadRentFiles.setAdapter(mIdCardFileAdapter);
    }

    //租客 租凭合同
    private void uploadRentFilesForProperty() {
        // Mirrors uploadIdCardFilesForProperty for the tenant rent-file list, with mRentFileMap
        // and mRentFileTenantLocalImages.
        if (!isRentPropertyReviewed) {
            isRentPropertyReviewed = true;
            mRvUploadRentFiles.setLayoutManager(new LinearLayoutManager(UnitaryHouseIdentifyActivity.this, RecyclerView.VERTICAL, false));
            mRentFileAdapter = new UploadFilesAdapter(mRentFileTenantLocalImages);
            mRentFileAdapter.setRecyclerView(mRvUploadRentFiles);
            mRentFileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    UploadImage item = mRentFileAdapter.getItem(position);
                    int id = view.getId();
                    // As with the ID-card list, the map entry goes first so the sizes compared at
                    // submit stay equal.
                    if (id == R.id.iv_cancel) {
                        if (item != null) {
                            String localPath = item.getUrl();
                            mRentFileMap.remove(localPath);
                        }
                        mRentFileAdapter.remove(position);
                        int dataSize = mRentFileAdapter.getData().size();
                        if (dataSize > 0 && dataSize < 5) {
                            mGroupUploadRentFiles.setVisibility(View.VISIBLE);
                        } else if (dataSize == 0) {
                            mCvIdentityRentFiles.setVisibility(View.VISIBLE);
                            mGroupUploadRentFiles.setVisibility(View.GONE);
                            mRvUploadRentFiles.setVisibility(View.GONE);
                        }
                    } else if (id == R.id.layout_upload_failed) {
                        if (item != null) {
                            item.setStatus(0);
                            presenter.uploadFile(position, item.getUrl());
                            mRentFileAdapter.startUploadProgress(position);
                        }
                    }
                }
            });
        }
        mRvUploadRentFiles.setAdapter(mRentFileAdapter);
    }

    //初始化 我的身份 tab
    private void initIdentityChooseTab() {
        // The three titles and icons are matched by index, and the loop index i becomes both the
        // tab position and the tag.
        List<String> titleList = Arrays.asList("我是业主", "我是亲属", "我是租客");
        List<Integer> iconIdList = Arrays.asList(R.drawable.icon_identity_owner, R.drawable.icon_identity_family, R.drawable.icon_identity_tenants);
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mTabIdentity.newTab();

            View view = getLayoutInflater().inflate(R.layout.item_identity_choose, null);
            TextView itemTitle = view.findViewById(R.id.tv_identity_name);
            ImageView itemSelected = view.findViewById(R.id.iv_select);

            itemTitle.setText(titleList.get(i));
            Drawable d = ContextCompat.getDrawable(this, iconIdList.get(i));
            // Tints each icon with the StyleHelper color 100, matching the radio button
            // backgrounds.
            StyleHelper.getInstance().setSingleDrawableTintColor(StyleHelper.getInstance().getColor(100), d);
            itemTitle.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            tab.setCustomView(view);

            // The check mark starts from the tab's selection state before it is added; later
            // changes come only from the listener below.
            itemSelected.setVisibility(tab.isSelected() ? View.VISIBLE : View.GONE);
            if (tab.getCustomView() != null) {
                // Tags the tab's own container view with its index.
                LinearLayout tabView = (LinearLayout) tab.getCustomView().getParent();
                tabView.setTag(i);
            }

            mTabIdentity.addTab(tab);
        }

        // The listener is added after all tabs exist, so adding the tabs does not run the layout
        // switching below.
        mTabIdentity.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
                }

                // Each case sets tabIndex before any helper runs, because inflateViewWithRadioPos
                // and the upload helpers branch on it.
                switch (tab.getPosition()) {
                    case 0:
                        tabIndex = TAB_INDEX_OWNER;
                        // The owner tab shows its list when it has pictures and its empty card
                        // otherwise, ignoring radioIndex.
                        if (mAdapter.getData().size() == 0) {
                            mGroupOwner.setVisibility(View.GONE);
                            mRvUploadFiles.setVisibility(View.GONE);
                            mCvCertification.setVisibility(View.VISIBLE);
                        } else {
                            mGroupOwner.setVisibility(View.VISIBLE);
                            mRvUploadFiles.setVisibility(View.VISIBLE);
                            mCvCertification.setVisibility(View.GONE);
                        }
                        mTvCardViewTitle.setVisibility(View.VISIBLE);

                        // Hides every relative and tenant view, including the way selector, since
                        // the owner tab has no choice of way.
                        mGroupRelative.setVisibility(View.GONE);
                        mTvRentFiles.setVisibility(View.GONE);
                        mCvIdentityRentFiles.setVisibility(View.GONE);
                        mTvCertificateWay.setVisibility(View.GONE);
                        mRgCertificateWay.setVisibility(View.GONE);
                        mTvCertifyTitle.setVisibility(View.GONE);

                        mGroupUploadRentFiles.setVisibility(View.GONE);
                        mRvUploadRentFiles.setVisibility(View.GONE);
                        break;
                    case 1:
                        tabIndex = TAB_INDEX_RELATIVE;
                        inflateViewWithRadioPos();
                        break;
                    case 2:
                        tabIndex = TAB_INDEX_TENANT;
                        inflateViewWithRadioPos();
                        break;
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.iv_select).setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
    }

    //亲属/租客 按当前认证方式切换布局
    private void inflateViewWithRadioPos() {
        // Hides the owner-only views and shows the way selector, then lays out the views for
        // whichever way radioIndex holds.
        mGroupOwner.setVisibility(View.GONE);
        mRvUploadFiles.setVisibility(View.GONE);
        mTvCardViewTitle.setVisibility(View.GONE);
        mCvCertification.setVisibility(View.GONE);

        mTvCertificateWay.setVisibility(View.VISIBLE);
        mRgCertificateWay.setVisibility(View.VISIBLE);
        mTvCertifyTitle.setVisibility(View.VISIBLE);
        // Repeats the radio listener's property-review steps in the same order, so a tab switch
        // lands on the right list for the new tabIndex.
        if (radioIndex == RADIO_PROPERTY_REVIEW) {
            mGroupRelative.setVisibility(View.GONE);
            mTvRentFiles.setVisibility(View.VISIBLE);
            showPropertyNotice();
            uploadFilesForProperty();
            inflateViewWithRentFileIsNull();
        } else {
            mGroupRelative.setVisibility(View.VISIBLE);
            mTvRentFiles.setVisibility(View.GONE);
            mCvIdentityRentFiles.setVisibility(View.GONE);
            mGroupUploadRentFiles.setVisibility(View.GONE);
            mRvUploadRentFiles.setVisibility(View.GONE);
            // Restores the owner-certificate title, which showPropertyNotice may have changed for
            // property review.
            mTvCertifyTitle.setText(R.string.title_identify_with_owner_certificate);
        }
    }

    //上传图片为空时显示添加卡片
    private void inflateViewWithRentFileIsNull() {
        // For example, on the tenant tab with a built rent adapter holding no items, the empty
        // card shows. With a null adapter, or with items, the list and add-more controls show
        // instead.
        if (
                (tabIndex == TAB_INDEX_TENANT && (mRentFileAdapter != null && mRentFileAdapter.getItemCount() == 0)) ||
                        (tabIndex == TAB_INDEX_RELATIVE && (mIdCardFileAdapter != null && mIdCardFileAdapter.getItemCount() == 0))
        ) {
            mCvIdentityRentFiles.setVisibility(View.VISIBLE);
            mGroupUploadRentFiles.setVisibility(View.GONE);
            mRvUploadRentFiles.setVisibility(View.GONE);
        } else {
            mCvIdentityRentFiles.setVisibility(View.GONE);
            mGroupUploadRentFiles.setVisibility(View.VISIBLE);
            mRvUploadRentFiles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the owner tab neither branch runs and the texts keep their previous values.
     */
    private void showPropertyNotice() {
        if (tabIndex == TAB_INDEX_RELATIVE) {
            mTvCertifyTitle.setText(R.string.title_identity_with_relative);
            mTvRentFiles.setText(R.string.identify_owner_card_file);
            mTvPropertyIdentity.setText(R.string.select_identify_owner_card_front);
        } else if (tabIndex == TAB_INDEX_TENANT) {
            mTvCertifyTitle.setText(R.string.title_identify_with_property_review);
            mTvRentFiles.setText(R.string.identify_rent_file);
            mTvPropertyIdentity.setText(R.string.select_identify_rent_files);
        }
    }

    @Override
    public void showSelectedPicture(String path) {
        // Picked pictures go to the owner list on the owner tab. On the relative and tenant tabs
        // they go to the property-review list only when that way is chosen; otherwise the picture
        // is not added.
        switch (tabIndex) {
            case TAB_INDEX_OWNER:
                uploadCertificationUrl(path);
                break;
            case TAB_INDEX_RELATIVE:
                if (radioIndex == RADIO_PROPERTY_REVIEW) {
                    uploadRentFileUrl(path);
                }
                break;
            case TAB_INDEX_TENANT:
                if (radioIndex == RADIO_PROPERTY_REVIEW) {
                    uploadRentFileUrl(path);
                }
                break;
        }
    }

    //业主 独栋 认证图片显示
    private void uploadCertificationUrl(String path) {
        // The item is appended first so its index is getItemCount() minus one. The same index is
        // used for the progress display and passed to the presenter.
        mCvCertification.setVisibility(View.GONE);
        mAdapter.addData(new UploadImage(path));
        mAdapter.startUploadProgress(mAdapter.getItemCount() - 1);
        // For example, adding a fifth picture hides the add-more controls; with one to four
        // pictures they stay visible.
        mGroupOwner.setVisibility(mAdapter.getData().size() < 5 ? View.VISIBLE : View.GONE);
        mRvUploadFiles.setVisibility(View.VISIBLE);
        presenter.uploadFile(mAdapter.getItemCount() - 1, path);
    }

    //产权审核 图片显示
    private void uploadRentFileUrl(String path) {
        // Any tab other than relative uses the tenant adapter; this is only reached from the
        // relative and tenant tabs.
        UploadFilesAdapter adapter;
        if (tabIndex == TAB_INDEX_RELATIVE) {
            adapter = mIdCardFileAdapter;
        } else {
            adapter = mRentFileAdapter;
        }
        mCvIdentityRentFiles.setVisibility(View.GONE);
        // The adapter used here is the one uploadFilesForProperty built for the current tab.
        adapter.addData(new UploadImage(path));
        adapter.startUploadProgress(adapter.getItemCount() - 1);
        mGroupUploadRentFiles.setVisibility(adapter.getData().size() < 5 ? View.VISIBLE : View.GONE);
        mRvUploadRentFiles.setVisibility(View.VISIBLE);
        presenter.uploadFile(adapter.getItemCount() - 1, path);
    }

    /**
     * The owner list has its own RecyclerView and adapter, set up once; property-review lists are
     * attached later on demand.
     */
    private void initUploadFilesRv() {
        mRvUploadFiles.setLayoutManager(new LinearLayoutManager(UnitaryHouseIdentifyActivity.this, RecyclerView.VERTICAL, false));
        mRvUploadFiles.setAdapter(mAdapter);
        mAdapter.setRecyclerView(mRvUploadFiles);
    }

    /**
     * 初始化用户信息
     */
    private void initIdentity() {

        // Each inserted piece of text must pass matchedValidateNumberWord4SingleCharacter or it is
        // dropped.
        mEtIdentityId.setFilters(new InputFilter[]{new SingleCharInputFilter()});

        // Submit follows whether all three identity fields have content. showIdentity and
        // onSelectHouseResult also set it directly.
        final ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
        buttonEnableUtil.addEditText(mEtIdentityId, mEtUserName, mEtCertifyType);
        buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                mBtnSubmit.setEnabled(isHasContent);
            }
        });
    }

    @Override
    public void showVerifyCode(String code) {
        // Ends the loading shown when the code was requested from onViewClicked.
        hideLoading();
        //开始倒计时
        countDownTimer.start();
        //填充 验证码
        if (!TextUtils.isEmpty(code)) {
            mEtVerify.setText(code);
        }
    }

    @Override
    public void identitySuccess(String desc) {
        hideLoading();
        showTipMsg(R.string.submit_success);

        // Only the owner-certificate way on the relative or tenant tab opens the success screen,
        // with the presenter's description and the chosen house text. Every other case posts a
        // refresh event instead.
        if ((tabIndex == TAB_INDEX_RELATIVE && radioIndex == RADIO_OWNER_CERTIFY) || (tabIndex == TAB_INDEX_TENANT && radioIndex == RADIO_OWNER_CERTIFY)) {
            startActivity(HouseIdentitySuccessfullyActivity.buildIntent(this, desc, mTvSelectHouse.getText().toString()));
        } else {
            EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());
        }

        // The screen closes in both cases.
        finish();
    }

    /**
     * Upload results carry no list id, so they go to the list that holds the uploaded path,
     * checking the current tab's list first.
     */
    @Override
    public void showUploadUrl(int position, String path, Pair<String, String> pair) {
        // A null pair means the upload failed; a non-null pair is stored as the uploaded result
        // for that path.
        boolean isUploadSuccess = (pair != null);
        List<UploadImage> uploadImageList = null;
        Map<String, Pair<String, String>> fileMap = null;
        UploadFilesAdapter uploadFilesAdapter = null;

        switch (findTabForPath(path)) {
            case TAB_INDEX_OWNER:
                uploadImageList = mOwnerLocalImages;
                fileMap = mOwnerFileMap;
                uploadFilesAdapter = mAdapter;
                break;
            case TAB_INDEX_RELATIVE:
                uploadImageList = mIdCardLocalImages;
                fileMap = mIdCardFileMap;
                uploadFilesAdapter = mIdCardFileAdapter;
                break;
            case TAB_INDEX_TENANT:
                uploadImageList = mRentFileTenantLocalImages;
                fileMap = mRentFileMap;
                uploadFilesAdapter = mRentFileAdapter;
                break;
        }
        // A list's adapter can still be null when its property-review view was never shown; the
        // result is then dropped.
        if (uploadImageList == null || fileMap == null || uploadFilesAdapter == null) {
            return;
        }

        // Only the first item with a matching path is updated. Status 1 marks success and stores
        // the pair under the path; status -1 marks failure and leaves the map without the entry.
        for (UploadImage item : uploadImageList) {
            if (!path.equals(item.getUrl())) {
                continue;
            }

            if (isUploadSuccess) {
                item.setStatus(1);
                fileMap.put(path, pair);
            } else {
                item.setStatus(-1);
            }
            // The item is matched by path, and the refresh uses its current position in the list.
            uploadFilesAdapter.notifyItemChanged(uploadImageList.indexOf(item));
            break;
        }
    }

    // Returns the tab whose list holds the given local path, preferring the current tab.
    private int findTabForPath(String path) {
        // For example, with tabIndex 3 the lists are checked in the order 3, 1, 2, 3. If no list
        // holds the path, as after its item was removed mid-upload, tabIndex is returned and
        // showUploadUrl finds no match.
        int[] tabs = {tabIndex, TAB_INDEX_OWNER, TAB_INDEX_RELATIVE, TAB_INDEX_TENANT};
        for (int tab : tabs) {
            // Every value other than owner or relative maps to the tenant list.
            List<UploadImage> images = tab == TAB_INDEX_OWNER ? mOwnerLocalImages
                    : tab == TAB_INDEX_RELATIVE ? mIdCardLocalImages : mRentFileTenantLocalImages;
            for (UploadImage item : images) {
                if (path.equals(item.getUrl())) {
                    return tab;
                }
            }
        }
        return tabIndex;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @OnClick({R2.id.tv_select_house, R2.id.btn_submit, R2.id.btn_add,
            R2.id.cv_identify, R2.id.btn_verify_code, R2.id.cv_identify_rent_files, R2.id.btn_add_rent_file,R2.id.et_unitary_certificate_type})
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.tv_select_house) {
            // The chosen house comes back as a SelectHouseEvent to onSelectHouseResult rather than
            // through an activity result.
            startActivity(SelectHouseActivity.buildSelectProjectIntent(this, true));
        } else if (id == R.id.btn_submit) {
            checkInputParams();
        } else if (id == R.id.btn_verify_code) {
            // Spaces from the phone watcher are removed first. The house check then comes before
            // the phone format check, so a missing house is reported first.
            String phone = mEtOwnerPhone.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(mSelectedHouseId)) {
                showTipMsg("请先选择需要认证的房屋");
            } else if (!InputVerifyUtil.matchesPhoneNumber(phone)) {
                showTipMsg("业主手机号格式不正确");
            } else {
                showLoading();
                // The presenter answers through showVerifyCode, which ends the loading and starts
                // the countdown.
                presenter.getIdentityVerify(mSelectedHouseId, phone);
            }
        } else if (id == R.id.btn_add || id == R.id.cv_identify || id == R.id.cv_identify_rent_files || id == R.id.btn_add_rent_file) {
            presenter.selectPicture();
        } else if (id == R.id.et_unitary_certificate_type) {
            showIdentityTypeDialog();
        }

        // Runs after every click, including the ones that start another screen or dialog.
        mClHouseIdentify.requestFocus();
    }

    private void showIdentityTypeDialog() {
        // If the provider or its item list is null, no dialog is kept and the next click tries to
        // build it again.
        if (mIdentityTypeDialog == null) {
            IIdentityTypeProvider provider = MineApplication.getMineConfig().getIdentityTypeProvider();
            if (provider != null) {
                List<IdentityType> identityTypes = provider.createConfigItems();
                if (identityTypes != null) {
                    CocoaDialog.Builder builder = new CocoaDialog.Builder(this, CocoaDialogStyle.actionSheet);
                    for (final IdentityType item : identityTypes) {
                        builder.addAction(new CocoaDialogAction(item.getTypeName(), CocoaDialogActionStyle.normal, new CocoaDialogAction.OnClickListener() {
                            @Override
                            public void onClick(CocoaDialog dialog) {
                                // Records the chosen type for checkInputParams and shows its name
                                // in the type field.
                                mSelectedIdentityType = item;
                                mEtCertifyType.setText(item.getTypeName());
                                dialog.dismiss();
                            }
                        }));
                    }

                    // Cancel closes the sheet and leaves any earlier choice unchanged.
                    builder.addAction(new CocoaDialogAction(getString(R.string.cancel), CocoaDialogActionStyle.cancel, new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            dialog.dismiss();
                        }
                    }));
                    mIdentityTypeDialog = builder.build();
                }
            }
        }
        if (mIdentityTypeDialog != null) {
            mIdentityTypeDialog.show();
        }

    }

    /**
     * The checks run in order: house, then the rules for the tab and way, then identity details.
     * The first failure shows a tip and returns without calling the presenter.
     */
    private void checkInputParams() {
        //业主手机号
        String phoneNum = mEtOwnerPhone.getText().toString().trim().replace(" ", "");
        //验证码的获取
        String verifyNum = mEtVerify.getText().toString().trim();

        //房屋id为空不给提交
        if (TextUtils.isEmpty(mSelectedHouseId)) {
            showTipMsg("请选择需要认证的房屋");
            return;
        }

        // The owner tab needs at least one picture, and every picture must have a successful
        // upload in the map. A pending or failed upload both fail the size check.
        if (tabIndex == TAB_INDEX_OWNER) {
            if (mOwnerLocalImages.isEmpty()) {
                showTipMsg("请上传产权证书/按揭合同");
                return;
            } else if (mOwnerFileMap.size() != mOwnerLocalImages.size()) {
                showTipMsg(getString(R.string.house_identify_upload_picture_failed));
                return;
            }
        } else if (radioIndex == RADIO_OWNER_CERTIFY) {
            if (TextUtils.isEmpty(verifyNum) || TextUtils.isEmpty(phoneNum)) {
                showTipMsg("手机号码/验证码不能为空");
                return;
            } else if (!InputVerifyUtil.matchesPhoneNumber(phoneNum)) {
                showTipMsg("业主手机号格式不正确");
                return;
            }
        } else {
            // The property-review way needs the current tab's list to be non-empty and fully
            // uploaded, as on the owner tab.
            if (tabIndex == TAB_INDEX_RELATIVE) {
                if (mIdCardLocalImages.isEmpty()) {
                    showTipMsg("请上传业主身份证");
                    return;
                } else if (mIdCardFileMap.size() != mIdCardLocalImages.size()) {
                    showTipMsg(getString(R.string.house_identify_upload_picture_failed));
                    return;
                }
            }
            if (tabIndex == TAB_INDEX_TENANT) {
                if (mRentFileTenantLocalImages.isEmpty()) {
                    showTipMsg("请上传租赁合同");
                    return;
                } else if (mRentFileMap.size() != mRentFileTenantLocalImages.size()) {
                    showTipMsg(getString(R.string.house_identify_upload_picture_failed));
                    return;
                }
            }
        }
        // The owner tab has no way selector, so its submission is always sent as property review.
        if (tabIndex == TAB_INDEX_OWNER) {
            identityWay = RADIO_PROPERTY_REVIEW;
        }

        List<String> finalUploadUrls = new ArrayList<>();
        List<String> finalUploadIds = new ArrayList<>();
        Map<String, Pair<String, String>> uploadFiles = null;
        // The map is chosen by tab alone.
        switch (tabIndex) {
            case TAB_INDEX_OWNER:
                uploadFiles = mOwnerFileMap;
                break;
            case TAB_INDEX_RELATIVE:
                uploadFiles = mIdCardFileMap;
                break;
            case TAB_INDEX_TENANT:
                uploadFiles = mRentFileMap;
                break;
        }
        if (uploadFiles != null) {
            // URLs and ids come from the same iteration, so matching indexes belong to the same
            // upload, even though HashMap order is not defined.
            for (Pair<String, String> pair : uploadFiles.values()) {
                finalUploadUrls.add(pair.second);
                finalUploadIds.add(pair.first);
            }
        }


        // Submission splits on whether the house flag contains 16. When it does, identity type,
        // number and name are sent and checked here; otherwise only the logged-in identity's type
        // and number go with the URLs, and without one nothing is sent.
        boolean unitaryCertificate = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 16);
        if (unitaryCertificate) {
            // -1 marks no type; the checks below turn it into a tip.
            int identityType = -1;
            String identityNumber = null;
            String identifyName = null;
            if (mSelectedIdentityType != null) {
                identityType = mSelectedIdentityType.getType();
                identityNumber = mEtIdentityId.getText().toString().trim();
                identifyName = mEtUserName.getText().toString();

                IIdentityTypeProvider identityTypeProvider = MineApplication.getMineConfig().getIdentityTypeProvider();
                // When a provider exists, it checks the typed number against the chosen type
                // before anything is sent.
                if (identityTypeProvider != null && !identityTypeProvider.isValidIdentityId(mSelectedIdentityType.getType(), identityNumber)) {
                    showTipMsg("请输入有效的证件号码");
                    return;
                }
            } else {

                if (identity != null) {
                    identityType = identity.getTypeInt();
                    identityNumber = identity.getIdentityNumber();
                    identifyName = identity.getUserName();
                }

            }
            // Checks type, then number, then name, and reports only the first that is missing.
            if (identityType < 0) {
                showTipMsg("请选择有效的证件类型");
            } else if (TextUtils.isEmpty(identityNumber)) {
                showTipMsg("请填写证件号码");
            } else if (TextUtils.isEmpty(identifyName)) {
                showTipMsg("请填写证件人员姓名");
            } else {
                showLoading();
                //提交 独栋 认证及身份信息
                presenter.submitHouseIdentify(true, mSelectedHouseId, finalUploadUrls, finalUploadIds, identityType, identityNumber, identifyName, identityWay, tabIndex, verifyNum, phoneNum);
            }
        } else if (identity != null) {
            showLoading();
            //独栋房屋 认证
            presenter.submitHouseIdentify(false, mSelectedHouseId, finalUploadUrls, null, identity.getTypeInt(), identity.getIdentityNumber(), null, identityWay, tabIndex, verifyNum, phoneNum);
        }
    }

    /**
     * 接收从房屋选择页面返回的房屋选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectHouseResult(SelectHouseEvent houseEvent) {
        // For example, projectName "A" with houseName "1,2,301" gives "A，1-2-301", since every
        // ASCII comma in the house name becomes a dash.
        String houseDesc = houseEvent.projectName + "，" + houseEvent.houseName.replace(",", "-");
        mTvSelectHouse.setText(houseDesc);
        mSelectedHouseId = houseEvent.houseId;
        // Submit is enabled here without rechecking the identity fields.
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. The request codes 1, 2 and 4 hand capture,
        // pick and crop results to the presenter, which later calls showSelectedPicture.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IDENTIFY_SUCCESS_REQUEST_CODE:
                    finish();
                    break;
                case 1:
                    presenter.dealCapture();
                    break;
                case 2:
                    presenter.dealPick(data);
                    break;
                case 4:
                    presenter.dealCrop();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 16:
                // Request 16 needs both of the first two grants before taking a photo; fewer
                // results or any denial shows the presenter's denied dialog.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    presenter.takePhoto();
                } else {
                    presenter.showPermissionDeniedDialog();
                }
                break;
            case 256:
                // Request 256 needs only the first grant to pick a photo.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.pickPhoto();
                } else {
                    presenter.showPermissionDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the owner list's item clicks, with the same remove and retry rules as the
     * property-review listeners but on mAdapter and mOwnerFileMap.
     */
    private class UploadImageItemChildClickListener implements OnItemChildClickListener {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            UploadImage item = mAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.iv_cancel) {
                if (item != null) {
                    // The map entry is removed before the item, so the size comparison in
                    // checkInputParams still holds.
                    mOwnerFileMap.remove(item.getUrl());
                }
                mAdapter.remove(position);
                int dataSize = mAdapter.getData().size();
                if (dataSize > 0 && dataSize < 5) {
                    mGroupOwner.setVisibility(View.VISIBLE);
                } else if (dataSize == 0) {
                    mCvCertification.setVisibility(View.VISIBLE);
                    mGroupOwner.setVisibility(View.GONE);
                    mRvUploadFiles.setVisibility(View.GONE);
                }
            } else if (id == R.id.layout_upload_failed) {
                if (item != null) {
                    item.setStatus(0);
                    presenter.uploadFile(position, item.getUrl());
                    mAdapter.startUploadProgress(position);
                }
            }
        }
    }

    /**
     * The check runs on the whole inserted text at once, so a paste that fails it inserts nothing.
     * Returning the source unchanged accepts the input.
     */
    private static class SingleCharInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!InputVerifyUtil.matchedValidateNumberWord4SingleCharacter(source)) {
                return "";
            }
            return source;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with initView's registration so the bus no longer delivers events
        // here.
        EventBus.getDefault().unregister(this);
        // Cancelling stops the countdown from updating the verify button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        // The property-review adapters are built only on demand, so each may still be null here.
        if (mRentFileAdapter != null) {
            mRentFileAdapter.onDestroy();
        }
        if (mIdCardFileAdapter != null) {
            mIdCardFileAdapter.onDestroy();
        }
        super.onDestroy();
    }
}
