// Stands in for the SDK's platform backend (config, login, pay, notice, version, VIP, command, event
// and socket servers), which cannot be had here. HTTPS on 127.0.0.1:443 and the TCP socket on
// 127.0.0.1:8041. Data (app, SDK config, notices, newest version, redeem codes) comes from the JSON
// files beside this file; state (accounts, tokens, orders, saved data, events) lives in memory.
// Run: java -cp <gson.jar> stubs/server/SdkServer.java <keystore> <keystore password>
// Test hooks: /stub/kick?account=A pushes cmd 212 to A; /stub/reports?account=A and /stub/events list what
// the socket reports and the event endpoints received.
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SdkServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String HOST = "https://usercn-sdk.localhost";
    static final String JSON = "application/json; charset=utf-8";
    static final Set<String> SIGNED = Set.of("App/v44/config", "loginext/unified", "Payext/unifiedOrder",
            "CanPay/unifiedOrder", "order/game", "order/query", "game_version", "user-center/api/v1/exec/cmd");
    static final Set<String> TOKEN = Set.of("User/logout", "User/v23/delete", "my/info", "online/check",
            "notice/v3/info", "Vip/v2/entry", "user-center/api/v1/exec/cmd");

    // data files
    static String appId, appKey;
    static JsonObject app, config, configReply, version, redeemCodes;
    static JsonArray notices;
    static byte[] noticePng, apk;

    // state: guarded by the class lock (route, frame and the socket bookkeeping are synchronized)
    static final Map<String, Account> accounts = new HashMap<>();  // account -> account
    static final Map<String, String> sids = new HashMap<>();        // channel session id -> account
    static final Map<String, Account> tokens = new HashMap<>();
    static final Map<String, Order> orders = new LinkedHashMap<>(); // ORDER_NO -> order
    static final Map<String, String> gameConfig = new HashMap<>();
    static final List<Map<String, Object>> events = new ArrayList<>(), reports = new ArrayList<>();
    static final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    static int accountSeq, orderSeq;

    static class Account {
        String id, sid, channel;
        long regTime = System.currentTimeMillis() / 1000, onlineSec, onlineFrom;
        BigDecimal paid = BigDecimal.ZERO;
        String gameData = "";
        final Set<String> redeemed = new HashSet<>();
    }

    static class Order {
        String no, outTradeNo, account, itemName, amount;
        int status;
    }

    static class Raw {
        final int status; final String type; final byte[] bytes;
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(System.getProperty("jdk.launcher.sourcefile", "stubs/server/SdkServer.java"))
                .toAbsolutePath().getParent();
        app = read(dir, "app.json").getAsJsonObject();
        config = read(dir, "config.json").getAsJsonObject();
        notices = read(dir, "notices.json").getAsJsonArray();
        version = read(dir, "version.json").getAsJsonObject();
        redeemCodes = read(dir, "redeem.json").getAsJsonObject();
        appId = app.get("app_id").getAsString();
        appKey = app.get("app_key").getAsString();
        // the dc keys are plain in the file and leave the server XXTEA-encrypted with the app key
        configReply = config.deepCopy();
        JsonObject dc = configReply.getAsJsonObject("dc");
        dc.addProperty("key", encrypt(dc.get("key").getAsString(), appKey));
        dc.addProperty("awsdk_key", encrypt(dc.get("awsdk_key").getAsString(), appKey));
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[320 * 180];
        Arrays.fill(px, 0x3366CC);
        img.setRGB(0, 0, 320, 180, px, 0, 320);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        noticePng = png.toByteArray();
        apk = ("stub apk, version_code " + version.get("version_code")).getBytes(UTF_8);

        char[] pw = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance(new File(args[0]), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", SdkServer::handle);
        https.setExecutor(Executors.newCachedThreadPool());

        ServerSocket tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress("127.0.0.1", 8041));
        https.start();
        new Thread(() -> {
            while (true) {
                try {
                    Socket s = tcp.accept();
                    new Thread(() -> serve(s)).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        System.out.println("SdkServer ready");
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Raw r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            r = route(path, query(ex.getRequestURI().getRawQuery()), body,
                    ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Exception e) {
            e.printStackTrace();
            r = json(500, err(500, String.valueOf(e)));
        }
        System.out.println(ex.getRequestMethod() + " /" + path + " -> " + r.status);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.bytes.length == 0 ? -1 : r.bytes.length);
        ex.getResponseBody().write(r.bytes);
        ex.close();
    }

    static synchronized Raw route(String path, Map<String, String> q, String body, String auth) {
        switch (path) {
            case "stub/notice.png": return new Raw(200, "image/png", noticePng);
            case "stub/app.apk": return new Raw(200, "application/vnd.android.package-archive", apk);
            case "stub/help": return new Raw(200, "text/html; charset=utf-8", "<html><body>Help</body></html>".getBytes(UTF_8));
            case "stub/kick": return json(200, ok(Map.of("sockets", push(q.getOrDefault("account", ""), 212, ""))));
            case "stub/events": return json(200, ok(events));
            case "stub/reports": return json(200, ok(reports.stream()
                    .filter(m -> m.get("account").equals(q.get("account"))).collect(Collectors.toList())));
            case "channel/notify": return new Raw(200, "text/plain", channelNotify(q).getBytes(UTF_8));
            case "api/v1/event": case "api/v3/event": return event(path, body, auth);
        }
        if (SIGNED.contains(path)) {
            if (q.containsKey("app_id") && !appId.equals(q.get("app_id"))) return json(200, err(40002, "app_id error"));
            if (!signOk(q, path.equals("game_version"))) return json(200, err(40001, "sign error"));
        }
        Account acc = tokens.get(q.getOrDefault("token", ""));
        if (TOKEN.contains(path) && acc == null) return json(401, err(401, "token invalid"));
        Object reply;
        switch (path) {
            case "App/v44/config": reply = ok(configReply); break;
            case "loginext/unified": reply = login(q); break;
            case "User/logout": tokens.remove(q.get("token")); reply = ok(null); break;
            case "User/v23/delete": delete(acc); reply = ok(null); break;
            case "my/info": reply = ok(userInfo(acc)); break;
            case "online/check": reply = ok(Map.of("is_online", 1)); break;
            case "Payext/unifiedOrder": reply = unifiedOrder(q); break;
            case "CanPay/unifiedOrder": reply = canPay(q); break;
            case "order/game": reply = orderStatus(findByOutTradeNo(q.getOrDefault("out_trade_no", ""))); break;
            case "order/query": reply = orderStatus(orders.get(q.getOrDefault("order_no", ""))); break;
            case "notice/v3/info": reply = ok(notices); break;
            case "game_version": reply = checkVersion(q); break;
            case "Vip/v2/entry": reply = ok(vipInfo(acc)); break;
            case "user-center/api/v1/exec/cmd": reply = execCmd(acc, q.getOrDefault("cmd", "")); break;
            default: return new Raw(404, "text/plain", "not found".getBytes(UTF_8));
        }
        return json(200, reply);
    }

    /** Channel session id -> account (new on first sight) and a fresh token. */
    static Object login(Map<String, String> q) {
        String sid = q.getOrDefault("sid", "");
        if (sid.isEmpty()) return err(40003, "sid empty");
        Account acc = accounts.get(sids.getOrDefault(sid, ""));
        boolean fresh = acc == null;
        if (fresh) {
            acc = new Account();
            acc.id = String.format("7301%06d", ++accountSeq);
            acc.sid = sid;
            acc.channel = q.getOrDefault("channel_id", "");
            accounts.put(acc.id, acc);
            sids.put(sid, acc.id);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, acc);
        Map<String, Object> data = userInfo(acc);
        data.put("token", token);
        data.put("new_user", fresh ? 1 : 0);
        data.put("new_game_user", fresh ? 1 : 0);
        return ok(data);
    }

    static Map<String, Object> userInfo(Account a) {
        return map("account", a.id, "show_account", a.id, "nick_name", "Player" + a.id, "open_id", a.sid,
                "reg_channel_id", a.channel, "new_game_user_regtime", a.regTime, "is_adult", 1, "age", 18,
                "is_cert", "1", "is_bind_mobile", 0, "online_time", onlineSec(a));
    }

    /** The account is gone: its tokens are dropped and its session id gets a new account next time. */
    static void delete(Account a) {
        accounts.remove(a.id);
        sids.remove(a.sid);
        tokens.values().removeIf(t -> t == a);
        for (Conn c : conns) if (c.account == a) c.account = null;
    }

    static Object unifiedOrder(Map<String, String> q) {
        if (!positive(q.get("amount"))) return err(40005, "amount error");
        String outTradeNo = q.getOrDefault("out_trade_no", "");
        if (outTradeNo.isEmpty()) return err(40006, "out_trade_no empty");
        String account = q.getOrDefault("site_uid", "");
        if (!account.isEmpty() && !accounts.containsKey(account)) return err(40007, "unknown user");
        Order o = new Order();
        o.no = String.format("SO%08d", ++orderSeq);
        o.outTradeNo = outTradeNo;
        o.account = account;
        o.itemName = q.getOrDefault("item_name", "");
        o.amount = q.get("amount");
        orders.put(o.no, o);
        Map<String, Object> data = map("accountId", o.account, "amount", o.amount, "cpOrderId", o.no,
                "notifyUrl", HOST + "/channel/notify");
        String sign = md5(paramStr(new TreeMap<>(data)) + appKey);
        data.remove("cpOrderId");
        data.put("ORDER_NO", o.no);
        data.put("signType", "MD5");
        data.put("sign", sign);
        return ok(data);
    }

    static Object canPay(Map<String, String> q) {
        if (!accounts.containsKey(q.getOrDefault("site_uid", ""))) return err(40007, "unknown user");
        if (!positive(q.get("amount"))) return err(40005, "amount error");
        return ok(null);
    }

    static Order findByOutTradeNo(String outTradeNo) {
        Order found = null;
        for (Order o : orders.values()) if (o.outTradeNo.equals(outTradeNo)) found = o;
        return found;
    }

    static Object orderStatus(Order o) {
        return ok(o == null ? null : map("status", o.status, "order_no", o.no, "out_trade_no", o.outTradeNo));
    }

    /** The channel's pay notice: marks the order paid and tells the account's sockets. */
    static String channelNotify(Map<String, String> q) {
        Order o = orders.get(q.getOrDefault("cpOrderId", ""));
        if (o == null || !positive(q.get("amount"))
                || new BigDecimal(o.amount).compareTo(new BigDecimal(q.get("amount"))) != 0) return "FAIL";
        String accountId = q.getOrDefault("accountId", "");
        if (o.account.isEmpty()) o.account = accountId;
        else if (!o.account.equals(accountId)) return "FAIL";
        if (o.status == 0) {
            o.status = 1;
            Account a = accounts.get(o.account);
            if (a != null) a.paid = a.paid.add(new BigDecimal(o.amount));
            push(o.account, 211, o.itemName);
        }
        return "SUCCESS";
    }

    static Object checkVersion(Map<String, String> q) {
        int have;
        try {
            have = Integer.parseInt(q.getOrDefault("version_code", ""));
        } catch (NumberFormatException e) {
            return err(40008, "version_code error");
        }
        return ok(have < version.get("version_code").getAsInt() ? version : null);
    }

    static Map<String, Object> vipInfo(Account a) {
        int level = 0;
        for (JsonElement min : app.getAsJsonArray("vip_levels")) if (a.paid.compareTo(min.getAsBigDecimal()) >= 0) level++;
        return map("account", a.id, "pay_total", a.paid, "vip_level", level);
    }

    static Object execCmd(Account a, String cmd) {
        switch (cmd) {
            case "getUserInfo": return ok(userInfo(a));
            case "getPayTotal": return ok(map("account", a.id, "pay_total", a.paid));
            case "getOnlineTime": return ok(map("account", a.id, "online_time", onlineSec(a)));
            default: return err(40004, "unknown cmd");
        }
    }

    /** Authorization = Base64(base + md5(base + json + "_" + key)), base = alias + "_" + seconds + "_". */
    static Raw event(String path, String json, String auth) {
        String plain;
        try {
            plain = new String(Base64.getDecoder().decode(auth == null ? "" : auth), UTF_8);
        } catch (IllegalArgumentException e) {
            plain = "";
        }
        int split = plain.length() - 32;
        int aliasEnd = split > 0 ? plain.lastIndexOf('_', split - 2) : -1;
        String key = null, alias = "";
        if (aliasEnd > 0 && plain.charAt(split - 1) == '_') {
            alias = plain.substring(0, aliasEnd);
            JsonObject dc = config.getAsJsonObject("dc");
            if (alias.equals(dc.get("alias").getAsString())) key = dc.get("key").getAsString();
            else if (path.contains("v3") && alias.equals(dc.get("awsdk_alias").getAsString())) key = dc.get("awsdk_key").getAsString();
        }
        if (key == null || !md5(plain.substring(0, split) + json + "_" + key).equals(plain.substring(split))) {
            return json(401, err(401, "authorization error"));
        }
        events.add(map("path", path, "alias", alias, "body", json));
        return json(200, ok(null));
    }

    // ---------------------------------------------------------------- socket

    static class Conn {
        final DataOutputStream out;
        volatile Account account;

        Conn(Socket s) throws IOException {
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        }

        /** Frame: cmd (short) | head (int) | msgId (int) | body length (int) | body, big-endian. */
        synchronized void send(int cmd, int head, int msgId, String body) throws IOException {
            byte[] b = body.getBytes(UTF_8);
            out.writeShort(cmd);
            out.writeInt(head);
            out.writeInt(msgId);
            out.writeInt(b.length);
            out.write(b);
            out.flush();
        }
    }

    static void serve(Socket s) {
        Conn c = null;
        try (s) {
            c = new Conn(s);
            conns.add(c);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                short cmd = in.readShort();
                int head = in.readInt(), msgId = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                String reply;
                try {
                    reply = frame(c, cmd, new String(body, UTF_8));
                } catch (RuntimeException e) {
                    reply = GSON.toJson(err(400, "bad request"));
                }
                c.send(cmd, head, msgId, reply);
            }
        } catch (IOException ignored) {
            // connection closed
        } finally {
            if (c != null) closed(c);
        }
    }

    static synchronized void closed(Conn c) {
        conns.remove(c);
        Account a = c.account;
        if (a != null && conns.stream().noneMatch(o -> o.account == a)) stopOnline(a);
    }

    /** Handles one request frame and gives the reply body. */
    static synchronized String frame(Conn c, int cmd, String body) {
        if (cmd == 100) return "";
        JsonObject req = body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
        String data = str(req, "data");
        Account acc = tokens.get(str(req, "token"));
        switch (cmd) {
            case 201:
                if (acc == null) return GSON.toJson(Map.of("code", 401));
                c.account = acc;
                startOnline(acc);
                return GSON.toJson(Map.of("code", 200));
            case 202: case 203: case 208: case 209:
                reports.add(map("cmd", cmd, "account", acc == null ? "" : acc.id, "body", body));
                return GSON.toJson(Map.of("code", 200));
            case 206: {
                JsonObject kv = GSON.fromJson(data, JsonObject.class);
                gameConfig.put(str(kv, "key"), str(kv, "value"));
                return GSON.toJson(Map.of("code", 200));
            }
            case 207: return gameConfig.getOrDefault(str(GSON.fromJson(data, JsonObject.class), "key"), "");
            case 204: case 205: case 210: case 213: case 214:
                if (acc == null) return GSON.toJson(err(401, "token invalid"));
                break;
            default: return GSON.toJson(err(40004, "unknown cmd"));
        }
        switch (cmd) {
            case 204: acc.gameData = data; break;
            case 205: return acc.gameData;
            case 210: return redeem(acc, data, str(req, "ext"));
            case 213: stopOnline(acc); break;
            default: startOnline(acc); break;
        }
        return GSON.toJson(Map.of("code", 200));
    }

    /** A code from redeem.json, usable once per account. */
    static String redeem(Account a, String code, String ext) {
        JsonElement items = redeemCodes.get(code);
        if (items == null) return GSON.toJson(err(40011, "unknown code"));
        if (!a.redeemed.add(code)) return GSON.toJson(err(40010, "code used"));
        return GSON.toJson(ok(map("code", code, "items", items, "ext", ext)));
    }

    /** Pushes a frame (msgId 0) to every socket bound to the account; gives the number reached. */
    static synchronized int push(String account, int cmd, String body) {
        int n = 0;
        for (Conn c : conns) {
            if (c.account == null || !c.account.id.equals(account)) continue;
            try {
                c.send(cmd, 18, 0, body);
                n++;
            } catch (IOException ignored) {
                // the reader thread drops it
            }
        }
        return n;
    }

    static void startOnline(Account a) {
        if (a.onlineFrom == 0) a.onlineFrom = System.currentTimeMillis();
    }

    static void stopOnline(Account a) {
        if (a.onlineFrom != 0) a.onlineSec += (System.currentTimeMillis() - a.onlineFrom) / 1000;
        a.onlineFrom = 0;
    }

    static long onlineSec(Account a) {
        return a.onlineSec + (a.onlineFrom == 0 ? 0 : (System.currentTimeMillis() - a.onlineFrom) / 1000);
    }

    // ---------------------------------------------------------------- XXTEA (inverse of the client's decrypt)

    static final int DELTA = 0x9E3779B9;

    /** UTF-8 text -> LE ints + byte length, XXTEA with the key's first 16 bytes, standard Base64. */
    static String encrypt(String text, String key) {
        byte[] data = text.getBytes(UTF_8);
        int[] v = new int[(data.length + 3) / 4 + 1];
        for (int i = 0; i < data.length; i++) v[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        v[v.length - 1] = data.length;
        int[] k = new int[4];
        byte[] kb = Arrays.copyOf(key.getBytes(UTF_8), 16);
        for (int i = 0; i < 16; i++) k[i >>> 2] |= (kb[i] & 0xff) << ((i & 3) << 3);
        int n = v.length - 1, z = v[n], y, sum = 0, e, p;
        for (int q = n < 1 ? 0 : 6 + 52 / (n + 1); q > 0; q--) {
            sum += DELTA;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
            }
            y = v[0];
            z = v[n] += (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
        }
        byte[] out = new byte[v.length * 4];
        for (int i = 0; i < out.length; i++) out[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        return Base64.getEncoder().encodeToString(out);
    }

    // ---------------------------------------------------------------- helpers

    static boolean signOk(Map<String, String> q, boolean withoutUserId) {
        TreeMap<String, String> m = new TreeMap<>(q);
        String sign = m.remove("sign");
        if (withoutUserId) m.remove("user_id");
        return sign != null && sign.equals(md5(paramStr(m) + appKey));
    }

    /** "k1=v1&k2=v2" with raw values, in the map's order. */
    static String paramStr(Map<String, ?> m) {
        StringJoiner j = new StringJoiner("&");
        m.forEach((k, v) -> j.add(k + "=" + v));
        return j.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean positive(String amount) {
        try {
            return amount != null && new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String p : raw.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 200, "msg", "ok", "data", data);
    }

    static Map<String, Object> err(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    static Raw json(int status, Object body) {
        return new Raw(status, JSON, GSON.toJson(body).getBytes(UTF_8));
    }

    static JsonElement read(Path dir, String name) throws IOException {
        return GSON.fromJson(Files.readString(dir.resolve(name)), JsonElement.class);
    }
}
