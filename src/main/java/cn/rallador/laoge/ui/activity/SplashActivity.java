/*
 * Shows the splash image for 1.5 seconds, then starts MainActivity. It finishes itself so Back
 * does not return here.
 */
package cn.rallador.laoge.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseActivity;

/**
 * The launcher: shows the splash image, then opens MainActivity and finishes.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_top)
    ImageView splash_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The Handler posts to this thread's looper, so the start runs on the UI thread after the
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }
}
