/*
 * Stand-in for the app's own config server, which can't be had: answers
 * POST /api/queryConfigByKey (form field key) and POST /api/getPolicy (form field umengid) with the
 * JSON file data/<endpoint>/<value>.json, or {"code":404} for an unknown value.
 * Run from the project folder: java stubs/server/ConfigServer.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
    private static final Path DATA = Paths.get("stubs", "server", "data");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> answer(exchange, "queryConfigByKey", "key"));
        server.createContext("/api/getPolicy", exchange -> answer(exchange, "getPolicy", "umengid"));
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + "/");
    }

    private static void answer(HttpExchange exchange, String endpoint, String field) throws IOException {
        String value = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), field);
        Path file = DATA.resolve(endpoint).resolve(value + ".json");
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file)
                : "{\"code\":404}".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
