/*
 * Builds a vertical screen in code: the captured face image, a success line and a "完成" text that
 * closes the screen. Before building, it asks ExampleApplication to finish the capture screen
 * stored under the "destroyType" extra.
 */
package cn.rallador.app.c.view.activity.faceupload;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.rallador.app.c.utils.ImageUtils;

import com.baidu.idl.face.platform.ui.utils.IntentUtils;

/**
 * Face collected: shows the uploaded face; closes the capture screen named by "destroyType".
 */
public class CollectionSuccessExpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A name with no stored screen, including a missing extra, finishes nothing, because
        // ExampleApplication only finishes an activity it removes from its map.
        ExampleApplication.destroyActivity(getIntent().getStringExtra("destroyType"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView face = new ImageView(this);
        Bitmap bmp = ImageUtils.base64ToBitmap(IntentUtils.getInstance().getBitmap());
        // When ImageUtils returns null, the image view is left empty and the rest of the screen
        // still shows.
        if (bmp != null) {
            face.setImageBitmap(bmp);
        }
        TextView tip = new TextView(this);
        tip.setText("人脸采集成功");
        TextView done = new TextView(this);
        done.setText("完成");
        done.setOnClickListener(v -> finish());
        root.addView(face);
        root.addView(tip);
        root.addView(done);
        setContentView(root);
    }
}
