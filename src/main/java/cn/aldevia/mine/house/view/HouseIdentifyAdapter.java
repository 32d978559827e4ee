/*
 * Shows one card per house identification request, with the result text, the cancel or exit button
 * and the failure reason chosen from the request's status. Business-module builds also show a
 * certificate id and a status icon. Other builds color the result text instead.
 */
package cn.aldevia.mine.house.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HouseIdentifyAdapter extends BaseQuickAdapter<HouseIdentify, BaseViewHolder> {

	public HouseIdentifyAdapter(List<HouseIdentify> mList) {
		super(MineCommonUtil.getLayoutId("LAYOUT_ITEM_HOUSE_IDENTIFY"), mList);
		// The cancel/exit button; the activity's child-click listener handles its clicks. Registered
		// before any row is created: the adapter binds child clicks when it creates a row.
		addChildClickViewIds(R.id.btn_house_identify_cancel);
	}

	@Override
	protected void convert(BaseViewHolder helper, HouseIdentify item) {
		// These defaults apply to any status outside 0 to 3: success text, dismiss label, visible
		// button and hidden reason.
		boolean isUnpassStatus = false;
		int identifyResultStr = R.string.identify_success;
		int btnStr = R.string.identify_dismiss;
		boolean isShownCancelBtn = true;

		int status = item.getStatus();
		switch (status) {
			case 0:
				identifyResultStr = R.string.identifying;
				isUnpassStatus = false;
				btnStr = R.string.identify_cancel;
				isShownCancelBtn = true;
				break;
			case 1:
				identifyResultStr = R.string.identify_success;
				isUnpassStatus = false;
				btnStr = R.string.house_identify_exit;
				// For status 1, the exit button shows only when the configured house flag contains
				// 1.
				isShownCancelBtn = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 1);
				break;
			case 2:
			// Statuses 2 and 3 are handled alike: failed text, a visible reason line and a hidden
			// button, so btnStr keeps its unused default.
			case 3:
				identifyResultStr = R.string.identify_failed;
				isUnpassStatus = true;
				isShownCancelBtn = false;
				break;
		}
		TextView tvResult = helper.getView(R.id.tv_house_identify_result);
		TextView tvOwnerName = helper.getView(R.id.tv_item_house_identify_owner_name);
		TextView tvHouseName = helper.getView(R.id.tv_item_house_identify_house_name);
		TextView tvReason = helper.getView(R.id.tv_house_identify_unpass_reason);
		Button btnCancel = helper.getView(R.id.btn_house_identify_cancel);

		tvResult.setText(identifyResultStr);
		tvOwnerName.setText(item.getUsername());
		tvHouseName.setText(item.getHouseFullName());
		// The reason is set on every bind, even when it is hidden, so a recycled row does not show
		// an older request's reason.
		tvReason.setText(String.format("失败原因：%s", item.getUnpassReason()));
		tvReason.setVisibility(isUnpassStatus ? View.VISIBLE : View.GONE);
		btnCancel.setVisibility(isShownCancelBtn ? View.VISIBLE : View.GONE);
		btnCancel.setText(btnStr);

		// Business rows fill the certificate id and pick an icon for status 1, 0, or 2 and 3.
		if (MineCommonUtil.isBusinessModule()) {
			TextView tvCertificationId = helper.getView(R.id.tv_item_house_identify_certificate_id);
			ImageView ivResult = helper.getView(R.id.iv_item_house_identify_result);
			tvCertificationId.setText(item.getMarkCertificateId());
			if (item.getStatus() == 1) {
				ivResult.setImageResource(R.drawable.icon_business_approve_success);
			} else if (item.getStatus() == 0) {
				ivResult.setImageResource(R.drawable.icon_business_approve_processing);
			} else if (item.getStatus() == 2 || item.getStatus() == 3) {
				ivResult.setImageResource(R.drawable.icon_business_approve_failed);
			}
		} else {
			// Outside the business module only the result text color changes: the failure color
			// for statuses 2 and 3, the normal color otherwise.
			int textColor = helper.itemView.getResources().getColor(isUnpassStatus ?
					R.color.color_FC453B : R.color.color_404040);
			tvResult.setTextColor(textColor);
		}
	}
}
