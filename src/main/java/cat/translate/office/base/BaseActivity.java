/*
 * onCreate sets the layout, binds the views, then calls initData, so the subclass's initData can
 * use bound fields and mActivity. The loading dialog lives in one field, shared by showLoading and
 * hideLoading.
 */
package cat.translate.office.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views with ButterKnife, then runs initData.
 */
public abstract class BaseActivity extends Activity {
    protected Activity mActivity;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that listeners made in initData can use it as their Context.
        mActivity = this;
        setContentView(getLayoutId());
        // Binding has to follow setContentView because it looks views up in the content just set.
        // The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    public void showLoading(String message) {
        loadingDialog = ProgressDialog.show(this, null, message);
    }

    /**
     * A second call finds no dialog and does nothing.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showTip(View view, String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
