/*
 * Callbacks that fill a personal page with room info, unpaid-order counts, balance, BangDou count,
 * prepay amount and member info. The balance, count and amount arrive as strings.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.dto.OrderUnreadCountBean;

public interface IMePageNewView extends IBaseView {
    void onGetUserRoomCustIdInfoSuccess();

    void onGetNeedPayOrderCountSuccess(OrderUnreadCountBean.Data data);

    void onGetBalanceSuccess(String balance);

    void onGetReceiveBangDouCountSuccess(String count);

    void onGetPrePayAmount(String amount);

    void onGetMemberInfoSuccess();
}
