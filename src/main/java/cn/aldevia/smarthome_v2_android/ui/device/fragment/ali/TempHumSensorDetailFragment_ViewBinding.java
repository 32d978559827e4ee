/*
 * Wires the temperature/humidity screen's toolbar, empty view and two reading labels to views
 * found by id, and nulls them in unbind. No listeners are attached, so clearing the fields is all
 * that unbind undoes.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class TempHumSensorDetailFragment_ViewBinding implements Unbinder {
    private TempHumSensorDetailFragment target;

    public TempHumSensorDetailFragment_ViewBinding(TempHumSensorDetailFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
        target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp_num, "field 'mTvTemp'", TextView.class);
        target.mTvHum = Utils.findRequiredViewAsType(source, R.id.tv_hum_num, "field 'mTvHum'", TextView.class);
    }

    @Override
    public void unbind() {
        TempHumSensorDetailFragment target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEmptyView = null;
        target.mTvTemp = null;
        target.mTvHum = null;
    }
}
