/*
 * Stand-in for the eLab OR REST server (the backend of AccountRestService and ELabORRestService and
 * the update check URL), which cannot be had: a loopback HTTP server whose state (users, devices,
 * latest version) is loaded from stubs/server/elab-or-server.json on every start.
 */
package com.android.elab.or.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the app's REST calls from an HTTP server bound to the loopback address on a port the
 * system picks, and publishes its base and update-check URLs as system properties until stop
 * clears them. Each request path is logged and then served from the in-memory file map if present
 * (the update package and uploaded avatars); otherwise answer routes it. Login and the version
 * check need no token, while every other route needs a bearer access token issued by login.
 * Replies carry statusCode "000000" on success or an error code and message. A 404 is sent only
 * for an unknown path, and a malformed body or field becomes code "100400". Profile edits,
 * talk-time deductions, meeting rooms and call records change only memory, so a restart from the
 * data file loses them. All handling runs under the instance lock, so requests are served one at a
 * time.
 */
public final class ELabORServer {
    public static final String URL_PROPERTY = "elab.server.url";
    public static final String UPDATE_URL_PROPERTY = "elab.update.url";
    private static final String OK = "000000";

    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int nextMeetingId = 1;

    private ELabORServer(JsonObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        JsonObject latest = state.getAsJsonObject("latestVersion");
        files.put(latest.get("downloadPath").getAsString(),
                latest.get("apkText").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    public static ELabORServer start() {
        String data = System.getProperty("elab.server.data", "stubs/server/elab-or-server.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(data), StandardCharsets.UTF_8)) {
            ELabORServer server = new ELabORServer(JsonParser.parseReader(reader).getAsJsonObject());
            System.setProperty(URL_PROPERTY, server.url());
            System.setProperty(UPDATE_URL_PROPERTY, server.url() + "/api/server/console/version/lastest");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the server stand-in from " + data, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(URL_PROPERTY);
        System.clearProperty(UPDATE_URL_PROPERTY);
        http.stop(0);
    }

    /** The live record of a user (null when absent). */
    public synchronized JsonObject user(String phone) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userPhone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The paths asked so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] file = files.get(path);
        if (file != null) {
            send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", file);
            return;
        }
        byte[] raw = exchange.getRequestBody().readAllBytes();
        JsonObject reply;
        try {
            JsonObject body = raw.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            reply = answer(path, body, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            reply = fail("100400", "请求参数错误: " + e.getMessage());
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", ("No route " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, JsonObject body, String authorization) {
        path = path.startsWith("/") ? path : "/" + path;
        if (path.equals("/api/server/account/login")) {
            return login(body);
        }
        if (path.equals("/api/server/console/version/lastest")) {
            return version(body, "appKey", "code");
        }
        String caller = authorization != null && authorization.startsWith("Bearer ")
                ? tokens.get(authorization.substring(7)) : null;
        if (caller == null) {
            return fail("100401", "登录已失效，请重新登录");
        }
        JsonObject me = user(caller);
        switch (path) {
            case "/api/server/tim/account/timprofile": {
                JsonObject user = user(str(body, "identifier"));
                if (user == null) {
                    return fail("100001", "用户不存在");
                }
                JsonObject data = new JsonObject();
                data.add("sdkAppId", user.get("sdkAppId"));
                data.add("userSign", user.get("userSig"));
                return ok(data);
            }
            case "/api/server/profile/info":
                return ok(profile(me));
            case "/api/server/profile/modify": {
                int type = body.get("modifyType").getAsInt();
                if (type != 1 && type != 2) {
                    return fail("100400", "不支持的修改类型");
                }
                me.addProperty(type == 1 ? "nickName" : "sign", str(body, "itemValue"));
                return ok(null);
            }
            case "/api/server/profile/updateimage": {
                String image = str(body, "imageBase");
                byte[] bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
                if (bytes.length == 0) {
                    return fail("100400", "图片为空");
                }
                String name = "/images/" + caller + "-" + (files.size() + 1) + ".jpg";
                files.put(name, bytes);
                me.addProperty("avatar", url() + name);
                JsonObject data = new JsonObject();
                data.addProperty("imageUrl", url() + name);
                return ok(data);
            }
            case "/api/server/elab/device/list": {
                JsonObject user = user(str(body, "userPhone"));
                if (user == null) {
                    return fail("100001", "用户不存在");
                }
                boolean playBack = body.has("isPlayBack") && body.get("isPlayBack").getAsInt() == 1;
                JsonArray list = new JsonArray();
                for (JsonElement d : state.getAsJsonArray("devices")) {
                    JsonObject device = d.getAsJsonObject();
                    if (str(device, "hospital").equals(str(user, "hospital"))
                            && (!playBack || device.get("playBack").getAsBoolean())) {
                        list.add(device);
                    }
                }
                return ok(list);
            }
            case "/api/server/elab/device/ids": {
                JsonArray list = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("deviceIds")) {
                    for (JsonElement device : state.getAsJsonArray("devices")) {
                        if (device.getAsJsonObject().get("deviceId").getAsInt() == id.getAsInt()) {
                            list.add(device);
                        }
                    }
                }
                return ok(list);
            }
            case "/api/server/elab/videoConf/create": {
                String groupId = str(body, "GroupId");
                if (rooms.containsKey(groupId)) {
                    return fail("100409", "房间已存在");
                }
                JsonObject room = new JsonObject();
                room.addProperty("videoMeetingId", nextMeetingId++);
                room.addProperty("roomId", body.get("RoomId").getAsInt());
                room.addProperty("initiator", caller);
                room.add("invitedIds", body.has("invitedIds") ? body.get("invitedIds") : new JsonArray());
                room.add("signals", body.get("Signals"));
                room.addProperty("catheterRoomId", body.has("CatheterId")
                        ? body.get("CatheterId").getAsInt() : me.get("catheterRoomId").getAsInt());
                room.addProperty("startTime", now());
                room.add("joined", new JsonArray());
                rooms.put(groupId, room);
                return ok(null);
            }
            case "/api/server/elab/videoConf/join": {
                for (JsonObject room : rooms.values()) {
                    if (room.get("roomId").getAsInt() == body.get("roomId").getAsInt()) {
                        room.getAsJsonArray("joined").add(str(body, "userPhone"));
                        return ok(null);
                    }
                }
                return fail("100404", "房间不存在");
            }
            case "/api/server/tim/group/destroy": {
                JsonObject room = rooms.remove(str(body, "groupId"));
                if (room == null) {
                    return fail("100404", "房间不存在");
                }
                int minutes = body.get("talkTime").getAsInt();
                double weights = 0;
                JsonArray callers = new JsonArray();
                for (JsonElement id : room.getAsJsonArray("invitedIds")) {
                    JsonObject expert = user(id.getAsString());
                    weights += expert == null ? 1.0 : expert.get("weight").getAsDouble();
                    callers.add(expert == null ? id.getAsString() : str(expert, "nickName"));
                }
                int deduct = (int) Math.ceil(minutes * (weights == 0 ? 1.0 : weights));
                me.addProperty("talkTime", Math.max(0, me.get("talkTime").getAsDouble() - deduct));
                room.addProperty("talkTime", minutes);
                room.addProperty("deductTime", deduct);
                room.addProperty("endTime", now());
                room.add("callers", callers);
                records.add(0, room);
                return ok(null);
            }
            case "/api/server/elab/videoconf/timerecord": {
                JsonArray list = new JsonArray();
                for (JsonObject record : records) {
                    if (body.has("catheteRoomId") ? record.get("catheterRoomId").getAsInt() == body.get("catheteRoomId").getAsInt()
                            : str(record, "initiator").equals(caller)) {
                        JsonObject item = new JsonObject();
                        item.add("id", record.get("videoMeetingId"));
                        item.addProperty("type", 1);
                        item.add("addTime", record.get("endTime"));
                        item.add("deductTime", record.get("deductTime"));
                        list.add(item);
                    }
                }
                return ok(list);
            }
            case "/api/server/elab/videoconf/timerecord/detail": {
                for (JsonObject record : records) {
                    if (record.get("videoMeetingId").getAsInt() == body.get("videoId").getAsInt()) {
                        JsonObject data = new JsonObject();
                        data.add("callTime", record.get("startTime"));
                        data.add("talkTime", record.get("talkTime"));
                        data.addProperty("type", 1);
                        data.add("deductTime", record.get("deductTime"));
                        data.add("callers", record.get("callers"));
                        return ok(data);
                    }
                }
                return fail("100404", "记录不存在");
            }
            case "/api/server/elab/videoConf/list":
            case "/api/server/elab/videoConf/list/v2":
                return meetings(caller, path.endsWith("v2"), body);
            case "/api/server/elab/whitelist/check": {
                JsonObject user = user(str(body, "userPhone"));
                return ok(new JsonPrimitive(user != null && user.get("white").getAsBoolean()));
            }
            case "/api/server/version/last":
                return version(body, "clientId", "code");
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject body) {
        JsonObject user = user(str(body, "userPhone"));
        if (user == null) {
            return fail("100001", "用户不存在");
        }
        if (!str(user, "pwdMd5").equalsIgnoreCase(str(body, "pwd"))) {
            return fail("100002", "账号或密码错误");
        }
        JsonObject secret = new JsonObject();
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, str(user, "userPhone"));
        secret.addProperty("token", UUID.randomUUID().toString());
        secret.addProperty("referToken", UUID.randomUUID().toString());
        secret.addProperty("accessToken", accessToken);
        return ok(secret);
    }

    /** Meetings (open rooms and ended ones) the caller started or was invited to, newest first. */
    private JsonObject meetings(String caller, boolean v2, JsonObject body) {
        List<JsonObject> all = new ArrayList<>(rooms.values());
        all.addAll(records);
        all.sort((a, b) -> b.get("videoMeetingId").getAsInt() - a.get("videoMeetingId").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonObject room : all) {
            boolean invited = room.getAsJsonArray("invitedIds").contains(new JsonPrimitive(caller));
            if (!str(room, "initiator").equals(caller) && !invited) {
                continue;
            }
            JsonObject initiator = user(str(room, "initiator"));
            JsonObject item = new JsonObject();
            item.add("videoMeetingId", room.get("videoMeetingId"));
            item.add("talkTime", room.get("talkTime"));
            item.addProperty("isPlayBack", false);
            item.addProperty("isEnd", room.has("endTime"));
            if (v2) {
                item.add("startTime", room.get("startTime"));
                item.add("endTime", room.get("endTime"));
                item.add("initiator", profile(initiator));
                JsonArray receivers = new JsonArray();
                for (JsonElement id : room.getAsJsonArray("invitedIds")) {
                    JsonObject receiver = user(id.getAsString());
                    if (receiver != null) {
                        receivers.add(profile(receiver));
                    }
                }
                item.add("receivers", receivers);
            } else {
                item.add("sponsorName", initiator.get("nickName"));
                item.add("addTime", room.get("startTime"));
                item.add("endTime", room.get("endTime"));
                item.addProperty("answerStatus", room.getAsJsonArray("joined").size() > 0);
                item.add("userPhone", initiator.get("userPhone"));
                item.add("nickName", initiator.get("nickName"));
            }
            items.add(item);
        }
        if (!v2) {
            return ok(items);
        }
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        int from = ((body.has("pageIndex") ? body.get("pageIndex").getAsInt() : 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < items.size() && i < from + size; i++) {
            page.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", items.size());
        data.add("items", page);
        return ok(data);
    }

    /** The latest version against the version code sent: status 0 none, 1 optional, 2 forced. */
    private JsonObject version(JsonObject body, String appField, String codeField) {
        JsonObject latest = state.getAsJsonObject("latestVersion");
        if (body.has(appField) && !str(latest, appField).equals(str(body, appField))) {
            return fail("100404", "无此应用");
        }
        int code = body.has(codeField) ? body.get(codeField).getAsInt() : 0;
        byte[] apk = files.get(latest.get("downloadPath").getAsString());
        JsonObject data = new JsonObject();
        data.add("code", latest.get("code"));
        data.add("name", latest.get("name"));
        data.addProperty("downloadUrl", url() + latest.get("downloadPath").getAsString());
        data.add("content", latest.get("content"));
        data.addProperty("status", code >= latest.get("code").getAsInt() ? 0 : code < latest.get("minCode").getAsInt() ? 2 : 1);
        data.addProperty("fileSize", apk.length);
        data.addProperty("fileMd5", md5(apk));
        data.add("creationTime", latest.get("creationTime"));
        return ok(data);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("pwdMd5");
        profile.remove("sdkAppId");
        profile.remove("userSig");
        profile.remove("white");
        return profile;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = fail(OK, "success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", code);
        reply.addProperty("statusMessage", message);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
