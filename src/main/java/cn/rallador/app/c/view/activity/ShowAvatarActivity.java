/*
 * Shows one image full screen in a bare ImageView built in code, with the image URL read from the
 * "IMG_URL" extra and loaded through Glide; tapping anywhere closes the screen.
 */
package cn.rallador.app.c.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import cn.rallador.app.c.R;

/**
 * The user's avatar full screen (extra "IMG_URL"); a tap closes it.
 */
public class ShowAvatarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView avatar = new ImageView(this);
        avatar.setOnClickListener(v -> finish());
        setContentView(avatar);
        String url = getIntent().getStringExtra("IMG_URL");
        // The placeholder avatar stays in the view until Glide finishes loading the URL.
        Glide.with(this).load(url).placeholder(R.mipmap.icon_default_avatar).into(avatar);
    }
}
