package com.zennora.duoduo.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the app's backend server (which cannot be had here) and of its
 * test file server. It listens on this machine at the address of the duoduo.server setting
 * (default http://127.0.0.1:18080, the app's RequestManager.getBaseUrl()), keeps its state in
 * memory and reads its settings from stubs/server/config.properties (or the file named by the
 * system property duoduo.server.config).
 * <ul>
 * <li>POST /login {deviceId?}: the user of that device id (a new one when unknown or not given):
 * {authorization, userId}.</li>
 * <li>GET /config: the switches value, showSign, showBounced, goPay of the settings.</li>
 * <li>With the user's token as Authorization header (401 otherwise): GET /userInfo
 * {userId, balance, todayCorrectAdCount, memberStatus}; POST /seeVideo credits the reward and
 * lowers today's remaining videos: {money}, or 403 when none are left; POST /report/splashShow,
 * /report/ecpm, /report/splashClose: the fields are kept in {@link #reports}.</li>
 * <li>GET /testConnect: a generated file of testFileSize bytes. Any other path: 404.</li>
 * </ul>
 */
public class BackendServer {

    /** Every accepted report in order: the fields sent, plus "kind" (the path's last part) and "userId". */
    public static final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    private static final Gson GSON = new Gson();
    private static final Map<String, User> usersByToken = new HashMap<>();
    private static final Map<String, User> usersByDevice = new HashMap<>();
    private static HttpServer server;
    private static Properties settings;
    private static int lastUserId;

    private static class User {
        String id;
        String token;
        long balanceCents;
        LocalDate day;
        int videosLeft;
    }

    /**
     * Starts the server once per JVM. When the port is already taken (a copy of this class in
     * another class loader of this JVM, or another process) that one is left to serve.
     */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        try (InputStream in = new FileInputStream(System.getProperty("duoduo.server.config", "stubs/server/config.properties"))) {
            settings = new Properties();
            settings.load(in);
            URI uri = URI.create(System.getProperty("duoduo.server", "http://127.0.0.1:18080"));
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (BindException e) {
            System.out.println("BackendServer: port taken, left to the server already on it");
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Stops the server (the "server down" case); ensureStarted starts it again with its users kept. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        ensureStarted();
        System.out.println("Backend replacement listening on " + System.getProperty("duoduo.server", "http://127.0.0.1:18080"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = ex.getRequestMethod() + " " + path;
            if (route.equals("GET /testConnect")) {
                byte[] file = new byte[Integer.parseInt(settings.getProperty("testFileSize"))];
                for (int i = 0; i < file.length; i++) {
                    file[i] = (byte) (i % 251);
                }
                send(ex, 200, file, "application/octet-stream");
                return;
            }
            Map<String, Object> body;
            try {
                body = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
            } catch (JsonParseException e) {
                sendJson(ex, 400, error(400, "body is not JSON"));
                return;
            }
            if (body == null) {
                body = new HashMap<>();
            }
            synchronized (BackendServer.class) {
                if (route.equals("POST /login")) {
                    Object deviceId = body.get("deviceId");
                    User u = login(deviceId == null ? null : deviceId.toString());
                    sendJson(ex, 200, Map.of("authorization", u.token, "userId", u.id));
                    return;
                }
                if (route.equals("GET /config")) {
                    Map<String, Object> config = new LinkedHashMap<>();
                    for (String key : new String[]{"value", "showSign", "showBounced", "goPay"}) {
                        config.put(key, Integer.parseInt(settings.getProperty(key)));
                    }
                    sendJson(ex, 200, config);
                    return;
                }
                boolean userRoute = route.equals("GET /userInfo") || route.equals("POST /seeVideo")
                        || route.matches("POST /report/(splashShow|ecpm|splashClose)");
                if (!userRoute) {
                    sendJson(ex, 404, error(404, "no such path: " + route));
                    return;
                }
                User u = usersByToken.get(ex.getRequestHeaders().getFirst("Authorization"));
                if (u == null) {
                    sendJson(ex, 401, error(401, "unknown token"));
                    return;
                }
                newDay(u);
                if (route.equals("GET /userInfo")) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("userId", u.id);
                    info.put("balance", u.balanceCents / 100.0);
                    info.put("todayCorrectAdCount", u.videosLeft);
                    info.put("memberStatus", settings.getProperty("memberStatus"));
                    sendJson(ex, 200, info);
                } else if (route.equals("POST /seeVideo")) {
                    if (u.videosLeft <= 0) {
                        sendJson(ex, 403, error(403, "no reward videos left today"));
                        return;
                    }
                    long reward = Math.round(Double.parseDouble(settings.getProperty("reward")) * 100);
                    u.balanceCents += reward;
                    u.videosLeft--;
                    sendJson(ex, 200, Map.of("money", reward / 100.0));
                } else {
                    Map<String, Object> report = new LinkedHashMap<>(body);
                    report.put("kind", path.substring("/report/".length()));
                    report.put("userId", u.id);
                    reports.add(report);
                    sendJson(ex, 200, Map.of("received", reports.size()));
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The user of deviceId, made when new; without a device id always a new user. */
    private static User login(String deviceId) {
        User u = deviceId == null ? null : usersByDevice.get(deviceId);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(++lastUserId);
            u.token = UUID.randomUUID().toString();
            usersByToken.put(u.token, u);
            if (deviceId != null) {
                usersByDevice.put(deviceId, u);
            }
        }
        return u;
    }

    /** On a user's first request of a day, today's reward videos start again from dailyVideos. */
    private static void newDay(User u) {
        if (!LocalDate.now().equals(u.day)) {
            u.day = LocalDate.now();
            u.videosLeft = Integer.parseInt(settings.getProperty("dailyVideos"));
        }
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("code", code, "message", message);
    }

    private static void sendJson(HttpExchange ex, int status, Object answer) throws IOException {
        send(ex, status, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
