/*
 * Callbacks a community-choosing view implements for a location-authorization result, a Baidu
 * location fix or failure, and community search results.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.bean.ChooseCommunityBean;

import com.baidu.location.BDLocation;

import java.util.List;

public interface IChooseCommunityView extends IBaseView {
    void onGetLAuthResult(boolean result);

    void onGetLocationSuccess(BDLocation bdLocation);

    void onGetLocationFail();

    void onSearchCommunitySuccess(List<ChooseCommunityBean> chooseCommunityResultBeans);
}
