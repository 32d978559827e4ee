/*
 * Handles one config item of type T within a context and Fragment, returning a boolean.
 */
package cn.aldevia.base.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 配置项的处理器
 */
public interface IConfigHandler<T> {
    boolean handleConfigItem(Context context, Fragment fragment, T configItem);
}
