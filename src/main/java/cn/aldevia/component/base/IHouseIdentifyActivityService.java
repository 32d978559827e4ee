/*
 * Builds a target Intent and a list Intent for house identification.
 */
package cn.aldevia.component.base;

import android.content.Intent;

public interface IHouseIdentifyActivityService extends IComponentProvider {

    Intent createTargetIntent();

    Intent createHouseIdentifyListIntent();
}
