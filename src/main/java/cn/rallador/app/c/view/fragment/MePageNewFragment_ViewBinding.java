/*
 * Connects MePageNewFragment to its inflated view. Thirty-one view fields are filled first, then
 * taps on twenty-nine views are all routed to the fragment's onClick method with the tapped view.
 * The clickable views are kept in fields here only so unbind can remove their listeners. A lookup
 * throws when an id is missing or when a field's view is of another type, so renaming an id or
 * changing a view class in the layout must be matched here. Create the binding once per inflated
 * view and call unbind exactly once when that view goes away.
 */
package cn.rallador.app.c.view.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.rallador.app.c.R;
import butterknife.internal.DebouncingOnClickListener;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import cn.rallador.app.c.view.wdget.customscroll.ListeningScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.widget.TextView;
import android.view.View;

/**
 * Binds MePageNewFragment's views and clicks (ButterKnife form; the annotation processor does not run here).
 */
public class MePageNewFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, and that null also serves as the already-cleared flag.
   */
  private MePageNewFragment target;
  /**
   * These are the twenty-nine click sources; cl_level, tv_me_name, tv_sign_hint and iv_service are
   * also stored on the target as fields, and the rest are held only here.
   */
  private View viewll_avatar;
  private View viewtv_me_name;
  private View viewll_setting;
  private View viewcl_level;
  private View viewcl_bangdou;
  private View viewcl_coupon;
  private View viewcl_cash;
  private View viewll_guide;
  private View viewll_task;
  private View viewtv_sign_hint;
  private View viewll_my_bill;
  private View viewll_history;
  private View viewll_following_store;
  private View viewll_collection;
  private View viewcl_my_family;
  private View viewll_bang_dou_exchange;
  private View viewcl_need_pay;
  private View viewcl_wait_send;
  private View viewcl_wait_receive;
  private View viewcl_order;
  private View viewll_after_sale;
  private View viewll_serve_mall_order;
  private View viewll_serve_mall_post_sale;
  private View viewcl_my_apply;
  private View viewll_help_center;
  private View viewcl_pre_pay_amount;
  private View viewll_user_feedback;
  private View viewiv_service;
  private View viewll_service_phone;

  /**
   * Fields are bound before clicks, and a failing lookup stops the constructor with the earlier
   * assignments left in place on the target.
   */
  public MePageNewFragment_ViewBinding(final MePageNewFragment target, View source) {
    this.target = target;
    View view;
    // Both this binding and MePageFragment's look up refresh_me as a SmartRefreshLayout, so each
    // layout that uses the id must keep that type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_me, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The scroll view must be the app's ListeningScrollView rather than a plain ScrollView, or the
    // typed lookup throws.
    target.svFragmentMe = Utils.findRequiredViewAsType(source, R.id.sv_fragment_me, "field 'svFragmentMe'", ListeningScrollView.class);
    // maskV is requested as a plain View, so any view class under mask_v passes the type check.
    target.maskV = Utils.findRequiredViewAsType(source, R.id.mask_v, "field 'maskV'", View.class);
    target.meContentLl = Utils.findRequiredViewAsType(source, R.id.ll_me_content, "field 'meContentLl'", LinearLayout.class);
    target.meContentCl = Utils.findRequiredViewAsType(source, R.id.cl_me_content, "field 'meContentCl'", ConstraintLayout.class);
    // The avatar image must be a CircleImageView; taps on it are not bound on the image itself but
    // on ll_avatar below.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_me_avatar, "field 'ivAvatar'", CircleImageView.class);
    // clLevel is also the cl_level click source bound later, so the field and the listener holder
    // refer to one view.
    target.clLevel = Utils.findRequiredViewAsType(source, R.id.cl_level, "field 'clLevel'", ConstraintLayout.class);
    target.ivLevelTag = Utils.findRequiredViewAsType(source, R.id.iv_level_tag, "field 'ivLevelTag'", ImageView.class);
    // The level progress views (text, background and foreground) are only looked up here; nothing
    // in this binding sets their content or size.
    target.tvLevelProgress = Utils.findRequiredViewAsType(source, R.id.tv_level_progress, "field 'tvLevelProgress'", TextView.class);
    target.ivProgressBg = Utils.findRequiredViewAsType(source, R.id.iv_progress_bg, "field 'ivProgressBg'", ImageView.class);
    target.ivProgressFg = Utils.findRequiredViewAsType(source, R.id.iv_progress_fg, "field 'ivProgressFg'", ImageView.class);
    // The exchange icon and text are fields only; taps for the exchange are bound on
    // ll_bang_dou_exchange instead.
    target.ivBangDouExchange = Utils.findRequiredViewAsType(source, R.id.iv_bang_dou_exchange, "field 'ivBangDouExchange'", ImageView.class);
    target.tvBangDouExchange = Utils.findRequiredViewAsType(source, R.id.tv_bang_dou_exchange, "field 'tvBangDouExchange'", TextView.class);
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'ivTask'", ImageView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    // tvSignHint is both a field here and, further down, a click source.
    target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'tvSignHint'", TextView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    // The receive-hint group is bound as three views (its ConstraintLayout, icon and text) with no
    // click binding.
    target.clBangDouReceiveHint = Utils.findRequiredViewAsType(source, R.id.cl_bang_dou_receive_hint, "field 'clBangDouReceiveHint'", ConstraintLayout.class);
    target.ivBangDouReceiveHint = Utils.findRequiredViewAsType(source, R.id.iv_bang_dou_receive_hint, "field 'ivBangDouReceiveHint'", ImageView.class);
    target.tvBangDouReceiveHint = Utils.findRequiredViewAsType(source, R.id.tv_bang_dou_receive_hint, "field 'tvBangDouReceiveHint'", TextView.class);
    // ivService is also bound as a click source near the end.
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    // nickname is the tv_me_name view, which also takes taps.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'nickname'", TextView.class);
    // The bang-dou, coupon and cash numbers are text-only fields; their taps are bound on
    // cl_bangdou, cl_coupon and cl_cash.
    target.tvBangdou = Utils.findRequiredViewAsType(source, R.id.tv_bangdou, "field 'tvBangdou'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    // The order count texts are fields only; the cl_need_pay, cl_wait_send, cl_wait_receive and
    // ll_after_sale views carry the taps.
    target.tvNeedPayCount = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_count, "field 'tvNeedPayCount'", TextView.class);
    target.tvDeliveredUnRead = Utils.findRequiredViewAsType(source, R.id.tv_delivered_un_read, "field 'tvDeliveredUnRead'", TextView.class);
    target.tvReceivedUnRead = Utils.findRequiredViewAsType(source, R.id.tv_received_un_read, "field 'tvReceivedUnRead'", TextView.class);
    target.tvAfterSaleUnRead = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_un_read, "field 'tvAfterSaleUnRead'", TextView.class);
    target.tvPrePayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay_amount, "field 'tvPrePayAmount'", TextView.class);
    // From here each click source follows one pattern: look it up, keep it for unbind, and attach
    // a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    viewll_avatar = view;
    // DebouncingOnClickListener's enabled flag is shared by all its instances and reset by a post
    // to the main thread. Two taps on different bound views before that post runs call onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; the one onClick method receives all twenty-nine sources, and only
        // this argument tells them apart.
        target.onClick(p0);
      }
    });
    // tv_me_name is the nickname field above; binding it twice works because both lookups return
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_me_name, "method 'onClick'");
    viewtv_me_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_setting is a click-only source; no field on the target refers to it.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    viewll_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cl_level was already fetched as clLevel, and this second lookup returns that same view for
    // the listener.
    view = Utils.findRequiredView(source, R.id.cl_level, "method 'onClick'");
    viewcl_level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bangdou, "method 'onClick'");
    viewcl_bangdou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon, "method 'onClick'");
    viewcl_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cash, "method 'onClick'");
    viewcl_cash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide, "method 'onClick'");
    viewll_guide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onClick'");
    viewll_task = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sign_hint, bound above as tvSignHint, also takes taps.
    view = Utils.findRequiredView(source, R.id.tv_sign_hint, "method 'onClick'");
    viewtv_sign_hint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_my_bill, ll_history, ll_following_store and ll_collection are click-only; none of them
    // has a field on the target.
    view = Utils.findRequiredView(source, R.id.ll_my_bill, "method 'onClick'");
    viewll_my_bill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onClick'");
    viewll_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_following_store, "method 'onClick'");
    viewll_following_store = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    viewll_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cl_my_family has no field, so its listener holder is its only reference in this class.
    view = Utils.findRequiredView(source, R.id.cl_my_family, "method 'onClick'");
    viewcl_my_family = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bang_dou_exchange, "method 'onClick'");
    viewll_bang_dou_exchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_need_pay, "method 'onClick'");
    viewcl_need_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wait_send, "method 'onClick'");
    viewcl_wait_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wait_receive, "method 'onClick'");
    viewcl_wait_receive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_order, "method 'onClick'");
    viewcl_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after_sale, "method 'onClick'");
    viewll_after_sale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The serve-mall order and post-sale entries are separate sources from cl_order and
    // ll_after_sale, so onClick sees four different ids.
    view = Utils.findRequiredView(source, R.id.ll_serve_mall_order, "method 'onClick'");
    viewll_serve_mall_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serve_mall_post_sale, "method 'onClick'");
    viewll_serve_mall_post_sale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_apply, "method 'onClick'");
    viewcl_my_apply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_help_center, cl_pre_pay_amount and ll_user_feedback are click sources; of these, only the
    // prepaid amount has a matching text field, tvPrePayAmount.
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onClick'");
    viewll_help_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pre_pay_amount, "method 'onClick'");
    viewcl_pre_pay_amount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_feedback, "method 'onClick'");
    viewll_user_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_service is looked up a second time here, as a click source for the same view as the
    // ivService field.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onClick'");
    viewiv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_service_phone is the last source; a layout without it fails here, after all the earlier
    // listeners are already attached.
    view = Utils.findRequiredView(source, R.id.ll_service_phone, "method 'onClick'");
    viewll_service_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears the thirty-one fields, then removes and drops the twenty-nine listeners.
   */
  @Override
  public void unbind() {
    MePageNewFragment target = this.target;
    // A second call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first marks the binding as used before any clearing starts.
    this.target = null;

    // Clearing the fields lets the fragment drop its views once its view tree is destroyed.
    target.mRefreshLayout = null;
    target.svFragmentMe = null;
    target.maskV = null;
    target.meContentLl = null;
    target.meContentCl = null;
    target.ivAvatar = null;
    target.clLevel = null;
    target.ivLevelTag = null;
    target.tvLevelProgress = null;
    target.ivProgressBg = null;
    target.ivProgressFg = null;
    target.ivBangDouExchange = null;
    target.tvBangDouExchange = null;
    target.ivTask = null;
    target.tvTask = null;
    target.tvSignHint = null;
    target.ivGuide = null;
    target.tvGuide = null;
    target.clBangDouReceiveHint = null;
    target.ivBangDouReceiveHint = null;
    target.tvBangDouReceiveHint = null;
    // ivService is nulled here, and its listener is removed separately through viewiv_service
    // below.
    target.ivService = null;
    target.nickname = null;
    target.tvBangdou = null;
    target.tvCoupon = null;
    target.tvCash = null;
    target.tvNeedPayCount = null;
    target.tvDeliveredUnRead = null;
    target.tvReceivedUnRead = null;
    target.tvAfterSaleUnRead = null;
    target.tvPrePayAmount = null;
    // Removing each listener matters because it captured the fragment as target; otherwise the
    // view would keep the fragment reachable.
    viewll_avatar.setOnClickListener(null);
    viewll_avatar = null;
    viewtv_me_name.setOnClickListener(null);
    viewtv_me_name = null;
    viewll_setting.setOnClickListener(null);
    viewll_setting = null;
    // viewcl_level and target.clLevel refer to one view; the field was nulled above, and this line
    // removes its listener.
    viewcl_level.setOnClickListener(null);
    viewcl_level = null;
    viewcl_bangdou.setOnClickListener(null);
    viewcl_bangdou = null;
    viewcl_coupon.setOnClickListener(null);
    viewcl_coupon = null;
    viewcl_cash.setOnClickListener(null);
    viewcl_cash = null;
    viewll_guide.setOnClickListener(null);
    viewll_guide = null;
    viewll_task.setOnClickListener(null);
    viewll_task = null;
    // The same applies to tv_sign_hint: tvSignHint was cleared above, and now its listener is
    // removed too.
    viewtv_sign_hint.setOnClickListener(null);
    viewtv_sign_hint = null;
    viewll_my_bill.setOnClickListener(null);
    viewll_my_bill = null;
    viewll_history.setOnClickListener(null);
    viewll_history = null;
    viewll_following_store.setOnClickListener(null);
    viewll_following_store = null;
    viewll_collection.setOnClickListener(null);
    viewll_collection = null;
    viewcl_my_family.setOnClickListener(null);
    viewcl_my_family = null;
    viewll_bang_dou_exchange.setOnClickListener(null);
    viewll_bang_dou_exchange = null;
    viewcl_need_pay.setOnClickListener(null);
    viewcl_need_pay = null;
    viewcl_wait_send.setOnClickListener(null);
    viewcl_wait_send = null;
    viewcl_wait_receive.setOnClickListener(null);
    viewcl_wait_receive = null;
    viewcl_order.setOnClickListener(null);
    viewcl_order = null;
    viewll_after_sale.setOnClickListener(null);
    viewll_after_sale = null;
    viewll_serve_mall_order.setOnClickListener(null);
    viewll_serve_mall_order = null;
    viewll_serve_mall_post_sale.setOnClickListener(null);
    viewll_serve_mall_post_sale = null;
    viewcl_my_apply.setOnClickListener(null);
    viewcl_my_apply = null;
    viewll_help_center.setOnClickListener(null);
    viewll_help_center = null;
    viewcl_pre_pay_amount.setOnClickListener(null);
    viewcl_pre_pay_amount = null;
    viewll_user_feedback.setOnClickListener(null);
    viewll_user_feedback = null;
    // Each removal line is independent, so the order of these removals does not matter.
    viewiv_service.setOnClickListener(null);
    viewiv_service = null;
    // After the last listener is removed, this binding holds no references to views or to the
    // fragment.
    viewll_service_phone.setOnClickListener(null);
    viewll_service_phone = null;
  }
}
