/*
 * Binds one title row for a contact entity: it shows the entity's name and hides the next marker
 * on the first entry.
 */
package cn.aldevia.mine.house.view;

import android.view.View;
import android.widget.TextView;

import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import francis.ciruy.com.infinitefoldingview.controller.viewController.ContactViewController;

public class BusinessHouseTitleViewController extends ContactViewController<BusinessContactEntity> {

    protected TextView tvName;
    protected TextView tvNext;

    @Override
    public void visit(BusinessContactEntity obj) {
        super.visit(obj);
        // Relies on findViewById having filled tvName and tvNext from the layout returned by
        // layout().
        tvName.setText(obj.getName());
        // isFirst true hides tvNext, so the first entry shows only its name.
        tvNext.setVisibility(obj.isFirst ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void findViewById(View rootView) {
        tvName = rootView.findViewById(R.id.tv_name);
        tvNext = rootView.findViewById(R.id.tv_next);
    }

    @Override
    public int layout() {
        return R.layout.layout_business_select_house_title;
    }
}
