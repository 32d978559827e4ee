// Stand-in for com.xlink.ext.CaptureBaseActivity, the QR-capture base activity of the XLink
// extension library (no artifact is served). The camera is a device: this base opens no camera and
// decodes no frames, so handleResult is reached only through the subclass (e.g. a picked picture);
// the light toggle only records its state.
package com.xlink.ext;

import android.app.Activity;
import android.view.SurfaceView;

public abstract class CaptureBaseActivity extends Activity {
    private boolean lightOn;

    protected abstract SurfaceView getSurfaceView();

    public abstract int getScanAreaWidth();

    public abstract int getScanAreaHeight();

    public abstract int getScanAreaPointX();

    public abstract int getScanAreaPointY();

    public abstract int getContainerWidth();

    public abstract int getContainerHeight();

    /** Called with a decoded code. */
    protected abstract void handleResult(int resultCode, String result);

    /** Switches the torch state; there is no camera, so nothing lights. */
    protected void toggleLight() {
        lightOn = !lightOn;
    }
}
