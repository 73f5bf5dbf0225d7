// Stand-in for the app's own backend (RequestInterface.BASE_URL), which can't be reached here.
// It answers get_manage_data.php and api.php from stubs/server/data.json, each answer computed
// from the query, and serves the thumbnails and video files of stubs/server/media.
package com.brirelor.shortvideo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public final class StubServer {

    private static final File DIR = new File("stubs/server");

    private StubServer() {
    }

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
        byte[] body = null;
        String type = "application/json";
        if (path.startsWith("/media/")) {
            File file = new File(DIR, path.substring(1));
            if (file.isFile() && file.getParentFile().equals(new File(DIR, "media"))) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".mp4") ? "video/mp4" : "image/png";
            }
        } else if (query != null) {
            JsonObject answer = answer(path, query, data());
            if (answer != null) {
                body = withBase(answer, base).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static JsonObject data() throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(DIR, "data.json").toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static JsonObject answer(String path, String query, JsonObject data) {
        if (path.equals("/get_manage_data.php") && query.equals("get_manage_data=1")) {
            return wrap("ALL_MANAGE_DATA", data.getAsJsonArray("manage"));
        }
        if (!path.equals("/api.php")) {
            return null;
        }
        if (query.equals("cat_list")) {
            return wrap("ALL_IN_ONE_VIDEO", data.getAsJsonArray("categories"));
        }
        if (query.equals("cat_shayari_list")) {
            return wrap("ALL_IN_ONE_VIDEO", data.getAsJsonArray("shayari_categories"));
        }
        if (query.equals("all_videos")) {
            return wrap("ALL_IN_ONE_VIDEO", data.getAsJsonArray("videos"));
        }
        if (query.startsWith("cat_id=")) {
            String cid = query.substring("cat_id=".length());
            JsonArray items = new JsonArray();
            for (String list : new String[]{"videos", "shayari"}) {
                for (JsonElement item : data.getAsJsonArray(list)) {
                    if (item.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                        items.add(item);
                    }
                }
            }
            return wrap("ALL_IN_ONE_VIDEO", items);
        }
        return null;
    }

    private static JsonObject wrap(String key, JsonArray items) {
        JsonObject object = new JsonObject();
        object.add(key, items);
        return object;
    }

    /** Turns the data's media paths into addresses on this server. */
    private static JsonElement withBase(JsonElement element, String base) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(withBase(item, base));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), withBase(entry.getValue(), base));
            }
            return object;
        }
        String value = element.getAsString();
        return value.startsWith("media/") ? new JsonPrimitive(base + value) : element;
    }
}
