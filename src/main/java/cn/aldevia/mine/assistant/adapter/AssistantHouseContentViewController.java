/*
 * Binds one row of the house hierarchy: the name, plus either a badge counting houses still to
 * install or a single install-status badge. visit picks the badge from the entity's not-installed
 * and installing counts. decorateNum gets the status's label, text color and background from the
 * shared sInstallStatusHolder table through getInstallStatus.
 */
package cn.aldevia.mine.assistant.adapter;

import android.view.View;
import android.widget.TextView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import francis.ciruy.com.infinitefoldingview.controller.viewController.ContactViewController;

public class AssistantHouseContentViewController extends ContactViewController<BusinessContactEntity> {

    // label, text color and background for each install status
    private static Object[][] sInstallStatusHolder = new Object[][]{
            {"未安装", R.color.color_FF8232, R.drawable.shape_bg_item_uninstall}
            , {"安装中", R.color.color_FFE58F, R.drawable.shape_bg_item_installing}
            , {"已安装", R.color.color_91D5FF, R.drawable.shape_bg_item_installed}
            , {"已交付", R.color.color_00C6B3, R.drawable.shape_bg_item_deliver}
    };

    /**
     * Assigned in findViewById from the row layout, and null until then.
     */
    protected TextView tvName;
    protected TextView tvInstallStatus;
    protected TextView tvNum;

    @Override
    public void visit(BusinessContactEntity entity) {
        super.visit(entity);
        tvName.setText(entity.getName());
        // Any pending work shows the count badge instead. For example, 2 not installed and 1
        // installing gives a count of 3 and the text built below.
        int count = entity.getUninstallNum() + entity.getInstallingNum();
        if(count <= 0) {
            tvInstallStatus.setVisibility(View.GONE);
            // When nothing is pending, the status badge is made visible only for entities of type
            // 4. decorateNum runs afterwards and can still hide it if the status has no table row.
            tvNum.setVisibility(entity.getType() == 4 ? View.VISIBLE : View.GONE);
            decorateNum(entity.getInstallStatus());
        } else {
            // The count badge uses the not-installed background and color whatever the split
            // between the two numbers is.
            String num = String.format("%d 套未安装，%d 套安装中", entity.getUninstallNum(), entity.getInstallingNum());
            tvInstallStatus.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            decorateStatus(num, R.drawable.shape_bg_item_uninstall, R.color.color_FF8232);
        }
    }

    @Override
    protected void findViewById(View view) {
        tvName = view.findViewById(R.id.tv_name);
        tvInstallStatus = view.findViewById(R.id.tv_end_num);
        tvNum = view.findViewById(R.id.tv_end_num_detail);
    }

    @Override
    public int layout() {
        return R.layout.item_assistant_house;
    }

    @SuppressWarnings("all")
    private void decorateStatus(String num, int background, int textColor) {
        tvInstallStatus.setText(num);
        tvInstallStatus.setBackground(CommonUtil.getDrawable(background));
        tvInstallStatus.setTextColor(CommonUtil.getColor(textColor));
    }

    /**
     * A status outside 0 to 3 has no row and hides the badge. Otherwise the row's label,
     * background and text color are applied in that order.
     */
    private void decorateNum(int num) {
        Object[] installStatus = getInstallStatus(num);
        if(installStatus == null) {
            tvNum.setVisibility(View.GONE);
        } else {
            String status = String.valueOf(installStatus[0]);
            int textColor = (int) installStatus[1];
            int background = (int) installStatus[2];
            tvNum.setText(status);
            tvNum.setBackground(CommonUtil.getDrawable(background));
            tvNum.setTextColor(CommonUtil.getColor(textColor));
        }
    }

    /**
     * Returns the shared row array itself, not a copy, so a caller that changes it changes every
     * later lookup.
     */
    public Object[] getInstallStatus(int status) {
        switch (status) {
            case 0:
                return sInstallStatusHolder[0];
            case 1:
                return sInstallStatusHolder[1];
            case 2:
                return sInstallStatusHolder[2];
            case 3:
                return sInstallStatusHolder[3];
            default:
                return null;
        }
    }
}
