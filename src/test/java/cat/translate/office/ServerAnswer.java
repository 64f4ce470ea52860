/*
 * The constructor binds port 0 so the system picks a free port. It answers every path with the
 * same status and body, counts the requests, and points RxHttp.baseUrl at itself. close stops the
 * server but leaves baseUrl pointing at its port. waitFor alternates sleeping and running the main
 * looper until a condition holds.
 */
package cat.translate.office;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;

/**
 * Test helpers: a one-answer server on localhost that the app's requests are pointed at, and a wait
 * that runs the main looper until a request's answer has arrived.
 */
public class ServerAnswer implements AutoCloseable {
    /**
     * Atomic because the server's handler threads increment it while the test thread reads it.
     */
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public ServerAnswer(int status, String json) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length comes from the UTF-8 bytes, not the character count, because the JSON may
            // contain non-ASCII text.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RxHttp.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds. After that it returns without failing,
        // and the caller's assertions report the problem.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs the callbacks that the network threads posted to the main thread, so their
            // results reach the activity.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
