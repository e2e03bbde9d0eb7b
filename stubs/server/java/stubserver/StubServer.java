// Stands in for the FlyTravel backend API (/v1/*): a small in-memory server seeded from /stub-data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stub API server. Every call is served under /v1/&lt;name&gt; whatever the host, answers HTTP 200
 * with the envelope {status, code, msg, data}, reads parameters from the query and a form body, and
 * keeps the login in the session cookie FLYSESSID. /files/app.apk and /files/img/*.png are served too.
 */
public class StubServer {
    private static final String COOKIE = "FLYSESSID";
    private static final String CODE_OK = "0", CODE_FAIL = "1", CODE_NOT_LOGIN = "1001";
    private static final int PAGE_SIZE = 5;
    private static final int TAX_PERCENT = 10;
    private static final String CURRENCY = "¥";
    private static final DateTimeFormatter DAY =
            DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("uuuu-MM-dd");
    // a 1x1 PNG, served for every hotel image
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Set<String> LOGIN_CALLS = new HashSet<>(Arrays.asList(
            "traveler", "address", "card", "creditcard", "groupcard", "invoice", "orders", "book"));
    private static final String[] TRAVELER_FIELDS =
            {"fname", "lname", "fname_cn", "lname_cn", "id_type", "id_no", "traveler_type", "isme"};
    private static final String[] ADDRESS_FIELDS =
            {"name", "mobile", "province", "city", "district", "address_detail", "postalcode"};
    private static final String[] INVOICE_FIELDS = {"invoice_type", "title"};
    private static final String[] CARD_FIELDS = {"cardtype", "cardid", "passtime", "cardholder"};
    private static final String[] GROUPCARD_FIELDS = {"groups", "number"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Random random = new SecureRandom();
    private final byte[] apk = new byte[48 * 1024];
    private volatile int upgradeVersion = 3;

    // reference data, read-only after loading
    private final List<JsonObject> cities = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> cardTypes = new ArrayList<>();
    private final List<JsonObject> hotels = new ArrayList<>();
    private JsonArray questions;
    // state, guarded by this
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();      // session id -> mobile
    private final Map<String, String> regCodes = new HashMap<>();      // mobile -> register code
    private final Map<String, String> findCodes = new HashMap<>();     // mobile -> find-password code
    private final Map<String, String> lastCodes = new HashMap<>();     // mobile -> last code sent
    private final Set<String> rateTokens = new HashSet<>();
    private final List<JsonObject> offlineMessages = new ArrayList<>();
    private int nextId = 1000;

    /** A registered user and the records reached through its session. */
    private static class User {
        String mobile, password, nickname;
        final List<JsonObject> travelers = new ArrayList<>(), addresses = new ArrayList<>(),
                cards = new ArrayList<>(), invoices = new ArrayList<>(),
                groupcards = new ArrayList<>(), orders = new ArrayList<>();
    }

    /** One request: its method, its parameters (absent ones left out), the session and user. */
    private static class Req {
        String method, sid, base;
        User user;
        final Map<String, String> p = new LinkedHashMap<>();

        String get(String key) {
            return p.get(key);
        }

        boolean post() {
            return "POST".equals(method);
        }

        boolean delete() {
            return "2".equals(p.get("flag"));
        }
    }

    /** The envelope to send. */
    private static class Reply {
        boolean status = true;
        String code = CODE_OK, msg = "", cookie;
        JsonElement data = new JsonPrimitive("");
    }

    /** A refused call: becomes status false with its code and message. */
    private static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        load();
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        apk[0] = 'P';
        apk[1] = 'K';
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    log("error " + ex.getRequestURI() + ": " + e);
                    e.printStackTrace();
                    send(ex, 500, "text/plain", "internal error".getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The version code appUpgrade offers (its name is derived: 3 is "1.1", 4 is "1.2"). */
    public void setUpgradeVersion(int code) {
        upgradeVersion = code;
    }

    /** The last SMS code sent to this mobile (register or find-password), or null. */
    public synchronized String smsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The offline messages stored so far (type, content, mobile), oldest first. */
    public synchronized List<JsonObject> offlineMessages() {
        return new ArrayList<>(offlineMessages);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        if (args.length > 1) {
            server.setUpgradeVersion(Integer.parseInt(args[1]));
        }
        log("FlyTravel stub server on http://127.0.0.1:" + server.port() + "/v1/ (appUpgrade offers versionCode "
                + server.upgradeVersion + ")");
    }

    private static void log(String line) {
        System.out.println("[stub] " + line);
    }

    // ---------------------------------------------------------------- data

    private void load() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub-data.json");
        if (in == null) {
            throw new IOException("stub-data.json is not on the class path");
        }
        JsonObject root;
        try {
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        addAll(cities, root.getAsJsonArray("cities"));
        addAll(groups, root.getAsJsonArray("groups"));
        addAll(cardTypes, root.getAsJsonArray("creditcards"));
        addAll(hotels, root.getAsJsonArray("hotels"));
        questions = root.getAsJsonArray("questions");
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.nickname = str(o, "nickname");
            addAll(u.travelers, o.getAsJsonArray("travelers"));
            addAll(u.addresses, o.getAsJsonArray("addresses"));
            addAll(u.cards, o.getAsJsonArray("cards"));
            addAll(u.invoices, o.getAsJsonArray("invoices"));
            addAll(u.groupcards, o.getAsJsonArray("groupcards"));
            addAll(u.orders, o.getAsJsonArray("orders"));
            users.put(u.mobile, u);
        }
    }

    private static void addAll(List<JsonObject> list, JsonArray array) {
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/files/app.apk")) {
            log(ex.getRequestMethod() + " " + path + " (" + apk.length + " bytes)");
            send(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        if (path.startsWith("/files/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", PNG);
            return;
        }
        if (!path.startsWith("/v1/")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.substring(4);
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        parseParams(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.toLowerCase().contains("application/x-www-form-urlencoded")) {
            parseParams(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.p);
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE) && !kv[1].isEmpty()) {
                        r.sid = kv[1];
                    }
                }
            }
        }
        Reply reply;
        synchronized (this) {
            if (r.sid != null && sessions.containsKey(r.sid)) {
                r.user = users.get(sessions.get(r.sid));
            }
            try {
                if (LOGIN_CALLS.contains(name) && r.user == null) {
                    throw new Refusal(CODE_NOT_LOGIN, "请先登录");
                }
                reply = call(name, r);
            } catch (Refusal e) {
                reply = new Reply();
                reply.status = false;
                reply.code = e.code;
                reply.msg = e.getMessage();
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", reply.status);
            envelope.addProperty("code", reply.code);
            envelope.addProperty("msg", reply.msg);
            envelope.add("data", reply.data);
            Map<String, String> shown = new LinkedHashMap<>(r.p);
            if (shown.containsKey("password")) {
                shown.put("password", "***");
            }
            log(r.method + " /v1/" + name + " " + shown + (r.user != null ? " [" + r.user.mobile + "]" : "")
                    + " -> " + reply.status + " " + reply.code + " " + reply.msg);
            if (reply.cookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String value = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            // missing, empty and literal "null" are all absent
            if (!key.isEmpty() && !value.trim().isEmpty() && !value.equals("null")) {
                into.put(key, value);
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---------------------------------------------------------------- calls

    private Reply call(String name, Req r) {
        switch (name) {
            case "sendmsg": return sendmsg(r);
            case "ckcode": return ckcode(r);
            case "reg": return reg(r);
            case "sendmsg_findpw": return sendmsgFindpw(r);
            case "findpwd": return findpwd(r);
            case "login": return login(r);
            case "logoff": return logoff(r);
            case "appUpgrade": return appUpgrade(r);
            case "question": return ok("", questions.deepCopy());
            case "offline_msg": return offlineMsg(r);
            case "brand": return brand();
            case "brands": return brands();
            case "country": return country(r);
            case "hotels": return hotelList(r);
            case "hotel": return hotelRooms(r);
            case "book": return r.post() ? book(r) : quote(r);
            case "traveler": return traveler(r);
            case "address": return address(r);
            case "invoice": return invoice(r);
            case "card": return card(r);
            case "creditcard": return creditcardTypes();
            case "groupcard": return groupcard(r);
            case "orders": return orders(r);
            default: throw new Refusal("404", "接口不存在: " + name);
        }
    }

    private static Reply ok(String msg, JsonElement data) {
        Reply reply = new Reply();
        reply.msg = msg;
        if (data != null) {
            reply.data = data;
        }
        return reply;
    }

    private static Reply ok(String msg) {
        return ok(msg, null);
    }

    private static void require(boolean condition, String msg) {
        if (!condition) {
            throw new Refusal(CODE_FAIL, msg);
        }
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    // ---- account

    private String newCode(String mobile, Map<String, String> codes, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        log("SMS to " + mobile + ": " + purpose + " code " + code);
        return code;
    }

    private Reply sendmsg(Req r) {
        String mobile = r.get("mobile");
        require(isMobile(mobile), "请输入正确的手机号");
        require(!users.containsKey(mobile), "该手机号已注册");
        newCode(mobile, regCodes, "register");
        return ok("验证码已发送");
    }

    private Reply ckcode(Req r) {
        String mobile = r.get("mobile"), code = r.get("msgcode");
        require(mobile != null && code != null, "请输入手机号和验证码");
        Map<String, String> codes = "1".equals(r.get("codetype")) ? findCodes : regCodes;
        require(code.equals(codes.get(mobile)), "验证码错误");
        return ok("验证码正确");
    }

    private Reply reg(Req r) {
        String mobile = r.get("mobile"), code = r.get("checkcode"), password = r.get("password");
        require(isMobile(mobile), "请输入正确的手机号");
        require(!users.containsKey(mobile), "该手机号已注册");
        require(code != null && code.equals(regCodes.get(mobile)), "验证码错误");
        require(password != null && password.length() >= 6, "密码不能少于6位");
        User u = new User();
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(7);
        users.put(mobile, u);
        regCodes.remove(mobile);
        return ok("注册成功");
    }

    private Reply sendmsgFindpw(Req r) {
        String mobile = r.get("mobile");
        require(isMobile(mobile), "请输入正确的手机号");
        require(users.containsKey(mobile), "该手机号未注册");
        newCode(mobile, findCodes, "find-password");
        return ok("验证码已发送");
    }

    private Reply findpwd(Req r) {
        String mobile = r.get("mobile"), code = r.get("checkcode"), password = r.get("password");
        User u = mobile == null ? null : users.get(mobile);
        require(u != null, "该手机号未注册");
        require(code != null && code.equals(findCodes.get(mobile)), "验证码错误");
        require(password != null && password.length() >= 6, "密码不能少于6位");
        u.password = password;
        findCodes.remove(mobile);
        return ok("密码已重置，请使用新密码登录");
    }

    private Reply login(Req r) {
        String mobile = r.get("mobile"), password = r.get("password");
        require(mobile != null && password != null, "请输入手机号和密码");
        User u = users.get(mobile);
        require(u != null, "该手机号未注册");
        require(u.password.equals(password), "密码错误");
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sid, u.mobile);
        JsonObject info = new JsonObject();
        info.addProperty("nickname", u.nickname);
        Reply reply = ok("登录成功", info);
        reply.cookie = COOKIE + "=" + sid + "; Path=/; HttpOnly";
        return reply;
    }

    private Reply logoff(Req r) {
        if (r.sid != null) {
            sessions.remove(r.sid);
        }
        Reply reply = ok("已退出登录");
        reply.cookie = COOKIE + "=; Path=/; Max-Age=0";
        return reply;
    }

    private Reply appUpgrade(Req r) {
        int code = upgradeVersion;
        JsonObject apkInfo = new JsonObject();
        apkInfo.addProperty("versionName", code >= 3 ? "1." + (code - 2) : "1.0");
        apkInfo.addProperty("versionCode", String.valueOf(code));
        apkInfo.addProperty("apkPath", r.base + "/files/app.apk");
        return ok("", apkInfo);
    }

    private Reply offlineMsg(Req r) {
        String type = r.get("type"), content = r.get("content");
        require(type != null && type.matches("[1-6]"), "请选择留言类型");
        require(content != null, "请输入留言内容");
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        msg.addProperty("content", content.trim());
        msg.addProperty("mobile", r.user != null ? r.user.mobile : "");
        offlineMessages.add(msg);
        log("offline message #" + offlineMessages.size() + ": " + msg);
        return ok("留言成功，感谢您的反馈");
    }

    // ---- catalogue

    private JsonObject groupOfBrand(String brandId) {
        for (JsonObject g : groups) {
            for (JsonElement b : g.getAsJsonArray("brands")) {
                if (str(b.getAsJsonObject(), "id").equals(brandId)) {
                    return g;
                }
            }
        }
        return null;
    }

    private String brandName(String brandId) {
        for (JsonObject g : groups) {
            for (JsonElement b : g.getAsJsonArray("brands")) {
                if (str(b.getAsJsonObject(), "id").equals(brandId)) {
                    return str(b.getAsJsonObject(), "attrname");
                }
            }
        }
        return "";
    }

    /**
     * The search's brand filter, one entry a hotel group: {id, attrname, description}. The app sends
     * the ids as hotels' group and matches membership cards to the descriptions, one each.
     */
    private Reply brand() {
        JsonArray list = new JsonArray();
        for (JsonObject g : groups) {
            JsonObject b = new JsonObject();
            b.addProperty("id", str(g, "id"));
            b.addProperty("attrname", str(g, "attrname"));
            b.addProperty("description", str(g, "description"));
            list.add(b);
        }
        return ok("", list);
    }

    /** Every hotel group: {id, attrname, description, brands: [{attrname}]}. */
    private Reply brands() {
        JsonArray list = new JsonArray();
        for (JsonObject g : groups) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("attrname", str(g, "attrname"));
            o.addProperty("description", str(g, "description"));
            JsonArray subtypes = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("brands")) {
                JsonObject s = new JsonObject();
                s.addProperty("attrname", str(e.getAsJsonObject(), "attrname"));
                subtypes.add(s);
            }
            o.add("brands", subtypes);
            list.add(o);
        }
        return ok("", list);
    }

    private static JsonObject cityInfo(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("kindname", str(c, "kindname"));
        o.addProperty("pinyin", str(c, "pinyin"));
        o.addProperty("sortLetters", str(c, "pinyin").substring(0, 1).toUpperCase());
        return o;
    }

    /** kindName: [the city of that name]; city=1|2: {hotCityList, cityList} of that kind. */
    private Reply country(Req r) {
        String name = r.get("kindName"), kind = r.get("city");
        if (name != null) {
            JsonArray found = new JsonArray();
            for (JsonObject c : cities) {
                if (str(c, "kindname").equals(name.trim())) {
                    found.add(cityInfo(c));
                }
            }
            return ok("", found);
        }
        require("1".equals(kind) || "2".equals(kind), "参数错误：city须为1(国内)或2(国际)");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : cities) {
            if (str(c, "kind").equals(kind)) {
                all.add(c);
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "pinyin").compareTo(str(b, "pinyin"));
            }
        });
        JsonArray hot = new JsonArray(), list = new JsonArray();
        for (JsonObject c : all) {
            if (c.get("hot").getAsBoolean()) {
                hot.add(cityInfo(c));
            }
            list.add(cityInfo(c));
        }
        JsonObject country = new JsonObject();
        country.add("hotCityList", hot);
        country.add("cityList", list);
        return ok("", country);
    }

    private static int price(JsonObject plan) {
        return Integer.parseInt(str(plan, "price"));
    }

    private static boolean soldOut(JsonObject plan) {
        return "1".equals(str(plan, "room_status"));
    }

    /** Lowest nightly price of the hotel, among the plans still bookable if any. */
    private static int minPrice(JsonObject hotel) {
        int min = Integer.MAX_VALUE, minAll = Integer.MAX_VALUE;
        for (JsonElement room : hotel.getAsJsonArray("rooms")) {
            for (JsonElement e : room.getAsJsonObject().getAsJsonArray("price")) {
                int p = price(e.getAsJsonObject());
                minAll = Math.min(minAll, p);
                if (!soldOut(e.getAsJsonObject())) {
                    min = Math.min(min, p);
                }
            }
        }
        return min != Integer.MAX_VALUE ? min : minAll;
    }

    /** HotelsInfo of a stored hotel; image names become URLs of this server. */
    private JsonObject hotelInfo(JsonObject h, String base) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "address", "hotelrankid", "content", "attrid", "telephone",
                "hotel_code", "lng", "lat"}) {
            o.addProperty(key, str(h, key));
        }
        JsonObject group = groupOfBrand(str(h, "brand"));
        o.addProperty("group_name", group != null ? str(group, "description") : "");
        o.addProperty("currency", CURRENCY);
        o.addProperty("min_price", String.valueOf(minPrice(h)));
        JsonArray images = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("images")) {
            images.add(base + "/files/img/" + e.getAsString());
        }
        String img = images.size() > 0 ? images.get(0).getAsString() : "";
        o.addProperty("litpic", img);
        o.addProperty("hotel_img", img);
        o.add("images", images);
        return o;
    }

    private static LocalDate date(String s, String what) {
        if (s == null) {
            throw new Refusal(CODE_FAIL, "请选择" + what);
        }
        try {
            return LocalDate.parse(s.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new Refusal(CODE_FAIL, what + "格式错误，应为yyyy-MM-dd");
        }
    }

    private static int number(String s, int absent, int min, int max, String what) {
        if (s == null) {
            return absent;
        }
        try {
            int n = Integer.parseInt(s.trim());
            require(n >= min && n <= max, what + "不正确");
            return n;
        } catch (NumberFormatException e) {
            throw new Refusal(CODE_FAIL, what + "不正确");
        }
    }

    /** Hotels of a city, hotel groups (group = group ids) and keyword; sorted by order/sort; one page. */
    private Reply hotelList(Req r) {
        String city = r.get("city"), key = r.get("key");
        Set<String> groupIds = r.get("group") == null ? null
                : new HashSet<>(Arrays.asList(r.get("group").replace(" ", "").split(",")));
        if (r.get("checkindate") != null && r.get("checkoutdate") != null) {
            LocalDate in = date(r.get("checkindate"), "入住日期"), out = date(r.get("checkoutdate"), "离店日期");
            require(out.isAfter(in), "离店日期须晚于入住日期");
        }
        final Map<JsonObject, Integer> rank = new HashMap<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : hotels) {
            rank.put(h, rank.size());
            if (city != null && !str(h, "city").equals(city)) {
                continue;
            }
            JsonObject group = groupOfBrand(str(h, "brand"));
            if (groupIds != null && (group == null || !groupIds.contains(str(group, "id")))) {
                continue;
            }
            if (key != null) {
                String text = (str(h, "title") + " " + str(h, "address") + " " + brandName(str(h, "brand")) + " "
                        + (group != null ? str(group, "attrname") + " " + str(group, "description") : "")).toLowerCase();
                if (!text.contains(key.trim().toLowerCase())) {
                    continue;
                }
            }
            found.add(h);
        }
        final String order = r.get("order") == null ? "4" : r.get("order");
        final int sign = "desc".equalsIgnoreCase(r.get("sort")) ? -1 : 1;
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (order.equals("3")) {        // star, equal stars in recommended order
                    int c = Double.compare(Double.parseDouble(str(a, "hotelrankid")), Double.parseDouble(str(b, "hotelrankid")));
                    return c != 0 ? sign * c : Integer.compare(rank.get(a), rank.get(b));
                }
                if (order.equals("2")) {        // price, equal prices in recommended order
                    int c = Integer.compare(minPrice(a), minPrice(b));
                    return c != 0 ? sign * c : Integer.compare(rank.get(a), rank.get(b));
                }
                // recommend (4, the default) is the order of the data file
                return sign * Integer.compare(rank.get(a), rank.get(b));
            }
        });
        int page = number(r.get("page"), 1, 1, Integer.MAX_VALUE, "页码");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(hotelInfo(found.get(i), r.base));
        }
        return ok("", list);
    }

    private JsonObject findHotel(String id) {
        for (JsonObject h : hotels) {
            if (str(h, "id").equals(id)) {
                return h;
            }
        }
        throw new Refusal(CODE_FAIL, "酒店不存在");
    }

    /** HouseInfo list of a hotel: rooms with their rate plans (price[]). */
    private Reply hotelRooms(Req r) {
        JsonObject h = findHotel(r.get("hotelid"));
        if (r.get("checkindate") != null) {
            date(r.get("checkindate"), "入住日期");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            JsonObject house = new JsonObject();
            house.addProperty("houseid", str(room, "houseid"));
            house.addProperty("roomcode", str(room, "roomcode"));
            house.addProperty("roomname", str(room, "roomname"));
            int min = Integer.MAX_VALUE;
            JsonArray prices = new JsonArray();
            for (JsonElement pe : room.getAsJsonArray("price")) {
                JsonObject plan = pe.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("pricecode", str(plan, "pricecode"));
                p.addProperty("pricetypedesc", str(plan, "pricetypedesc"));
                p.addProperty("breakfast", str(plan, "breakfast"));
                p.addProperty("policy", str(plan, "policy"));
                p.addProperty("pricecny", str(plan, "price"));
                p.addProperty("currency", CURRENCY);
                p.addProperty("room_status", soldOut(plan) ? "1" : "0");
                prices.add(p);
                min = Math.min(min, price(plan));
            }
            house.addProperty("pricemin", String.valueOf(min));
            house.add("price", prices);
            list.add(house);
        }
        return ok("", list);
    }

    /** A priced stay: the hotel, room and rate plan named by a quote or a booking, checked. */
    private static class Stay {
        JsonObject hotel, room, plan;
        String groupName;
        LocalDate in, out;
        int nights, rooms, adults, children, rate, value, tax, total;
    }

    private Stay stay(Req r, String hotelId, String start, String end) {
        Stay s = new Stay();
        s.hotel = findHotel(hotelId);
        require(r.get("hotel_code") == null || r.get("hotel_code").equals(str(s.hotel, "hotel_code")), "酒店信息不符");
        JsonObject group = groupOfBrand(str(s.hotel, "brand"));
        s.groupName = group != null ? str(group, "description") : "";
        for (JsonElement e : s.hotel.getAsJsonArray("rooms")) {
            if (str(e.getAsJsonObject(), "houseid").equals(r.get("room_id"))) {
                s.room = e.getAsJsonObject();
            }
        }
        require(s.room != null, "房型不存在");
        require(r.get("room_code") == null || r.get("room_code").equals(str(s.room, "roomcode")), "房型信息不符");
        for (JsonElement e : s.room.getAsJsonArray("price")) {
            if (str(e.getAsJsonObject(), "pricecode").equals(r.get("rate_code"))) {
                s.plan = e.getAsJsonObject();
            }
        }
        require(s.plan != null, "价格计划不存在");
        require(!soldOut(s.plan), "该价格已满房，请选择其他价格");
        s.in = date(start, "入住日期");
        s.out = date(end, "离店日期");
        require(!s.in.isBefore(LocalDate.now()), "入住日期不能早于今天");
        require(s.out.isAfter(s.in), "离店日期须晚于入住日期");
        s.nights = (int) ChronoUnit.DAYS.between(s.in, s.out);
        require(s.nights <= 30, "单次预订不能超过30晚");
        s.rooms = number(r.get("rooms"), 1, 1, 9, "房间数");
        require(s.rooms == 1 || !"Accor".equals(s.groupName), "雅高集团酒店每单只能预订1间房");
        s.adults = number(r.get("adults"), 1, 1, 9 * s.rooms, "成人数");
        s.children = number(r.get("childrens"), 0, 0, 9 * s.rooms, "儿童数");
        s.rate = price(s.plan);
        s.value = s.rate * s.nights * s.rooms;
        s.tax = Math.round(s.value * TAX_PERCENT / 100f);
        s.total = s.value + s.tax;
        return s;
    }

    private JsonArray hotelCards(JsonObject hotel) {
        JsonArray list = new JsonArray();
        for (JsonElement code : hotel.getAsJsonArray("cards")) {
            for (JsonObject t : cardTypes) {
                if (str(t, "creditcard_code").equals(code.getAsString())) {
                    list.add(t.deepCopy());
                }
            }
        }
        return list;
    }

    /** GET book: the quote (BookInfo) for a rate plan, dates and party. */
    private Reply quote(Req r) {
        Stay s = stay(r, r.get("hotelid"), r.get("book_start"), r.get("book_end"));
        JsonObject bean = new JsonObject();
        bean.addProperty("days", String.valueOf(s.nights));
        try {
            bean.addProperty("hotel_name", URLEncoder.encode(str(s.hotel, "title"), "UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        bean.addProperty("book_start", s.in.format(ISO));
        bean.addProperty("book_end", s.out.format(ISO));
        bean.addProperty("rooms", String.valueOf(s.rooms));
        bean.addProperty("adults", String.valueOf(s.adults));
        bean.addProperty("childrens", String.valueOf(s.children));
        bean.addProperty("rate_code", str(s.plan, "pricecode"));
        String token = "RT" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        rateTokens.add(token);
        JsonObject book = new JsonObject();
        book.add("hotel", bean);
        book.addProperty("policy", str(s.plan, "policy"));
        book.addProperty("currency", CURRENCY);
        book.addProperty("price_total", String.valueOf(s.total));
        book.addProperty("price_value", String.valueOf(s.value));
        book.addProperty("price_tax", String.valueOf(s.tax));
        book.addProperty("room_price_per_day", String.valueOf(s.rate));
        book.addProperty("breakfast", str(s.plan, "breakfast"));
        book.add("creditcards", hotelCards(s.hotel));
        book.addProperty("rate_token", token);
        book.addProperty("_discount", "0");
        book.addProperty("_accor_cookie", "");
        book.addProperty("_is_need_card", "1");
        book.addProperty("_is_need_vcode", "0");
        return ok("", book);
    }

    /** POST book: checks the booking against the stored rates and stores the user's order. */
    private Reply book(Req r) {
        User u = r.user;
        Stay s = stay(r, r.get("id"), r.get("checkindate"), r.get("checkoutdate"));
        String token = r.get("rate_token");
        require(token != null && rateTokens.contains(token), "报价已失效，请重新查询价格");
        require(String.valueOf(s.total).equals(r.get("room_money")), "价格已变动，请重新查询价格");
        require(r.get("last_name") != null && r.get("first_name") != null, "请选择入住人");
        require(isMobile(r.get("phone_num")), "手机号格式不正确");
        require(r.get("email") != null && r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
        boolean accepted = false;
        for (JsonElement code : s.hotel.getAsJsonArray("cards")) {
            accepted |= code.getAsString().equals(r.get("card_type"));
        }
        require(accepted, "该酒店不接受此类信用卡");
        require(r.get("card_num") != null && r.get("card_num").replace(" ", "").matches("\\d{12,19}"), "信用卡号不正确");
        require(r.get("card_expired_date") != null, "请填写信用卡有效期");
        if (r.get("card_no") != null) {
            boolean own = false;
            for (JsonObject c : u.groupcards) {
                own |= str(c, "number").equals(r.get("card_no")) && str(c, "groups").equals(s.groupName);
            }
            require(own, "常客卡不存在");
        }
        rateTokens.remove(token);
        int id = nextId++;
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("status", "0");
        o.addProperty("productname", str(s.hotel, "title"));
        o.addProperty("usedate", s.in.format(ISO));
        o.addProperty("departdate", s.out.format(ISO));
        o.addProperty("days", String.valueOf(s.nights));
        o.addProperty("ordersn", "FT" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id % 10000));
        o.addProperty("price", String.valueOf(s.total));
        o.addProperty("hotel_address", str(s.hotel, "address"));
        o.addProperty("ret_serial", "CF" + String.format("%08d", random.nextInt(100000000)));
        o.addProperty("linkman_zh", r.get("last_name") + r.get("first_name"));
        o.addProperty("room_name", str(s.room, "roomname"));
        o.addProperty("hotel_phone_num", str(s.hotel, "telephone"));
        o.addProperty("cancel_policy", str(s.plan, "policy"));
        o.addProperty("lng", str(s.hotel, "lng"));
        o.addProperty("lat", str(s.hotel, "lat"));
        u.orders.add(0, o);
        return ok("预订成功，订单号" + str(o, "ordersn"), o.deepCopy());
    }

    // ---- per user

    private static JsonArray copy(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o.deepCopy());
        }
        return array;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /**
     * The shared add/edit/delete of a per-user list: idParam names the record (absent = add), flag=2
     * deletes it. check runs before an add or edit. Returns the saved record, or null after a delete.
     */
    private JsonObject save(List<JsonObject> list, Req r, String idParam, String[] fields, Runnable check) {
        String id = r.get(idParam);
        JsonObject rec = id == null ? null : find(list, id);
        require(id == null || rec != null, "记录不存在");
        if (r.delete()) {
            require(rec != null, "记录不存在");
            list.remove(rec);
            return null;
        }
        check.run();
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", String.valueOf(nextId++));
            list.add(rec);
        }
        for (String f : fields) {
            rec.addProperty(f, r.get(f) != null ? r.get(f).trim() : "");
        }
        return rec;
    }

    private static Reply saved(Req r, String idParam) {
        return ok(r.delete() ? "删除成功" : r.get(idParam) != null ? "修改成功" : "添加成功");
    }

    private Reply traveler(final Req r) {
        User u = r.user;
        if (!r.post()) {
            return ok("", copy(u.travelers));
        }
        JsonObject t = save(u.travelers, r, "t_id", TRAVELER_FIELDS, new Runnable() {
            @Override
            public void run() {
                require(r.get("lname_cn") != null && r.get("fname_cn") != null, "请输入姓名");
                require(r.get("traveler_type") != null, "请选择旅客类型");
                require(r.get("id_no") == null || r.get("id_type") != null, "请选择证件类型");
            }
        });
        if (t == null) {
            // a deleted traveller takes its membership cards with it
            for (Iterator<JsonObject> it = u.groupcards.iterator(); it.hasNext(); ) {
                if (str(it.next(), "travel_id").equals(r.get("t_id"))) {
                    it.remove();
                }
            }
        } else {
            if (!"1".equals(str(t, "isme"))) {
                t.addProperty("isme", "0");
            } else {
                for (JsonObject other : u.travelers) {
                    if (other != t) {
                        other.addProperty("isme", "0");
                    }
                }
            }
            if (!t.has("sex")) {
                t.addProperty("sex", "");
            }
        }
        return saved(r, "t_id");
    }

    private Reply address(final Req r) {
        if (!r.post()) {
            return ok("", copy(r.user.addresses));
        }
        save(r.user.addresses, r, "address_id", ADDRESS_FIELDS, new Runnable() {
            @Override
            public void run() {
                require(r.get("name") != null, "请输入收件人");
                require(isMobile(r.get("mobile")), "手机号格式不正确");
                require(r.get("province") != null && r.get("city") != null && r.get("district") != null, "请选择所在地区");
                require(r.get("address_detail") != null, "请输入详细地址");
                require(r.get("postalcode") != null && r.get("postalcode").trim().matches("\\d{6}"), "邮编格式不正确");
            }
        });
        return saved(r, "address_id");
    }

    private Reply invoice(final Req r) {
        if (!r.post()) {
            return ok("", copy(r.user.invoices));
        }
        save(r.user.invoices, r, "invoice_id", INVOICE_FIELDS, new Runnable() {
            @Override
            public void run() {
                require("1".equals(r.get("invoice_type")) || "2".equals(r.get("invoice_type")), "请选择发票类型");
                require(r.get("title") != null, "请输入发票抬头");
            }
        });
        return saved(r, "invoice_id");
    }

    private Reply card(final Req r) {
        if (!r.post()) {
            return ok("", copy(r.user.cards));
        }
        save(r.user.cards, r, "cid", CARD_FIELDS, new Runnable() {
            @Override
            public void run() {
                require(r.get("cardholder") != null, "请输入持卡人姓名");
                boolean known = false;
                for (JsonObject t : cardTypes) {
                    known |= str(t, "creditcard_type").equals(r.get("cardtype"));
                }
                require(known, "请选择信用卡类型");
                require(r.get("cardid") != null && r.get("cardid").replace(" ", "").matches("\\d{12,19}"), "信用卡号不正确");
                require(r.get("passtime") != null && r.get("passtime").trim().matches("\\d{1,2}/\\d{2,4}"), "请选择有效期");
            }
        });
        return saved(r, "cid");
    }

    private Reply creditcardTypes() {
        JsonArray list = new JsonArray();
        for (JsonObject t : cardTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("creditcard_type", str(t, "creditcard_type"));
            list.add(o);
        }
        return ok("", list);
    }

    /** Membership cards; the holder's names are joined from the traveller travel_id. */
    private Reply groupcard(final Req r) {
        final User u = r.user;
        if (!r.post()) {
            JsonArray list = new JsonArray();
            for (JsonObject c : u.groupcards) {
                JsonObject o = c.deepCopy();
                JsonObject t = find(u.travelers, str(c, "travel_id"));
                o.addProperty("lname_cn", t != null ? str(t, "lname_cn") : "");
                o.addProperty("fname_cn", t != null ? str(t, "fname_cn") : "");
                list.add(o);
            }
            return ok("", list);
        }
        JsonObject card = save(u.groupcards, r, "id", GROUPCARD_FIELDS, new Runnable() {
            @Override
            public void run() {
                require(r.get("tid") != null && find(u.travelers, r.get("tid")) != null, "请选择持卡人");
                boolean known = false;
                for (JsonObject g : groups) {
                    known |= str(g, "description").equals(r.get("groups"));
                }
                require(known, "酒店集团不存在");
                require(r.get("number") != null, "请输入卡号");
                for (JsonObject c : u.groupcards) {
                    require(str(c, "id").equals(r.get("id")) || !str(c, "travel_id").equals(r.get("tid"))
                            || !str(c, "groups").equals(r.get("groups")), "该旅客已有此集团的常客卡");
                }
            }
        });
        if (card != null) {
            card.addProperty("travel_id", r.get("tid"));
        }
        return saved(r, "id");
    }

    /** GET: the user's hotel orders (typeid 2), or [the one orderid]; POST orderid: deletes it. */
    private Reply orders(Req r) {
        List<JsonObject> orders = r.user.orders;
        String id = r.get("orderid");
        if (r.post()) {
            require(id != null, "请选择订单");
            JsonObject o = find(orders, id);
            require(o != null, "订单不存在");
            orders.remove(o);
            return ok("订单已删除");
        }
        if (r.get("typeid") != null && !"2".equals(r.get("typeid"))) {
            return ok("", new JsonArray());
        }
        if (id == null) {
            return ok("", copy(orders));
        }
        JsonObject o = find(orders, id);
        require(o != null, "订单不存在");
        JsonArray one = new JsonArray();
        one.add(o.deepCopy());
        return ok("", one);
    }
}
