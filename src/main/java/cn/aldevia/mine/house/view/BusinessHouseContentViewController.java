/*
 * Shows one business contact in a foldable list row by putting the entity's name into the tv_name
 * view of its own layout, after the base controller's visit has run.
 */
package cn.aldevia.mine.house.view;

import android.view.View;
import android.widget.TextView;

import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import francis.ciruy.com.infinitefoldingview.controller.viewController.ContactViewController;

public class BusinessHouseContentViewController extends ContactViewController<BusinessContactEntity> {
    protected TextView tvName;

    @Override
    public void visit(BusinessContactEntity obj) {
        super.visit(obj);
        // tvName is only assigned in findViewById, so this relies on that lookup having run on the
        // row's root view before visit.
        tvName.setText(obj.getName());
    }

    @Override
    protected void findViewById(View rootView) {
        tvName = rootView.findViewById(R.id.tv_name);
    }

    @Override
    public int layout() {
        return R.layout.layout_business_select_house_content;
    }
}
