/*
 * Runs before the launcher. It asks StartupDialog to show, and then either a callback or an
 * immediate launch decides what comes next. Accepting opens LauncherActivity, declining closes
 * this screen, and both paths finish this activity.
 */
package cat.translate.office.activty;

import android.content.Intent;

import cat.translate.office.base.BaseActivity;
import cat.translate.office.view.StartupDialog;

import pipi.ioihiodq.miao.R;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        boolean showing = StartupDialog.show(this, new StartupDialog.StartupCallback() {
            @Override
            public void onDeclined() {
                // 未同意，关闭当前页面
                finish();
            }

            @Override
            public void onAccepted() {
                // 同意后跳转启动页（LauncherActivity 含广告初始化），再跳主页面
                Intent intent = new Intent(StartActivity.this, LauncherActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // When show returns false, nothing waits on the callbacks and the launcher opens at once.
        if (!showing) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
