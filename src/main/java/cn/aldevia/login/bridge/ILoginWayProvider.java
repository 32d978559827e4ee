/*
 * Supplies extra login ways as config items. createConfigItems builds the LoginWay list,
 * handleConfigItem and handleOnContextResult return a boolean after handling a chosen way or an
 * activity result, and setInputAccount passes in the account.
 */
package cn.aldevia.login.bridge;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.provider.IConfigHandler;
import cn.aldevia.login.model.LoginWay;

import java.util.List;

/**
 * 其他登录方式（提供者）
 */
public interface ILoginWayProvider extends IConfigHandler<LoginWay> {

    void setInputAccount(String account);

    List<LoginWay> createConfigItems();

    boolean handleConfigItem(Context context, Fragment fragment, LoginWay loginWay);

    boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data);
}
