/*
 * A component service whose one method builds the message notice page Intent.
 */
package cn.aldevia.component.message;

import android.content.Intent;

import cn.aldevia.component.base.IComponentProvider;

public interface IMessageNoticeActivityService extends IComponentProvider {

    Intent createTargetIntent();
}
