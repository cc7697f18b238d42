/*
 * Shows the app name and the version read from AppInfo, after the 版本 prefix, once the about layout
 * is set.
 */
package cn.rallador.laoge.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseActivity;
import cn.rallador.laoge.util.AppInfo;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + AppInfo.getVersion(this));
    }
}
