/*
 * Loads the projects the current installer works on and shows them on a project-selection view. It
 * fetches the installer's houses in one query, keeps one house per project id and turns each into
 * a Project. It then hands the list to the view, or tells the view there is nothing to show.
 * Finding the current city does nothing here.
 */
package cn.aldevia.mine.assistant.presenter;

import android.text.TextUtils;

import cn.aldevia.api.model.BaseListResponse;
import cn.aldevia.api.model.common.RequestQuery;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.House;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetInstallerHouses;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.mine.house.contract.SelectProjectContract;
import cn.aldevia.mine.house.model.Project;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AssistantProjectPresenterImpl extends BasePresenter<SelectProjectContract.SelectProjectView> implements SelectProjectContract.SelectProjectPresenter {
    public AssistantProjectPresenterImpl(SelectProjectContract.SelectProjectView view) {
        super(view);
    }

    @Override
    public void getProjects(String cityCode) {
        // The cityCode argument is not read. One query with a limit of 1000 is sent and no further
        // pages are requested.
        RequestQuery request = new RequestQuery();
        request.withLimit(1000);
        EstateApiRepository.getInstance().postHouseAssistantGetInstallerHouses(request)
                .map(new Function<ResponseHouseGetInstallerHouses, List<Project>>() {
                    @Override
                    public List<Project> apply(ResponseHouseGetInstallerHouses responseHouseGetInstallerHouses) throws Exception {
                        List<Project> projects = new ArrayList<>();
                        List<House> houses = ((BaseListResponse) responseHouseGetInstallerHouses.data).list;
                        // Removes later houses that share a project id with an earlier one,
                        // editing the response list in place. The inner loop walks backwards, so a
                        // removal never shifts an index it has yet to visit. Example: ids
                        // A,B,A,C,B; i=0 removes index 2, giving A,B,C,B; i=1 removes index 3,
                        // giving A,B,C in first-seen order.
                        for(int i = 0; i < houses.size(); i++) {
                            for(int j = houses.size() - 1; j > i; j--) {
                                if(TextUtils.equals(houses.get(i).projectId, houses.get(j).projectId)) {
                                    houses.remove(j);
                                }
                            }
                        }
                        for(House item : houses) {
                            // Null entries are skipped. Each Project takes the house's project id,
                            // project name and full name.
                            if(item != null) {
                                projects.add(new Project(item.projectId, item.projectName, item.fullName));
                            }
                        }
                        return projects;
                    }
                })
                .subscribe(new DefaultApiObserver<List<Project>>() {
                    @Override
                    public void onSuccess(List<Project> result) {
                        if(isViewValid()) {
                            // An empty list puts the view in its no-message state. Otherwise that
                            // state is cleared before the projects are shown.
                            if(result.isEmpty()) {
                                getView().showNoMessage();
                            } else {
                                getView().hideNoMessage();
                                getView().showProjects(result);
                            }
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if(isViewValid()) {
                            getView().showTipMsg(error.getErrorDescStr());
                        }
                    }
                });
    }

    @Override
    public void getCurrentCity(double latitude, double longitude) {
        // 不需要
    }
}
