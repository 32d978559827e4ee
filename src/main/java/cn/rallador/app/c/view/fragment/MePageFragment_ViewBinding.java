/*
 * Connects MePageFragment to its inflated view. Seventeen view fields are filled first, then taps
 * on twenty-one views are all sent to the fragment's single click method, with the tapped view as
 * its argument. Each clickable view is also kept in a field here so unbind can detach its
 * listener. Any lookup throws when the layout lacks the id, and a field lookup also throws when
 * the view is of another type, so the layout and this binding must change together. Make the
 * binding once per view tree and unbind it exactly once.
 */
package cn.rallador.app.c.view.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.rallador.app.c.R;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.widget.TextView;

/**
 * Binds MePageFragment's views and clicks (ButterKnife form; the annotation processor does not run here).
 */
public class MePageFragment_ViewBinding implements Unbinder {
  private MePageFragment target;
  /**
   * These clickable views are held only for unbind; four of them (tv_me_sign, ll_me_member,
   * rl_no_house, iv_me_avatar) are also the target's own fields.
   */
  private View viewiv_me_qrcode;
  private View viewiv_me_setting;
  private View viewtv_me_sign;
  private View viewll_me_member;
  private View viewll_member_dou;
  private View viewll_face;
  private View viewll_member_coupon;
  private View viewll_me_account_total;
  private View viewll_car_manage;
  private View viewll_invoice;
  private View viewll_sales;
  private View viewll_order;
  private View viewll_bill;
  private View viewll_account_order;
  private View viewll_other_order;
  private View viewll_travel;
  private View viewll_receive_address;
  private View viewrl_no_house;
  private View viewtv_house_all;
  private View viewlayout_test;
  private View viewiv_me_avatar;

  /**
   * Binding happens in order; if a lookup throws, the fields assigned before it stay set on the
   * target.
   */
  public MePageFragment_ViewBinding(final MePageFragment target, View source) {
    this.target = target;
    View view;
    // iv_me_avatar is bound here as a field and again at the end as a click source; both names
    // refer to the same view.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_me_avatar, "field 'avatar'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_me_vip_level, "field 'ivLevel'", ImageView.class);
    target.ivQuanyi = Utils.findRequiredViewAsType(source, R.id.iv_vip_quanyi, "field 'ivQuanyi'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'nickname'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_me, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.iv_house_address, "field 'address'", TextView.class);
    target.community = Utils.findRequiredViewAsType(source, R.id.iv_house_community, "field 'community'", TextView.class);
    // houseInfoLayout and noHouseLayout are two separate RelativeLayouts; only noHouseLayout also
    // takes taps, through its rl_no_house click binding.
    target.houseInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_house_info, "field 'houseInfoLayout'", RelativeLayout.class);
    target.noHouseLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_house, "field 'noHouseLayout'", RelativeLayout.class);
    // The id and the field name differ here (tv_me_account_total becomes mTvAvailBalance), so
    // match by the id when editing the layout.
    target.mTvAvailBalance = Utils.findRequiredViewAsType(source, R.id.tv_me_account_total, "field 'mTvAvailBalance'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvLevel'", TextView.class);
    target.tvGrow = Utils.findRequiredViewAsType(source, R.id.tv_vip_grow, "field 'tvGrow'", TextView.class);
    // llMember is also registered as a click source below, so unbind must clear this field and
    // remove its listener as two separate steps.
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_me_member, "field 'llMember'", LinearLayout.class);
    target.userIdentify = Utils.findRequiredViewAsType(source, R.id.user_identify, "field 'userIdentify'", TextView.class);
    // tv_me_sign is both the tvSign field and a click source, so text updates and taps go to one
    // view.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_me_sign, "field 'tvSign'", TextView.class);
    target.tvBangDou = Utils.findRequiredViewAsType(source, R.id.tv_me_bangdou, "field 'tvBangDou'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_me_coupon, "field 'tvCoupon'", TextView.class);
    // The description string only names the method in the exception message thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_me_qrcode, "method 'click'");
    viewiv_me_qrcode = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // turns it back on by posting to the main thread. A second tap on any bound view that arrives
    // before that post runs is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; it is the only thing that tells the twenty-one sources apart once
        // they reach the one click method.
        target.click(p0);
      }
    });
    // The setting and QR code icons are click-only: neither has a field on the target.
    view = Utils.findRequiredView(source, R.id.iv_me_setting, "method 'click'");
    viewiv_me_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_sign, "method 'click'");
    viewtv_me_sign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_member, "method 'click'");
    viewll_me_member = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From ll_member_dou onward, most click sources have no target field, so the view fields here
    // are their only references in this class.
    view = Utils.findRequiredView(source, R.id.ll_member_dou, "method 'click'");
    viewll_member_dou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face, "method 'click'");
    viewll_face = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_coupon, "method 'click'");
    viewll_member_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_account_total, "method 'click'");
    viewll_me_account_total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_manage, "method 'click'");
    viewll_car_manage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'click'");
    viewll_invoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales, "method 'click'");
    viewll_sales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'click'");
    viewll_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill, "method 'click'");
    viewll_bill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_order, "method 'click'");
    viewll_account_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_order, "method 'click'");
    viewll_other_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel, "method 'click'");
    viewll_travel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_address, "method 'click'");
    viewll_receive_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_no_house is the same view as noHouseLayout above, so hiding that field also stops this
    // click source from receiving taps.
    view = Utils.findRequiredView(source, R.id.rl_no_house, "method 'click'");
    viewrl_no_house = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_house_all is a click source only; this binding never reads or sets its text.
    view = Utils.findRequiredView(source, R.id.tv_house_all, "method 'click'");
    viewtv_house_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // layout_test is bound like every other source, so the layout must contain it or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.layout_test, "method 'click'");
    viewlayout_test = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The avatar click is bound last, so a layout missing iv_me_avatar would already have failed
    // at the field lookup at the top.
    view = Utils.findRequiredView(source, R.id.iv_me_avatar, "method 'click'");
    viewiv_me_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * unbind releases in two groups: first the target's seventeen fields, then the twenty-one
   * listeners and the fields that hold them.
   */
  @Override
  public void unbind() {
    MePageFragment target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first marks the binding as used before any clearing starts.
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views after its view tree is gone.
    target.avatar = null;
    target.ivLevel = null;
    target.ivQuanyi = null;
    target.nickname = null;
    target.mRefreshLayout = null;
    target.address = null;
    target.community = null;
    target.houseInfoLayout = null;
    target.noHouseLayout = null;
    target.mTvAvailBalance = null;
    target.tvLevel = null;
    target.tvGrow = null;
    target.llMember = null;
    target.userIdentify = null;
    target.tvSign = null;
    // tvCoupon is the last of the seventeen fields; each clearing line is independent, so their
    // order here only mirrors the binding order.
    target.tvBangDou = null;
    target.tvCoupon = null;
    // Each listener is removed because it captured the fragment; leaving it in place would keep
    // the fragment reachable from the view.
    viewiv_me_qrcode.setOnClickListener(null);
    viewiv_me_qrcode = null;
    viewiv_me_setting.setOnClickListener(null);
    viewiv_me_setting = null;
    viewtv_me_sign.setOnClickListener(null);
    viewtv_me_sign = null;
    viewll_me_member.setOnClickListener(null);
    viewll_me_member = null;
    viewll_member_dou.setOnClickListener(null);
    viewll_member_dou = null;
    viewll_face.setOnClickListener(null);
    viewll_face = null;
    viewll_member_coupon.setOnClickListener(null);
    viewll_member_coupon = null;
    viewll_me_account_total.setOnClickListener(null);
    viewll_me_account_total = null;
    viewll_car_manage.setOnClickListener(null);
    viewll_car_manage = null;
    viewll_invoice.setOnClickListener(null);
    viewll_invoice = null;
    viewll_sales.setOnClickListener(null);
    viewll_sales = null;
    viewll_order.setOnClickListener(null);
    viewll_order = null;
    viewll_bill.setOnClickListener(null);
    viewll_bill = null;
    viewll_account_order.setOnClickListener(null);
    viewll_account_order = null;
    viewll_other_order.setOnClickListener(null);
    viewll_other_order = null;
    viewll_travel.setOnClickListener(null);
    viewll_travel = null;
    viewll_receive_address.setOnClickListener(null);
    viewll_receive_address = null;
    viewrl_no_house.setOnClickListener(null);
    viewrl_no_house = null;
    viewtv_house_all.setOnClickListener(null);
    viewtv_house_all = null;
    viewlayout_test.setOnClickListener(null);
    viewlayout_test = null;
    viewiv_me_avatar.setOnClickListener(null);
    // After this the binding holds no references and cannot be used again.
    viewiv_me_avatar = null;
  }
}
