/*
 * Binds a title row of the house picker: it shows the entity's name and hides the next label for
 * the entity marked isFirst. Both texts take the StyleHelper original color once, when the views
 * are bound, so visit only sets text and visibility.
 */
package cn.aldevia.mine.assistant.adapter;

import android.view.View;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.mine.R;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import francis.ciruy.com.infinitefoldingview.controller.viewController.ContactViewController;

public class AssistantHouseTitleViewController extends ContactViewController<BusinessContactEntity> {

    protected TextView tvName;
    protected TextView tvNext;

    @Override
    public void visit(BusinessContactEntity entity) {
        super.visit(entity);
        tvName.setText(entity.getName());
        tvNext.setVisibility(entity.isFirst ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void findViewById(View view) {
        tvName = view.findViewById(R.id.tv_name);
        tvNext = view.findViewById(R.id.tv_next);
        tvName.setTextColor(StyleHelper.getInstance().getOriginalColor());
        tvNext.setTextColor(StyleHelper.getInstance().getOriginalColor());
    }

    @Override
    public int layout() {
        return R.layout.layout_business_select_house_title;
    }
}
