/*
 * Delivers the default project to a home page, along with a refresh flag.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.dto.ProjectBean;

public interface IHomePageFragmentView {
    void onGetDefaultProjectSuccess(final ProjectBean projectBean,final boolean isRefeshActive);
}
