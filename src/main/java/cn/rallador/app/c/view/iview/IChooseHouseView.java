/*
 * Declares the single callback that delivers the list of houses to a house-choosing view.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.bean.ChooseHouseBean;

import java.util.List;

public interface IChooseHouseView extends IBaseView{

    void onGetHouseListSuccess(List<ChooseHouseBean> houseBeenList);

}
