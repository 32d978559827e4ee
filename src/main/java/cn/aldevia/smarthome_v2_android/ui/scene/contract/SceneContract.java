/*
 * Defines the two sides of the scene screen. The Presenter takes requests to list, create, edit,
 * remove and fire scenes, to build associated scenes and to look up region names. The View gets
 * each outcome back through its own callback, and errors through onFailed with a request code.
 * ViewImpl implements every View callback as empty and passes a base view to BaseViewImpl, so a
 * caller can override only the callbacks it needs.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

import java.util.List;
import java.util.Map;

public interface SceneContract {
    /**
     * Callbacks the presenter calls with results; some take a Result wrapper and others the bare
     * scene or id.
     */
    interface View extends BaseContract.BaseView {
        void getSceneList(Result<List<SHScene>> listResult);

        void onFailed(int requestCode, String message);

        void addManualScene(SHScene shScene);

        void editManualScene(SHScene shScene);

        void addAutoScene(SHScene shScene);

        void editAutoScene(SHScene shScene);

        void removeScene(String sceneId);

        @Deprecated
        void completeInstallIncompleteSceneResult(Result<Boolean> result);

        void createAssociateScene4SceneTemplateResult(Result<SHScene> result);

        /**
         * The result is a map from integer keys to lists of scenes.
         */
        void createAssociateScene4Once(Result<Map<Integer, List<SHScene>>> result);

        void fireSceneResult(Result<Boolean> result);

        void getCountryProvinceCityByCode(List<Map<String, String>> result, int type);
    }

    /**
     * Most requests are scoped by homeId; createAssociateScene4Once and
     * getCountryProvinceCityByCode take none.
     */
    interface Presenter {
        void getSceneList(String homeId);

        void addManualScene(String homeId, SHScene scene);

        void editManualScene(String homeId, String sceneId, SHScene scene);

        void addAutoScene(String homeId, SHScene scene);

        void editAutoScene(String homeId, String sceneId, SHScene scene);

        void removeScene(String homeId, String sceneId);

        @Deprecated
        void completeInstallIncompleteScene(String homeId, SHScene scene);

        void createAssociateScene4SceneTemplate(String homeId, SHScene structure);

        void createAssociateScene4Once(String sceneId);

        void fireScene(String homeId, String sceneId);

        void getCountryProvinceCityByCode(List<String> list, int type);
    }

    /**
     * All callbacks do nothing, so any result the caller does not override is dropped silently.
     */
    class ViewImpl extends BaseContract.BaseViewImpl implements View {

        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }


        @Override
        public void getSceneList(Result<List<SHScene>> listResult) {

        }

        @Override
        public void onFailed(int requestCode, String message) {

        }

        @Override
        public void addManualScene(SHScene shScene) {

        }

        @Override
        public void editManualScene(SHScene shScene) {

        }

        @Override
        public void addAutoScene(SHScene shScene) {

        }

        @Override
        public void editAutoScene(SHScene shScene) {

        }

        @Override
        public void removeScene(String sceneId) {

        }

        /**
         * Kept deprecated, matching the interface method it implements.
         */
        @Deprecated
        @Override
        public void completeInstallIncompleteSceneResult(Result<Boolean> result) {

        }

        @Override
        public void createAssociateScene4SceneTemplateResult(Result<SHScene> result) {

        }

        @Override
        public void createAssociateScene4Once(Result<Map<Integer, List<SHScene>>> result){

        }

        @Override
        public void fireSceneResult(Result<Boolean> result) {

        }

        @Override
        public void getCountryProvinceCityByCode(List<Map<String, String>> result, int type) {

        }
    }
}
