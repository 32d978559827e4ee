package cn.rallador.app.c;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.aldevia.login.LoginConfig;
import cn.rallador.app.c.view.activity.DemoLoginActivity;
import cn.rallador.app.c.view.activity.HomeActivity;

/**
 * The host's pages for the smart-home login module: the smart home is entered with the app's own session
 * (DemoLoginActivity), so logging out of it goes back to the app, and logging in again goes through that page.
 */
public class SmartHomeEntrance implements LoginConfig.EntranceProvider {

    @Override
    public void createLogout2Page(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void createLogin2Page(Context context) {
        Intent intent = new Intent(context, DemoLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public DialogInterface.OnClickListener getDialogClickListener() {
        return (dialog, which) -> createLogin2Page(TimesCApplication.getMyApplication());
    }
}
