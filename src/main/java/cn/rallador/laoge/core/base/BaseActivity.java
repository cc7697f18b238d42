/*
 * Base activity that caches the application object cast to LaoGeApplication and reports each
 * resume and pause to MobclickAgent, always after the superclass callback.
 */
package cn.rallador.laoge.core.base;

import android.support.v7.app.AppCompatActivity;

import cn.rallador.laoge.ui.LaoGeApplication;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    private LaoGeApplication application = null;
    protected LaoGeApplication getLaoGeApplication() {
        // The cast runs on the first call only; later calls return the cached reference.
        if (application == null) {
            application = (LaoGeApplication) getApplication();
        }
        return application;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
