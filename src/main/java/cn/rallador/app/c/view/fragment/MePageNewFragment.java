/*
 * Renders the signed-in user's "me" page: avatar, nickname, member-level styling and growth bar,
 * points, coupons, wallet balance, prepaid amount, order badges and a looping hint for points
 * waiting to be claimed. Every resume or pull-to-refresh runs loadData, which posts an EventBus
 * event and sends four independent presenter requests; the presenter replies through the
 * IMePageNewView callbacks further down. Two replies trigger more requests: member info leads to
 * the balance lookup by phone and a re-render, and room/customer info leads to the unpaid-order
 * count. Every callback returns early once the activity is gone or finishing. The scroll position
 * drives the header height and mask offset, and the two AnimatorSet fields keep the hint loops
 * reachable so they can be cancelled.
 */
package cn.rallador.app.c.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.MemberInfoBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.OrderUnreadCountBean;
import cn.rallador.app.c.jpush.TagAliasOperatorHelper;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.presenter.MePageFragmentPresenter;
import cn.rallador.app.c.utils.sensorsdata.SensorsDataUtils;
import cn.rallador.app.c.view.activity.SettingActivity;
import cn.rallador.app.c.view.iview.IMePageNewView;
import cn.rallador.app.c.view.wdget.customscroll.ListeningScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment and presenter view at once: MePageFragmentPresenter calls the IMePageNewView methods
 * below with results, and this class only renders them or starts follow-up requests.
 */
public class MePageNewFragment extends BaseFragment implements IMePageNewView {
    @BindView(R.id.refresh_me)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.sv_fragment_me)
    ListeningScrollView svFragmentMe;

    @BindView(R.id.mask_v)
    View maskV;

    @BindView(R.id.ll_me_content)
    LinearLayout meContentLl;

    /**
     * Height is rewritten on every scroll event in onViewCreated, so any fixed height set in the
     * layout only lasts until the first scroll.
     */
    @BindView(R.id.cl_me_content)
    ConstraintLayout meContentCl;

    @BindView(R.id.iv_me_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.cl_level)
    ConstraintLayout clLevel;

    @BindView(R.id.iv_level_tag)
    ImageView ivLevelTag;

    @BindView(R.id.tv_level_progress)
    TextView tvLevelProgress;

    @BindView(R.id.iv_progress_bg)
    ImageView ivProgressBg;

    /**
     * Width is set at run time as a fraction of ivProgressBg's width to show growth progress; the
     * image resources come from the level switch in updateUserInfo.
     */
    @BindView(R.id.iv_progress_fg)
    ImageView ivProgressFg;

    @BindView(R.id.iv_bang_dou_exchange)
    ImageView ivBangDouExchange;

    @BindView(R.id.tv_bang_dou_exchange)
    TextView tvBangDouExchange;

    @BindView(R.id.iv_task)
    ImageView ivTask;

    @BindView(R.id.tv_task)
    TextView tvTask;

    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;

    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    @BindView(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Container of the pending-points hint; it is VISIBLE only while the hint animations run and
     * GONE after stopBangDouReceiveHint.
     */
    @BindView(R.id.cl_bang_dou_receive_hint)
    ConstraintLayout clBangDouReceiveHint;

    @BindView(R.id.iv_bang_dou_receive_hint)
    ImageView ivBangDouReceiveHint;

    @BindView(R.id.tv_bang_dou_receive_hint)
    TextView tvBangDouReceiveHint;

    @BindView(R.id.iv_service)
    ImageView ivService;

    @BindView(R.id.tv_me_name)
    TextView nickname;

    @BindView(R.id.tv_bangdou)
    TextView tvBangdou;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.tv_cash)
    TextView tvCash;

    /**
     * The four badge views from here on are filled together by onGetNeedPayOrderCountSuccess,
     * which hides each one when its count is zero.
     */
    @BindView(R.id.tv_need_pay_count)
    TextView tvNeedPayCount;

    @BindView(R.id.tv_delivered_un_read)
    TextView tvDeliveredUnRead;

    @BindView(R.id.tv_received_un_read)
    TextView tvReceivedUnRead;

    @BindView(R.id.tv_after_sale_un_read)
    TextView tvAfterSaleUnRead;

    @BindView(R.id.tv_pre_pay_amount)
    TextView tvPrePayAmount;

    /**
     * Created in initData during onViewCreated. Fragment onResume always comes after
     * onViewCreated, so loadData never sees this null.
     */
    private MePageFragmentPresenter presenter;
    /**
     * Null until the hint is first shown; a new set is created on each show and stored here so the
     * next show or a stop can cancel it.
     */
    private AnimatorSet bangDouIconAnimSet;
    private AnimatorSet bangDouTextAnimSet;

    /**
     * Takes no arguments; all data is read from ConfigStore or fetched by the presenter after the
     * view exists.
     */
    public static MePageNewFragment newInstance() {
        return new MePageNewFragment();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource this fragment inflates; every @BindView id above must exist in it.
        return R.layout.fragment_me_page_new;
    }

    /**
     * Data is reloaded on every return to the foreground, so counts change after coming back from
     * any screen opened in onClick.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Runs before super so both hint sets are cancelled; otherwise their end listeners would
        // keep restarting them after the fragment is destroyed.
        stopBangDouReceiveHint();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the presenter must exist before anything calls it, initView fills
        // placeholders, and updateUserInfo draws the cached ConfigStore data before any network
        // reply arrives.
        initData();
        initView();
        updateUserInfo();
        // Pull-to-refresh reloads data and closes the spinner after a fixed 1500 ms, whether or
        // not the replies have arrived by then.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
            mRefreshLayout.finishRefresh(1500);
        });
        // Collapsing header: for the first dp_90 of scroll, the content height shrinks pixel for
        // pixel and the mask moves up by the same amount. For example, at y = 30 px the height is
        // dp_352 minus 30 px and the mask sits at -30 px. Past dp_90 both values stay fixed.
        svFragmentMe.setScrollYViewListener(y -> {
            if (y < getResources().getDimensionPixelSize(R.dimen.dp_90)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) meContentCl.getLayoutParams();
                params.height = getResources().getDimensionPixelSize(R.dimen.dp_352) - y;
                meContentCl.setLayoutParams(params);

                maskV.setTranslationY(-y);
            } else {
                // Beyond the threshold the height is pinned to dp_262 and the mask to -dp_90, so
                // fast flings that skip values still end in the collapsed state.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) meContentCl.getLayoutParams();
                params.height = getResources().getDimensionPixelSize(R.dimen.dp_262);
                meContentCl.setLayoutParams(params);

                maskV.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.dp_90));
            }
        });
        // Runs on the UI thread's looper, since onViewCreated is called there. The 200 ms delay
        // puts the reset to the top after the current message and the pending layout, not during
        // view creation.
        new Handler(Looper.myLooper()).postDelayed(() -> svFragmentMe.scrollTo(0, 0), 200);
    }

    private void initData() {
        // The presenter keeps this fragment as the target of its view callbacks.
        presenter = new MePageFragmentPresenter(this);
    }

    private void initView() {
        // Placeholders go through the same formatting callbacks as real values, so their last
        // character gets the small unit size right away.
        onGetBalanceSuccess("0.00元");
        onGetPrePayAmount("0.00元");
    }

    /**
     * Sends four requests with no ordering between them; each reply updates its own views, so they
     * may arrive in any order.
     */
    private void loadData() {
        // Posts event code 57 with no payload to EventBus subscribers before the requests go out.
        EventBus.getDefault().post(new MessageEvent(57, null));

        presenter.getMemberInfo();
        presenter.getBangDouReceiveCount();
        presenter.getUserRoomCustIdInfo();
        // The user id comes from ConfigStore's user info, which must be non-null here because it
        // is dereferenced directly.
        presenter.getPrePayAmount(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));
    }

    /**
     * Draws user and member data from ConfigStore. It is called once at view creation and again
     * after each member-info reply, so it must tolerate running repeatedly on the same views.
     */
    private void updateUserInfo() {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_default_member_avatar)
                .placeholder(R.mipmap.icon_default_member_avatar);
        // Glide is given the application context, so the load is not tied to this fragment's
        // lifecycle. The default avatar shows while loading and when loading fails.
        Glide.with(TimesCApplication.getMyApplication()).load(ConfigStore.getInstance().getUserInfo().getUserImage()).apply(options).into(ivAvatar);
        // An empty or null user name falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(ConfigStore.getInstance().getUserInfo().getUserName())) {
            nickname.setText(ConfigStore.getInstance().getUserInfo().getUserName());
        } else {
            nickname.setText("未设置");
        }
        final MemberInfoBean memberInfo = ConfigStore.getInstance().getMemberInfo();
        // The whole member section is skipped unless there is at least one card relation. In that
        // case the level views, the points and coupon counts, and the tags keep whatever they
        // showed before.
        if (memberInfo != null && memberInfo.getMemberCardRelats() != null && memberInfo.getMemberCardRelats().size() > 0) {
            // Only the first card relation is used, even if the list holds more than one.
            final MemberInfoBean.MemberCardRelatsBean cardRelats = memberInfo.getMemberCardRelats().get(0);
            // Level ids are compared as strings "1" to "5". There is no default branch, so any
            // other id leaves the previous or layout styling in place. A new level needs a case
            // that sets the same views as the others.
            switch (cardRelats.getLevelId()) {
                case "1":
                    clLevel.setBackgroundResource(R.mipmap.bg_mine_level_1);
                    ivLevelTag.setImageResource(R.mipmap.img_mine_level_1);
                    tvLevelProgress.setTextColor(requireContext().getResources().getColor(R.color.color_7F86AA));
                    ivProgressBg.setImageResource(R.mipmap.bg_mine_progress_level_1);
                    ivProgressFg.setImageResource(R.mipmap.fg_mine_progress_level_1);
                    ivBangDouExchange.setImageResource(R.mipmap.img_mine_activity_level_1);
                    tvBangDouExchange.setTextColor(requireContext().getResources().getColor(R.color.color_7F86AA));
                    ivTask.setImageResource(R.mipmap.img_mine_task_level_1);
                    tvTask.setTextColor(requireContext().getResources().getColor(R.color.color_7F86AA));
                    tvSignHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_1);
                    ivGuide.setImageResource(R.mipmap.img_mine_guide_level_1);
                    tvGuide.setTextColor(requireContext().getResources().getColor(R.color.color_7F86AA));
                    tvBangDouReceiveHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_1);
                    break;
                case "2":
                    clLevel.setBackgroundResource(R.mipmap.bg_mine_level_2);
                    ivLevelTag.setImageResource(R.mipmap.img_mine_level_2);
                    tvLevelProgress.setTextColor(requireContext().getResources().getColor(R.color.color_B5561A));
                    ivProgressBg.setImageResource(R.mipmap.bg_mine_progress_level_2);
                    ivProgressFg.setImageResource(R.mipmap.fg_mine_progress_level_2);
                    ivBangDouExchange.setImageResource(R.mipmap.img_mine_activity_level_2);
                    tvBangDouExchange.setTextColor(requireContext().getResources().getColor(R.color.color_FFFFED));
                    ivTask.setImageResource(R.mipmap.img_mine_task_level_2);
                    tvTask.setTextColor(requireContext().getResources().getColor(R.color.color_FFFFED));
                    tvSignHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_2);
                    ivGuide.setImageResource(R.mipmap.img_mine_guide_level_2);
                    tvGuide.setTextColor(requireContext().getResources().getColor(R.color.color_FFFFED));
                    tvBangDouReceiveHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_2);
                    break;
                case "3":
                    clLevel.setBackgroundResource(R.mipmap.bg_mine_level_3);
                    ivLevelTag.setImageResource(R.mipmap.img_mine_level_3);
                    tvLevelProgress.setTextColor(requireContext().getResources().getColor(R.color.color_434342));
                    ivProgressBg.setImageResource(R.mipmap.bg_mine_progress_level_3);
                    ivProgressFg.setImageResource(R.mipmap.fg_mine_progress_level_3);
                    ivBangDouExchange.setImageResource(R.mipmap.img_mine_activity_level_3);
                    tvBangDouExchange.setTextColor(requireContext().getResources().getColor(R.color.color_434342));
                    ivTask.setImageResource(R.mipmap.img_mine_task_level_3);
                    tvTask.setTextColor(requireContext().getResources().getColor(R.color.color_434342));
                    tvSignHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_3);
                    ivGuide.setImageResource(R.mipmap.img_mine_guide_level_3);
                    tvGuide.setTextColor(requireContext().getResources().getColor(R.color.color_434342));
                    tvBangDouReceiveHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_3);
                    break;
                case "4":
                    clLevel.setBackgroundResource(R.mipmap.bg_mine_level_4);
                    ivLevelTag.setImageResource(R.mipmap.img_mine_level_4);
                    tvLevelProgress.setTextColor(requireContext().getResources().getColor(R.color.color_FFFFED));
                    ivProgressBg.setImageResource(R.mipmap.bg_mine_progress_level_4);
                    ivProgressFg.setImageResource(R.mipmap.fg_mine_progress_level_4);
                    ivBangDouExchange.setImageResource(R.mipmap.img_mine_activity_level_4);
                    tvBangDouExchange.setTextColor(requireContext().getResources().getColor(R.color.color_FFFFED));
                    ivTask.setImageResource(R.mipmap.img_mine_task_level_4);
                    tvTask.setTextColor(requireContext().getResources().getColor(R.color.color_FFFFED));
                    tvSignHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_4);
                    ivGuide.setImageResource(R.mipmap.img_mine_guide_level_4);
                    tvGuide.setTextColor(requireContext().getResources().getColor(R.color.color_FFFFED));
                    tvBangDouReceiveHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_4);
                    break;
                case "5":
                    clLevel.setBackgroundResource(R.mipmap.bg_mine_level_5);
                    ivLevelTag.setImageResource(R.mipmap.img_mine_level_5);
                    tvLevelProgress.setTextColor(requireContext().getResources().getColor(R.color.color_F1D8B0));
                    ivProgressBg.setImageResource(R.mipmap.bg_mine_progress_level_5);
                    ivProgressFg.setImageResource(R.mipmap.fg_mine_progress_level_5);
                    ivBangDouExchange.setImageResource(R.mipmap.img_mine_activity_level_5);
                    tvBangDouExchange.setTextColor(requireContext().getResources().getColor(R.color.color_F1D8B0));
                    ivTask.setImageResource(R.mipmap.img_mine_task_level_5);
                    tvTask.setTextColor(requireContext().getResources().getColor(R.color.color_F1D8B0));
                    tvSignHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_5);
                    ivGuide.setImageResource(R.mipmap.img_mine_guide_level_5);
                    tvGuide.setTextColor(requireContext().getResources().getColor(R.color.color_F1D8B0));
                    tvBangDouReceiveHint.setBackgroundResource(R.mipmap.bg_sign_hint_level_5);
                    break;
            }
            // %d needs integer values from getGrow and getRangeEnd; a floating-point value would
            // throw IllegalFormatConversionException.
            tvLevelProgress.setText(String.format("成长值%d/%d", cardRelats.getGrow(), cardRelats.getRangeEnd()));
            // Delayed 500 ms so that ivProgressBg has been laid out and getWidth is non-zero.
            // Before layout it returns 0, which would give a zero-width bar.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ViewGroup.LayoutParams progressFgLayoutParams = ivProgressFg.getLayoutParams();
                // The float cast avoids integer division. For example, a 300 px background with
                // grow 450 and rangeEnd 1000 gives 0.45 × 300 = 135 px, whereas integer division
                // would give 0.
                progressFgLayoutParams.width = (int) (ivProgressBg.getWidth() * ((float) cardRelats.getGrow() / cardRelats.getRangeEnd()));
                // Growth above the range end is clamped to full width. For example, 1200/1000 on
                // 300 px gives 360 px, which is cut to 300 px.
                if (progressFgLayoutParams.width > ivProgressBg.getWidth()) {
                    progressFgLayoutParams.width = ivProgressBg.getWidth();
                }
                ivProgressFg.setLayoutParams(progressFgLayoutParams);
            }, 500);

            // Points are capped for display: 9999 shows as "9999", while 12000 shows as "9999+".
            if (memberInfo.getIntegral() > 9999) {
                tvBangdou.setText("9999+");
            } else {
                tvBangdou.setText(String.valueOf(memberInfo.getIntegral()));
            }
            tvCoupon.setText(String.valueOf(memberInfo.getCouponNum()));

            // Builds a single tag from the level id, for example level "3" gives
            // "membership_level_3", and passes it to the tag helper. getActivity() must be
            // non-null here.
            Set<String> tags = new HashSet<>();
            tags.add("membership_level_" + cardRelats.getLevelId());
            TagAliasOperatorHelper.getInstance(getActivity().getApplicationContext()).setTags(tags);
        }
    }

    /**
     * Starts two endless loops: the icon spins and pulses, and the text fades out and back in.
     * Cancelling the earlier sets first stops repeated refreshes from stacking parallel loops on
     * the same views.
     */
    private void showBangDouReceiveHint() {
        // 两组动画如果在运行状态，取消
        if (bangDouIconAnimSet != null) {
            bangDouIconAnimSet.cancel();
        }
        if (bangDouTextAnimSet != null) {
            bangDouTextAnimSet.cancel();
        }

        clBangDouReceiveHint.setVisibility(View.VISIBLE);

        // 创建两组独立的动画集
        bangDouIconAnimSet = new AnimatorSet();
        bangDouTextAnimSet = new AnimatorSet();

        // 邦豆图标动画
        // 创建绕Y轴旋转动画
        ObjectAnimator rotationYAnim = ObjectAnimator.ofFloat(ivBangDouReceiveHint, "rotationY", 0, 360);
        // The first step turns the icon one full turn around the Y axis in 600 ms.
        rotationYAnim.setDuration(600);

        // 创建缩放动画
        Keyframe textAnimGroupX0 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe textAnimGroupX1 = Keyframe.ofFloat(0.5f, 0.6f);
        Keyframe textAnimGroupX2 = Keyframe.ofFloat(1.0f, 1.0f);
        // ObjectAnimator turns the property name into the setter setScaleX, so the capital first
        // letter still targets the view's scale.
        PropertyValuesHolder textAnimGroupPvhX = PropertyValuesHolder.ofKeyframe("ScaleX", textAnimGroupX0, textAnimGroupX1, textAnimGroupX2);
        Keyframe textAnimGroupY0 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe textAnimGroupY1 = Keyframe.ofFloat(0.5f, 0.6f);
        Keyframe textAnimGroupY2 = Keyframe.ofFloat(1.0f, 1.0f);
        PropertyValuesHolder textAnimGroupPvhY = PropertyValuesHolder.ofKeyframe("ScaleY", textAnimGroupY0, textAnimGroupY1, textAnimGroupY2);
        // Scales the icon to 0.6 at the midpoint and back to 1.0 over 800 ms. A repeat count of 1
        // plays this pulse twice, so one pass of the set lasts 600 + 1600 = 2200 ms.
        ObjectAnimator textAnimGroupAnim1 = ObjectAnimator.ofPropertyValuesHolder(ivBangDouReceiveHint, textAnimGroupPvhX, textAnimGroupPvhY);
        textAnimGroupAnim1.setDuration(800);
        textAnimGroupAnim1.setRepeatMode(ObjectAnimator.RESTART);
        textAnimGroupAnim1.setRepeatCount(1);

        // Animator.cancel also delivers onAnimationEnd, so the flag tells a cancel apart from a
        // natural end. Only a natural end restarts the set, and the restart's onAnimationStart
        // clears the flag again.
        bangDouIconAnimSet.addListener(new Animator.AnimatorListener() {
            private boolean isCanceled = false;

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                isCanceled = false;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (!isCanceled) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }

        });

        // 设置动画顺序
        bangDouIconAnimSet.playSequentially(rotationYAnim, textAnimGroupAnim1);

        // 启动动画
        bangDouIconAnimSet.start();

        // 邦豆文字动画

        // 创建透明度动画
        Keyframe alphaKeyframe0 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe alphaKeyframe1 = Keyframe.ofFloat(0.5f, 0.0f);
        Keyframe alphaKeyframe2 = Keyframe.ofFloat(1.0f, 1.0f);
        PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofKeyframe("alpha", alphaKeyframe0, alphaKeyframe1, alphaKeyframe2);
        // The text alpha goes 1 → 0 at 500 ms → 1 at 1000 ms, so each one-second pass is a single
        // blink.
        ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(tvBangDouReceiveHint, alphaPvh);
        alphaAnim.setDuration(1000);

        // Uses the same cancel-aware restart rule as the icon set, so the text blinks until
        // stopBangDouReceiveHint or the next show cancels it.
        bangDouTextAnimSet.addListener(new Animator.AnimatorListener() {
            private boolean isCanceled = false;

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                isCanceled = false;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (!isCanceled) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }

        });

        // 设置动画顺序
        bangDouTextAnimSet.playSequentially(alphaAnim);

        // 启动动画
        bangDouTextAnimSet.start();
    }

    /**
     * Also works before any show, because both fields are null-checked. Hiding the container alone
     * would leave the loops running on invisible views.
     */
    private void stopBangDouReceiveHint() {
        // 取消动画
        if (bangDouIconAnimSet != null) {
            bangDouIconAnimSet.cancel();
        }
        if (bangDouTextAnimSet != null) {
            bangDouTextAnimSet.cancel();
        }

        clBangDouReceiveHint.setVisibility(View.GONE);
    }

    /**
     * Member info is read back from ConfigStore instead of from a parameter, so it must be stored
     * there, with a phone number, before this callback fires.
     */
    @Override
    public void onGetMemberInfoSuccess() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        presenter.getBalanceById(ConfigStore.getInstance().getMemberInfo().getPhone());
        // Redraws the level styling, growth bar, points and tags from the member info that has
        // just been loaded.
        updateUserInfo();
    }

    @Override
    public void onGetBalanceSuccess(String balance) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The last character is treated as a one-character unit and drawn at sp_11, and everything
        // before it at sp_18. For example, "12.50元" gets the large span on indices 0–5 and the
        // small span on 5–6. The string must be at least one character long.
        SpannableStringBuilder ssb = new SpannableStringBuilder(balance);// 实例化一个SpannableStringBuilder对象
        AbsoluteSizeSpan unitAss = new AbsoluteSizeSpan(requireContext().getResources().getDimensionPixelSize(R.dimen.sp_11));// 设置字体（绝对大小，sp）
        AbsoluteSizeSpan amountAss = new AbsoluteSizeSpan(requireContext().getResources().getDimensionPixelSize(R.dimen.sp_18));// 设置字体（绝对大小，sp）
        ssb.setSpan(amountAss, 0, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小区间
        ssb.setSpan(unitAss, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCash.setText(ssb);
    }

    @Override
    public void onGetReceiveBangDouCountSuccess(String count) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // An empty or null count, or exactly "0", hides the hint and stops its loops. Any other
        // string, including "00", shows it.
        if (TextUtils.isEmpty(count) || TextUtils.equals(count, "0")) {
            stopBangDouReceiveHint();
        } else {
            tvBangDouReceiveHint.setText(count + "邦豆待领取");

            // The text is set before the animation starts, so the first blink already shows the
            // new count.
            showBangDouReceiveHint();
        }
    }

    @Override
    public void onGetUserRoomCustIdInfoSuccess() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The unpaid-order count is only requested once room/customer info has arrived, so this
        // reply is what starts that request.
        presenter.getNeedPayOrderCount();
    }

    @Override
    public void onGetNeedPayOrderCountSuccess(OrderUnreadCountBean.Data orderUnreadCountBean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A null reply hides all four badges and clears their text.
        if (orderUnreadCountBean == null) {
            tvNeedPayCount.setText("");
            tvNeedPayCount.setVisibility(View.GONE);

            tvDeliveredUnRead.setText("");
            tvDeliveredUnRead.setVisibility(View.GONE);

            tvReceivedUnRead.setText("");
            tvReceivedUnRead.setVisibility(View.GONE);

            tvAfterSaleUnRead.setText("");
            tvAfterSaleUnRead.setVisibility(View.GONE);
            return;
        }
        // Each badge follows the same rule: zero hides it, above 999 shows "999+", and anything
        // else shows the number. For example, 1000 shows "999+" and 999 shows "999". Negative
        // counts fall to the last branch and are shown as they are.
        if (orderUnreadCountBean.getPaidNum() == 0) {
            tvNeedPayCount.setText("");
            tvNeedPayCount.setVisibility(View.GONE);
        } else if (orderUnreadCountBean.getPaidNum() > 999) {
            tvNeedPayCount.setText("999+");
            tvNeedPayCount.setVisibility(View.VISIBLE);
        } else {
            tvNeedPayCount.setText(String.valueOf(orderUnreadCountBean.getPaidNum()));
            tvNeedPayCount.setVisibility(View.VISIBLE);
        }

        if (orderUnreadCountBean.getDeliveredNum() == 0) {
            tvDeliveredUnRead.setText("");
            tvDeliveredUnRead.setVisibility(View.GONE);
        } else if (orderUnreadCountBean.getDeliveredNum() > 999) {
            tvDeliveredUnRead.setText("999+");
            tvDeliveredUnRead.setVisibility(View.VISIBLE);
        } else {
            tvDeliveredUnRead.setText(String.valueOf(orderUnreadCountBean.getDeliveredNum()));
            tvDeliveredUnRead.setVisibility(View.VISIBLE);
        }

        if (orderUnreadCountBean.getReceivedNum() == 0) {
            tvReceivedUnRead.setText("");
            tvReceivedUnRead.setVisibility(View.GONE);
        } else if (orderUnreadCountBean.getReceivedNum() > 999) {
            tvReceivedUnRead.setText("999+");
            tvReceivedUnRead.setVisibility(View.VISIBLE);
        } else {
            tvReceivedUnRead.setText(String.valueOf(orderUnreadCountBean.getReceivedNum()));
            tvReceivedUnRead.setVisibility(View.VISIBLE);
        }

        if (orderUnreadCountBean.getAfterSaleNum() == 0) {
            tvAfterSaleUnRead.setText("");
            tvAfterSaleUnRead.setVisibility(View.GONE);
        } else if (orderUnreadCountBean.getAfterSaleNum() > 999) {
            tvAfterSaleUnRead.setText("999+");
            tvAfterSaleUnRead.setVisibility(View.VISIBLE);
        } else {
            tvAfterSaleUnRead.setText(String.valueOf(orderUnreadCountBean.getAfterSaleNum()));
            tvAfterSaleUnRead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPrePayAmount(String amount) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Uses the same unit-span rule as onGetBalanceSuccess: the last character is small and the
        // rest large, and the amount must not be empty.
        SpannableStringBuilder ssb = new SpannableStringBuilder(amount);// 实例化一个SpannableStringBuilder对象
        AbsoluteSizeSpan unitAss = new AbsoluteSizeSpan(requireContext().getResources().getDimensionPixelSize(R.dimen.sp_11));// 设置字体（绝对大小，sp）
        AbsoluteSizeSpan amountAss = new AbsoluteSizeSpan(requireContext().getResources().getDimensionPixelSize(R.dimen.sp_18));// 设置字体（绝对大小，sp）
        ssb.setSpan(amountAss, 0, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小区间
        ssb.setSpan(unitAss, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrePayAmount.setText(ssb);
    }

    /**
     * ButterKnife sends clicks on every listed id to onClick. An id must appear both here and in
     * the switch below for a click to do anything.
     */
    @OnClick({
            R.id.ll_avatar,
            R.id.tv_me_name,
            R.id.ll_setting,
            R.id.cl_level,
            R.id.cl_bangdou,
            R.id.cl_coupon,
            R.id.cl_cash,
            R.id.ll_guide,
            R.id.ll_task,
            R.id.tv_sign_hint,
            R.id.ll_my_bill,
            R.id.ll_history,
            R.id.ll_following_store,
            R.id.ll_collection,
            R.id.cl_my_family,
            R.id.ll_bang_dou_exchange,
            R.id.cl_need_pay,
            R.id.cl_wait_send,
            R.id.cl_wait_receive,
            R.id.cl_order,
            R.id.ll_after_sale,
            R.id.ll_serve_mall_order,
            R.id.ll_serve_mall_post_sale,
            R.id.cl_my_apply,
            R.id.ll_help_center,
            R.id.cl_pre_pay_amount,
            R.id.ll_user_feedback,
            R.id.iv_service,
            R.id.ll_service_phone,
    })
    void onClick(View view) {
        // Most entries hand a remotely configured action from GlobalButtonActionConfigManager to
        // doAction. Settings, wallet and the phone entry are handled locally instead.
        switch (view.getId()) {
            case R.id.ll_avatar:
            // Avatar and name share one profile action.
            case R.id.tv_me_name:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_profile);
                break;
            case R.id.ll_setting:
                // Settings opens directly, without a configured action.
                startActivity(new Intent(requireContext(), SettingActivity.class));
                break;
            case R.id.cl_level:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().member_index);
                break;
            case R.id.cl_bangdou:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_bit);
                break;
            case R.id.cl_coupon:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_quan);
                break;
            case R.id.cl_cash:
                // The wallet opens through the presenter, and the click is tracked with a fixed id
                // "0" instead of a config entry's id.
                presenter.invokeBillCenterMyWallet(requireContext());
                SensorsDataUtils.getInstance().trackIconClick("我的", "我的icon", "钱包零钱", "0");
                break;
            case R.id.iv_service:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_online_custoer);
                break;
            case R.id.ll_guide:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().member_strategy);
                break;
            case R.id.ll_task:
            // The task row and the sign hint share the sign-in action and the same tracking call.
            case R.id.tv_sign_hint:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().member_sign);
                SensorsDataUtils.getInstance().trackMySigninClick();
                break;
            case R.id.ll_my_bill:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_bill);
                break;
            case R.id.ll_history:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().shopping_scan);
                break;
            case R.id.ll_following_store:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().collect_shop);
                break;
            case R.id.ll_collection:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().shopping_collection);
                break;
            case R.id.cl_my_family:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_houselist);
                break;
            case R.id.ll_bang_dou_exchange:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_bill_exchange);
                break;
            case R.id.cl_need_pay:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().shopping_to_pay_v2);
                // The tracking call reads the config entry's id, so that entry must be non-null
                // here as well as in doAction.
                SensorsDataUtils.getInstance().trackIconClick("我的", "我的icon", "待支付", String.valueOf(GlobalButtonActionConfigManager.getConfigData().shopping_to_pay_v2.getId()));
                break;
            case R.id.cl_wait_send:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().shopping_to_send_v2);
                SensorsDataUtils.getInstance().trackIconClick("我的", "我的icon", "待发货", String.valueOf(GlobalButtonActionConfigManager.getConfigData().shopping_to_send_v2.getId()));
                break;
            case R.id.cl_wait_receive:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().shopping_to_receive_v2);
                SensorsDataUtils.getInstance().trackIconClick("我的", "我的icon", "待收货", String.valueOf(GlobalButtonActionConfigManager.getConfigData().shopping_to_receive_v2.getId()));
                break;
            case R.id.cl_order:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().shopping_to_pay_v2);
                SensorsDataUtils.getInstance().trackIconClick("我的", "我的icon", "我的订单", String.valueOf(GlobalButtonActionConfigManager.getConfigData().shopping_to_pay_v2.getId()));
                break;
            case R.id.ll_after_sale:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().shopping_after_sales);
                SensorsDataUtils.getInstance().trackIconClick("我的", "我的icon", "退换/售后", String.valueOf(GlobalButtonActionConfigManager.getConfigData().shopping_after_sales.getId()));
                break;
            case R.id.ll_serve_mall_order:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().service_order);
                break;
            case R.id.ll_serve_mall_post_sale:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().service_aftersale);
                break;
            case R.id.cl_my_apply:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_1);
                SensorsDataUtils.getInstance().trackIconClick("我的", "我的icon", "我的申请", String.valueOf(GlobalButtonActionConfigManager.getConfigData().mine_1.getId()));
                break;
            case R.id.ll_help_center:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().mine_help);
                break;
            case R.id.cl_pre_pay_amount:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().user_prepay);
                break;
            case R.id.ll_user_feedback:
                GlobalButtonActionConfigManager.doAction(requireContext(), GlobalButtonActionConfigManager.getConfigData().user_feedback);
                break;
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call, so no call permission is needed.
            case R.id.ll_service_phone: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel://4000000000"));
                requireContext().startActivity(intent);
            }
            break;
        }
    }
}
