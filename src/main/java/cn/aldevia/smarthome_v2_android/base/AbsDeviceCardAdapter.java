/*
 * Base RecyclerView adapter for device cards, which draws a status icon and status text for each
 * device from its product's rule config. On each bind, convert points the one shared
 * RuleParseListenerImpl at this holder's status views and hides them. It then lets RuleParseHelper
 * run the product's rules, which call back setIcon and setText to show whatever applies, and
 * finally hands over to the subclass's convertView. setIcon stores the power state as the icon's
 * tag. Tapping the icon reads that tag back in onItemChildClick and asks the
 * OnItemCardClickListener for the opposite state, while a tap anywhere else on the card goes to
 * onDeviceClick. Subclasses supply view ids, with 0 meaning the view is absent, and may supply
 * their own icon mapping or veto rule parsing.
 */
package cn.aldevia.smarthome_v2_android.base;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.configs.RuleParseHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.DeviceRuleConfig;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class AbsDeviceCardAdapter<T extends SHBaseDevice> extends BaseMultiItemSelectQuickAdapter<T, BaseViewHolder> implements OnItemChildClickListener, OnItemClickListener {

    /**
     * Receives both card taps and icon toggles; when it is null, taps are ignored.
     */
    OnItemCardClickListener clickListener;

    protected static final String ICON_OPEN = "open";
    protected static final String ICON_CLOSE = "close";
    protected static final String ICON_HIGH_ELECTRICITY = "high_electricity";
    protected static final String ICON_LOW_ELECTRICITY = "low_electricity";

    /**
     * Registers itself as the item and child click listener; taps reach the OnItemCardClickListener.
     * getRuleResourceProvider runs while the superclass is being constructed, so an override must
     * not read subclass fields. Those fields are still unset at that point.
     */
    public AbsDeviceCardAdapter(int layoutId) {
        super(layoutId, null);
        super.setOnItemClickListener(this);
        super.setOnItemChildClickListener(this);
        // The ruleParseListener field initialiser has already run at this point, because Java runs
        // field initialisers right after super(...) returns, so setResProvider has a target.
        ruleParseListener.setResProvider(getRuleResourceProvider());
        // Selection is switched off, and setItemSelectedState is overridden as a no-op, so cards
        // never change look on selection.
        setEnableSelected(false);
    }

    @Override
    protected void setItemSelectedState(BaseViewHolder viewHolder, int itemPosition, boolean selected) {
        // 用于覆盖父类的选中状态切换
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int deviceIconStatusViewId = getDeviceIconStatusViewId();
        // An id of 0 means the subclass has no such view, so no child click is registered. The id is
        // added before the holder is made, as the holder's click listeners are set while it is made.
        if (deviceIconStatusViewId != 0) {
            addChildClickViewIds(deviceIconStatusViewId);
        }
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        int deviceIconViewId = getDeviceIconViewId();
        if (deviceIconViewId != 0) {
            // Runs once per holder at creation rather than on every bind; getViewOrNull tolerates
            // a layout without the view.
            ImageView deviceIcon = baseViewHolder.getViewOrNull(deviceIconViewId);
            SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(deviceIcon);
        }
        return baseViewHolder;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null tag means setIcon never showed an icon for this view. Otherwise the tag is the
        // Boolean power state, for example true, which becomes a request for off.
        if (clickListener != null && view.getTag() != null) {
            boolean isOn = (boolean) view.getTag();
            clickListener.setDeviceStatus(this, position, !isOn);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (clickListener != null) {
            clickListener.onDeviceClick(this, view, position);
        }
    }

    public void setOnItemCardClickListener(OnItemCardClickListener listener) {
        clickListener = listener;
    }

    // ==== 给需要添加额外逻辑才能解析规则的子类复写 ===============================
    /**
     * 复写此方法，可以阻止设备规则解析
     * @param device 设备
     * @param result 规则解析结果
     * @return true:中断规则解析，false:继续执行
     */
    protected boolean interruptRuleParse(SHBaseDevice device, RuleParseHelper.RuleParseResult result) {
        // By default every device goes through full rule parsing.
        return false;
    }
    // ==== 规则状态解析 ===============================================

    final RuleParseListenerImpl ruleParseListener = new RuleParseListenerImpl();
    /**
     * Return 0 if the card has no status icon; no child click is then registered.
     */
    protected abstract int getDeviceIconStatusViewId();

    protected abstract int getDeviceTextStatusViewId();

    // 用于绑定设备信息
    protected abstract void convertView(BaseViewHolder helper, T item, int position);

    /**
     * When supplied, replaces both the built-in icon mapping and the built-in "open means on"
     * test.
     */
    public interface RuleResourceProvider {

        /**
         * 根据返回的标识，获得显示的图片资源。
         * @param stateIcon RuleParseHelper#getStateIcon(String tag)返回的标识
         * @return 图片资源
         */
        int getStateIconResource(String stateIcon);

        /**
         * 根据返回的标识，此标识是否代表电源打开状态
         * @param stateIcon RuleParseHelper#getStateIcon(String tag)返回的标识
         * @return true：打开
         */
        boolean isPowerOn(String stateIcon);
    }

    /**
     * Null selects the built-in mapping of the four ICON_ tags in RuleParseListenerImpl.
     */
    protected RuleResourceProvider getRuleResourceProvider() {
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView statusImage = helper.getViewOrNull(getDeviceIconStatusViewId());
        TextView statusText = helper.getViewOrNull(getDeviceTextStatusViewId());
        // Views are set before hiding so that the hide applies to this holder. Hiding first stops
        // a recycled holder from keeping the previous device's status when no rule sets one.
        ruleParseListener.setView(statusImage, statusText);
        ruleParseListener.hideAllView();
        if (item != null) {
            String did = SmartHomeCommonUtil.getRealDeviceId(item);
            // The rule is chosen by product id, while the rules are evaluated against the real
            // device id and item.
            RuleParseHelper.RuleParseResult ruleParseResult = RuleParseHelper.getInstance().processRule(item.getProductId());
            if (!interruptRuleParse(item, ruleParseResult)) {
                RuleParseHelper.getInstance().processRules(ruleParseResult, did, item, ruleParseListener);
            }

            //修正这个icon太小了很难点到onoff的问题
            if (statusImage != null && statusImage.getParent() != null && ((View) statusImage.getParent()).getTouchDelegate() == null) {
                View parent = (View) statusImage.getParent();
                // The same padding is added on all four sides. If the dimension resolves to 15px,
                // a 40×40 px hit rect grows to 70×70. The getTouchDelegate null check means each
                // parent is expanded once, not on every rebind.
                int d5 = CommonUtil.getDimenAsPx(parent.getContext(), R.dimen.dp_5);
                expandViewTouchDelegate(statusImage, d5, d5, d5, d5);
            }
        }
        convertView(helper, item, helper.getAdapterPosition());
    }

    /**
     * Static, so it holds no reference to the adapter. It writes only into whichever views setView
     * last gave it.
     */
    private static class RuleParseListenerImpl implements RuleParseHelper.IRuleParseListener {

        private ImageView ivIcon;
        private TextView tvStatus;
        private RuleResourceProvider resProvider;

        public void setView(ImageView icon, TextView status) {
            this.ivIcon = icon;
            this.tvStatus = status;
        }

        public void hideAllView() {
            if (this.ivIcon != null) {
                this.ivIcon.setVisibility(View.GONE);
            }
            if (this.tvStatus != null) {
                this.tvStatus.setVisibility(View.GONE);
            }
        }

        public void setResProvider(RuleResourceProvider provider) {
            resProvider = provider;
        }

        @Override
        public int getStateIcon(String tag) {
            // A provider, when present, decides every tag, including the four built-in ones.
            if (resProvider != null) {
                return resProvider.getStateIconResource(tag);
            } else {
                switch (tag) {
                    case ICON_OPEN:
                        return R.drawable.v2_device_on;
                    case ICON_CLOSE:
                        return R.drawable.v2_device_off;
                    case ICON_HIGH_ELECTRICITY:
                        return R.drawable.ic_high_electricity;
                    case ICON_LOW_ELECTRICITY:
                        return R.drawable.ic_low_electricity;
                    default:
                        // Unknown tags map to 0, which setIcon treats as "hide the icon".
                        return 0;
                }
            }
        }

        @Override
        public void setText(SHBaseDevice device, DeviceRuleConfig.Rules rule, XGDeviceProperty property, String templateValue, Integer color) {
            if (tvStatus != null) {
                // Null or empty text hides the view instead of showing a blank label.
                if (!TextUtils.isEmpty(templateValue)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(templateValue);
                    if (color != null) {
                        tvStatus.setTextColor(color);
                    } else {
                        // Falling back to the default colour keeps a recycled view from keeping an
                        // earlier rule's colour.
                        tvStatus.setTextColor(CommonUtil.getColor(R.color.default_text_color));
                    }
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void setIcon(SHBaseDevice device, DeviceRuleConfig.Rules rule, XGDeviceProperty property, String stateIcon, int res) {
            if (ivIcon != null) {
                if (res != 0) {
                    boolean isPowerOn;
                    if (resProvider != null) {
                        isPowerOn = resProvider.isPowerOn(stateIcon);
                    } else {
                        // Without a provider only "open" counts as on, so "close" gives a false
                        // tag, and a tap then requests on.
                        isPowerOn = TextUtils.equals(ICON_OPEN, stateIcon);
                    }
                    // This tag is the only state onItemChildClick reads to decide which way to
                    // toggle.
                    ivIcon.setTag(isPowerOn);
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(res);
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Return 0 if there is no device icon view; onCreateViewHolder then skips it.
     */
    protected abstract int getDeviceIconViewId();

    /**
     * 扩展图标OnOff点击响应范围
     */
    private void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);

                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                // The parent is checked again at run time because the view may have been detached
                // between post and run, in which case getParent returns null.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    public interface OnItemCardClickListener {
        void onDeviceClick(AbsDeviceCardAdapter adapter, View view, int position);
        /**
         * wantOn is the inverse of the power state stored on the status icon.
         */
        void setDeviceStatus(AbsDeviceCardAdapter adapter, int position, boolean wantOn);
    }

    /**
     * Adapts card clicks to a plain OnItemClickListener; icon toggles are dropped.
     */
    public static class DeviceCard4ItemClickDelegate implements OnItemCardClickListener {
        private OnItemClickListener clickListener;

        public DeviceCard4ItemClickDelegate(OnItemClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onDeviceClick(AbsDeviceCardAdapter adapter, View view, int position) {
            if (clickListener != null) {
                // The view is passed as null, so the wrapped listener must rely on position only.
                clickListener.onItemClick(adapter, null, position);
            }
        }

        @Override
        public void setDeviceStatus(AbsDeviceCardAdapter adapter, int position, boolean wantOn) {
            // 不处理开关操作
        }
    }
}
