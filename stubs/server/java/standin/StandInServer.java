package standin;

/*
 * Stand-in for the app's remote servers, which can't be reached here: the app's services on
 * app/b.platform, merchant.platform, b.trade, api.store and b.market (.example), the SMS gateway
 * behind the login code, the slide captcha page, media upload (mediaproxy, WOS, COS), Lego and
 * client logs, push, the update check, hot-fix patches, the web container's configs (feconf, h5offline, host
 * whitelist, URL validation) and offline packages, the APIs its prefetch config names, the IP probe, and plain
 * files/images/pages. ENDPOINTS.md (in the shared notes) lists every call; the answers here follow the beans the
 * code parses them into.
 *
 * Every answer is computed from the request and the server's own state: login codes it issued
 * (printed to stdout as an SMS gateway would show them), captcha sessions, sessions named by the
 * PPU cookie, counted messages and reported actions, stored uploads, logs and push reports. The
 * merchants' data (header, tools, tasks, tabs, settings rows, about links, messages, scores...)
 * comes from stubs/server/data.json, re-read whenever it changes. State is kept in
 * <stateDir>/state.json; uploads in <stateDir>/uploads, logs in <stateDir>/logs.
 *
 * Envelopes: the app's services answer BaseResponseBean {respCode:"0"|"-1"|"-2", errMsg,
 * errorMsg, respData}; "-2" (data.json errors.noSession) means no valid session. Module envelopes
 * use an int respCode (0 / -1), Lego answers the text true, realtime Lego {resultCode:"200"}.
 *
 * Run: stubs/server/make-keystore.sh target/standin.p12, then
 *   java -cp <classes>:gson-2.10.1.jar -Dstandin.keystore=target/standin.p12 standin.StandInServer \
 *        [data.json] [stateDir]     (defaults stubs/server/data.json, target/standin-state)
 * It binds HTTPS 127.0.0.1:443 and HTTP 127.0.0.1:80 (-Dstandin.httpsPort / -Dstandin.httpPort
 * override them). The app's JVM gets -Djdk.net.hosts.file=stubs/server/hosts
 * -Djavax.net.ssl.trustStore=target/standin.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 * In a test: StandInServer s = StandInServer.start(dataFile, stateDir); ... s.stop();
 * s.lastCode(tel) gives the last login code sent to a phone. Helper endpoints for tests, on any
 * host: POST /__standin/message (tel, tabId, content, jumpUrl, top, reply, type) adds an unread
 * message; POST /__standin/read (tel, msgId or tabId) marks messages read; GET /__standin/state;
 * any method on /__standin/echo answers what the request carried (params, cookies, headers).
 */

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static final long CODE_TTL_MS = 5 * 60_000L;

    record Code(String code, String id, long at) {}
    record Captcha(String mobile, String token, boolean solved, long at) {}
    record Session(String ppu, String childPpu, String tel, String childTel, String uid, String childUid, long at) {}

    /** Everything the server learned from requests; saved to state.json after each change. */
    static final class State {
        Map<String, Code> codes = new HashMap<>();
        Map<String, Captcha> captchas = new HashMap<>();
        Map<String, Session> sessions = new HashMap<>();
        Map<String, JsonArray> addedMessages = new HashMap<>();
        Map<String, List<String>> readMessages = new HashMap<>();
        List<JsonObject> actions = new ArrayList<>();
        Map<String, JsonObject> pushTokens = new HashMap<>();
        Map<String, JsonObject> pushDevices = new HashMap<>();
        List<JsonObject> pushEvents = new ArrayList<>();
        Map<String, String> wosTokens = new HashMap<>();
        Map<String, String> wosSessions = new HashMap<>();
        Map<String, String> loginTokens = new HashMap<>();
    }

    private final Path dataFile, stateDir, uploads, logs;
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String publicKey;
    private JsonObject data;
    private long dataStamp = -1;
    private State st;

    private StandInServer(Path dataFile, Path stateDir) throws Exception {
        this.dataFile = dataFile;
        this.stateDir = stateDir;
        this.uploads = Files.createDirectories(stateDir.resolve("uploads"));
        this.logs = Files.createDirectories(stateDir.resolve("logs"));
        Path sf = stateDir.resolve("state.json");
        st = Files.exists(sf) ? GSON.fromJson(Files.readString(sf), State.class) : new State();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        publicKey = Base64.getEncoder().encodeToString(kpg.generateKeyPair().getPublic().getEncoded());
        reloadData();
    }

    public static StandInServer start(Path dataFile, Path stateDir) {
        StandInServer s = null;
        try {
            s = new StandInServer(dataFile, stateDir);
            InetAddress lo = InetAddress.getByName("127.0.0.1");
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("standin.httpsPort", 443)), 64);
            s.servers.add(https);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("standin.httpPort", 80)), 64);
            s.servers.add(http);
            for (HttpServer srv : s.servers) {
                srv.createContext("/", s::handle);
                srv.setExecutor(s.pool);
                srv.start();
            }
            System.out.println("[standin] serving https " + https.getAddress() + " and http " + http.getAddress()
                    + ", data " + dataFile + ", state " + stateDir);
            return s;
        } catch (Exception e) {
            if (s != null) s.stop();
            throw new IllegalStateException("stand-in server failed to start: " + e, e);
        }
    }

    public void stop() {
        for (HttpServer srv : servers) try { srv.stop(0); } catch (RuntimeException ignored) { /* never started */ }
        pool.shutdownNow();
    }

    /** The last login code sent to this phone, or null. */
    public synchronized String lastCode(String tel) {
        Code c = st.codes.get(tel);
        return c == null ? null : c.code();
    }

    public static void main(String[] args) throws InterruptedException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/server/data.json");
        Path state = Path.of(args.length > 1 ? args[1] : "target/standin-state");
        StandInServer s = start(data, state);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("standin.keystore");
        if (file == null) throw new IllegalStateException("-Dstandin.keystore=<PKCS12 made by make-keystore.sh> is not set");
        char[] pass = System.getProperty("standin.keystorePass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(file))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ------------------------------------------------------------------------------ plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(ex);
            Object[] out;
            synchronized (this) {
                reloadData();
                out = route(r);
            }
            byte[] bytes = out[1] instanceof byte[] b ? b : (out[1] instanceof String s ? s : GSON.toJson(out[1])).getBytes(StandardCharsets.UTF_8);
            String type = out.length > 2 ? (String) out[2] : out[1] instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = r.method.equals("HEAD");
            if (head && bytes.length > 0) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders((Integer) out[0], bytes.length == 0 || head ? -1 : bytes.length);
            if (bytes.length > 0 && !head) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        } catch (Exception e) {
            System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed: " + e);
        }
    }

    private void reloadData() {
        try {
            long stamp = Files.getLastModifiedTime(dataFile).toMillis();
            if (stamp != dataStamp) {
                data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
                dataStamp = stamp;
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile + ": " + e, e);
        }
    }

    private void save() {
        try {
            Files.writeString(stateDir.resolve("state.json"), GSON.toJson(st));
        } catch (IOException e) {
            System.out.println("[standin] cannot save state: " + e);
        }
    }

    private void appendLog(String file, String line) {
        try {
            Files.writeString(logs.resolve(file), now() + " " + line + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("[standin] cannot write log " + file + ": " + e);
        }
    }

    private static Object[] reply(Object body) { return new Object[]{200, body}; }
    private static Object[] reply(int status, Object body, String type) { return new Object[]{status, body, type}; }

    /** BaseResponseBean of the app's services: respCode "0" as a string. */
    private static Object[] ok(Object respData) { return reply(obj("respCode", "0", "errMsg", "", "respData", respData)); }

    private static Object[] fail(String code, String msg, Object respData) {
        return reply(obj("respCode", code, "errMsg", msg, "errorMsg", msg, "respData", respData));
    }

    /** Module envelopes (ZZResp, PrerenderResp, ZZRespData, NetworkResponse, push, feconf): int respCode. */
    private static Object[] mod(int code, String msg, Object respData) { return reply(obj("respCode", code, "errMsg", msg, "respData", respData)); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }
    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
    private static String str(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    private static boolean bool(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).getAsBoolean(); }
    private static String mask(String tel) { return tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel; }
    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private JsonObject merchant(String tel) {
        JsonObject ms = data.getAsJsonObject("merchants");
        return ms != null && ms.has(tel) ? ms.getAsJsonObject(tel) : null;
    }

    /** A merchant's own value for key, else the shared one from data.json. */
    private JsonElement section(Session s, String key) {
        JsonObject m = s == null ? null : merchant(s.tel());
        JsonElement e = m != null && m.has(key) ? m.get(key) : data.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    private Session session(Req r) {
        String ppu = r.cookie("PPU").isEmpty() ? Req.unquote(r.p("ppu").isEmpty() ? String.valueOf(r.header("ppu")) : r.p("ppu")) : r.cookie("PPU");
        Session s = st.sessions.get(ppu);
        if (s == null && !r.cookie("childPpu").isEmpty()) {
            s = st.sessions.values().stream().filter(x -> r.cookie("childPpu").equals(x.childPpu())).findFirst().orElse(null);
        }
        return s;
    }

    private Object[] noSession() {
        JsonObject e = data.has("errors") ? data.getAsJsonObject("errors").getAsJsonObject("noSession") : null;
        return fail(e == null ? "-2" : str(e, "respCode"), e == null ? "登录已失效，请重新登录" : str(e, "errMsg"), null);
    }

    /** What the request carried, as the server read it: method, host, path, params, cookies and headers. */
    private JsonObject echo(Req r) {
        JsonObject headers = new JsonObject();
        r.ex.getRequestHeaders().forEach((k, v) -> headers.addProperty(k.toLowerCase(Locale.ROOT), String.join(",", v)));
        JsonObject o = obj("method", r.method, "host", r.host, "path", r.path);
        o.add("params", GSON.toJsonTree(r.params));
        o.add("cookies", GSON.toJsonTree(r.cookies));
        o.add("headers", headers);
        return o;
    }

    // ------------------------------------------------------------------------------ routing

    private Object[] route(Req r) throws IOException {
        String h = r.host, p = r.path;
        if (p.startsWith("/__standin/")) return admin(r);
        if (h.endsWith("secondhand.example") && p.equals("/open/token")) return ipProbe(r);
        if (h.equals("wos.upload.example") && r.method.equals("POST")) return wos(r);
        if (r.method.equals("PUT")) return cosPut(r);
        if (r.method.equals("POST") && r.header("Pic-Path") != null) return picFlash(r);
        if (h.equals("feconf.example") && p.startsWith("/feconf/app")) return feconf(r);
        if (h.equals("callback.push.example") || h.equals("app.push.example")) return push(r);
        if (p.matches("/v1/(coke|blood)(-tech)?") || p.equals("/page/mark-p-tech")) return legoUpload(r);
        if (p.equals("/v1/coke-real")) return legoRealtime(r);
        Session s = session(r);
        switch (p) {
            // login (LoginService)
            case "/zz/transfer/getvalidationcode": return getValidationCode(r);
            case "/checkIsMerchant": return checkIsMerchant(r);
            case "/checklogin": return checkLogin(r);
            case "/standin/captcha": return captchaPage(r);
            case "/standin/captcha/verify": return captchaVerify(r);
            case "/zz/transfer/getpublickey": return ok(obj("publicKey", publicKey, "keyType", "RSA"));
            case "/zzopen/scm_render/getAppClueRouteUrl": return ok(data.get("investmentRoute"));
            case "/zz/v2/zzlogic/logoutbehavior": return logout(r, s);
            case "/zzopen/media_logic/getTmpFederationToken": return cosToken(r);
            case "/zzopen/media_logic/generateFileName": return cosFileName(r);
            case "/media/picture/upload/": return pictureUpload(r);
            case "/transfer/getwostoken": return wosToken(r);
            case "/zz/transfer/queryUpdateRemind": return update(r);
            case "/zzhotfix/getpatch": return hotfixPatch(r);
            case "/api/zzoffline/getprefetchconfig": return mod(0, "", webSection("prefetch"));
            case "/api/zzoffline/getprerenderconfig": return mod(0, "", webSection("prerender"));
            case "/api/zzoffline/getofflineconfig": return mod(0, "", webSection("offlineConfig"));
            case "/api/zzoffline/getofflinepkg": return offlinePackages(r);
            case "/api/zzoffline/getskeletonconfig": return mod(0, "", webSection("skeleton"));
            case "/zz/transfer/getmhostlist": return hostList(r);
            case "/api/zzlogic/validateloadurl": return validateUrl(r);
            default: break;
        }
        if (s == null && p.contains("/scm_render")) return noSession();
        switch (p) {
            case "/zzopen/scm_render/getSmsCodeZztgo": return ok("true");
            case "/api/scm_render/queryAppLoginToken": return loginToken(r, s);
            case "/api/scm_render/unionLogin": return unionLogin(s);
            case "/api/scm_render/queryMerchantInfo": return merchantInfo(s);
            case "/gatewayapi/scm_render/queryAppWorkbenchToolList": return ok(obj("toolList", section(s, "tools")));
            case "/gatewayapi/scm_render/getAppTopMsgTitle": return topMessages(r, s);
            case "/api/scm_render/queryWorkbenchMessageCount": return messageCount(s);
            case "/gatewayapi/scm_render/getAppWorkbenchData": return workbenchData(s);
            case "/gatewayapi/scm_render_product/queryAppBottomTabList": return bottomTabs(r, s);
            case "/api/scm_render/querySettingPageTabList": return ok(obj("settingList", section(s, "settings")));
            case "/api/scm_render/queryAppSupplierCateScore": return ok(section(s, "cateScores"));
            case "/api/scm_render/queryAboutZzPageInfo": return ok(section(s, "about"));
            case "/api/scm_render/queryRecommendToolList": return ok(obj("menuList", section(s, "recommendTools")));
            case "/api/scm_render/queryAppMsgTab": return msgTabs(s);
            case "/api/scm_render/uploadMerchantAction": return merchantAction(r, s);
            case "/zz/v2/zzlogic/getretappjumpinfo": return ok(section(s, "planet"));
            default: break;
        }
        for (JsonElement e : webSection("offlinePackages").getAsJsonArray()) {
            if (("https://" + h + p).equals(str(e.getAsJsonObject(), "baseUrl"))) return offlinePackage(e.getAsJsonObject());
        }
        // The APIs the prefetch config names belong to the web pages' own servers, whose data the stand-in does
        // not hold: they answer what the request carried.
        for (JsonElement item : webSection("prefetch").getAsJsonObject().getAsJsonArray("urlItems")) {
            for (JsonElement q : item.getAsJsonObject().getAsJsonArray("requests")) {
                if (("https://" + h + p).equals(str(q.getAsJsonObject(), "url"))) return reply(echo(r));
            }
        }
        if (r.method.equals("GET") || r.method.equals("HEAD")) return file(r);
        return reply(404, obj("respCode", -1, "errMsg", "stand-in: no endpoint " + r.method + " " + h + p), "application/json; charset=utf-8");
    }

    // ------------------------------------------------------------------------------ login

    private Object[] getValidationCode(Req r) {
        String tel = r.p("tel");
        if (!tel.matches("1\\d{10}")) return fail("-1", "手机号格式不正确", null);
        JsonArray flagged = data.has("captchaPhones") ? data.getAsJsonArray("captchaPhones") : new JsonArray();
        if (flagged.contains(GSON.toJsonTree(tel))) {
            Captcha c = st.captchas.get(r.p("codeid"));
            if (c == null || !c.solved() || !c.mobile().equals(tel) || !c.token().equals(r.p("codetoken"))) {
                return ok(obj("alertCode", "111", "extendsMap", null, "validationCodeId", null));
            }
            st.captchas.remove(r.p("codeid"));
        }
        String code = String.format("%06d", RND.nextInt(1_000_000)), id = token(9);
        st.codes.put(tel, new Code(code, id, System.currentTimeMillis()));
        save();
        System.out.println("[standin SMS] to " + tel + " (" + r.p("channel") + ", action " + r.p("action") + "): 验证码 " + code + "，5分钟内有效 (id " + id + ")");
        return ok(obj("alertCode", "0", "extendsMap", Map.of("id", id), "validationCodeId", id));
    }

    private boolean knownPhone(String tel) {
        if (merchant(tel) != null) return true;
        for (Map.Entry<String, JsonElement> m : data.getAsJsonObject("merchants").entrySet()) {
            JsonObject staff = m.getValue().getAsJsonObject().getAsJsonObject("staff");
            if (staff != null && staff.has(tel)) return true;
        }
        return false;
    }

    private Object[] checkIsMerchant(Req r) {
        String mobile = r.p("mobile");
        if (!knownPhone(mobile)) return fail("-1", "该手机号未开通商家账号", null);
        String sid = token(9);
        st.captchas.put(sid, new Captcha(mobile, token(12), false, System.currentTimeMillis()));
        save();
        String page = "https://" + str(data, "captchaHost") + "/standin/captcha?mobile=" + mobile + "&sessionid=" + sid;
        return ok("zztong://jump/core/web/jump?url=" + enc(page));
    }

    private Object[] captchaPage(Req r) {
        String sid = r.p("sessionid").replaceAll("[^A-Za-z0-9_-]", ""), mobile = r.p("mobile").replaceAll("\\D", "");
        String html = "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'>"
                + "<title>安全验证</title></head><body style='font-family:sans-serif;padding:24px;background:#fff'>"
                + "<p>请拖动滑块完成验证（" + mask(mobile) + "）</p><input id=s type=range min=0 max=100 value=0 style='width:100%'>"
                + "<p id=t></p><script>var s=document.getElementById('s');s.onchange=function(){if(s.value<100){s.value=0;return;}"
                + "fetch('/standin/captcha/verify?sessionid=" + sid + "&mobile=" + mobile + "').then(function(x){return x.json()})"
                + ".then(function(j){var ok=j.respCode===0;document.getElementById('t').textContent=ok?'验证通过':j.errMsg;"
                + "var p={callback:'standinSlideCb',isSuccess:ok?'1':'0',tip:j.errMsg,sessionid:'" + sid + "',successtoken:ok?j.respData.successtoken:''};"
                + "if(window.ralsavexMApplication)window.ralsavexMApplication.executeCmd('notifySlideResult',JSON.stringify(p));});};"
                + "window.standinSlideCb=function(){};</script></body></html>";
        return reply(200, html, "text/html; charset=utf-8");
    }

    private Object[] captchaVerify(Req r) {
        Captcha c = st.captchas.get(r.p("sessionid"));
        if (c == null || !c.mobile().equals(r.p("mobile"))) return mod(-1, "验证已过期，请重试", null);
        st.captchas.put(r.p("sessionid"), new Captcha(c.mobile(), c.token(), true, c.at()));
        save();
        return mod(0, "验证通过", obj("sessionid", r.p("sessionid"), "successtoken", c.token()));
    }

    private Object[] checkLogin(Req r) {
        String tel = r.p("tel"), child = r.p("childTel"), codeTel = child.isEmpty() ? tel : child;
        Code c = st.codes.get(codeTel);
        String tip = null;
        JsonObject m = merchant(tel), staff = m == null ? null : m.getAsJsonObject("staff");
        if (c == null || System.currentTimeMillis() - c.at() > CODE_TTL_MS) tip = "验证码已失效，请重新获取";
        else if (!c.id().equals(r.p("id")) || !c.code().equals(r.p("code"))) tip = "验证码错误";
        else if (m == null) tip = "主账号不存在";
        else if (!child.isEmpty() && !child.equals(tel) && (staff == null || !staff.has(child))) tip = "该手机号不是此店铺的员工";
        if (tip != null) return fail("-1", tip, obj("success", false, "tip", tip));
        st.codes.remove(codeTel);
        boolean isChild = !child.isEmpty() && !child.equals(tel);
        String ppu = "TT=" + token(12) + "&UID=" + str(m, "uid") + "&SF=ZZT&SCT=" + System.currentTimeMillis();
        String childPpu = isChild ? "TT=" + token(12) + "&UID=" + str(staff.getAsJsonObject(child), "uid") : "";
        String childUid = isChild ? str(staff.getAsJsonObject(child), "uid") : "";
        st.sessions.put(ppu, new Session(ppu, childPpu, tel, isChild ? child : "", str(m, "uid"), childUid, System.currentTimeMillis()));
        save();
        String dom = "; Path=/; Domain=" + r.host.replaceFirst("^.*?\\.(?=[^.]+\\.[^.]+$)", "");
        var hs = r.ex.getResponseHeaders();
        hs.add("Set-Cookie", "PPU=\"" + ppu + "\"" + dom);
        hs.add("Set-Cookie", "uid=" + str(m, "uid") + dom);
        if (isChild) {
            hs.add("Set-Cookie", "childPpu=\"" + childPpu + "\"" + dom);
            hs.add("Set-Cookie", "childUid=" + childUid + dom);
        }
        // The client drops the first and last character of ppu, so it is sent quoted.
        return ok(obj("ppu", "\"" + ppu + "\"", "uid", str(m, "uid"), "childPpu", childPpu, "childUid", childUid,
                "success", true, "tip", "登录成功"));
    }

    private Object[] logout(Req r, Session s) {
        if (s != null) st.sessions.remove(s.ppu());
        if (r.has("deviceToken")) st.pushDevices.remove(r.p("deviceToken"));
        save();
        return ok(obj("success", s != null, "tip", s != null ? "已退出登录" : "当前未登录"));
    }

    private Object[] loginToken(Req r, Session s) {
        JsonObject q = r.has("query") ? JsonParser.parseString(r.p("query")).getAsJsonObject() : new JsonObject();
        String t = token(16);
        st.loginTokens.put(t, s.tel() + "/" + str(q, "appId"));
        save();
        return ok(obj("loginToken", t));
    }

    private Object[] unionLogin(Session s) {
        JsonObject m = merchant(s.tel());
        Map<String, String> cookies = Map.of("store_id", str(m, "storeId"), "gsso_uid", s.childUid().isEmpty() ? s.uid() : s.childUid(),
                "zzsctoken", token(12), "kid", str(m, "uid"), "store_sv", "1", "ginfo", enc(str(m.getAsJsonObject("header"), "nickname")),
                "athena_login_completed", "1", "token", token(12));
        return ok(obj("athenaCookieMap", cookies, "message", "ok", "success", "true"));
    }

    // ------------------------------------------------------------------------------ merchant data

    private Object[] merchantInfo(Session s) {
        JsonObject h = section(s, "header").getAsJsonObject();
        boolean child = !s.childTel().isEmpty();
        h.addProperty("masterLoginMobile", mask(s.tel()));
        h.addProperty("childLoginMobile", child ? mask(s.childTel()) : "");
        h.addProperty("accountType", child ? "2" : "1");
        if (child) h.addProperty("roleName", str(merchant(s.tel()).getAsJsonObject("staff").getAsJsonObject(s.childTel()), "roleName"));
        return ok(h);
    }

    /** The merchant's messages from data.json plus the ones added since, with their read state. */
    private List<JsonObject> messages(Session s) {
        List<JsonObject> all = new ArrayList<>();
        JsonElement base = section(s, "messages");
        if (base.isJsonArray()) base.getAsJsonArray().forEach(e -> all.add(e.getAsJsonObject()));
        st.addedMessages.getOrDefault(s.tel(), new JsonArray()).forEach(e -> all.add(e.getAsJsonObject().deepCopy()));
        List<String> read = st.readMessages.getOrDefault(s.tel(), List.of());
        for (JsonObject m : all) if (read.contains(str(m, "msgId"))) m.addProperty("unread", false);
        return all;
    }

    private Object[] messageCount(Session s) {
        int top = 0, all = 0, reply = 0;
        for (JsonObject m : messages(s)) {
            if (!bool(m, "unread")) continue;
            all++;
            if (bool(m, "top")) top++;
            if (bool(m, "reply")) reply++;
        }
        return ok(obj("topNoticeMessageCount", String.valueOf(top), "tabMessageCount", String.valueOf(all),
                "requiresReplyMessageCount", String.valueOf(reply)));
    }

    private Object[] topMessages(Req r, Session s) {
        String type = r.p("type").isEmpty() ? "1" : r.p("type");
        JsonObject titles = section(s, "topMsgTitles").getAsJsonObject();
        JsonObject top = null;
        JsonArray common = new JsonArray();
        for (JsonObject m : messages(s)) {
            if (m.has("type") && !str(m, "type").equals(type)) continue;
            if (bool(m, "top")) {
                if (top == null && bool(m, "unread")) top = obj("msgId", str(m, "msgId"), "content", str(m, "content"), "jumpUrl", str(m, "jumpUrl"));
            } else if (common.size() < 5) {
                common.add(obj("msgId", str(m, "msgId"), "showIcon", bool(m, "unread") ? section(s, "unreadMsgIcon").getAsString() : "", "content", str(m, "content"),
                        "time", str(m, "time"), "jumpUrl", str(m, "jumpUrl")));
            }
        }
        return ok(obj("topMsg", top == null ? null : obj("title", str(titles, "top"), "items", top),
                "commonMsg", obj("title", str(titles, "common"), "items", common)));
    }

    private Object[] workbenchData(Session s) {
        JsonObject w = section(s, "workbench").getAsJsonObject();
        JsonObject task = w.has("newSupplierTask") && w.get("newSupplierTask").isJsonObject() ? w.getAsJsonObject("newSupplierTask") : null;
        if (task != null && task.has("nodeList")) {
            boolean allDone = true, prevDone = true;
            for (JsonElement ne : task.getAsJsonArray("nodeList")) {
                JsonObject node = ne.getAsJsonObject();
                boolean done = true;
                for (JsonElement te : node.getAsJsonArray("nodeTaskList")) done &= bool(te.getAsJsonObject(), "hasCompleted");
                int state = done ? 3 : prevDone ? 2 : 1;
                node.addProperty("nodeState", state);
                node.addProperty("nodeStateName", state == 3 ? "已完成" : state == 2 ? "进行中" : "待解锁");
                allDone &= done;
                prevDone = done;
            }
            task.addProperty("hasCompletedTask", allDone);
        }
        return ok(w);
    }

    private Object[] bottomTabs(Req r, Session s) {
        String uid = r.p("merchant_uid");
        if (!uid.isEmpty() && !uid.equals(s.uid()) && !uid.equals(s.childUid())) return fail("-1", "商户信息不匹配", null);
        return ok(obj("tabList", section(s, "bottomTabs")));
    }

    private Object[] msgTabs(Session s) {
        JsonArray tabs = section(s, "msgTabs").getAsJsonArray();
        List<JsonObject> msgs = messages(s);
        for (JsonElement te : tabs) {
            JsonObject t = te.getAsJsonObject();
            long n = msgs.stream().filter(m -> bool(m, "unread") && str(m, "tabId").equals(str(t, "tabId"))).count();
            t.addProperty("unreadMsgCount", String.valueOf(n));
        }
        return ok(obj("tabList", tabs));
    }

    private Object[] merchantAction(Req r, Session s) {
        JsonObject cmd;
        try { cmd = JsonParser.parseString(r.p("command")).getAsJsonObject(); } catch (RuntimeException e) { cmd = new JsonObject(); }
        String action = str(cmd, "action");
        if (!action.equals("1") && !action.equals("2")) return fail("-1", "command.action 只能是 1 或 2", null);
        JsonObject rec = obj("tel", s.tel(), "childTel", s.childTel(), "action", Integer.parseInt(action), "time", now());
        st.actions.add(rec);
        save();
        long count = st.actions.stream().filter(a -> str(a, "tel").equals(s.tel())).count();
        return ok(obj("action", Integer.parseInt(action), "status", action.equals("1") ? "foreground" : "background", "time", str(rec, "time"), "count", count));
    }

    // ------------------------------------------------------------------------------ test helpers

    private Object[] admin(Req r) {
        String tel = r.p("tel");
        switch (r.path) {
            case "/__standin/message" -> {
                JsonArray list = st.addedMessages.computeIfAbsent(tel, k -> new JsonArray());
                String id = "m" + System.currentTimeMillis() + list.size();
                JsonObject m = obj("msgId", id, "tabId", r.p("tabId"), "content", r.p("content"), "jumpUrl", r.p("jumpUrl"),
                        "time", now().substring(0, 16), "top", r.p("top").equals("true"), "reply", r.p("reply").equals("true"), "unread", true);
                if (r.has("type")) m.addProperty("type", r.p("type"));
                list.add(m);
                save();
                return mod(0, "", m);
            }
            case "/__standin/read" -> {
                Session fake = new Session("", "", tel, "", "", "", 0);
                List<String> read = st.readMessages.computeIfAbsent(tel, k -> new ArrayList<>());
                int n = 0;
                for (JsonObject m : messages(fake)) {
                    if (bool(m, "unread") && (str(m, "msgId").equals(r.p("msgId")) || (r.has("tabId") && str(m, "tabId").equals(r.p("tabId"))))) {
                        read.add(str(m, "msgId"));
                        n++;
                    }
                }
                save();
                return mod(0, "", obj("marked", n));
            }
            case "/__standin/state" -> { return reply(GSON.toJsonTree(st)); }
            case "/__standin/echo" -> { return reply(echo(r)); }
            default -> { return mod(-1, "unknown helper " + r.path, null); }
        }
    }

    // ------------------------------------------------------------------------------ uploads and files

    private String store(String original, byte[] bytes) throws IOException {
        String ext = original != null && original.matches(".*\\.[A-Za-z0-9]{1,5}") ? original.substring(original.lastIndexOf('.')) : ".bin";
        String name = "up" + System.currentTimeMillis() + "_" + token(4).replaceAll("[^A-Za-z0-9]", "x") + ext.toLowerCase(Locale.ROOT);
        Files.write(uploads.resolve(name), bytes);
        return name;
    }

    private Object[] pictureUpload(Req r) throws IOException {
        Req.Part f = r.files.get("multipartFile");
        if (f == null || f.data().length == 0) return reply(obj("respCode", -1, "respMsg", "multipartFile 为空", "respData", ""));
        String name = store(f.fileName(), f.data());
        String host = str(data.getAsJsonObject("media"), "pictureHost"), url = "https://" + host + "/images/" + name;
        appendLog("uploads.log", "picture " + name + " " + f.data().length + "B path=" + r.p("path") + " appKey=" + r.p("appKey"));
        if (r.has("pathSign")) {
            return reply(obj("respCode", 0, "respMsg", "success", "respData", obj("filePath", url, "snapshotPath", "", "readDomain", host, "m3u8Path", "")));
        }
        return reply(obj("respCode", 0, "respMsg", "success", "respData", name));
    }

    private Object[] picFlash(Req r) throws IOException {
        if (r.body.length == 0) return reply(400, "empty body", "text/plain");
        String ext = "." + (r.header("File-Extensions") == null ? "jpg" : r.header("File-Extensions"));
        String name = store(ext, r.body);
        appendLog("uploads.log", "pic-flash " + name + " " + r.body.length + "B dir=" + r.header("Pic-Path"));
        return reply("/" + r.header("Pic-Path") + "/" + name);
    }

    private Object[] wosToken(Req r) {
        if (!r.has("md5")) return reply(obj("respCode", "-1", "errMsg", "md5 为空"));
        String fileName = r.p("md5") + "_" + token(3).replaceAll("[^A-Za-z0-9]", "x") + (r.has("extension") ? "." + r.p("extension").replaceFirst("^\\.", "") : "");
        String auth = token(18);
        st.wosTokens.put(auth, fileName);
        save();
        return reply(obj("respCode", "0", "respData", obj("data", auth, "fileName", fileName)));
    }

    private Object[] wos(Req r) throws IOException {
        String fileName = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!fileName.equals(st.wosTokens.get(String.valueOf(r.header("Authorization"))))) return reply(obj("code", -1, "message", "Authorization 无效"));
        Path target = uploads.resolve(fileName);
        String url = "https://" + r.host + r.path;
        JsonObject done = obj("code", 0, "message", "ok", "data", obj("access_url", url, "url", url));
        switch (r.p("op")) {
            case "upload" -> {
                if (Files.exists(target) && "1".equals(r.p("insertOnly"))) return reply(obj("code", -66, "message", "file exists"));
                Req.Part f = r.files.get("filecontent");
                if (f == null) return reply(obj("code", -1, "message", "filecontent 为空"));
                Files.write(target, f.data());
                return reply(done);
            }
            case "upload_slice_init" -> {
                if (Files.exists(target)) return reply(obj("code", -66, "message", "file exists", "data", obj("access_url", url, "url", url)));
                String session = token(9);
                st.wosSessions.put(session, fileName);
                Files.write(uploads.resolve(fileName + ".part"), new byte[0]);
                save();
                return reply(obj("code", 0, "message", "ok", "data", obj("session", session, "slice_size", r.has("slice_size") ? r.p("slice_size") : "1048576")));
            }
            case "upload_slice_data" -> {
                if (!fileName.equals(st.wosSessions.get(r.p("session")))) return reply(obj("code", -1, "message", "session 无效"));
                Req.Part f = r.files.get("filecontent");
                try (var ch = java.nio.channels.FileChannel.open(uploads.resolve(fileName + ".part"), StandardOpenOption.WRITE)) {
                    ch.write(java.nio.ByteBuffer.wrap(f == null ? new byte[0] : f.data()), Long.parseLong(r.p("offset")));
                }
                return reply(obj("code", 0, "message", "ok", "data", obj("offset", r.p("offset"), "session", r.p("session"))));
            }
            case "upload_slice_finish" -> {
                if (!fileName.equals(st.wosSessions.remove(r.p("session")))) return reply(obj("code", -1, "message", "session 无效"));
                Files.move(uploads.resolve(fileName + ".part"), target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                save();
                return reply(done);
            }
            default -> { return reply(obj("code", -1, "message", "unknown op " + r.p("op"))); }
        }
    }

    private Object[] cosToken(Req r) {
        JsonObject cos = data.getAsJsonObject("media").getAsJsonObject("cos").deepCopy();
        long t = System.currentTimeMillis() / 1000;
        cos.addProperty("tmpSecretId", "standin-" + token(6));
        cos.addProperty("tmpSecretKey", token(12));
        cos.addProperty("token", token(24));
        cos.addProperty("startTime", t);
        cos.addProperty("expiredTime", t + 1800);
        return mod(0, "", cos);
    }

    private Object[] cosFileName(Req r) {
        JsonObject c;
        try { c = JsonParser.parseString(r.p("condition")).getAsJsonObject(); } catch (RuntimeException e) { return mod(-1, "condition 不是 JSON", null); }
        String fn = str(c, "fileName"), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "";
        return mod(0, "", obj("fileName", "zhuanzh/video/" + System.currentTimeMillis() + "_" + token(4).replaceAll("[^A-Za-z0-9]", "x") + ext));
    }

    private Object[] cosPut(Req r) throws IOException {
        String last = r.path.substring(r.path.lastIndexOf('/') + 1);
        // Objects are stored under the last segment of the path only, with other characters turned
        // into underscores, and the request's Authorization header is not checked. As a result,
        // PUTs of the same final name to different folders or hosts overwrite one another here.
        // The object storage service itself keys each object by its full path and refuses unsigned
        // writes to a private bucket.
        Path target = uploads.resolve(last.isEmpty() ? store(null, r.body) : last.replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(target, r.body);
        appendLog("uploads.log", "put " + r.host + r.path + " " + r.body.length + "B");
        // This ETag is the hex Java array hash of the body. The service gives the MD5 of the
        // content for a simple PUT, so a client that compares the ETag with its own MD5 of the
        // file will not find them equal.
        r.ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(r.body)) + "\"");
        return reply(200, "", "text/plain");
    }

    private Object[] file(Req r) throws IOException {
        String last = r.path.substring(r.path.lastIndexOf('/') + 1);
        Path f = uploads.resolve(last.replaceAll("[^A-Za-z0-9._-]", "_"));
        if (!last.isEmpty() && Files.isRegularFile(f)) {
            // Stored uploads, with ETag/304 and Range/206 as the resumable downloader expects.
            String type = Files.probeContentType(f) == null ? "application/octet-stream" : Files.probeContentType(f);
            byte[] all = Files.readAllBytes(f);
            String etag = "\"" + Integer.toHexString(Arrays.hashCode(all)) + "\"";
            r.ex.getResponseHeaders().set("ETag", etag);
            r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (etag.equals(r.header("If-None-Match"))) return reply(304, new byte[0], type);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(r.header("Range")));
            if (m.matches()) {
                long from = Long.parseLong(m.group(1)), to = m.group(2).isEmpty() ? all.length - 1 : Math.min(Long.parseLong(m.group(2)), all.length - 1);
                if (from >= all.length || from > to) return reply(416, new byte[0], type);
                r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
                return reply(206, Arrays.copyOfRange(all, (int) from, (int) to + 1), type);
            }
            return reply(200, all, type);
        }
        if (last.matches("(?i).*\\.(png|jpe?g|webp|gif)")) {
            // Images the app names on the CDN hosts: a small picture whose colour follows the path.
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = r.path.hashCode() & 0xFFFFFF;
            for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return reply(200, out.toByteArray(), "image/png");
        }
        if (r.host.startsWith("m.") || r.host.startsWith("m12.") || r.host.startsWith("h5.") || last.endsWith(".html")) {
            String title = r.host + r.path;
            return reply(200, "<!doctype html><html><head><meta charset=utf-8><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>stand-in page</p><pre>" + r.params.toString().replace("<", "&lt;") + "</pre></body></html>", "text/html; charset=utf-8");
        }
        return reply(404, obj("respCode", -1, "errMsg", "stand-in: nothing at " + r.host + r.path), "application/json; charset=utf-8");
    }

    // ------------------------------------------------------------------------------ logs and push

    private Object[] legoUpload(Req r) throws IOException {
        Req.Part log = r.files.values().stream().findFirst().orElse(null);
        String saved = "";
        if (log != null) {
            saved = r.host + "_" + System.currentTimeMillis() + "_" + log.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(logs.resolve(saved), log.data());
        }
        appendLog("lego.log", r.host + r.path + " fields=" + GSON.toJson(r.params) + (log != null ? " file=" + saved + " " + log.data().length + "B" : " body=" + r.text()));
        if (r.path.equals("/page/mark-p-tech")) return reply("ok");
        return reply(log != null ? "true" : "false");
    }

    private Object[] legoRealtime(Req r) {
        JsonArray events;
        try { events = JsonParser.parseString(r.text()).getAsJsonArray(); } catch (RuntimeException e) {
            return reply(obj("resultCode", "400", "message", "body is not a JSON array"));
        }
        for (JsonElement e : events) appendLog("lego-realtime.log", "devid=" + r.header("lego-devid") + " " + e);
        return reply(obj("resultCode", "200", "message", "received " + events.size()));
    }

    private Object[] push(Req r) {
        String raw = r.text();
        JsonObject req;
        try {
            String json = raw.startsWith("request=") ? raw.substring(8) : raw;
            try { req = JsonParser.parseString(json).getAsJsonObject(); } catch (RuntimeException e) {
                req = JsonParser.parseString(URLDecoder.decode(json, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            return mod(-1, "request 不是 JSON", null);
        }
        String op = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject rec = obj("op", op, "time", now(), "request", req, "cookie", r.header("Cookie"));
        appendLog("push.log", GSON.toJson(rec));
        switch (op) {
            case "settokens" -> st.pushTokens.put(str(req, "token"), rec);
            case "reportdeviceinfo" -> st.pushDevices.put(str(req, "deviceToken").isEmpty() ? str(req, "token") : str(req, "deviceToken"), rec);
            case "getchannel" -> {
                JsonObject byBrand = data.getAsJsonObject("push").getAsJsonObject("channelByBrand");
                String brand = str(req, "brand").toLowerCase(Locale.ROOT);
                int type = byBrand.has(brand) ? byBrand.get(brand).getAsInt() : byBrand.get("default").getAsInt();
                st.pushEvents.add(rec);
                save();
                return mod(0, "", obj("pushType", type, "timestamp", String.valueOf(System.currentTimeMillis())));
            }
            default -> st.pushEvents.add(rec); // onclickpush, callback
        }
        save();
        return mod(0, "", null);
    }

    // ------------------------------------------------------------------------------ update, web configs, IP

    /**
     * Hot-fix patch list: the first entry of data.json hotfixPatches whose channel (and
     * appVersionName, when the entry names one) matches the request. The patch archive is built
     * here for that package, version and patch number, stored with the uploads (so the plain file
     * download serves it) and described by its MD5 (sk) and URL; no match answers c 0.
     */
    private Object[] hotfixPatch(Req r) throws IOException {
        JsonArray patches = data.has("hotfixPatches") ? data.getAsJsonArray("hotfixPatches") : new JsonArray();
        for (JsonElement e : patches) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "channel").equals(r.p("channel"))) continue;
            if (p.has("appVersionName") && !str(p, "appVersionName").equals(r.p("appVersionName"))) continue;
            int ver = p.get("patchVer").getAsInt();
            String name = ("patch_" + r.p("appPackageName") + "_" + r.p("appVersionName") + "_" + ver).replaceAll("[^A-Za-z0-9._-]", "_") + ".jar";
            ByteArrayOutputStream jar = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(jar)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
                zip.write(("dex\n" + r.p("appPackageName") + " " + r.p("appVersionName") + " patch " + ver).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            Files.createDirectories(uploads);
            Files.write(uploads.resolve(name), jar.toByteArray());
            String sk;
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(jar.toByteArray())) hex.append(String.format("%02x", b));
                sk = hex.toString();
            } catch (NoSuchAlgorithmException ex) {
                throw new IOException(ex);
            }
            return mod(0, "", obj("c", p.has("c") ? p.get("c").getAsInt() : 1, "patchVer", ver, "sk", sk,
                    "url", "https://files.example/zzhotfix/" + name, "extra", p.get("extra")));
        }
        return mod(0, "", obj("c", 0));
    }

    private Object[] update(Req r) {
        JsonObject u = data.getAsJsonObject("update");
        String asked = r.p("versionCode"), newest = str(u, "newestVersion");
        if (asked.isEmpty()) return mod(-1, "versionCode 为空", null);
        boolean has = compareVersions(newest, asked) > 0;
        boolean force = has && compareVersions(str(u, "forceBelow"), asked) > 0;
        return mod(0, "", obj("hasUpdate", has, "updateStatus", has ? (force ? 2 : 1) : 0, "versionName", newest,
                "downloadUrl", has ? str(u, "downloadUrl") : "", "updateContent", has ? str(u, "updateContent") : "",
                "apkSize", u.get("apkSize"), "apkMd5", str(u, "apkMd5"), "appId", r.p("appId"), "channelId", r.p("channelId")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[.-]"), y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private JsonElement webSection(String key) {
        JsonElement e = data.getAsJsonObject("web").get(key);
        return e == null ? JsonNull.INSTANCE : e;
    }

    private Object[] feconf(Req r) {
        JsonObject conf = data.getAsJsonObject("feconf");
        String key = r.p("keys");
        if (!conf.has(key)) return mod(-1, "unknown keys " + key, null);
        // The Lego white list reads respCode as a String with msg; the web config reads an int.
        if (key.equals("app_common_config")) return reply(obj("msg", "success", "respCode", "0", "respData", conf.get(key)));
        return mod(0, "", conf.get(key));
    }

    private Object[] offlinePackages(Req r) throws IOException {
        String wanted = r.p("bizid").replaceAll("[\\[\\] ]", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : webSection("offlinePackages").getAsJsonArray()) {
            for (String id : wanted.split(",")) if (str(e.getAsJsonObject(), "bizid").equals(id)) {
                // The digest of the package served below, Base64 but unsigned: the app takes only digests signed
                // with the real server's key, so it refuses this package after downloading it.
                JsonObject pkg = e.getAsJsonObject().deepCopy();
                pkg.addProperty("baseMd5", Base64.getEncoder().encodeToString(md5Hex(offlineZip(pkg)).getBytes(StandardCharsets.UTF_8)));
                out.add(pkg);
            }
        }
        return mod(0, "", out);
    }

    /** An offline package: a zip with a page for each of its offline paths, naming the package and version. */
    private static byte[] offlineZip(JsonObject pkg) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (JsonElement path : pkg.getAsJsonArray("offlinePath")) {
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(path.getAsString().replaceFirst("^[a-z]+://", "") + "/index.html");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(("<!doctype html><title>" + str(pkg, "bizid") + " " + str(pkg, "ver") + "</title>").getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    private Object[] offlinePackage(JsonObject pkg) throws IOException {
        byte[] zip = offlineZip(pkg);
        appendLog("offline.log", "package " + str(pkg, "bizid") + " ver " + str(pkg, "ver") + " " + zip.length + "B");
        return reply(200, zip, "application/zip");
    }

    private static String md5Hex(byte[] data) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object[] hostList(Req r) {
        JsonObject w = webSection("whitelist").getAsJsonObject().deepCopy();
        w.addProperty("mixValidateErrorType", r.p("mixValidate").equals("1") ? "1" : "0");
        return mod(0, "", w);
    }

    private Object[] validateUrl(Req r) {
        String url = r.p("loadUrl");
        String host = url.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("[/?#:].*$", "").toLowerCase(Locale.ROOT);
        boolean allowed = url.startsWith("zztong://");
        for (JsonElement d : webSection("whitelist").getAsJsonObject().getAsJsonArray("urlDomainWhiteList")) {
            String dom = d.getAsString();
            allowed |= host.equals(dom.replaceFirst("^\\.", "")) || host.endsWith(dom.startsWith(".") ? dom : "." + dom);
        }
        appendLog("validate-url.log", (allowed ? "allow " : "deny ") + url + " from " + r.p("currentUrl"));
        return mod(0, "", obj("result", allowed ? "1" : "0", "type", allowed ? "" : "1",
                "window", allowed ? null : obj("title", "温馨提示", "content", "即将打开的页面不在白名单内：" + host, "buttonTitle", "知道了")));
    }

    private Object[] ipProbe(Req r) {
        InetAddress a = r.ex.getRemoteAddress().getAddress();
        boolean v6 = r.host.startsWith("v6.");
        if (v6 != (a instanceof java.net.Inet6Address)) return mod(-1, "not reachable over IPv" + (v6 ? "6" : "4"), null);
        byte[] b = a.getHostAddress().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] = (byte) ~b[i];
        return mod(0, "", Base64.getEncoder().encodeToString(b));
    }
}
