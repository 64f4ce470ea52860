package cat.translate.office;

import android.app.Application;

import rxhttp.wrapper.param.RxHttp;

import pipi.ioihiodq.miao.R;

/**
 * Keeps the application instance for code that has no Context, and points requests at the config
 * server named by R.string.base_url.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxHttp.baseUrl = getString(R.string.base_url);
    }
}
