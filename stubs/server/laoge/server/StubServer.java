/*
 * Stand-in for the app's HTTP servers, written for this project so the app can be exercised under
 * Robolectric without the real back ends. It serves, on 127.0.0.1:
 *   https://apis.example          (login, new products, product clicks)
 *   https://apis.shop.example     (week-king products, product clicks, article list and detail)
 *   https://apis.service.example  (audit home: init, hot articles, //apis/hot)
 *   https://api.example           (home and supermarket: //apis/init, //apis/hot, //apis/product,
 *                                 //apis/productPush; pictures under /img/ on plain http)
 *   https://api.bookkeeping.example (bookkeeping records, per user of the md_access_token header)
 * It also stands in for the SMS gateway: each login code it makes is written to System.out as
 * "[sms] <mobile> code <code>".
 *
 * Data comes from the seed file (system property laoge.seed, default stubs/server/seed.json) and
 * from what the app sends; all state is kept in memory. Bodies are form text "k=v&k2=v2" with
 * URL-encoded UTF-8 keys and values. Every answer is HTTP 200 with
 * {"code":..,"message":..,"data":..}, except unknown paths (HTTP 404) and pictures (/img/..., a
 * plain placeholder PNG of one colour).
 */
package laoge.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class StubServer {
    /** JVM-wide flag: Robolectric loads this class in several class loaders, so a static is not enough. */
    public static final String STARTED_PROPERTY = "laoge.server.started";
    static final int PAGE_SIZE = 20;
    static final int TOP = 5;
    static final int NEW_LIMIT = 6;
    static final long CODE_TTL_MILLIS = 30 * 60 * 1000L;
    static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    /** One bookkeeping record of one user. */
    static final class Record {
        long id, categoryId, accountId;
        String userId, remark;
        int type;
        BigDecimal amount;
        LocalDate date;
    }

    private final List<JSONObject> products = new ArrayList<>();
    private final JSONArray banners, notices, categories, accounts;
    private final List<JSONObject> articles = new ArrayList<>();
    private final List<JSONObject> bookCategories = new ArrayList<>();
    private final Map<Long, Integer> clicks = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();      // mobile -> {code, expiry millis}
    private final Map<String, String> userByMobile = new HashMap<>();
    private final Map<String, String> userByToken = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001, nextRecordId = 1;
    private int decryptCalls;

    StubServer(JSONObject seed) {
        for (JSONObject p : objects(seed.getJSONArray("products"))) {
            products.add(p);
            clicks.put(p.getLong("id"), p.getIntValue("clicks"));
        }
        banners = seed.getJSONArray("banners");
        notices = seed.getJSONArray("notices");
        categories = seed.getJSONArray("categories");
        accounts = seed.getJSONArray("bookAccounts");
        bookCategories.addAll(objects(seed.getJSONArray("bookCategories")));
        for (JSONObject t : objects(seed.getJSONArray("articleTemplates"))) {
            LocalDateTime last = LocalDateTime.parse(t.getString("lastDate"), DATE_TIME);
            for (int n = 1; n <= t.getIntValue("count"); n++) {
                JSONObject a = new JSONObject(true);
                a.put("id", t.getLongValue("firstId") + n - 1);
                a.put("categoryId", t.getLong("categoryId"));
                for (String k : new String[]{"articleTitle", "articleSummary", "articleContent", "articleAuthor", "articlePic"}) {
                    a.put(k, t.getString(k).replace("{n}", String.valueOf(n)));
                }
                a.put("articlePv", n * t.getIntValue("articlePvStep"));
                a.put("createDate", last.minusDays(n - 1).format(DATE_TIME));
                articles.add(a);
            }
        }
        articles.addAll(objects(seed.getJSONArray("articles")));
        int sort = 0;
        for (JSONObject a : articles) {   // fill in the remaining ArticleModel fields
            a.put("articleCode", "A" + a.getLong("id"));
            a.put("articleStatus", 1);
            a.put("articleType", 1);
            a.put("articleSort", ++sort);
            a.put("appCode", 1);
            a.put("sourceName", "老哥");
            a.put("sourceUrl", "https://www.example.com/article/" + a.getLong("id"));
            a.putIfAbsent("updateDate", a.getString("createDate"));
        }
    }

    // ---------------------------------------------------------------- start-up

    /** Starts both servers once per JVM (guarded by the system property laoge.server.started). */
    public static synchronized void ensureStarted() {
        synchronized (STARTED_PROPERTY.intern()) {   // interned literal: one lock for all class loaders
            if (System.getProperty(STARTED_PROPERTY) != null) {
                return;
            }
            start();
            System.setProperty(STARTED_PROPERTY, "true");
        }
    }

    private static void start() {
        try {
            String seedPath = System.getProperty("laoge.seed", "stubs/server/seed.json");
            StubServer state = new StubServer(JSON.parseObject(
                    new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)));
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            InetSocketAddress http = new InetSocketAddress("127.0.0.1", 80);
            InetSocketAddress https = new InetSocketAddress("127.0.0.1", 443);
            List<HttpServer> servers = new ArrayList<>();
            try {
                servers.add(HttpServer.create(http, 50));
            } catch (BindException e) {
                System.err.println("[stub-server] port 80 is busy (" + e.getMessage() + "), assuming another instance serves it");
            }
            try {
                HttpsServer s = HttpsServer.create(https, 50);
                s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                servers.add(s);
            } catch (BindException e) {
                System.err.println("[stub-server] port 443 is busy (" + e.getMessage() + "), assuming another instance serves it");
            }
            for (HttpServer s : servers) {
                s.createContext("/", state::handle);
                s.setExecutor(pool);
                // The dispatcher thread inherits the daemon flag of the thread that starts it.
                Thread starter = new Thread(s::start, "stub-server-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
            }
            System.out.println("[stub-server] started (seed " + seedPath + ")");
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("laoge.keystore", "target/server.jks"))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getRawPath().startsWith("/img/")) {
            picture(ex);
            return;
        }
        int status = 200;
        JSONObject body;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.toLowerCase();
            int colon = host.lastIndexOf(':');
            if (colon > host.lastIndexOf(']')) {
                host = host.substring(0, colon);
            }
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getRawAuthority() != null) {   // "//apis/init" parses as authority "apis"
                path = "//" + uri.getRawAuthority() + path;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(uri.getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String token = ex.getRequestHeaders().getFirst("md_access_token");
            if (Boolean.getBoolean("laoge.server.verbose")) {
                System.out.println("[stub-server] " + ex.getRequestMethod() + " " + host + path + " " + p);
            }
            synchronized (this) {
                body = route(host, path, p, token);
            }
            if (body == null) {
                status = 404;
                body = result(404, "接口不存在: " + host + path, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = result(500, "服务器错误: " + e, null);
        }
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Pictures (/img/...): a plain placeholder, one solid colour per picture path. */
    private static void picture(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((ex.getRequestURI().getRawPath().hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /** Splits "k=v&k2=v2" without URL-decoding (the app sends raw text). */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            } else if (!pair.isEmpty()) {
                into.put(URLDecoder.decode(pair, StandardCharsets.UTF_8), "");
            }
        }
    }

    static JSONObject result(int code, String message, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    static JSONObject ok(Object data) {
        return result(200, "成功", data);
    }

    /** Lenient number: trims, accepts "12", " 12 ", "12.0"; null when missing or not a number. */
    static Long number(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- routing

    private JSONObject route(String host, String path, Map<String, String> p, String token) {
        switch (host + path) {
            case "apis.example/v1/apis/sso/sendValidCode": return sendValidCode(p.get("mobile"));
            case "apis.example/v1/apis/sso/login": return login(p.get("mobile"), p.get("validCode"));
            case "apis.example/v1/apis/supermarket/findNewIntoProductList": return ok(newProducts());
            case "apis.example/v1/apis/supermarket/productPush":
            case "apis.shop.example/v1/apis/supermarket/productPush":
            case "api.example//apis/productPush": return productPush(p.get("productId"));
            case "apis.shop.example/v1/apis/supermarket/findWeekKingProductList":
            case "api.example//apis/hot": return ok(hotProducts());
            case "apis.shop.example/v1/apis/article/articleList": return articleList(p.get("categoryId"), p.get("pn"));
            case "apis.shop.example/v1/apis/article/articleDetail": return articleDetail(p.get("id"));
            case "apis.service.example/v1/apis/init": return ok(init(true));
            case "apis.service.example/v1/apis/article/articleHotList": return ok(hotArticles());
            case "apis.service.example//apis/hot": return ok(++decryptCalls);
            case "api.example//apis/init": return ok(init(false));
            case "api.example//apis/product": return ok(products.stream().map(StubServer::productView).collect(Collectors.toList()));
            case "api.bookkeeping.example/v1/apis/book/findRecordListForMonth": return recordList(userByToken.get(token), p);
            case "api.bookkeeping.example/v1/apis/book/findAccountListForMonth": return accountList(userByToken.get(token), p);
            case "api.bookkeeping.example/v1/apis/book/addBookInit": return ok(addBookInit());
            case "api.bookkeeping.example/v1/apis/book/addBookRecord": return addBookRecord(userByToken.get(token), p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- login (and SMS gateway)

    private JSONObject sendValidCode(String mobile) {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
            return result(400, "手机号格式不正确", null);
        }
        mobile = mobile.trim();
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MILLIS)});
        System.out.println("[sms] " + mobile + " code " + code);
        return ok(true);
    }

    private JSONObject login(String mobile, String validCode) {
        mobile = mobile == null ? "" : mobile.trim();
        String[] sent = codes.get(mobile);
        if (sent == null || validCode == null || !sent[0].equals(validCode.trim())
                || System.currentTimeMillis() > Long.parseLong(sent[1])) {
            return result(400, "验证码错误或已过期", null);
        }
        codes.remove(mobile);
        String userId = userByMobile.computeIfAbsent(mobile, m -> String.valueOf(nextUserId++));
        String token = UUID.randomUUID().toString().replace("-", "");
        userByToken.put(token, userId);
        JSONObject data = new JSONObject(true);
        data.put("userId", userId);
        data.put("mobile", mobile);
        data.put("token", token);
        return ok(data);
    }

    // ---------------------------------------------------------------- products, home pages

    static JSONObject productView(JSONObject p) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "productName", "productUrl", "productPic", "productDesc"}) {
            v.put(k, p.get(k));
        }
        return v;
    }

    private List<JSONObject> newProducts() {
        return products.stream()
                .sorted(Comparator.comparing((JSONObject p) -> p.getString("onlineDate")).reversed()
                        .thenComparing(p -> -p.getLongValue("id")))
                .limit(NEW_LIMIT).map(StubServer::productView).collect(Collectors.toList());
    }

    private List<JSONObject> hotProducts() {
        return products.stream()
                .sorted(Comparator.comparing((JSONObject p) -> -clicks.get(p.getLong("id")))
                        .thenComparing(p -> p.getLongValue("id")))
                .limit(TOP).map(StubServer::productView).collect(Collectors.toList());
    }

    private JSONObject productPush(String productId) {
        Long id = number(productId);
        if (id == null || !clicks.containsKey(id)) {
            return result(404, "产品不存在", null);
        }
        return ok(clicks.merge(id, 1, Integer::sum));
    }

    private JSONObject init(boolean withCategories) {
        JSONObject data = new JSONObject(true);
        data.put("banner", banners);
        data.put("notice", notices);
        if (withCategories) {
            data.put("category", categories);
        }
        return data;
    }

    // ---------------------------------------------------------------- articles

    private JSONObject articleList(String categoryId, String pn) {
        Long category = number(categoryId);
        Long page = number(pn);
        int pageNo = page == null || page < 1 ? 1 : page.intValue();
        List<JSONObject> list = articles.stream()
                .filter(a -> category != null && category.equals(a.getLong("categoryId")))
                .sorted(Comparator.comparing((JSONObject a) -> a.getString("createDate")).reversed()
                        .thenComparing(a -> -a.getLongValue("id")))
                .skip((long) (pageNo - 1) * PAGE_SIZE).limit(PAGE_SIZE).collect(Collectors.toList());
        JSONObject r = ok(list);
        r.put("pageSize", PAGE_SIZE);
        return r;
    }

    private JSONObject articleDetail(String id) {
        Long wanted = number(id);
        for (JSONObject a : articles) {
            if (wanted != null && wanted.equals(a.getLong("id"))) {
                a.put("articlePv", a.getIntValue("articlePv") + 1);
                return ok(a);
            }
        }
        return result(404, "文章不存在", null);
    }

    private List<JSONObject> hotArticles() {
        return articles.stream()
                .sorted(Comparator.comparing((JSONObject a) -> -a.getIntValue("articlePv"))
                        .thenComparing(a -> a.getLongValue("id")))
                .limit(TOP).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- bookkeeping

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** year and month (1-12) from the form; null when missing or invalid. */
    static YearMonth yearMonth(Map<String, String> p) {
        Long y = number(p.get("year")), m = number(p.get("month"));
        return y == null || m == null || m < 1 || m > 12 || y < 1 || y > 9999 ? null : YearMonth.of(y.intValue(), m.intValue());
    }

    private List<Record> recordsOf(String userId, YearMonth month) {
        return records.stream()
                .filter(r -> r.userId.equals(userId) && YearMonth.from(r.date).equals(month))
                .collect(Collectors.toList());
    }

    private static BigDecimal sum(List<Record> list, int type) {
        return list.stream().filter(r -> r.type == type).map(r -> r.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private JSONObject recordList(String userId, Map<String, String> p) {
        if (userId == null) {
            return result(401, "未登录", null);
        }
        YearMonth month = yearMonth(p);
        if (month == null) {
            return result(400, "年月参数错误", null);
        }
        List<Record> mine = recordsOf(userId, month);
        TreeMap<LocalDate, List<Record>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Record r : mine) {
            byDay.computeIfAbsent(r.date, d -> new ArrayList<>()).add(r);
        }
        JSONArray days = new JSONArray();
        for (Map.Entry<LocalDate, List<Record>> e : byDay.entrySet()) {
            LocalDate d = e.getKey();
            List<Record> list = e.getValue();
            list.sort(Comparator.comparingLong((Record r) -> r.id).reversed());
            BigDecimal in = sum(list, 1), out = sum(list, 2);
            JSONArray items = new JSONArray();
            for (Record r : list) {
                JSONObject category = bookCategory(r.categoryId);
                JSONObject item = new JSONObject(true);
                item.put("id", r.id);
                item.put("categoryIcon", category.getString("categoryIcon"));
                item.put("categoryName", category.getString("categoryName"));
                item.put("categoryType", r.type);
                item.put("amount", money(r.amount));
                items.add(item);
            }
            JSONObject day = new JSONObject(true);
            day.put("dayTime", d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            day.put("dayName", String.format("%02d月%02d日 %s", d.getMonthValue(), d.getDayOfMonth(),
                    WEEKDAYS[d.getDayOfWeek().getValue() - 1]));
            day.put("dayTotalInAmount", in.movePointRight(2).longValue());
            day.put("dayTotalOutAmount", out.movePointRight(2).longValue());
            day.put("totalInAmount", money(in));
            day.put("totalOutAmount", money(out));
            day.put("recordList", items);
            days.add(day);
        }
        JSONObject data = new JSONObject(true);
        data.put("totalInAmount", money(sum(mine, 1)));
        data.put("totalOutAmount", money(sum(mine, 2)));
        data.put("dayRecordList", days);
        return ok(data);
    }

    private JSONObject accountList(String userId, Map<String, String> p) {
        YearMonth month = yearMonth(p);
        if (month == null) {
            month = YearMonth.now();
        }
        List<Record> mine = userId == null ? new ArrayList<>() : recordsOf(userId, month);
        JSONArray items = new JSONArray();
        for (JSONObject a : objects(accounts)) {
            long accountId = a.getLongValue("id");
            List<Record> ofAccount = mine.stream().filter(r -> r.accountId == accountId).collect(Collectors.toList());
            JSONObject item = new JSONObject(true);
            item.put("id", accountId);
            item.put("accountName", a.getString("accountName"));
            item.put("totalInAmount", money(sum(ofAccount, 1)));
            item.put("totalOutAmount", money(sum(ofAccount, 2)));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("totalInAmount", money(sum(mine, 1)));
        data.put("totalOutAmount", money(sum(mine, 2)));
        data.put("accountItemList", items);
        return ok(data);   // no valid token: same as a user without records (the app reads data unchecked)
    }

    private JSONObject bookCategory(Long id) {
        for (JSONObject c : bookCategories) {
            if (id != null && id.equals(c.getLong("id"))) {
                return c;
            }
        }
        return null;
    }

    private JSONObject addBookInit() {
        Map<Integer, List<JSONObject>> byType = new LinkedHashMap<>();
        bookCategories.stream().sorted(Comparator.comparing((JSONObject c) -> c.getIntValue("categoryIndex")))
                .forEach(c -> byType.computeIfAbsent(c.getIntValue("categoryType"), t -> new ArrayList<>()).add(c));
        JSONObject data = new JSONObject(true);
        data.put("accountList", accounts);
        data.put("categoryInList", byType.getOrDefault(1, new ArrayList<>()));
        data.put("categoryOutList", byType.getOrDefault(2, new ArrayList<>()));
        return data;
    }

    private JSONObject addBookRecord(String userId, Map<String, String> p) {
        if (userId == null) {
            return result(401, "未登录", null);
        }
        JSONObject category = bookCategory(number(p.get("categoryId")));
        if (category == null) {
            return result(400, "记账类别不存在", null);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.getOrDefault("amount", "").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return result(400, "请输入正确的金额", null);
        }
        if (amount.signum() <= 0) {
            return result(400, "请输入正确的金额", null);
        }
        LocalDate date;
        String dateText = p.getOrDefault("recordDate", "").trim();
        try {
            date = dateText.isEmpty() ? LocalDate.now() : LocalDate.parse(dateText, DAY);
        } catch (RuntimeException e) {
            return result(400, "记账日期格式错误", null);
        }
        Long accountId = number(p.get("accountId"));
        if (accountId == null) {
            accountId = objects(accounts).get(0).getLong("id");
        } else {
            final long wanted = accountId;
            if (objects(accounts).stream().noneMatch(a -> a.getLongValue("id") == wanted)) {
                return result(400, "账户不存在", null);
            }
        }
        Record r = new Record();
        r.id = nextRecordId++;
        r.userId = userId;
        r.categoryId = category.getLongValue("id");
        r.type = category.getIntValue("categoryType");
        r.amount = amount;
        r.date = date;
        r.accountId = accountId;
        r.remark = p.getOrDefault("remark", "");
        records.add(r);
        return ok(r.id);
    }
}
