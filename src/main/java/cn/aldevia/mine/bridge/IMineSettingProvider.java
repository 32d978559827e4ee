/*
 * Provider of extra items for the mine settings page. It supplies them, handles a picked item, and
 * handles a later activity result for the hosting Context or Fragment.
 */
package cn.aldevia.mine.bridge;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.provider.IConfigHandler;
import cn.aldevia.mine.minepage.model.MineItem;

import java.util.List;

/**
 * 我的页面额外的设置项（提供者）
 */
public interface IMineSettingProvider extends IConfigHandler<MineItem> {

    List<MineItem> createConfigItems();

    boolean handleConfigItem(Context context, Fragment fragment, MineItem item);

    boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data);
}
