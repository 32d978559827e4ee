/*
 * Receives house details from another component and writes them into the DataSource cache under
 * fixed keys. It also supplies a new install fragment for that component to show.
 */
package cn.aldevia.smarthome_v2_android.router;

import androidx.fragment.app.Fragment;

import cn.aldevia.component.base.IAssistantHomeInstallFragmentService;
import cn.aldevia.smarthome_v2_android.data.DataSource;
import cn.aldevia.smarthome_v2_android.ui.assistant.fragment.AssistantHomeInstallFragment;

public class AssistantHomeInstallFragmentService implements IAssistantHomeInstallFragmentService {
    @Override
    public void onUpdateHouseInfo(String projectName, String houseId, String houseName, String homeId, int installStatus) {
        // A null homeId is stored as an empty string, so the cached home id is never null. The
        // other parameters are stored exactly as passed.
        if (homeId == null) {
            homeId = "";
        }
        DataSource.getInstance().putCache("DATA_KEY_PROJECT_NAME", projectName)
                .putCache("DATA_KEY_HOUSE_ID", houseId)
                .putCache("DATA_KEY_COMPLETED_HOUSE_NAME", houseName)
                .putCache("DATA_KEY_HOME_ID", homeId)
                .putCache("DATA_KEY_INSTALL_STATUS", installStatus);
    }

    @Override
    public Fragment getFragment(String tag) {
        // The tag is ignored; every call returns a new fragment instance.
        return AssistantHomeInstallFragment.newInstance();
    }
}
