/*
 * Builds the main page Intent and switches its tab by page name.
 */
package cn.aldevia.component.base;

import android.content.Intent;

/**
 * 宿主主页面组件服务
 */
public interface IMainActivityService extends IComponentProvider {

    Intent createTargetIntent();

    /** 切换到主页面的某个 tab */
    void toPage(String page);
}
