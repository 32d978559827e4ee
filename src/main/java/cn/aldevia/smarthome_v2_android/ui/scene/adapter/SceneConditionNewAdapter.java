/*
 * Shows a scene's trigger conditions, limit conditions or actions as swipeable rows, with an add
 * button footer whose label depends on the type passed to the constructor. Editing requires both
 * isAdmin and editable. Both setters re-check footer visibility, and new holders read the same
 * pair to enable sliding and the right arrow. Rows for removed conditions get a suffix explaining
 * why and stop taking taps. Child clicks pass through an internal handler, which closes the swipe
 * menu on delete and forwards to the caller's listener only while editing is allowed.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseHeaderFooterQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionDisplay;
import cn.aldevia.smarthome_v2_android.utils.widgets.SlidingMenuLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SceneConditionNewAdapter extends BaseHeaderFooterQuickAdapter<SceneConditionDisplay, BaseViewHolder> {
    /**
     * These codes are matched in createFooterView to choose the footer label. Both action codes
     * share one label.
     */
    public static final int TYPE_AUTO_TRIGGER = 1;
    public static final int TYPE_AUTO_LIMIT = 6;
    public static final int TYPE_AUTO_ACTION = 2;
    public static final int TYPE_MANUAL_ACTION = 4;

    private View footerView;
    /**
     * The caller's listener, copied from the base adapter on every child click dispatch and called
     * only by the internal handler.
     */
    private OnItemChildClickListener itemChildClickListener;

    /**
     * Used to inflate the footer the first time it is shown.
     */
    private Context context;
    private boolean isAdmin = true;

    private RecyclerView recyclerView;
    private final OnItemChildClickListener internalChildClickListener = new ItemChildClickListenerImpl();
    private boolean editable = true;
    /**
     * Set through setSceneTemplateMode. It only changes the suffix text shown on removed device
     * rows.
     */
    private boolean incompleteScene;
    private int type;

    public SceneConditionNewAdapter(Context context, int type) {
        super(R.layout.item_scene_condition, null);
        this.type = type;
        this.context = context;
        // Runs after context is assigned, so the footer can be created here. Since both flags
        // default to true, the footer is added at once.
        setUserIsAdmin(true);
    }

    public boolean isEditable() {
        return isAdmin && editable;
    }

    /**
     * Returns this so calls can be chained, and re-checks the footer against the new flag.
     */
    public SceneConditionNewAdapter setEditable(boolean editable) {
        this.editable = editable;
        setFooterViewVisible(isAdmin && this.editable);
        return this;
    }

    public SceneConditionNewAdapter setUserIsAdmin(boolean admin) {
        isAdmin = admin;
        setFooterViewVisible(isAdmin && editable);
        return this;
    }

    public void setSceneTemplateMode(boolean incompleteSceneTemplate) {
        this.incompleteScene = incompleteSceneTemplate;
    }


    public void setFooterViewVisible(boolean isVisible) {
        // The argument is combined with both flags again, so passing true while editing is not
        // allowed still removes the footer. The view is created once and reused, and the getParent
        // check stops it from being added twice when the setters run repeatedly.
        if (isVisible && isAdmin && editable) {
            if (footerView == null) footerView = createFooterView(context);
            if (footerView.getParent() == null) addFooterView(footerView);
        } else {
            if (footerView != null) removeFooterView(footerView);
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Registers the content area and the delete button for child clicks. Their taps arrive in
        // setOnItemChildClick below.
        addChildClickViewIds(R.id.cl_content, R.id.tv_delete);
        SlidingMenuLayout swipeMenu = baseViewHolder.getView(R.id.sml_menu);
        ImageView ivRightIcon = baseViewHolder.getView(R.id.imageView3);
        // Read only when the holder is created. bindHolder never touches the sliding state or the
        // arrow.
        swipeMenu.setCanSliding(isAdmin && editable);
        ivRightIcon.setVisibility(isAdmin && editable ? View.VISIBLE : View.GONE);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneConditionDisplay item) {
        bindHolder(helper, item);
    }

    private void bindHolder(BaseViewHolder helper, SceneConditionDisplay condition) {
        ImageView icon = helper.getView(R.id.iv_icon);
        TextView title = helper.getView(R.id.tv_title);
        TextView desc = helper.getView(R.id.tv_desc);
        ConstraintLayout clContent = helper.getView(R.id.cl_content);

        // getTitle is a string resource id, resolved through the row's own context.
        String titleText = helper.itemView.getContext().getResources().getString(condition.getTitle());


        boolean isConditionNotSupport = condition.isRemove();
        // The deleted suffix is the default. Device-based types refine it, and incompleteScene is
        // checked before the admin flag. For example, a non-admin in template mode sees the
        // not-yet-installed text, not the no-permission text.
        if (isConditionNotSupport) {
            String invalidDesc = "（已删除）";
            switch (condition.getConditionType()) {
                case TRIGGER_DEVICE:
                case LIMIT_DEVICE:
                case ACTION_DEVICE: {
                    if (incompleteScene) {
                        invalidDesc = "（暂未安装设备）";
                    } else if (!isAdmin)
                        invalidDesc = "（无设备权限）";
                    break;
                }
            }
            titleText = titleText.concat(invalidDesc);

            // Turned off so the content area takes no taps on removed rows. It is turned back on
            // in the other branch because holders are recycled.
            clContent.setClickable(false);
            icon.setImageResource(R.drawable.ic_scene_condition_del);
        } else {
            clContent.setClickable(true);
            icon.setImageResource(condition.getIcon());
        }
        title.setText(titleText);
        // Grey title and description for removed rows, darker colours otherwise.
        title.setTextColor(helper.itemView.getResources().getColor(condition.isRemove() ? R.color.color_BFBFBF : R.color.color_333333));
        desc.setTextColor(helper.itemView.getResources().getColor(condition.isRemove() ? R.color.color_BFBFBF : R.color.color_666666));
        // 没有描述且没有物模型时显示无有效动作提示
        if (StringUtil.isEmpty(condition.getDesc()) && !condition.isHasTml()) {
            desc.setText(R.string.scene_has_no_valid_model_actions);
        } else {
            desc.setText(condition.getDesc());
        }
    }


    private View createFooterView(Context context) {
        int resId = 0;
        switch (type) {
            case TYPE_AUTO_TRIGGER:
                resId = R.string.add_trigger_condition;
                break;
            case TYPE_AUTO_LIMIT:
                resId = R.string.add_limit_condition;
                break;
            case TYPE_MANUAL_ACTION:
            case TYPE_AUTO_ACTION:
                resId = R.string.add_perform_the_action;
                break;
        }

        // Inflated with no parent, so the button gets no layout params from a parent at inflation.
        CommonIconButton commonIconButton = (CommonIconButton) LayoutInflater.from(context).inflate(R.layout.item_scene_footer, null);
        commonIconButton.setText(resId);
        return commonIconButton;
    }

    /**
     * BRVAH 3.0.14 makes setOnItemChildClickListener final: the caller's listener is taken from the
     * base adapter at dispatch and the internal handler runs in its place.
     */
    @Override
    protected void setOnItemChildClick(View v, int position) {
        // Read again on every dispatch so the internal handler always forwards to whichever
        // listener is currently set on the base adapter.
        this.itemChildClickListener = getOnItemChildClickListener();
        internalChildClickListener.onItemChildClick(this, v, position);
    }


    private class ItemChildClickListenerImpl implements OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int viewId = view.getId();
            if (viewId == R.id.tv_delete) {
                if (recyclerView != null) {
                    // Finds the holder for the tapped position in the attached RecyclerView, so
                    // its swipe menu can be closed before the delete is forwarded.
                    BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    SlidingMenuLayout swipeMenu = viewHolder.getView(R.id.sml_menu);
                    swipeMenu.closeMenu();
                }
            }
            // Forwarding uses the same isAdmin and editable pair, so content and delete taps reach
            // the caller only while editing is allowed.
            if (itemChildClickListener != null && isAdmin && editable)
                itemChildClickListener.onItemChildClick(adapter, view, position);
        }
    }
}
