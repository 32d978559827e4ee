/*
 * Declares the callback that hands a city-choosing view its hot cities and full city list.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.bean.ChooseCityBean;

import java.util.List;

public interface IChooseCityView extends IBaseView{
    void onGetSupportCitySuccess(List<ChooseCityBean> hotcity,List<ChooseCityBean> citys);

}
