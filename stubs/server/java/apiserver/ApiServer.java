/*
 * Stand-in for the laundry app's API server, which is not here: a small working replacement written
 * from the app's UserInterface and model classes. It answers every path of UserInterface under
 * /laundry/, keeps customers, addresses and bookings in memory, and reads its catalogue (services,
 * clothes with prices, banners, tax rate, time slots, a demo customer) from stubs/server/catalogue.json.
 * Start it as README says; the app reaches it through the system property laundry.api.url.
 * Tests set offline to drop every request unanswered, as when the network is down.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    /** While set, every request is dropped unanswered. */
    public static volatile boolean offline;

    private final Store store;
    private final HttpServer server;

    private ApiServer(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/laundry/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) and returns its base URL. */
    public static String start(int port, String cataloguePath) throws IOException {
        JsonObject catalogue;
        try (Reader reader = new FileReader(cataloguePath, StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        }
        ApiServer api = new ApiServer(new Store(catalogue), port);
        api.server.start();
        return "http://127.0.0.1:" + api.server.getAddress().getPort() + "/laundry/";
    }

    /** Arguments: the port (8080 when left out) and the catalogue file. */
    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        System.out.println("Laundry API stand-in at " + url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (offline) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath().substring("/laundry/".length());
        Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = null;
        if (type != null && type.startsWith("application/json")) {
            json = new JsonParser().parse(body).getAsJsonObject();
        } else {
            fields.putAll(parse(body));
        }
        Reply reply;
        synchronized (store) {
            store.imageBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/laundry/";
            reply = route(path, fields, json);
        }
        byte[] out = new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Reply route(String path, Map<String, String> f, JsonObject json) {
        switch (path) {
            case "API/service6.php": return Reply.ok(store.services());
            case "api/get_banner.php": return Reply.ok(store.banners());
            case "api/unit_service.php": return Reply.ok(store.units(f.get("service_id")));
            case "api/get_user_addr.php": return Reply.ok(store.addresses(f.get("user_id")));
            case "api/insert_user_addr.php": return Reply.ok(store.insertAddress(f));
            case "api/update_user_addr.php": return Reply.ok(store.updateAddress(f));
            case "api/delete_user_addr.php": return Reply.ok(store.deleteAddress(f.get("id")));
            case "api/get_dates.php": return Reply.ok(store.dates(f));
            case "api/get_slots.php": return Reply.ok(store.slots(f.get("selected_dates"), f.get("cur_dates")));
            case "api/quantity-change.php": return Reply.ok(store.changeQuantity(json));
            case "api/forget-password.php": return Reply.ok(store.forgotPassword(f));
            case "api/invoice_view.php": return store.invoice(f.get("iid"));
            case "api/index.php": return json != null ? Reply.ok(store.book(json)) : action(f);
            default: return Reply.error(404, "no such path: " + path);
        }
    }

    private Reply action(Map<String, String> f) {
        String action = String.valueOf(f.get("action"));
        switch (action) {
            case "check_login": return Reply.ok(store.login(f.get("email"), f.get("password")));
            case "add_customer": return Reply.ok(store.addCustomer(f));
            case "get_profile_detail": return Reply.ok(store.profile(f.get("user_id")));
            case "profile_detail_update": return Reply.ok(store.updateProfile(f));
            case "forget_password": return Reply.ok(store.forgotPassword(f));
            case "get_all_active_appointment": return Reply.ok(store.bookings(f.get("user_id"), true));
            case "get_all_confirm_appointment": return Reply.ok(store.bookings(f.get("user_id"), false));
            case "delete_appointment": return store.deleteBooking(f.get("booking_id"));
            default: return Reply.error(400, "unknown action: " + action);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** An HTTP status and its JSON body. */
    static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply error(int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", false);
            body.addProperty("statuscode", code);
            body.addProperty("message", message);
            return new Reply(code, body);
        }
    }

    static JsonArray array(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }
}
