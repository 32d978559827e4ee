/*
 * Provider of selectable identity types. It supplies the items, validates an id number for a given
 * type, and handles a picked item and a later activity result for the hosting Context or Fragment.
 */
package cn.aldevia.mine.bridge;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.provider.IConfigHandler;

import java.util.List;

/**
 * 可选的证件类型（提供者）
 */
public interface IIdentityTypeProvider extends IConfigHandler<IdentityType> {

    List<IdentityType> createConfigItems();

    boolean isValidIdentityId(@IdentityType.IdentityTypes int identityType, String identityId);

    boolean handleConfigItem(Context context, Fragment fragment, IdentityType configItem);

    boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data);
}
