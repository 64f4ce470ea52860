package cat.translate.office;

import android.content.Intent;

import cat.translate.office.activty.RecordResultActivity;
import cat.translate.office.base.BaseActivity;

import pipi.ioihiodq.miao.R;

/**
 * Main screen after the splash: one button that opens the result screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        findViewById(R.id.open_result).setOnClickListener(
                view -> startActivity(new Intent(mActivity, RecordResultActivity.class)));
    }
}
