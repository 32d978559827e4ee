/*
 * A fragment service that also receives house details and an install status.
 */
package cn.aldevia.component.base;

public interface IAssistantHomeInstallFragmentService extends IFragmentService {

    void onUpdateHouseInfo(String projectName, String houseId, String houseName, String homeId, int installStatus);
}
