// Small working replacement for the app's backend: a JDK HttpServer on 127.0.0.1 (port 0) that
// answers every endpoint the app calls (switch config, activation, VIP info, VIP products, orders,
// coupons, ad config, ad and behaviour reports) from the JSON files in stubs/backend/data, keeps
// the activations, orders and reports it receives in memory, gives each device (the first id the
// request carries of androidId, oaId, imei) its own user id, and answers unpaid: findInfo never
// says VIP unless a test calls setPaid(true).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    /** Relative to the project root, the working directory of the build and the tests. */
    private static final String DATA = "stubs/backend/data/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<JsonObject> ACTIVATIONS = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> ORDERS = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> AD_REPORTS = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> BEHAVIOR_REPORTS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> USER_IDS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_USER_ID = new AtomicInteger(10001);
    private static volatile boolean paid;

    private BackendServer() {
    }

    /** Starts a server on a free local port and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Only tests call this: true makes findInfo answer VIP, as after a payment. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static List<JsonObject> getActivations() {
        return ACTIVATIONS;
    }

    public static List<JsonObject> getOrders() {
        return ORDERS;
    }

    public static List<JsonObject> getAdReports() {
        return AD_REPORTS;
    }

    public static List<JsonObject> getBehaviorReports() {
        return BEHAVIOR_REPORTS;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement request = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            answer = answer(exchange.getRequestURI().getPath(),
                    request != null && request.isJsonObject() ? request.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            answer = error(400, "请求格式错误");
        }
        byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonElement answer(String path, JsonObject request) throws IOException {
        switch (path) {
            case "/api/demo-app/switch/app/findSwitchConfig":
                return read("switch.json");
            case "/api/demo-app/phone/app/activation":
                ACTIVATIONS.add(request);
                return vipInfo(request);
            case "/api/demo-app/phone/app/findInfo":
            case "/api/app/phone/app/findInfo":
                return vipInfo(request);
            case "/api/app/vipRecord/buyVip":
                return buyVip(request);
            case "/api/app/vipProduct/app/list":
                return products(request);
            case "/api/app/couponUser/app/sceneCoupon":
                return ok(coupon());
            case "/api/app/advertSwitch/app/findAdvertInfo":
                return advert(string(request, "advertCode"));
            case "/api/app/advertStatistic/reportAdvertInfo":
                AD_REPORTS.add(request);
                return ok(null);
            case "/api/app/behaviorRecord/reportBehavior":
                BEHAVIOR_REPORTS.add(request);
                return ok(null);
            default:
                return null;
        }
    }

    /** The VIP record of the request's device: "0" (not VIP) and no expiry, unless a test has set paid. */
    private static JsonObject vipInfo(JsonObject request) throws IOException {
        JsonObject user = read("vipinfo.json").getAsJsonObject();
        String id = USER_IDS.computeIfAbsent(deviceId(request), d -> String.valueOf(NEXT_USER_ID.getAndIncrement()));
        user.addProperty("id", id);
        user.addProperty("nickName", "游客" + id);
        user.addProperty("vip", paid ? "1" : "0");
        user.addProperty("vipTime", paid ? LocalDateTime.now().plusDays(365).format(TIME) : null);
        return ok(user);
    }

    /** The first device id the request carries ("unknown" before the user agreed). */
    private static String deviceId(JsonObject request) {
        for (String field : new String[]{"androidId", "oaId", "imei"}) {
            String id = string(request, field);
            if (id != null && !id.isEmpty()) {
                return id;
            }
        }
        return "";
    }

    /**
     * Records an unpaid order for the product and pay type asked, at the price after the coupon
     * when the request uses it, and returns its order fields.
     */
    private static JsonObject buyVip(JsonObject request) throws IOException {
        String productId = string(request, "productId");
        JsonObject product = null;
        for (JsonElement p : read("products.json").getAsJsonObject().getAsJsonArray("data")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(productId)) {
                product = p.getAsJsonObject();
            }
        }
        if (product == null) {
            return error(400, "商品不存在");
        }
        String orderNo = "NO" + System.currentTimeMillis() + ORDERS.size();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("productId", productId);
        order.addProperty("payType", string(request, "payType"));
        order.addProperty("couponId", string(request, "couponId"));
        JsonObject coupon = coupon();
        order.addProperty("payPrice", coupon.get("id").getAsString().equals(string(request, "couponId"))
                ? priceAfter(product, coupon) : product.get("payPrice").getAsString());
        order.addProperty("status", "unpaid");
        ORDERS.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        data.addProperty("payType", string(request, "payType"));
        data.addProperty("renewType", "1");
        data.addProperty("appid", "local-app");
        data.addProperty("partnerid", "local-partner");
        data.addProperty("prepayid", "prepay-" + orderNo);
        data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "local");
        data.addProperty("aliPay", "out_trade_no=" + orderNo);
        return ok(data);
    }

    /** The products; with a usable coupon of the user's, each carries it and its lower pay price. */
    private static JsonObject products(JsonObject request) throws IOException {
        JsonObject list = read("products.json").getAsJsonObject();
        JsonObject coupon = coupon();
        if ("1".equals(string(request, "userCouponCanUse"))
                && coupon.get("id").getAsString().equals(string(request, "userCouponId"))) {
            for (JsonElement p : list.getAsJsonArray("data")) {
                JsonObject product = p.getAsJsonObject();
                product.addProperty("payPrice", priceAfter(product, coupon));
                product.add("couponUser", coupon);
                product.addProperty("deductionPrice", coupon.get("couponPrice").getAsString());
            }
        }
        return list;
    }

    /** The product's present price less the coupon's, 0.01 at the least. */
    private static String priceAfter(JsonObject product, JsonObject coupon) {
        return new BigDecimal(product.get("presentPrice").getAsString())
                .subtract(new BigDecimal(coupon.get("couponPrice").getAsString()))
                .max(new BigDecimal("0.01")).toPlainString();
    }

    /** The coupon from the data file, valid for its validHours from now. */
    private static JsonObject coupon() throws IOException {
        JsonObject coupon = read("coupon.json").getAsJsonObject();
        long hours = coupon.remove("validHours").getAsLong();
        coupon.addProperty("failureTime", LocalDateTime.now().plusHours(hours).format(TIME));
        return coupon;
    }

    /** The ad config stored for the code in advert.json, or the error answer for any other code. */
    private static JsonElement advert(String advertCode) throws IOException {
        if (advertCode != null && Files.exists(Paths.get(DATA, "advert.json"))) {
            JsonElement config = read("advert.json").getAsJsonObject().get(advertCode);
            if (config != null) {
                return config;
            }
        }
        return error(404, "广告位不存在");
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String string(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonElement read(String name) throws IOException {
        Path path = Paths.get(DATA, name);
        return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
    }
}
