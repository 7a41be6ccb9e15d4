package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend: the user-api host (UserCenterApi, 54 POST endpoints) and the
 * scanner-api host (PartnerService) on one local HTTP port, under any path prefix such as /v1.0.0/.
 * It keeps its state in memory: accounts by mobile, SMS codes (printed to its log, which stands in
 * for the SMS gateway), tokens checked on the Authorization header, teams, notices, messages,
 * uploads and devices. Replies are the app's envelope {code, msg, data}; code 1 is success.
 * Started by main (port: first argument or -Dlighthouse.port, default 8080; the latest version, whether it
 * is forced and the current terms' version: -Dlighthouse.latestVersion, -Dlighthouse.forcedUpdate,
 * -Dlighthouse.termVersion); see README.md.
 */
public final class LighthouseServer {
    static final int OK = 1, NOT_LOGGED_IN = 14, BAD_REQUEST = 400, NOT_REGISTERED = 101001, REGISTERED = 101002,
            WRONG_CODE = 101003, CODE_EXPIRED = 101004, WECHAT_NOT_BOUND = 101005, WRONG_PASSWORD = 101006,
            WECHAT_NO_ACCOUNT = 101010, PHONE_REGISTERED_BIND = 101011, WECHAT_TAKEN = 101012, PASSWORD_SET = 101013,
            OWNS_TEAM = 101014, INVALID = 101020, EXPIRED = 102004, DUPLICATE = 102005, DISSOLVED = 102006,
            NO_PERMISSION = 103001, NOT_MEMBER = 103002, OWNER_CANNOT_QUIT = 103003, NOT_FOUND = 103004,
            NO_TEAM = 103006, UP_TO_DATE = 199997;
    static final Object UNKNOWN = new Object();
    static final long SMS_TTL = 5 * 60_000L, TEAM_CODE_TTL = 7 * 24 * 3600_000L, QR_TTL = 2 * 60_000L;

    static final class User {
        String id, phone, password, nickname, avatar, created, teamId, wxUnion, wxOpen, wxNick, wxAvatar;
        boolean personal; // the personal identity is chosen (teamId is null then)
    }

    static final class Team {
        String id, name, logo, ownerId, joinCode, created;
        long codeExpires;
        boolean dissolved;
        final Map<String, Integer> roles = new LinkedHashMap<>(); // userId -> 1 super admin, 2 admin, 3 member
    }

    static final class Notice {
        String id, relationId, title, content, createUser, created;
        long time;
        int isTop; // 1 pinned, 2 not
        final Set<String> readers = new LinkedHashSet<>();
    }

    static final class Message {
        String id, userId, relationId, title, content, created;
        boolean read;
    }

    record Sms(String code, long expires) {}

    record Temp(String phone, String purpose, User wx) {}

    record Upload(String name, String type, byte[] bytes) {}

    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    /** Every line the server logs, SMS codes included; also printed to standard output. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** The latest app version offered by appversion/getLatestVersion. */
    public volatile String latestVersion = "1.0.0";
    /** Whether the latest version must be installed (updateType 1) or can wait (updateType 2). */
    public volatile boolean forcedUpdate = true;
    /** The version of the current terms, offered by productterm/getNowProductTerm. */
    public volatile int termVersion = 1;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Temp> temps = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, Notice> notices = new LinkedHashMap<>();
    private final List<Message> orgMessages = new ArrayList<>(), sysMessages = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>(); // devCode -> userId
    private final Map<String, Object[]> webLogins = new HashMap<>(); // qr token -> {created, userId scanned, web token}
    private final List<Map<String, Object>> applications = new ArrayList<>(), products = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>(), crashes = new ArrayList<>(), partners = new ArrayList<>();
    private long seq = 10000;

    private LighthouseServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        applications.add(map("appId", "201", "appName", "扫码枪助手", "isShow", 1, "isPersonal", 1, "sort", 1));
        applications.add(map("appId", "202", "appName", "团队管理", "isShow", 1, "isPersonal", 0, "sort", 2));
        products.add(map("productId", "1", "productType", 1, "productName", "灯塔"));
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static LighthouseServer start(int port) throws IOException {
        return new LighthouseServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The push devices bound now: registration id (devCode) to user id. */
    public synchronized Map<String, String> devices() {
        return new HashMap<>(devices);
    }

    public static void main(String[] args) throws IOException {
        LighthouseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("lighthouse.port", 8080));
        server.latestVersion = System.getProperty("lighthouse.latestVersion", server.latestVersion);
        server.forcedUpdate = Boolean.parseBoolean(System.getProperty("lighthouse.forcedUpdate", String.valueOf(server.forcedUpdate)));
        server.termVersion = Integer.getInteger("lighthouse.termVersion", server.termVersion);
        server.log("[server] listening on " + server.url() + "; run the app with -Dlighthouse.server=" + server.url());
    }

    private void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
                Upload file;
                synchronized (this) {
                    file = uploads.get(path.split("/")[2]);
                }
                if (file == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", file.type());
                send(ex, 200, file.bytes());
                return;
            }
            String endpoint = path.replaceFirst("^/(v[0-9.]+/)?", "");
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, new byte[0]);
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Req req = new Req(ex.getRequestHeaders().getFirst("Authorization"));
            Map<String, Object> reply;
            synchronized (this) {
                try {
                    if (type.startsWith("multipart/")) {
                        req.parts = multipart(in, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
                    } else if (in.length > 0) {
                        JsonElement json = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                        req.body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                    }
                    Object data = handle(endpoint, req);
                    reply = data == UNKNOWN ? null : envelope(OK, "操作成功", data);
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), f.data);
                } catch (RuntimeException e) {
                    reply = envelope(BAD_REQUEST, "请求有误: " + e.getMessage(), null);
                }
            }
            if (reply == null) {
                log("[api] " + endpoint + " -> 404");
                send(ex, 404, new byte[0]);
                return;
            }
            log("[api] " + endpoint + " -> " + reply.get("code") + " " + reply.get("msg"));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = map("code", code, "msg", msg);
        m.put("data", data);
        return m;
    }

    /** Splits a multipart/form-data body into its parts, by part name. */
    private static Map<String, Upload> multipart(byte[] body, String boundary) {
        Map<String, Upload> parts = new HashMap<>();
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2, next = indexOf(body, mark, start);
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || split < 0 || split > next) break;
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String file = head.contains("filename=\"") ? head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            String type = head.matches("(?is).*content-type:.*") ? head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1") : "text/plain";
            byte[] data = java.util.Arrays.copyOfRange(body, split + 4, next - 2);
            parts.put(name, new Upload(file, type, data));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- request helpers ----

    final class Req {
        final String token;
        JsonObject body = new JsonObject();
        Map<String, Upload> parts = new HashMap<>();

        Req(String token) {
            this.token = token;
        }

        String opt(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                Upload part = parts.get(key);
                return part == null || part.name() != null ? null : new String(part.bytes(), StandardCharsets.UTF_8);
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String key) {
            String v = opt(key);
            if (v == null || v.isBlank()) throw new Fail(BAD_REQUEST, "缺少参数 " + key, null);
            return v;
        }

        int num(String key, int otherwise) {
            String v = opt(key);
            return v == null || v.isBlank() ? otherwise : Integer.parseInt(v);
        }

        User user() {
            String id = token == null ? null : tokens.get(token);
            if (id == null || !users.containsKey(id)) throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录", null);
            return users.get(id);
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Fail fail(int code, String msg) {
        return new Fail(code, msg, null);
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    private Map<String, Object> login(User user) {
        return map("token", newToken(user), "userId", user.id);
    }

    private String temp(String phone, String purpose, User wx) {
        String token = "t" + UUID.randomUUID().toString().replace("-", "");
        temps.put(token, new Temp(phone, purpose, wx));
        return token;
    }

    private Temp useTemp(String token, String phone, String purpose) {
        Temp t = token == null ? null : temps.get(token);
        if (t == null || (phone != null && !phone.equals(t.phone())) || !t.purpose().equals(purpose))
            throw fail(INVALID, "凭证无效，请重新验证");
        temps.remove(token);
        return t;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    private User registered(String phone) {
        User u = byPhone(phone);
        if (u == null) throw fail(NOT_REGISTERED, "该手机号未注册");
        return u;
    }

    private User register(String phone) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.created = now(System.currentTimeMillis());
        users.put(u.id, u);
        system(u, "欢迎使用灯塔，您的账号已注册成功");
        return u;
    }

    /** Checks and uses up the code sent to phone for the SMS type (any type when type is null). */
    private void useCode(String phone, String type, String code) {
        String key = sms.keySet().stream().filter(k -> k.startsWith(phone + "#") && (type == null || k.equals(phone + "#" + type))
                && sms.get(k).code().equals(code)).findFirst().orElse(null);
        if (key == null) throw fail(WRONG_CODE, "验证码错误");
        if (sms.remove(key).expires() < System.currentTimeMillis()) throw fail(CODE_EXPIRED, "验证码已过期，请重新获取");
    }

    private void system(User u, String content) {
        Message m = new Message();
        m.id = id();
        m.userId = u.id;
        m.content = content;
        m.created = now(System.currentTimeMillis());
        sysMessages.add(m);
    }

    private void teamMessage(Team team, String skipUserId, String title, String content) {
        for (String userId : team.roles.keySet()) {
            if (userId.equals(skipUserId)) continue;
            Message m = new Message();
            m.id = id();
            m.userId = userId;
            m.relationId = team.id;
            m.title = title;
            m.content = content;
            m.created = now(System.currentTimeMillis());
            orgMessages.add(m);
        }
    }

    private void logout(User u) {
        tokens.values().removeIf(u.id::equals);
    }

    private static String name(User u) {
        return u.nickname != null ? u.nickname : u.phone;
    }

    private Team team(String teamId) {
        Team t = teamId == null ? null : teams.get(teamId);
        if (t == null) throw fail(NOT_FOUND, "团队不存在");
        return t;
    }

    private Team memberOf(User u, String teamId) {
        Team t = team(teamId);
        if (t.dissolved) throw fail(DISSOLVED, "该团队已解散");
        if (!t.roles.containsKey(u.id)) throw fail(NOT_MEMBER, "您不是该团队成员");
        return t;
    }

    private Team current(User u) {
        if (u.teamId == null) throw fail(NO_TEAM, "请先选择团队");
        return memberOf(u, u.teamId);
    }

    /** Notices belong to the current team, or to the user in the personal identity. */
    private String relation(User u) {
        return u.teamId != null ? current(u).id : u.id;
    }

    private boolean isAdmin(User u) {
        return u.teamId == null || current(u).roles.get(u.id) <= 2;
    }

    private Team byCode(User u, String code) {
        Team t = teams.values().stream().filter(x -> code != null && code.equalsIgnoreCase(x.joinCode)).findFirst()
                .orElseThrow(() -> fail(INVALID, "团队码无效"));
        if (t.codeExpires < System.currentTimeMillis()) throw fail(EXPIRED, "团队码已过期");
        if (t.dissolved) throw fail(DISSOLVED, "该团队已解散");
        if (t.roles.containsKey(u.id)) throw fail(DUPLICATE, "您已是该团队成员");
        return t;
    }

    private Map<String, Object> teamCode(Team t, boolean renew) {
        if (renew || t.joinCode == null || t.codeExpires < System.currentTimeMillis()) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            t.joinCode = code.toString();
            t.codeExpires = System.currentTimeMillis() + TEAM_CODE_TTL;
        }
        return map("joinCode", t.joinCode, "url", url() + "/join?qrCodeType=1&teamCode=" + t.joinCode,
                "effectiveTime", now(t.codeExpires));
    }

    private Map<String, Object> teamEntity(Team t) {
        return map("teamId", t.id, "teamName", t.name, "superAdminName", name(users.get(t.ownerId)), "teamLogo", t.logo,
                "isDel", t.dissolved ? 1 : 0);
    }

    private Map<String, Object> notice(Notice n, User u) {
        return map("announcementId", n.id, "announcementTitle", n.title, "content", n.content, "relationId", n.relationId,
                "createUser", n.createUser, "createUserName", users.containsKey(n.createUser) ? name(users.get(n.createUser)) : null,
                "createTime", n.created, "createTimeStamp", n.time, "isTop", n.isTop, "readStatus", n.readers.contains(u.id) ? 1 : 0);
    }

    private Notice noticeOf(User u, String id) {
        Notice n = notices.get(id);
        if (n == null || !n.relationId.equals(relation(u))) throw fail(NOT_FOUND, "公告不存在或已删除");
        return n;
    }

    private List<String> audience(User u) {
        return u.teamId != null ? new ArrayList<>(current(u).roles.keySet()) : List.of(u.id);
    }

    private static <T> Map<String, Object> page(List<T> all, Req req) {
        int size = Math.max(1, req.num("pageSize", 10)), pageNum = Math.max(1, req.num("pageNum", 1));
        int from = Math.min(all.size(), (pageNum - 1) * size), pages = (all.size() + size - 1) / size;
        return map("current", pageNum, "pages", pages, "size", size, "total", all.size(),
                "records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private User wechatUser(String code) {
        User wx = new User(); // a WeChat auth code stands here for the WeChat account it names
        // With WeChat, an auth code is good for one exchange and the ids come from WeChat's
        // servers. Here the ids are built from the code itself, so the same code always names the
        // same WeChat account and can be used again in later logins.
        wx.wxUnion = "union-" + code;
        wx.wxOpen = "open-" + code;
        wx.wxNick = "微信用户" + code;
        return wx;
    }

    private User byUnion(String union) {
        return users.values().stream().filter(u -> union.equals(u.wxUnion)).findFirst().orElse(null);
    }

    private static void bind(User u, User wx) {
        u.wxUnion = wx.wxUnion;
        u.wxOpen = wx.wxOpen;
        u.wxNick = wx.wxNick;
        u.wxAvatar = wx.wxAvatar;
    }

    // ---- endpoints ----

    private Object handle(String endpoint, Req req) {
        long time = System.currentTimeMillis();
        switch (endpoint) {
            case "appversion/getLatestVersion" -> {
                if (compareVersions(req.str("detailVersionCode"), latestVersion) >= 0) throw fail(UP_TO_DATE, "已是最新版本");
                return map("updateType", forcedUpdate ? 1 : 2, "appUrl", url() + "/download/lighthouse-" + latestVersion + ".apk",
                        "remark", "新版本 " + latestVersion);
            }
            case "appException/uploadCrashLog" -> {
                req.str("content");
                crashes.add(req.body);
                log("[crash] " + req.opt("brand") + " " + req.opt("systemVersion") + " " + req.opt("appVersion") + ": " + req.opt("content"));
                return null;
            }
            case "ucSms/sendSecVerifyCode" -> {
                String phone = req.str("phone"), type = req.str("smsType");
                if (!phone.matches("1\\d{10}")) throw fail(BAD_REQUEST, "手机号格式不正确");
                boolean known = byPhone(phone) != null;
                if (type.equals("1") && known) throw fail(REGISTERED, "该手机号已注册");
                if (!known && List.of("2", "3", "4", "6").contains(type)) throw fail(NOT_REGISTERED, "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1_000_000));
                sms.put(phone + "#" + type, new Sms(code, time + SMS_TTL));
                log("[sms] to " + phone + " type " + type + ": 验证码 " + code);
                return null;
            }
            case "ucSms/checkSmsVerifyCode" -> {
                String phone = req.str("phone");
                useCode(phone, req.str("smsType"), req.str("smsCode"));
                return temp(phone, "sms", null);
            }
            case "ucUserAuth/passwordLogin" -> {
                User u = registered(req.str("phone"));
                if (u.password == null || !u.password.equals(req.str("password"))) throw fail(WRONG_PASSWORD, "账号或密码错误");
                return login(u);
            }
            case "ucUserAuth/codeLogin" -> {
                String phone = req.str("phone");
                User u = registered(phone);
                useCode(phone, "2", req.str("smsCode"));
                return login(u);
            }
            case "ucUserAuth/codeSign" -> {
                String phone = req.str("phone");
                if (byPhone(phone) != null) throw fail(REGISTERED, "该手机号已注册");
                useCode(phone, "1", req.str("smsCode"));
                return login(register(phone));
            }
            case "ucUserAuth/theFirstTimeSetPassword" -> {
                User u = req.user();
                if (!u.phone.equals(req.str("phone"))) throw fail(NO_PERMISSION, "手机号与当前账号不符");
                if (u.password != null) throw fail(PASSWORD_SET, "密码已设置");
                u.password = req.str("password");
                return null;
            }
            case "ucUserAuth/forgetPassWord" -> {
                String phone = req.str("phone");
                User u = registered(phone);
                useTemp(req.opt("token"), phone, "sms");
                u.password = req.str("newPassWord");
                logout(u);
                system(u, "您的登录密码已修改");
                return null;
            }
            case "ucUserAuth/logOut" -> {
                req.user();
                tokens.remove(req.token);
                return null;
            }
            case "ucUserAuth/wxLogin" -> {
                User wx = wechatUser(req.str("code")), u = byUnion(wx.wxUnion);
                if (u != null) return login(u);
                throw new Fail(WECHAT_NO_ACCOUNT, "该微信未关联手机号", map("unionid", wx.wxUnion, "openid", wx.wxOpen,
                        "nickname", wx.wxNick, "token", temp(null, "wechat", wx), "userId", ""));
            }
            case "ucUserAuth/checkoutPhoneBindWx" -> {
                String phone = req.str("phone");
                useCode(phone, null, req.str("smsCode"));
                User u = byPhone(phone);
                if (u != null && u.wxUnion != null) throw fail(WECHAT_TAKEN, "该手机号已绑定其他微信");
                return temp(phone, "bind", null);
            }
            case "ucUserAuth/checkoutPhoneRegistered" -> {
                String phone = req.str("phone");
                useTemp(req.opt("token"), phone, "bind");
                String token = temp(phone, "bind", null);
                if (byPhone(phone) != null) throw new Fail(PHONE_REGISTERED_BIND, "该手机号已注册，将直接绑定", token);
                return token;
            }
            case "ucUserAuth/bindWeChat" -> {
                String phone = req.str("phone");
                useTemp(req.opt("token"), phone, "bind");
                String union = req.str("unionId");
                String seen = temps.entrySet().stream().filter(e -> e.getValue().wx() != null && union.equals(e.getValue().wx().wxUnion))
                        .map(Map.Entry::getKey).findFirst().orElseThrow(() -> fail(INVALID, "微信授权已失效，请重新授权"));
                User wx = useTemp(seen, null, "wechat").wx();
                wx.wxAvatar = req.opt("wxAvatar");
                User u = byPhone(phone);
                if (byUnion(wx.wxUnion) != null || (u != null && u.wxUnion != null)) throw fail(WECHAT_TAKEN, "该微信或手机号已被绑定");
                if (u == null) {
                    u = register(phone);
                    u.nickname = wx.wxNick;
                    u.avatar = wx.wxAvatar;
                }
                bind(u, wx);
                return login(u);
            }
            case "ucUserAuth/bindWeChatInternal" -> {
                User u = req.user(), wx = wechatUser(req.str("code"));
                if (!u.phone.equals(req.str("phone"))) throw fail(NO_PERMISSION, "手机号与当前账号不符");
                if (byUnion(wx.wxUnion) != null) throw fail(WECHAT_TAKEN, "该微信已绑定其他账号");
                bind(u, wx);
                system(u, "您的账号已绑定微信");
                return wx.wxNick;
            }
            case "ucUserAuth/isBindWeChat" -> {
                if (req.user().wxUnion == null) throw fail(WECHAT_NOT_BOUND, "未绑定微信");
                return null;
            }
            case "ucUserAuth/unBindWx" -> {
                User u = req.user();
                if (u.wxUnion == null) throw fail(WECHAT_NOT_BOUND, "未绑定微信");
                bind(u, new User());
                system(u, "您的账号已解除微信绑定");
                return null;
            }
            case "ucUserAuth/settingNewPhone" -> {
                User u = req.user();
                String phone = req.str("phone");
                if (byPhone(phone) != null) throw fail(REGISTERED, "该手机号已注册");
                useCode(phone, "5", req.str("smsCode"));
                u.phone = phone;
                logout(u);
                system(u, "您的手机号已更换为 " + phone);
                return null;
            }
            case "ucUserAuth/appScan" -> {
                User u = req.user();
                Object[] qr = webLogins.get(req.opt("token"));
                if (qr == null) throw fail(INVALID, "二维码无效");
                if ((long) qr[0] + QR_TTL < time) throw fail(EXPIRED, "二维码已过期");
                if (qr[2] != null) throw fail(DUPLICATE, "二维码已使用");
                qr[1] = u.id;
                return null;
            }
            case "ucUserAuth/scanLogin" -> {
                User u = req.user();
                Object[] qr = webLogins.get(req.opt("token"));
                if (qr == null || !u.id.equals(qr[1]) || qr[2] != null) throw fail(INVALID, "二维码无效");
                if ((long) qr[0] + QR_TTL < time) throw fail(EXPIRED, "二维码已过期");
                qr[2] = newToken(u);
                return null;
            }
            case "webLogin/createQrcode" -> { // the web page's side of the QR login
                String token = UUID.randomUUID().toString().replace("-", "");
                webLogins.put(token, new Object[]{time, null, null});
                return map("token", token, "qrcode", gson.toJson(map("qrCodeType", 2, "token", token)));
            }
            case "webLogin/checkQrcode" -> {
                Object[] qr = webLogins.get(req.str("token"));
                if (qr == null) throw fail(INVALID, "二维码无效");
                return map("scanned", qr[1] != null, "token", qr[2]);
            }
            case "ucIdentity/atPresentIdentity" -> {
                User u = req.user();
                u.teamId = req.str("identityType").equals("2") ? memberOf(u, req.str("teamId")).id : null;
                u.personal = u.teamId == null;
                return null;
            }
            case "ucIdentity/userCurrentTeamMessage" -> {
                User u = req.user();
                Team t = u.teamId == null ? null : current(u);
                return map("account", u.phone, "avatar", u.avatar, "createTime", u.created, "identityType", t == null ? 1 : 2,
                        "nickname", u.nickname, "teamName", t == null ? null : t.name, "teamId", t == null ? null : t.id,
                        "teamAvatar", t == null ? null : t.logo, "userId", u.id, "userStatus", "1",
                        "appRoleNo", t == null ? null : t.roles.get(u.id));
            }
            case "identity/appBindingTeamState" -> {
                User u = req.user();
                boolean any = teams.values().stream().anyMatch(t -> !t.dissolved && t.roles.containsKey(u.id));
                return map("teamState", u.teamId != null || u.personal ? 3 : any ? 2 : 1);
            }
            case "ucUser/selectMyMessage" -> {
                User u = req.user();
                if (!u.id.equals(req.str("userId"))) throw fail(NO_PERMISSION, "只能查询本人信息");
                return map("avatar", u.avatar, "nickname", u.nickname, "account", u.phone, "ucUserTeamEntityList",
                        teams.values().stream().filter(t -> !t.dissolved && t.roles.containsKey(u.id)).map(this::teamEntity).toList());
            }
            case "ucUser/updateMyMessage" -> {
                User u = req.user();
                if (req.opt("nickname") != null) u.nickname = req.opt("nickname");
                if (req.opt("avatar") != null) u.avatar = req.opt("avatar");
                return null;
            }
            case "ucUser/clearUserAvatar" -> {
                req.user().avatar = null;
                return null;
            }
            case "ucUser/checkBeforeLogout" -> {
                User u = req.user();
                if (teams.values().stream().anyMatch(t -> !t.dissolved && u.id.equals(t.ownerId) && t.roles.size() > 1))
                    throw fail(OWNS_TEAM, "请先移交或解散您创建的团队");
                return null;
            }
            case "ucUser/checkLogoutAccount" -> {
                User u = req.user();
                String phone = req.str("phone");
                if (!u.phone.equals(phone)) throw fail(NO_PERMISSION, "手机号与当前账号不符");
                useCode(phone, "4", req.str("smsCode"));
                return temp(phone, "logoff", null);
            }
            case "ucUser/logoutAccount" -> {
                User u = req.user();
                useTemp(req.opt("token"), u.phone, "logoff");
                logout(u);
                users.remove(u.id);
                teams.values().forEach(t -> t.roles.remove(u.id));
                devices.values().removeIf(u.id::equals);
                log("[account] " + u.phone + " deleted");
                return null;
            }
            case "ucTeam/createTeam" -> {
                User u = req.user();
                Team t = new Team();
                t.id = id();
                t.name = req.str("teamName");
                t.ownerId = u.id;
                t.created = now(time);
                t.roles.put(u.id, 1);
                teams.put(t.id, t);
                u.teamId = t.id;
                return t.id;
            }
            case "ucTeam/dissolveTeam" -> { // the H5 team management page's call
                User u = req.user();
                Team t = memberOf(u, req.str("teamId"));
                if (!u.id.equals(t.ownerId)) throw fail(NO_PERMISSION, "只有超级管理员可以解散团队");
                t.dissolved = true;
                users.values().stream().filter(x -> t.id.equals(x.teamId)).forEach(x -> x.teamId = null);
                teamMessage(t, u.id, "团队已解散", "团队“" + t.name + "”已解散");
                return null;
            }
            case "ucTeam/selectTeamNameByCode" -> {
                Team t = byCode(req.user(), req.opt("code"));
                return map("teamName", t.name, "phone", users.get(t.ownerId).phone);
            }
            case "ucUserTeam/joinTeam" -> {
                User u = req.user();
                Team t = byCode(u, req.str("code"));
                t.roles.put(u.id, 3);
                u.teamId = t.id;
                teamMessage(t, u.id, "新成员加入", name(u) + " 加入了团队");
                return null;
            }
            case "ucTeam/byTeamId" -> {
                req.user();
                Team t = team(req.str("teamId"));
                if (t.dissolved && !"true".equals(req.opt("searchDelete"))) throw fail(NOT_FOUND, "团队不存在");
                return teamEntity(t);
            }
            case "ucTeam/dropOutTeam" -> {
                User u = req.user();
                Team t = memberOf(u, req.str("teamId"));
                if (u.id.equals(t.ownerId)) throw fail(OWNER_CANNOT_QUIT, "超级管理员不能退出团队");
                t.roles.remove(u.id);
                if (t.id.equals(u.teamId)) u.teamId = null;
                teamMessage(t, null, "成员退出", name(u) + " 退出了团队");
                return null;
            }
            case "ucAppUserRole/selectMyTeamMember" -> {
                Team t = memberOf(req.user(), req.str("teamId"));
                String keyword = req.opt("keyword");
                List<Map<String, Object>> members = t.roles.entrySet().stream().sorted(Map.Entry.comparingByValue())
                        .map(e -> users.get(e.getKey()))
                        .filter(m -> keyword == null || name(m).contains(keyword) || m.phone.contains(keyword))
                        .map(m -> map("account", m.phone, "appUserRoleId", t.id + "-" + m.id, "avatar", m.avatar,
                                "nickName", m.nickname, "roleNo", t.roles.get(m.id), "userId", m.id))
                        .toList();
                return page(members, req);
            }
            case "ucTeam/createTeamQRCode", "ucTeam/refreshTeamQRCode" -> {
                User u = req.user();
                Team t = memberOf(u, req.str("teamId"));
                boolean renew = endpoint.endsWith("refreshTeamQRCode");
                if (renew && t.roles.get(u.id) > 2) throw fail(NO_PERMISSION, "只有管理员可以刷新团队码");
                return teamCode(t, renew);
            }
            case "ucUserTeam/shareInvitationJoinTeam" -> {
                User u = req.user();
                Team t = current(u);
                teamCode(t, false);
                return map("title", name(u) + " 邀请你加入团队", "content", "加入“" + t.name + "”，团队码 " + t.joinCode,
                        "url", url() + "/invite?teamCode=" + t.joinCode, "teamLogo", t.logo, "teamName", t.name);
            }
            case "ucannouncement/getAnnouncementPage" -> {
                User u = req.user();
                String relation = relation(u), key = req.opt("searchKey");
                List<Map<String, Object>> list = notices.values().stream()
                        .filter(n -> n.relationId.equals(relation))
                        .filter(n -> key == null || n.title.contains(key) || n.content.contains(key))
                        .sorted(Comparator.comparingInt((Notice n) -> n.isTop == 1 ? 0 : 1).thenComparing(n -> -n.time))
                        .map(n -> notice(n, u)).toList();
                return page(list, req);
            }
            case "ucannouncement/getAnnouncementDetail" -> {
                User u = req.user();
                Notice n = noticeOf(u, req.str("announcementId"));
                n.readers.add(u.id);
                List<String> audience = audience(u);
                long read = audience.stream().filter(n.readers::contains).count();
                Map<String, Object> m = notice(n, u);
                m.put("read", read);
                m.put("unread", audience.size() - read);
                return m;
            }
            case "ucannouncementread/getAnnouncementMembers" -> {
                User u = req.user();
                Notice n = noticeOf(u, req.str("announcementId"));
                boolean read = req.num("status", 1) == 1;
                return audience(u).stream().filter(id -> n.readers.contains(id) == read).map(users::get)
                        .map(m -> map("nickname", name(m), "avatar", m.avatar, "userId", m.id)).toList();
            }
            case "ucannouncement/createAnnouncement", "ucannouncement/editAnnouncement" -> {
                User u = req.user();
                if (!isAdmin(u)) throw fail(NO_PERMISSION, "只有管理员可以发布公告");
                boolean create = endpoint.endsWith("createAnnouncement");
                Notice n = create ? new Notice() : noticeOf(u, req.str("announcementId"));
                n.title = req.str("announcementTitle");
                n.content = req.str("content");
                n.isTop = req.num("isTop", 0);
                if (create) {
                    n.id = id();
                    n.relationId = relation(u);
                    n.createUser = u.id;
                    n.time = time;
                    n.created = now(time);
                    notices.put(n.id, n);
                    if (u.teamId != null) teamMessage(current(u), u.id, "新公告", n.title);
                }
                return null;
            }
            case "ucannouncement/deleteAnnouncement" -> {
                User u = req.user();
                if (!isAdmin(u)) throw fail(NO_PERMISSION, "只有管理员可以删除公告");
                notices.remove(noticeOf(u, req.str("announcementId")).id);
                return null;
            }
            case "orgnotice/getOrgNoticeListPage" -> {
                User u = req.user();
                List<Message> mine = orgMessages.stream().filter(m -> m.userId.equals(u.id)).collect(Collectors.toList());
                Collections.reverse(mine);
                Map<String, Object> page = page(mine.stream().map(m -> map("orgNoticeId", m.id, "recipients", u.id,
                        "title", m.title, "isRead", m.read ? 1 : 0, "content", m.content, "createTime", m.created,
                        "relationId", m.relationId)).toList(), req);
                mine.forEach(m -> m.read = true);
                return page;
            }
            case "systemnotice/getSystemNoticeList" -> {
                User u = req.user();
                long after = req.opt("sysNoticeId") == null ? 0 : Long.parseLong(req.opt("sysNoticeId"));
                List<Map<String, Object>> list = sysMessages.stream()
                        .filter(m -> m.userId.equals(u.id) && Long.parseLong(m.id) > after)
                        .map(m -> map("content", m.content, "sysNoticeId", m.id, "createTime", m.created))
                        .collect(Collectors.toList());
                Collections.reverse(list);
                return list;
            }
            case "application/getApplicationList" -> {
                User u = req.user();
                return applications.stream().filter(a -> u.teamId != null || Integer.valueOf(1).equals(a.get("isPersonal")))
                        .map(a -> { Map<String, Object> m = new LinkedHashMap<>(a);
                            m.put("url", url() + "/applet/" + a.get("appId"));
                            return m; })
                        .toList();
            }
            case "product/getProductListPage" -> {
                String type = req.opt("productType");
                return page(products.stream().filter(p -> type == null || type.equals(String.valueOf(p.get("productType"))))
                        .map(p -> map("productId", p.get("productId"), "productType", p.get("productType"), "productName", p.get("productName")))
                        .toList(), req);
            }
            case "productterm/getNowProductTerm" -> {
                String id = req.str("productId");
                return products.stream().filter(p -> id.equals(p.get("productId"))).findFirst()
                        .map(p -> map("termVersion", termVersion)).orElseThrow(() -> fail(NOT_FOUND, "产品不存在"));
            }
            case "ucFeedback/createFeedback" -> {
                req.user();
                req.str("description");
                feedback.add(req.body);
                return null;
            }
            case "ucAttachment/uploadFile" -> {
                User u = req.user();
                Upload file = req.parts.get("file");
                if (file == null || file.name() == null || file.bytes().length == 0) throw fail(BAD_REQUEST, "缺少上传文件");
                String id = id(), created = now(time);
                uploads.put(id, file);
                return map("attachmentId", id, "createTime", created, "createUser", u.id, "fileSize", String.valueOf(file.bytes().length),
                        "fileType", req.opt("fileType"), "fileUrl", url() + "/files/" + id + "/" + file.name(),
                        "filePath", url() + "/files/" + id + "/" + req.opt("module") + "/" + req.opt("moduleSub") + "/" + file.name(), "updateTime", created);
            }
            case "ucUmengDevice/createUmengDevice" -> {
                devices.put(req.str("devCode"), req.user().id);
                return null;
            }
            case "ucUmengDevice/deleteUmengDevice" -> {
                if (!req.str("currentUserId").equals(devices.get(req.str("devCode")))) throw fail(NOT_FOUND, "设备未绑定");
                devices.remove(req.str("devCode"));
                return null;
            }
            case "auth/appRefreshToken" -> {
                User u = req.user();
                req.str("appId");
                return login(u);
            }
            case "ysmPartner/addPartnerV2" -> {
                User u = req.user();
                String relationId = req.str("relationId");
                if (!teams.containsKey(relationId) && !users.containsKey(relationId)) throw fail(NOT_FOUND, "关联主体不存在");
                JsonArray list = req.body.getAsJsonArray("ysmPartnerDtoList");
                if (list == null || list.isEmpty()) throw fail(BAD_REQUEST, "缺少参数 ysmPartnerDtoList");
                req.body.addProperty("createUser", u.id);
                partners.add(req.body);
                return null;
            }
            default -> {
                return UNKNOWN;
            }
        }
    }
}
