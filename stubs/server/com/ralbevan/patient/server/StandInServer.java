// Stand-in for the app's backend (the server behind api/Api.java), which can't be had here.
// Plain JDK HttpServer + Gson; data in memory, seeded from stubs/server/data.json. Every endpoint
// the app calls does its work from the request: accounts and tokens, paging by start/rows, filters,
// bookings, likes and comments. Answers use the app's envelope
// {"resp_status":"OK","resp_info":"","resp_data":...}; a call that needs a login and has no valid
// UKEY/UTOKEN gets "000"; a refused request gets "ERROR" with a readable resp_info.
package com.ralbevan.patient.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Object handle(Request request);
    }

    /** Thrown by a handler to refuse a request with a message the app shows. */
    public static class Refusal extends RuntimeException {
        final String status;

        public Refusal(String message) {
            this("ERROR", message);
        }

        Refusal(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A file part of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<Upload>> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public long longParam(String name, long fallback) {
            try {
                return Long.parseLong(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String require(String name, String message) {
            if (param(name).trim().isEmpty()) throw new Refusal(message);
            return param(name).trim();
        }

        /** The user of the UKEY/UTOKEN headers; a call without a valid pair gets "000". */
        public JsonObject user() {
            JsonObject user = find("users", "user_id", headers.getOrDefault("ukey", ""));
            String token = headers.getOrDefault("utoken", "");
            if (user == null || token.isEmpty() || !token.equals(str(user, "utoken"))) {
                throw new Refusal("000", "登录已过期，请重新登录");
            }
            return user;
        }

        /** The user of the UKEY/UTOKEN headers, or null for a guest. */
        public JsonObject optionalUser() {
            try {
                return user();
            } catch (Refusal guest) {
                return null;
            }
        }

        /** The page of list that start/rows ask for; rows defaults to defaultRows. */
        public JsonArray page(List<JsonObject> list, int defaultRows) {
            int start = (int) Math.max(0, longParam("start", 0));
            int rows = (int) longParam("rows", defaultRows);
            if (rows <= 0) rows = defaultRows;
            JsonArray page = new JsonArray();
            for (int i = start; i < list.size() && i < start + rows; i++) page.add(list.get(i));
            return page;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public final JsonObject data;
    public final String base;
    private long nextId = 1000;

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("${base}", base)).getAsJsonObject();
        Routes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** The URL the app's Api is given (its base URL, the patient.api setting). */
    public String apiUrl() {
        return base + "3C/";
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Routes "GET 1.0/mp/ad/list/" style keys (path relative to the API base) to a handler. A key
     * ending in .html is a page: its handler answers the HTML.
     */
    public void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                serveFile(ex, path);
                return;
            }
            String key = ex.getRequestMethod() + " " + (path.startsWith("/3C/") ? path.substring(4) : path);
            Handler handler = routes.get(key);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = parse(ex);
            if (key.endsWith(".html")) {
                // a page for the app's web screens, not an API answer
                String page;
                synchronized (this) {
                    page = (String) handler.handle(request);
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                Object result;
                synchronized (this) {
                    result = handler.handle(request);
                }
                answer.addProperty("resp_status", "OK");
                answer.addProperty("resp_info", "");
                answer.add("resp_data", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
            } catch (Refusal refusal) {
                answer.addProperty("resp_status", refusal.status);
                answer.addProperty("resp_info", refusal.getMessage());
                answer.add("resp_data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = path.startsWith("/files/") ? uploads.get(path.substring(7))
                : readFile(new File("stubs/server" + path));
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png", bytes);
        }
    }

    private static byte[] readFile(File file) throws IOException {
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request request = new Request();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(ex.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        // ISO-8859-1 maps bytes 1:1, so file bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String head = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) continue;
            if (fileName == null) {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                request.files.computeIfAbsent(name, n -> new ArrayList<>())
                        .add(new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) at = head.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int from = at + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- data helpers for the routes ----

    /** Keeps an uploaded file and answers the URL it is served at. */
    public String store(Upload upload) {
        String name = (nextId++) + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        uploads.put(name, upload.bytes);
        return base + "files/" + name;
    }

    public long newId() {
        return nextId++;
    }

    public JsonArray array(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(name)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The first object of that array whose field has that value (compared as text), or null. */
    public JsonObject find(String arrayName, String field, Object value) {
        for (JsonObject o : list(arrayName)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The user's object of that array whose field has that value, or null. */
    public JsonObject find(String arrayName, String field, String value, JsonObject user) {
        for (JsonObject o : list(arrayName)) {
            if (str(o, field).equals(value) && str(o, "user_id").equals(str(user, "user_id"))) return o;
        }
        return null;
    }

    public JsonObject get(String arrayName, String field, Object value, String message) {
        JsonObject found = find(arrayName, field, value);
        if (found == null) throw new Refusal(message);
        return found;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    // ---- users, shared by the parts that act on them ----

    /**
     * A new account: the password as the app sends it (Constants.getPwdMd5), a fresh token, the
     * coupons the data file gives every new user, and a welcome message.
     */
    public JsonObject addUser(String phone, String pwd, String realName) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(newId()));
        user.addProperty("phone", phone);
        user.addProperty("pwd", pwd);
        user.addProperty("real_name", realName);
        user.addProperty("sex", 0);
        user.addProperty("age", 0);
        user.addProperty("logo", "");
        user.addProperty("utoken", newToken());
        JsonArray coupons = new JsonArray();
        for (JsonObject template : list("coupons")) {
            // the data file gives each coupon's dates in days from the day the account is made
            JsonObject coupon = copy(template);
            coupon.addProperty("beginTime", daysFromToday(coupon.remove("beginDays").getAsInt()));
            coupon.addProperty("endTime", daysFromToday(coupon.remove("endDays").getAsInt()));
            coupon.addProperty("userFavourId", newId());
            coupon.addProperty("used", false);
            coupons.add(coupon);
        }
        user.add("coupons", coupons);
        user.add("messages", new JsonArray());
        addMessage(user, "注册成功", "欢迎使用骨卫士，您的账号已注册成功。");
        array("users").add(user);
        return user;
    }

    private static String daysFromToday(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
    }

    public String newToken() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /** The array of that name kept on the user, made empty on first use. */
    public static JsonArray userArray(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }

    /** A coupon of the user as the app shows it: useState "0" usable, "1" used, "2" expired. */
    public static JsonObject couponView(JsonObject coupon) {
        JsonObject view = copy(coupon);
        view.remove("used");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String state = coupon.get("used").getAsBoolean() ? "1" : str(coupon, "endTime").compareTo(today) < 0 ? "2" : "0";
        view.addProperty("useState", state);
        view.addProperty("time", str(coupon, "beginTime") + "至" + str(coupon, "endTime"));
        return view;
    }

    /** Leaves the user a message, as the server does when something happens to them. */
    public void addMessage(JsonObject user, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", newId());
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("create_time", System.currentTimeMillis());
        message.addProperty("is_read", 0);
        userArray(user, "messages").add(message);
    }

    /** Starts the stand-in on its own: java ... StandInServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("stand-in server at " + server.apiUrl() + " (run the app with -Dpatient.api=" + server.apiUrl() + ")");
    }
}
