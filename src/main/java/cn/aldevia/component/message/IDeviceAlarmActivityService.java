/*
 * A component service whose one method builds the device alarm page Intent.
 */
package cn.aldevia.component.message;

import android.content.Intent;

import cn.aldevia.component.base.IComponentProvider;

public interface IDeviceAlarmActivityService extends IComponentProvider {

    Intent createTargetIntent();
}
