/*
 * Display side of the mine page, fed by its host with user info, setting items, network changes
 * and the end of a refresh.
 */
package cn.aldevia.mine.displayinterface.mine;

import cn.aldevia.component.display.IBaseFragmentPageDisplay;
import cn.aldevia.mine.minepage.model.MineItem;
import cn.aldevia.user.UserInfo;

import java.util.List;

/**
 * 我的页面呈现
 */
public interface IDisplayMine extends IBaseFragmentPageDisplay<IActionMine> {

    void onFinishedRefreshData();

    void setUserInfo(UserInfo userInfo);

    void setMineSettingItems(List<MineItem> mineItems);

    void setNetworkStateChanged(boolean available);
}
