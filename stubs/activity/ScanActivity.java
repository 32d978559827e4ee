/*
 * Stand-in for the QR scanner activity of the scan library (package "activity"): there is no camera
 * here, so the code is typed in; 确定 returns it as the "result" extra (RESULT_OK), back cancels.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint("输入二维码内容");
        TextView ok = new TextView(this);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("result", input.getText().toString()));
            finish();
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
