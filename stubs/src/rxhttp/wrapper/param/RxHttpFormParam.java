/*
 * Stand-in for RxHttp's form POST request, built by postForm(path) and add(key, value).
 */
package rxhttp.wrapper.param;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String path) {
        super(path);
    }

    /** Adds a form field. */
    public RxHttpFormParam add(String key, Object value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }
}
