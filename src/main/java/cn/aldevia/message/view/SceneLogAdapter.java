/*
 * Shows scene execution logs in a list where each row can expand to show a nested list of
 * per-device action results. Every row holder gets its own nested ActionLogAdapter when it is
 * created, and that adapter is kept in the row view's tag. convert fills the row, then
 * showExpandLogs feeds or hides the nested list according to the log's expanded flag. A click
 * toggles that flag, redraws the clicked row at once and asks for a rebind. The attached
 * RecyclerView is held only between attach and detach, so that clicks can find the row's holder.
 */
package cn.aldevia.message.view;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.model.ActionLog;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.message.R;
import cn.aldevia.message.model.SHSceneLogDetail;
import cn.aldevia.message.utils.MessageCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SceneLogAdapter extends BaseQuickAdapter<SHSceneLogDetail, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set while the adapter is attached to a RecyclerView and null otherwise; clicks are ignored
     * while it is null.
     */
    private RecyclerView rvContent;
    /**
     * Tint lists for the success and fail icons, resolved once in the constructor rather than on
     * every bind.
     */
    private final ColorStateList successColorState;
    private final ColorStateList failColorState;
    public SceneLogAdapter(@Nullable List<SHSceneLogDetail> data) {
        super(R.layout.item_scene_log, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SHSceneLogDetail sceneLog = getItem(position);
                if (sceneLog != null) {
                    if (rvContent != null) {
                        // The expanded flag lives on the data item, so it survives holder
                        // recycling and convert applies it again.
                        sceneLog.setExpanded(!sceneLog.isExpanded());
                        // The clicked view is a row of rvContent, so its holder carries the nested
                        // adapter in its tag.
                        BaseViewHolder helper = (BaseViewHolder) rvContent.getChildViewHolder(view);
                        showExpandLogs(sceneLog, helper);
                        // Updating the holder directly shows the change at once; notifyItemChanged
                        // then rebinds the row through convert so the two stay consistent.
                        notifyItemChanged(position);
                    }
                }
            }
        });
        // The color resource ids are looked up by key through MessageCommonUtil, so the success
        // and fail colors come from there rather than from a fixed R.color.
        int resSuccessColor = MessageCommonUtil.getResourceId("RES_COLOR_SCENE_EXECUTE_SUCCESS");
        int resFailColor = MessageCommonUtil.getResourceId("RES_COLOR_SCENE_EXECUTE_FAIL");
        successColorState = ColorStateList.valueOf(CommonUtil.getColor(resSuccessColor));
        failColorState = ColorStateList.valueOf(CommonUtil.getColor(resFailColor));
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Passing true creates and tags the nested adapter for every new holder, and
        // showExpandLogs needs that tag before it reads it; convert later hides the section when
        // the item is collapsed.
        setupLogAdapter(baseViewHolder, true);
        return baseViewHolder;
    }

    @Override
    protected void convert(final @NotNull BaseViewHolder helper, final SHSceneLogDetail item) {
        helper.setText(R.id.tv_log_time, DateUtil.getStringByFormat(item.getTime(),
                DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm_ss))
                .setText(R.id.tv_scene_name, item.getName())
                .setText(R.id.tv_log_content, item.getContent());
        ImageView ivLogType = helper.getView(R.id.iv_log_type);
        ivLogType.setImageResource(item.isSuccess() ? R.drawable.ic_round_selected : R.drawable.ic_round_fail);
        // setImageTintList exists only from API 21, so older devices keep the drawable's own
        // colors.
        if(Build.VERSION.SDK_INT >= 21) {
            ivLogType.setImageTintList(item.isSuccess() ? successColorState : failColorState);
        }
        showExpandLogs(item, helper);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.rvContent = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        rvContent = null;
    }

    private void setupLogAdapter(BaseViewHolder baseViewHolder, boolean isExpand) {
        RecyclerView rvSceneAction = baseViewHolder.getViewOrNull(R.id.rv_scene_action);
        View divider = baseViewHolder.getViewOrNull(R.id.divider);
        ImageView ivLogExpand = baseViewHolder.getViewOrNull(R.id.iv_log_expand);
        if(rvSceneAction != null && divider != null && ivLogExpand != null) {
            ActionLogAdapter actionLogAdapter = null;
            if(isExpand) {
                // The tag holds the holder's ActionLogAdapter, so a recycled holder reuses its
                // nested adapter and layout manager instead of building new ones.
                actionLogAdapter = (ActionLogAdapter) baseViewHolder.itemView.getTag();
                if (actionLogAdapter == null) {
                    actionLogAdapter = new ActionLogAdapter(null);
                    rvSceneAction.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext()));
                    rvSceneAction.setAdapter(actionLogAdapter);
                    baseViewHolder.itemView.setTag(actionLogAdapter);
                }
                rvSceneAction.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                ivLogExpand.setImageResource(R.drawable.icon_down_normal);
            } else {
                rvSceneAction.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                ivLogExpand.setImageResource(R.drawable.icon_right_normal);
            }
        }
    }

    private void showExpandLogs(SHSceneLogDetail sceneLog, final BaseViewHolder helper) {

        // Nested data is set only for an expanded item with non-null action logs; in every case
        // the visibility and the arrow are then set from the expanded flag.
        if (sceneLog.isExpanded() && (sceneLog.getActionLogs() != null)) {
            ActionLogAdapter actionLogAdapter = (ActionLogAdapter) helper.itemView.getTag();
            actionLogAdapter.setNewData(sceneLog.getActionLogs());
        }
        setupLogAdapter(helper, sceneLog.isExpanded());
    }

    public static class ActionLogAdapter extends BaseQuickAdapter<ActionLog, BaseViewHolder> {

        public ActionLogAdapter(@Nullable List<ActionLog> data) {
            super(R.layout.item_scene_action_log, data);
        }
        /**
         * Each action row shows the device name, action and result, with the result text in one
         * color for success and another for failure.
         */
        @Override
        protected void convert(BaseViewHolder helper, ActionLog item) {
            helper.setText(R.id.tv_device_name, item.getDeviceName())
                    .setText(R.id.tv_device_action, item.getAction())
                    .setText(R.id.tv_result, item.getResult())
                    .setTextColor(R.id.tv_result,helper.itemView.getResources().getColor(
                            item.isSuccess() ? R.color.color_333333 : R.color.color_f65050));
        }
    }
}
