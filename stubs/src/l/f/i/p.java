/*
 * Stand-in for the HTTP request library: a form POST request, built by n(path) and d(key, value).
 */
package l.f.i;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class p extends r {

    private p(String path) {
        super(path);
    }

    public static p n(String path) {
        return new p(path);
    }

    /** Adds a form field. */
    public p d(String key, Object value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }
}
