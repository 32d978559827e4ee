/*
 * Lists scenes, each with an icon, a shortened name, a description, and either a more arrow or an
 * execute button. Spacer views above and below the list are added once in the constructor. The
 * home mode is read once at construction. In install mode rows show a check label, plus an execute
 * button for scenes that are ready locally. Otherwise rows show the more arrow and replace the
 * description of an invalid scene with a hint.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.ManualSceneIconHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.TranslateHelperView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 场景列表适配器
 */

public class SceneListNewAdapter extends BaseQuickAdapter<SHScene, BaseViewHolder> {

    private Drawable[] btnBgDrawables;

    /**
     * Read once in the constructor and never re-read in convert, so a later mode change is seen
     * only by a new adapter.
     */
    private boolean installMode = false;

    public SceneListNewAdapter(Context context) {
        super(R.layout.item_scene);
        // A full-width 8 dp header and a 100 dp footer pad the top and bottom of the list.
        View header = TranslateHelperView.getView(context, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(8));
        addHeaderView(header);
        View footer = TranslateHelperView.getView(context, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(100));
        addFooterView(footer);

        installMode = SmartHomeCommonUtil.isHomeModeInstall();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Registers the execute button for child clicks so the host receives its taps through the
        // item child click listener.
        addChildClickViewIds(R.id.btn_scene_execute);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHScene item) {
        ImageView ivSceneIcon = helper.getView(R.id.iv_scene_icon);
        TextView tvSceneName = helper.getView(R.id.tv_scene_name);
        TextView tvSceneDesc = helper.getView(R.id.tv_scene_desc);
        TextView tvSceneState = helper.getView(R.id.tv_scene_check_state);
        Button btnExecute = helper.getView(R.id.btn_scene_execute);
        ImageView ivMore = helper.getView(R.id.iv_scene_more);
        // 类型 1 为自动场景
        if (item.getType() == 1) {
            ivSceneIcon.setImageResource(R.drawable.ic_auto_scene_list);
        } else {
            // Manual scenes map their stored icon value to a drawable through the shared icon
            // helper.
            ivSceneIcon.setImageResource(ManualSceneIconHelper.getInstance().getMSPIcon(item.getIconRes()));

        }

        // The name is shortened with a limit of 10 through the shared util, keeping long names on
        // one line.
        tvSceneName.setText(CommonUtil.subStringWithEllipsis(item.getName(), 10));

        if (installMode) {

            tvSceneDesc.setText(item.getDescription());
            ivMore.setVisibility(View.GONE);
            btnExecute.setVisibility(View.VISIBLE);
            // Readiness means the template is associated with a scene. It decides both the
            // button's visibility and its label, which reads execute when ready.
            boolean isLocalSceneReady = SceneHelper.isSceneTemplateAssociate2Scene(item);
            btnExecute.setVisibility(isLocalSceneReady ? View.VISIBLE : View.GONE);
            btnExecute.setText(isLocalSceneReady ? R.string.execute : R.string.scene_check);

            // In install mode the check label is shown on every row.
            tvSceneState.setText(R.string.scene_check);
            tvSceneState.setVisibility(View.VISIBLE);
        } else {

            // Outside install mode, an invalid scene shows a prompt to check it instead of its
            // description, and the execute button and state label are hidden.
            if (item.isInvalidScene()) {
                tvSceneDesc.setText(helper.itemView.getContext().getString(R.string.scene_invalid_and_please_check));
            } else {
                tvSceneDesc.setText(item.getDescription());
            }
            ivMore.setVisibility(View.VISIBLE);
            btnExecute.setVisibility(View.GONE);
            tvSceneState.setVisibility(View.GONE);
        }
    }
}
