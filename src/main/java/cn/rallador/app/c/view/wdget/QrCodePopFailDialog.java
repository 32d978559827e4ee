/*
 * Shows a fixed failure layout and adds no behaviour of its own. Its protected constructor limits
 * creation to subclasses and code in this package.
 */
package cn.rallador.app.c.view.wdget;

import android.content.Context;
import android.os.Bundle;

import cn.rallador.app.c.R;

import com.privonia.modules.loaded.widget.dialog.BaseDialog;

/**
 * 创建二维码异常
 */
public class QrCodePopFailDialog extends BaseDialog {

    protected QrCodePopFailDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogView(R.layout.dialog_qr_code_opendoor_fail);
    }

}
