/*
 * Actions the mine page display calls on its host: refresh, open the personal page, process a
 * setting item and ask whether the user is a guest.
 */
package cn.aldevia.mine.displayinterface.mine;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.component.display.IPageAction;
import cn.aldevia.mine.minepage.model.MineItem;

/**
 * 我的页面的动作（由承载页面实现）
 */
public interface IActionMine extends IPageAction {

    void refreshData();

    void openPersonalPage();

    void processSettingItem(MineItem item, int position);

    boolean isGuestVisitor();

    BaseContract.BaseView getViewDelegate();
}
