package cn.rallador.app.c;

import android.content.Intent;

import cn.aldevia.component.base.IMainActivityService;
import cn.rallador.app.c.view.activity.DemoHomeActivity;

/**
 * The host's main page for the smart-home modules: the page that shows the smart-home fragment.
 */
public class MainActivityService implements IMainActivityService {

    @Override
    public Intent createTargetIntent() {
        Intent intent = new Intent(TimesCApplication.getMyApplication(), DemoHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /** The main page has one page only, so every page name opens it. */
    @Override
    public void toPage(String page) {
        TimesCApplication.getMyApplication().startActivity(createTargetIntent());
    }
}
