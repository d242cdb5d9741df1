/*
 * A small stand-in for the app's server, which can't be had. It serves only the calls the app makes
 * (net/Api.java and the version check in HomeActivity) and keeps all its state in memory; every
 * answer is computed from what was sent. The approval units, their enterprise types and the newest
 * app version come from a small data file (stubs/api/standin.json). Captcha and SMS codes are
 * written to the "ApiStandIn" log, where a person (or a test's log Handler) reads them.
 *
 * The app reaches it through the JVM's https proxy setting: OkHttp sends CONNECT api.example:8090
 * (or pass.test.example:8090) to the stand-in's port, which answers 200 and relays the tunnel to
 * its HTTPS server on a free loopback port, so requests name their own host
 * (https://api.example:8090/...) and are served by path whatever that host is. Its key and
 * self-signed certificate (for both hosts) are in stubs/api/standin.p12, made once with:
 *   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate 2000/01/01 -validity 36500 \
 *       -dname CN=api.example -ext SAN=dns:api.example,dns:pass.test.example -storetype PKCS12 \
 *       -keystore stubs/api/standin.p12 -storepass standin -keypass standin
 * A client trusts it with -Djavax.net.ssl.trustStore=stubs/api/standin.p12 (password standin).
 *
 * Start: java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
 *            stubs/api/standin/ApiStandIn.java [port, 8090] [data file, stubs/api/standin.json]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers the app's API calls over HTTPS and keeps every account, token, code, application and
 * pass use in memory, reading the approval units, enterprise types and app version from a JSON
 * data file. start opens a TLS server on a free loopback port, then a plain socket on the given
 * port that takes only CONNECT, replies 200 and relays bytes both ways to that server. This lets a
 * client's https proxy setting send its requests here. handle wraps each route result in a
 * code/msg/data envelope: a Refusal gives its own code and message, and other failures give 500,
 * all with HTTP status 200. route is synchronized, so one request at a time reads or changes the
 * shared state. Apart from captcha, SMS, register, login and version, every call needs a Bearer
 * token issued by login. Captcha and SMS codes are also written to the ApiStandIn logger.
 */
public class ApiStandIn {
    private static final Logger LOG = Logger.getLogger("ApiStandIn");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String FREE = "免费";
    private static final String PAID = "收费";
    private static final Path KEYSTORE = Paths.get("stubs/api/standin.p12");
    private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Data data;
    private final ServerSocket proxy;
    private final HttpsServer server;

    private final Map<String, String> captchas = new HashMap<>();   // uuid -> code
    private final Map<String, String> smsCodes = new HashMap<>();   // phone -> code
    private final Map<String, String> tokens = new HashMap<>();     // token -> userId
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // userId -> account
    private final List<Apply> applies = new ArrayList<>();
    private final List<PassUse> uses = new ArrayList<>();
    private int nextUserId = 1;
    private int nextInfoId = 1;

    /** The data file: approval units, their enterprise types, the newest app version. */
    static class Data {
        List<Company> companies;
        List<Type> types;
        JsonObject version;
    }

    static class Company {
        String sign, signName;
    }

    static class Type {
        String typeId, enterpriseTypeName, enterpriseTypeValue, sign, chargeType;
    }

    /** BusInfoBean as sent to register; kept as the account. */
    static class Account {
        String userId, phone, pwd, enterpriseName, nationalClassA, businessType, placeOfRegistration,
                companyAddress, plantAddress, contacts, contactsPhone;
        Params params;
    }

    static class Params {
        String code;
    }

    /** LogBean. */
    static class Login {
        String username, password, code, uuid;
    }

    /** ChangePwdBean. */
    static class ChangePwd {
        String password, userId;
    }

    /** ApplyBean; ApplySendBean and the review request are read into it too. */
    static class Apply {
        String infoId, userId, status, sign, enterpriseName, typeId, provinceName, cityName, countyName,
                nationalClassA, enterpriseContact, enterpriseContactPhone, vehiclesNumber,
                numberOfPassesRequired, itemTypeName, chargeType, createTime, updateTime, numberOfPasses,
                passUsageStartTime, passUsageEndTime, remarks;
    }

    /** PassBean as sent, plus what the stand-in links to it. */
    static class PassUse {
        String passNo, vehicle, driverName, driverPhone, itemTypeName, transportTonnage, startPoint, endPoint,
                useStartTime, useEndTime, startTime, endTime, remarks;
        String userId, infoId, useDate, chargeType, enterpriseName;
    }

    /** A refusal: an envelope with another code and a message the app shows. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A total and its 免费 (MF) and 收费 (SF) parts. */
    static class Sum {
        int all, mf, sf;

        void add(String chargeType, int n) {
            all += n;
            if (FREE.equals(chargeType)) mf += n;
            if (PAID.equals(chargeType)) sf += n;
        }

        void into(Map<String, Object> m, String name) {
            m.put(name, String.valueOf(all));
            m.put(name + "MF", String.valueOf(mf));
            m.put(name + "SF", String.valueOf(sf));
        }
    }

    private ApiStandIn(int port, Data data) throws IOException, GeneralSecurityException {
        this.data = data;
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(KEYSTORE.toFile(), KEYSTORE_PASSWORD), KEYSTORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Binds the loopback address (127.0.0.1) on port (0 picks a free one) and starts serving. */
    public static ApiStandIn start(int port, Path dataFile) throws IOException, GeneralSecurityException {
        System.setProperty("java.awt.headless", "true");
        Data data = new Gson().fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), Data.class);
        ApiStandIn standIn = new ApiStandIn(port, data);
        standIn.server.start();
        new Thread(standIn::accept, "ApiStandIn-proxy").start();
        return standIn;
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/api/standin.json");
        ApiStandIn standIn = start(port, file);
        LOG.info("ApiStandIn serving on 127.0.0.1:" + standIn.port());
    }

    // ------------------------------------------------------------------ proxy

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread t = new Thread(() -> tunnel(client), "ApiStandIn-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Answers a CONNECT with 200, then relays the client's bytes (TLS) to the HTTPS server and back. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) head.append((char) b);
            if (!head.toString().startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket tls = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> relay(tls, client), "ApiStandIn-tunnel");
            back.setDaemon(true);
            back.start();
            relay(client, tls);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            Object answer = route(call, query(ex.getRequestURI().getRawQuery()), body,
                    ex.getRequestHeaders().getFirst("Authorization"));
            reply = map("code", 200, "msg", "操作成功", "data", answer);
        } catch (Refusal r) {
            reply = map("code", r.code, "msg", r.getMessage());
        } catch (JsonParseException e) {
            reply = map("code", 500, "msg", "请求格式错误");
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "call failed", e);
            reply = map("code", 500, "msg", "服务器内部错误");
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object route(String call, Map<String, String> q, String body, String auth) {
        switch (call) {
            case "GET /app/captchaImage": return captcha();
            case "POST /user/getSmsCode": return smsCode(q.get("phone"));
            case "POST /user/register": return register(read(body, Account.class));
            case "POST /app/login": return login(read(body, Login.class));
            case "GET /app/version": return data.version;
            default: break;
        }
        Account me = caller(auth);
        switch (call) {
            case "GET /app/getInfo": return map("user", userInfo(me));
            case "PUT /app/resetPwd": return changePwd(read(body, ChangePwd.class));
            case "POST /user/phone/edit": return phoneEdit(me, q.get("phone"), q.get("code"));
            case "POST /apply/approval/company/list": return data.companies;
            case "POST /apply/enterprise/type/list": return types(q.get("sign"));
            case "POST /apply/send": return applySend(me, read(body, Apply.class));
            case "GET /app/apple/list": return page(created(withStatus(q.get("status")), q.get("startTime"), q.get("endTime")));
            case "GET /app/apple/count": return pendingCount();
            case "POST /app/apple/edit": return review(read(body, Apply.class));
            case "GET /app/apple/history/list": return page(reviewed());
            case "GET /app/apple/history/count": return historyCount();
            case "GET /app/user": return addresses(q.get("userId"));
            case "POST /use/of/pass/add": return addPass(me, read(body, PassUse.class));
            case "GET /app/pass/use/list": return useList(queryDay(q.get("useDate")));
            case "GET /app/pass/use/count": return useCount(q.get("userId"), queryDay(q.get("useDate")));
            case "GET /app/pass/use/detail/list":
                return detailList(q.get("userId"), q.get("chargeType"), queryDay(q.get("useDate")));
            case "GET /app/pass/use/not/list": return notReported();
            default: throw new Refusal(404, "接口不存在");
        }
    }

    // ------------------------------------------------------------------ account calls

    private Object captcha() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String code = digits(4);
        captchas.put(uuid, code);
        LOG.info("captcha uuid=" + uuid + " code=" + code);
        return map("image", Base64.getEncoder().encodeToString(png(code)), "uuid", uuid);
    }

    private Object smsCode(String phone) {
        if (blank(phone)) throw refuse("请输入手机号");
        String code = digits(6);
        smsCodes.put(phone, code);
        LOG.info("sms phone=" + phone + " code=" + code);
        return null;
    }

    private Object register(Account a) {
        if (blank(a.phone) || blank(a.pwd)) throw refuse("请完善信息");
        String code = a.params == null ? null : a.params.code;
        if (code == null || !code.equals(smsCodes.get(a.phone))) throw refuse("验证码错误");
        if (byPhone(a.phone) != null) throw refuse("该手机号已注册");
        smsCodes.remove(a.phone);
        a.params = null;
        a.userId = String.valueOf(nextUserId++);
        accounts.put(a.userId, a);
        return null;
    }

    private Object login(Login l) {
        String code = l.uuid == null ? null : captchas.remove(l.uuid);
        if (code == null || !code.equals(l.code)) throw refuse("验证码错误");
        Account a = byPhone(l.username);
        if (a == null || !a.pwd.equals(l.password)) throw refuse("用户名或密码错误");
        String token = UUID.randomUUID().toString();
        tokens.put(token, a.userId);
        return map("token", token);
    }

    private Account caller(String auth) {
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        Account a = token == null ? null : accounts.get(tokens.get(token));
        if (a == null) throw new Refusal(401, "登录已过期，请重新登录");
        return a;
    }

    private Object userInfo(Account a) {
        return map("userId", a.userId, "userName", a.phone, "signName", a.enterpriseName, "phone", a.phone);
    }

    private Object changePwd(ChangePwd c) {
        Account a = accounts.get(c.userId);
        if (a == null) throw refuse("用户不存在");
        if (blank(c.password)) throw refuse("请输入新密码");
        a.pwd = c.password;
        return null;
    }

    private Object phoneEdit(Account me, String phone, String code) {
        if (blank(phone) || code == null || !code.equals(smsCodes.get(phone))) throw refuse("验证码错误");
        Account other = byPhone(phone);
        if (other != null && other != me) throw refuse("该手机号已注册");
        smsCodes.remove(phone);
        me.phone = phone;
        return null;
    }

    private Object addresses(String userId) {
        Account a = accounts.get(userId);
        if (a == null) throw refuse("用户不存在");
        return map("placeOfRegistration", a.placeOfRegistration, "companyAddress", a.companyAddress,
                "plantAddress", a.plantAddress);
    }

    // ------------------------------------------------------------------ applications

    private Object types(String sign) {
        List<Type> list = new ArrayList<>();
        for (Type t : data.types) if (t.sign.equals(sign)) list.add(t);
        return list;
    }

    private Object applySend(Account me, Apply a) {
        Type type = null;
        for (Type t : data.types) if (t.typeId.equals(a.typeId) && t.sign.equals(a.sign)) type = t;
        if (type == null) throw refuse("请选择企业类型");
        if (count(a.numberOfPassesRequired) < 0) throw refuse("请填写正确的通行证数量");
        a.infoId = String.valueOf(nextInfoId++);
        a.userId = me.userId;
        a.status = "0";
        a.itemTypeName = type.enterpriseTypeName;
        a.chargeType = type.chargeType;
        a.createTime = LocalDateTime.now().format(SECONDS);
        a.updateTime = a.numberOfPasses = a.passUsageStartTime = a.passUsageEndTime = a.remarks = null;
        applies.add(a);
        return null;
    }

    /** Newest first. */
    private List<Apply> withStatus(String status) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : applies) if (a.status.equals(status)) list.add(0, a);
        return list;
    }

    /** Those sent within the given days (yyyy-MM-dd, either end left blank for none). */
    private static List<Apply> created(List<Apply> list, String start, String end) {
        list.removeIf(a -> !blank(start) && a.createTime.substring(0, 10).compareTo(start) < 0
                || !blank(end) && a.createTime.substring(0, 10).compareTo(end) > 0);
        return list;
    }

    /** Reviewed ones (status 1 or 2), latest review first. */
    private List<Apply> reviewed() {
        List<Apply> list = withStatus("1");
        list.addAll(withStatus("2"));
        list.sort(Comparator.comparing((Apply a) -> a.updateTime).reversed());
        return list;
    }

    private Object pendingCount() {
        Sum required = new Sum();
        for (Apply a : withStatus("0")) required.add(a.chargeType, count(a.numberOfPassesRequired));
        Map<String, Object> m = new LinkedHashMap<>();
        required.into(m, "requiredNum");
        return m;
    }

    private Object review(Apply e) {
        Apply a = null;
        for (Apply x : applies) if (x.infoId.equals(e.infoId)) a = x;
        if (a == null) throw refuse("申请不存在");
        if (!"0".equals(a.status)) throw refuse("该申请已审核");
        if ("1".equals(e.status)) {
            int n = count(e.numberOfPasses);
            if (n < 0) throw refuse("请填写审批数");
            if (n > count(a.numberOfPassesRequired)) throw refuse("审批数不能大于需求数");
            LocalDate start = day(e.passUsageStartTime), end = day(e.passUsageEndTime);
            if (start == null || end == null) throw refuse("请选择时间");
            if (end.isBefore(start)) throw refuse("结束时间不能早于开始时间");
            a.numberOfPasses = String.valueOf(n);
            a.passUsageStartTime = start.toString();
            a.passUsageEndTime = end.toString();
        } else if ("2".equals(e.status)) {
            if (blank(e.remarks)) throw refuse("请输入拒绝原因");
            a.numberOfPasses = "0";
            a.remarks = e.remarks;
        } else {
            throw refuse("审核状态错误");
        }
        a.status = e.status;
        a.updateTime = LocalDateTime.now().format(SECONDS);
        return null;
    }

    private Object historyCount() {
        Sum required = new Sum(), passes = new Sum();
        for (Apply a : reviewed()) {
            required.add(a.chargeType, count(a.numberOfPassesRequired));
            passes.add(a.chargeType, "1".equals(a.status) ? count(a.numberOfPasses) : 0);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        required.into(m, "requiredNum");
        passes.into(m, "passesNum");
        return m;
    }

    // ------------------------------------------------------------------ pass uses

    /** Approved applications whose pass period covers the day. */
    private List<Apply> approved(LocalDate d) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : applies) {
            if ("1".equals(a.status) && !d.isBefore(LocalDate.parse(a.passUsageStartTime))
                    && !d.isAfter(LocalDate.parse(a.passUsageEndTime))) list.add(a);
        }
        return list;
    }

    private int used(Apply a, LocalDate d) {
        int n = 0;
        for (PassUse u : uses) if (u.infoId.equals(a.infoId) && u.useDate.equals(d.toString())) n++;
        return n;
    }

    /** Approved passes not used that day, not below 0. */
    private int left(Apply a, LocalDate d) {
        return Math.max(0, count(a.numberOfPasses) - used(a, d));
    }

    private Object addPass(Account me, PassUse p) {
        LocalDate d;
        try {
            d = LocalDateTime.parse(p.useStartTime, MINUTES).toLocalDate();
        } catch (RuntimeException e) {
            throw refuse("请选择使用时间");
        }
        Apply on = null;
        for (Apply a : approved(d)) {
            if (a.userId.equals(me.userId) && (on == null || left(on, d) == 0 && left(a, d) > 0)) on = a;
        }
        if (on == null) throw refuse("该日期没有已审批的通行证");
        p.userId = me.userId;
        p.infoId = on.infoId;
        p.useDate = d.toString();
        p.chargeType = on.chargeType;
        p.enterpriseName = on.enterpriseName;
        uses.add(p);
        return null;
    }

    private Object useList(LocalDate d) {
        List<Object> rows = new ArrayList<>();
        for (Apply a : approved(d)) {
            rows.add(map("infoId", a.infoId, "userId", a.userId, "enterpriseName", a.enterpriseName,
                    "name", a.enterpriseContact, "phone", a.enterpriseContactPhone, "chargeType", a.chargeType,
                    "passNo", String.valueOf(used(a, d)), "numberOfPasses", a.numberOfPasses,
                    "notUsed", String.valueOf(left(a, d))));
        }
        return page(rows);
    }

    private Object useCount(String userId, LocalDate d) {
        boolean past = d.isBefore(LocalDate.now());
        Sum used = new Sum(), notUsed = new Sum(), voided = new Sum();
        for (Apply a : approved(d)) {
            if (!blank(userId) && !userId.equals(a.userId)) continue;
            used.add(a.chargeType, used(a, d));
            notUsed.add(a.chargeType, left(a, d));
            voided.add(a.chargeType, past ? left(a, d) : 0);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        used.into(m, "numberOfPasses");
        notUsed.into(m, "passNoNumber");
        voided.into(m, "notUsedNumber");
        return m;
    }

    private Object detailList(String userId, String chargeType, LocalDate d) {
        List<PassUse> rows = new ArrayList<>();
        for (PassUse u : uses) {
            if ((blank(userId) || userId.equals(u.userId)) && (blank(chargeType) || chargeType.equals(u.chargeType))
                    && u.useDate.equals(d.toString())) rows.add(u);
        }
        return page(rows);
    }

    /** Each day of every approved period, up to today, with no use reported on it. */
    private Object notReported() {
        List<Object> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (Apply a : applies) {
            if (!"1".equals(a.status)) continue;
            LocalDate end = LocalDate.parse(a.passUsageEndTime);
            if (end.isAfter(today)) end = today;
            for (LocalDate d = LocalDate.parse(a.passUsageStartTime); !d.isAfter(end); d = d.plusDays(1)) {
                if (used(a, d) == 0) rows.add(map("enterprise_name", a.enterpriseName, "useDate", d.toString()));
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ helpers

    private <T> T read(String body, Class<T> type) {
        T t = gson.fromJson(body, type);
        return t != null ? t : gson.fromJson("{}", type);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String key = i < 0 ? part : part.substring(0, i);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Object page(List<?> rows) {
        return map("rows", rows, "total", rows.size());
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    private static Refusal refuse(String msg) {
        return new Refusal(500, msg);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A non-negative whole number, or -1. */
    private static int count(String s) {
        try {
            return Math.max(-1, Integer.parseInt(s.trim()));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A yyyy-MM-dd day, or null. */
    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A query's day: today when not sent. */
    private static LocalDate queryDay(String s) {
        if (blank(s)) return LocalDate.now();
        LocalDate d = day(s.trim());
        if (d == null) throw refuse("日期格式错误");
        return d;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** The captcha code drawn on a 100x40 PNG over a few noise lines. */
    private byte[] png(String code) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(code.substring(i, i + 1), 10 + i * 22, 30 + random.nextInt(5) - 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
