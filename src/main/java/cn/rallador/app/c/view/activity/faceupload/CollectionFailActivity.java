/*
 * Shows the face-upload failure screen: the back icon closes it, and the recollect button opens
 * FaceUploadActivity and then closes this screen.
 */
package cn.rallador.app.c.view.activity.faceupload;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.rallador.app.c.R;

/**
 * Face upload failed: collect again (back to the face page) or leave.
 */
public class CollectionFailActivity extends AppCompatActivity {
    @BindView(R.id.btn_recollect)
    TextView btnCommit;
    @BindView(R.id.image_back)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_fail);
        // Must come after setContentView, because the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        imgBack.setOnClickListener(v -> finish());
        btnCommit.setOnClickListener(v -> {
            startActivity(new Intent(this, FaceUploadActivity.class));
            // Finishing here keeps the failure screen off the back stack behind the new capture.
            finish();
        });
    }
}
