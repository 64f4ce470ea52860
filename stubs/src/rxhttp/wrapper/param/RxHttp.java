/*
 * Stand-in for RxHttp: a form POST to baseUrl + path with HttpURLConnection. App sets baseUrl
 * from R.string.base_url.
 */
package rxhttp.wrapper.param;

import com.rxjava.rxlife.ObservableLife;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RxHttp {
    public static String baseUrl;

    private final String path;
    protected final StringBuilder form = new StringBuilder();

    protected RxHttp(String path) {
        this.path = path;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    /** The answer is parsed into type when the returned call is subscribed. */
    public <T> ObservableLife<T> asClass(Class<T> type) {
        return new ObservableLife<>(this, type);
    }

    /** Sends the form and returns the body of a 2xx answer; anything else throws. */
    public String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            throw new IOException("HTTP " + status + " from " + path);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
