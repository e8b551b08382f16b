// Stand-in for the shop's HTTP API server, used by the tests and the start command: the catalogue read
// from catalogue.json, the in-memory state (users, codes, tokens, orders, records) and the shared reply builders.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

final class Store {
    static final Gson GSON = new Gson();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final Map<Integer, String> TYPE_TEXT = Map.of(1, "视频课", 2, "音频课", 3, "直播课", 4, "图文课",
            5, "系列课", 6, "套餐", 7, "会员", 9, "题库", 10, "电子书");

    static final class User {
        final int id;
        String mobile = "", areaCode = "86", password = "", nickname = "", avatar = "", mergePhone = "";
        int point;
        boolean disabled, merged;
        long vipUntil;
        final List<JsonObject> pointLog = new ArrayList<>();
        final TreeSet<String> signDays = new TreeSet<>();
        final LinkedHashMap<Integer, String> follows = new LinkedHashMap<>();
        final Map<Integer, double[]> lessons = new HashMap<>();      // lesson id -> {current_time, studied s, is_try}
        final Set<Integer> livesSeen = new HashSet<>();
        final Map<String, Long> touched = new HashMap<>();          // goods studied -> last time (ms)
        final Map<String, Integer> lastLesson = new HashMap<>();
        final Map<String, Integer> studyDays = new TreeMap<>();     // day -> seconds
        final Set<String> reminds = new HashSet<>(), applies = new HashSet<>(), usedCoupons = new HashSet<>();
        final Map<String, String> forms = new HashMap<>();
        final Map<Integer, String> practice = new HashMap<>();      // question id -> last practice answer
        final LinkedHashSet<Integer> wrong = new LinkedHashSet<>();
        final Set<Integer> readNotices = new HashSet<>(), readMessages = new HashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
        User(int id) { this.id = id; }
    }

    static final class Order {
        String sn, goodsSn, coupon = "";
        int userId, payType, status = 1, pointUsed;   // status 1 unpaid, 2 paid, 4 closed
        BigDecimal price, couponMoney = BigDecimal.ZERO, pointMoney = BigDecimal.ZERO, pay;
        long created, paid;
    }

    static final class Comment {
        int id, userId, libId = -1, likes;
        String goodsSn, nickname, avatar, content, reply = "";
        long time;
        final Set<Integer> likedBy = new HashSet<>();
    }

    static final class ExamRec {
        int id, paperId, userId, useTime;
        boolean finished;
        final Map<Integer, String> answers = new LinkedHashMap<>();
        JsonObject result;
    }

    final JsonObject cat;
    final long t0 = System.currentTimeMillis() / 1000;
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<Integer, JsonObject> teachers = new LinkedHashMap<>(), articles = new LinkedHashMap<>(),
            lessons = new HashMap<>(), chapters = new LinkedHashMap<>(), questions = new LinkedHashMap<>(),
            exams = new LinkedHashMap<>(), subjects = new LinkedHashMap<>(), banks = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>(), wechat = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();   // "purpose:area:mobile" -> {code, expires}
    final Set<String> challenges = new HashSet<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, ExamRec> examRecs = new LinkedHashMap<>();
    final Map<String, Integer> shares = new HashMap<>();
    final Map<Integer, JsonObject> files = new LinkedHashMap<>();
    int seq = 1000;

    Store(JsonObject cat) {
        this.cat = cat;
        for (JsonObject g : list(cat, "goods")) {
            goods.put(s(g, "goods_sn"), g);
            for (JsonObject c : list(g, "chapters"))
                for (JsonObject l : list(c, "lessons")) { l.addProperty("goods_sn", s(g, "goods_sn")); lessons.put(n(l, "id"), l); }
        }
        for (JsonObject t : list(cat, "teachers")) teachers.put(n(t, "id"), t);
        for (JsonObject a : list(cat, "articles")) articles.put(n(a, "id"), a);
        for (JsonObject c : list(cat, "bankCates"))
            for (JsonObject b : list(c, "banks")) {
                banks.put(n(b, "id"), b);
                for (JsonObject s : list(b, "subjects")) { s.addProperty("bank_id", n(b, "id")); subjects.put(n(s, "id"), s); }
            }
        for (JsonObject c : list(cat, "chapters")) {
            chapters.put(n(c, "id"), c);
            for (JsonObject sec : list(c, "sections")) {
                sec.addProperty("parent_id", n(c, "id"));
                sec.addProperty("subject_id", n(c, "subject_id"));
                chapters.put(n(sec, "id"), sec);
            }
        }
        for (JsonObject q : list(cat, "questions")) questions.put(n(q, "id"), q);
        for (JsonObject e : list(cat, "exams")) exams.put(n(e, "id"), e);
        // Locked chapters and paid papers are sold as question-bank goods (goods_type 9).
        List<JsonObject> sold = new ArrayList<>(list(cat, "chapters"));
        sold.addAll(list(cat, "exams"));
        for (JsonObject c : sold) {
            if (n(c, "is_must_buy") != 1) continue;
            JsonObject g = o("goods_sn", s(c, "goods_sn"), "id", n(c, "id"), "goods_type", 9, "goods_name", s(c, "title"),
                    "title", s(c, "title"), "price", s(c, "price"), "mode", c.has("mode") ? n(c, "mode") : 1,
                    "subject_id", n(c, "subject_id"), "thumb", s(subjects.get(n(c, "subject_id")), "thumb"));
            goods.put(s(c, "goods_sn"), g);
        }
        for (JsonObject u : list(cat, "users")) {
            User user = new User(n(u, "id"));
            user.mobile = s(u, "mobile");
            user.password = s(u, "password");
            user.nickname = s(u, "nickname");
            user.avatar = s(u, "avatar");
            user.disabled = n(u, "disabled") == 1;
            if (n(u, "point") > 0) addPoints(user, n(u, "point"), 1, "注册赠送", "reg");
            users.put(user.id, user);
        }
        for (JsonObject w : list(cat, "wechat")) wechat.put(s(w, "code"), users.get(n(w, "user")));
        for (JsonObject c : list(cat, "comments")) {
            Comment m = new Comment();
            m.id = ++seq;
            m.goodsSn = s(c, "goods_sn");
            m.nickname = s(c, "nickname");
            m.avatar = s(c, "avatar");
            m.content = s(c, "content");
            m.reply = s(c, "reply");
            m.likes = n(c, "likes");
            m.time = t0 - 3600L * n(c, "hours_ago");
            comments.add(m);
        }
    }

    /** System property shop.catalogue, else stubs/server/catalogue.json from the working dir or above the class files. */
    static JsonObject readCatalogue() {
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("shop.catalogue");
        if (prop != null) tries.add(Paths.get(prop));
        tries.add(Paths.get("stubs/server/catalogue.json"));
        try {
            Path p = Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) {
                tries.add(p.resolve("catalogue.json"));
                tries.add(p.resolve("stubs/server/catalogue.json"));
            }
        } catch (Exception ignored) {
        }
        for (Path p : tries)
            if (Files.isRegularFile(p)) {
                try {
                    return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        throw new IllegalStateException("catalogue.json not found in " + tries);
    }

    // ---- JSON helpers

    static JsonElement tree(Object v) { return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v); }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    static String s(JsonObject j, String k) {
        return j != null && j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }

    static int n(JsonObject j, String k) {
        return j != null && j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsInt() : 0;
    }

    static List<JsonObject> list(JsonObject j, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (j != null && j.has(k) && j.get(k).isJsonArray())
            for (JsonElement e : j.getAsJsonArray(k)) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static List<String> strings(JsonObject j, String k) {
        List<String> l = new ArrayList<>();
        if (j != null && j.has(k)) for (JsonElement e : j.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    static boolean hasInt(JsonObject j, String k, int v) {
        if (j == null || !j.has(k)) return false;
        for (JsonElement e : j.getAsJsonArray(k)) if (e.getAsInt() == v) return true;
        return false;
    }

    /** The paged shape the app reads: data, last_page (used as the page count), total. */
    static JsonObject page(List<? extends JsonElement> all, Req r) {
        int limit = r.limit(), page = r.page();
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return o("data", arr(all.subList(from, to)), "total", all.size(), "per_page", limit, "current_page", page,
                "last_page", Math.max(1, (all.size() + limit - 1) / limit));
    }

    static boolean like(String text, String keyword) { return keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase()); }

    // ---- time

    static long now() { return System.currentTimeMillis() / 1000; }

    static String time(long sec) { return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(sec).atZone(ZONE)); }

    static String date(long sec) { return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(Instant.ofEpochSecond(sec).atZone(ZONE)); }

    static String today() { return LocalDate.now(ZONE).toString(); }

    /** Catalogue times are offsets from the start of this server: "hours" or "days" from now (negative = past). */
    long at(JsonObject j, String key, long unit) { return t0 + unit * n(j, key); }

    // ---- money

    static BigDecimal money(String s) { return new BigDecimal(s.isEmpty() ? "0" : s).setScale(2, RoundingMode.HALF_UP); }

    static String yuan(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    // ---- catalogue look-ups

    JsonObject goods(String sn) {
        JsonObject g = goods.get(sn);
        if (g == null) throw new ApiError(404, "商品不存在");
        return g;
    }

    int type(JsonObject g) { return n(g, "goods_type"); }

    /** Series and packages that contain the goods. */
    List<JsonObject> containers(String sn) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values()) if (strings(g, "items").contains(sn)) l.add(g);
        return l;
    }

    boolean paid(User u, String sn) {
        for (Order o : orders.values()) if (o.userId == u.id && o.status == 2 && o.goodsSn.equals(sn)) return true;
        return false;
    }

    Order unpaid(User u, String sn) {
        for (Order o : orders.values()) if (o.userId == u.id && o.status == 1 && o.goodsSn.equals(sn)) return o;
        return null;
    }

    boolean vip(User u) { return u != null && u.vipUntil > now(); }

    /** Bought, inside a bought series/package, free, or free for VIP members. */
    boolean owns(User u, JsonObject g) {
        if (u == null) return false;
        String sn = s(g, "goods_sn");
        if (type(g) == 7) return false;
        if (money(s(g, "price")).signum() == 0 || paid(u, sn)) return true;
        for (JsonObject c : containers(sn)) if (paid(u, s(c, "goods_sn"))) return true;
        return vip(u) && n(g, "vip_free") == 1;
    }

    int buyers(String sn) {
        int k = 0;
        for (Order o : orders.values()) if (o.status == 2 && o.goodsSn.equals(sn)) k++;
        return k;
    }

    /** 1 living, 2 waiting, 3 ended, 4 playback; from the sessions' start/length relative to now. */
    int liveStatus(JsonObject g) {
        long now = now();
        boolean waiting = false;
        for (JsonObject l : list(g, "lives")) {
            long start = at(l, "start", 3600), end = start + 60L * n(l, "len");
            if (start <= now && now < end) return 1;
            if (now < start) waiting = true;
        }
        return waiting ? 2 : n(g, "playback") == 1 ? 4 : 3;
    }

    JsonObject nextLive(JsonObject g) {
        JsonObject best = null;
        for (JsonObject l : list(g, "lives"))
            if (at(l, "start", 3600) + 60L * n(l, "len") > now() && (best == null || n(l, "start") < n(best, "start"))) best = l;
        if (best == null) { List<JsonObject> all = list(g, "lives"); best = all.isEmpty() ? null : all.get(all.size() - 1); }
        return best;
    }

    int lessonCount(JsonObject g) {
        int k = 0;
        for (JsonObject c : list(g, "chapters")) k += list(c, "lessons").size();
        return k + list(g, "lives").size() + strings(g, "items").size();
    }

    /** A goods as the list and detail screens read it (ClassDetailBean keys). */
    JsonObject item(JsonObject g, User u) {
        JsonObject j = g.deepCopy();
        for (String k : new String[]{"chapters", "items", "lives", "menu", "content", "teachers", "tags", "apply", "people"})
            j.remove(k);
        String sn = s(g, "goods_sn");
        int type = type(g);
        BigDecimal price = money(s(g, "price"));
        j.addProperty("goods_type_text", TYPE_TEXT.getOrDefault(type, "课程"));
        j.addProperty("price", yuan(price));
        j.addProperty("price_text", price.signum() == 0 ? "免费" : "¥" + yuan(price));
        j.addProperty("price_del_text", g.has("price_del") ? "¥" + s(g, "price_del") : "");
        j.addProperty("people_number", n(g, "people") + buyers(sn));
        j.addProperty("course_count", lessonCount(g));
        if (!g.has("is_alone")) j.addProperty("is_alone", 1);
        j.addProperty("is_show_vip", n(g, "vip_free"));
        if (type == 3) {
            JsonObject next = nextLive(g);
            j.addProperty("live_status", liveStatus(g));
            if (next != null) j.addProperty("live_time_text", time(at(next, "start", 3600)).substring(5, 16) + " 开播");
            if (g.has("apply")) {
                long from = t0 + 3600L * g.getAsJsonArray("apply").get(0).getAsInt(), to = t0 + 3600L * g.getAsJsonArray("apply").get(1).getAsInt();
                j.addProperty("apply_start_time", from);
                j.addProperty("apply_end_time", to);
                j.addProperty("status", now() < from ? 1 : now() < to ? 2 : 3);
            }
        }
        for (JsonObject c : containers(sn))
            if (type(c) == 5) { j.add("seriesCourse", o("goods_sn", s(c, "goods_sn"), "series_goods_name", s(c, "goods_name"))); break; }
        boolean owned = owns(u, g), studied = u != null && studiedIn(u, g);
        j.addProperty("is_must_buy", owned ? 0 : 1);
        j.addProperty("is_has_order", u != null && unpaid(u, sn) != null ? 1 : 0);
        j.addProperty("is_follow", u != null && u.follows.containsValue(sn) ? 1 : 0);
        j.addProperty("is_study", studied ? "已学习" : owned && u != null ? "未学习" : "");
        j.addProperty("is_study_value", studied ? 1 : 0);
        return j;
    }

    /** A goods as a home/micro-page module item (HomeModelBean keys). */
    JsonObject homeItem(JsonObject g) {
        int type = type(g);
        JsonObject j = o("id", n(g, "id"), "item_id", n(g, "id"), "menu_type", "goods", "goods_sn", s(g, "goods_sn"),
                "goods_type", type, "title", s(g, "goods_name"), "thumb", s(g, "thumb"), "author", s(g, "author"),
                "price", money(s(g, "price")).doubleValue(), "people_number", n(g, "people") + buyers(s(g, "goods_sn")),
                "goods_type_name", TYPE_TEXT.get(type), "course_count", lessonCount(g),
                "course_mode", n(g, "course_mode"), "course_people", n(g, "course_people"));
        if (type == 3) {
            j.addProperty("live_status", liveStatus(g));
            JsonObject next = nextLive(g);
            if (next != null) j.addProperty("live_time_text", time(at(next, "start", 3600)).substring(5, 16) + " 开播");
        }
        return j;
    }

    JsonObject articleItem(JsonObject a) {
        String t = time(at(a, "days", 86400));
        return o("id", n(a, "id"), "title", s(a, "title"), "thumb", s(a, "thumb"), "views", n(a, "views"),
                "update_time_text", t.substring(0, 10), "wap_update_time_text", t.substring(0, 16), "cate_id", n(a, "cate_id"));
    }

    // ---- study

    /** The lessons (and for series the courses) a goods holds, in order. */
    List<JsonObject> lessonsOf(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(g, "chapters")) l.addAll(list(c, "lessons"));
        return l;
    }

    double lessonPercent(User u, JsonObject l) {
        double[] p = u.lessons.get(n(l, "id"));
        if (p == null) return 0;
        int dur = n(l, "duration");
        return dur <= 0 ? 1 : Math.min(1, Math.round(p[0] / dur * 100) / 100.0);
    }

    boolean studiedIn(User u, JsonObject g) {
        if (u.touched.containsKey(s(g, "goods_sn"))) return true;
        for (JsonObject l : lessonsOf(g)) if (u.lessons.containsKey(n(l, "id"))) return true;
        for (JsonObject l : list(g, "lives")) if (u.livesSeen.contains(n(l, "id"))) return true;
        return false;
    }

    // ---- points, messages, payment

    void addPoints(User u, int points, int setType, String remark, String pointType) {
        u.point += setType == 1 ? points : -points;
        u.pointLog.add(0, o("id", ++seq, "remark", remark, "point", points, "set_type", setType, "point_type", pointType,
                "wap_create_time", time(now())));
    }

    void message(User u, String title, String content) {
        u.messages.add(0, o("id", ++seq, "title", title, "content", content, "create_time", time(now())));
    }

    JsonObject pointRules() { return cat.getAsJsonObject("points"); }

    void pay(Order o) {
        if (o.status != 1) throw new ApiError(20004, "订单状态不是待支付");
        User u = users.get(o.userId);
        JsonObject g = goods(o.goodsSn);
        o.status = 2;
        o.paid = now();
        if (!o.coupon.isEmpty()) u.usedCoupons.add(o.coupon);
        int earned = o.pay.multiply(BigDecimal.valueOf(n(pointRules(), "buy_rate"))).intValue();
        if (earned > 0) addPoints(u, earned, 1, "购买" + s(g, "goods_name"), "first_buy");
        if (type(g) == 7) u.vipUntil = Math.max(u.vipUntil, now()) + 86400L * n(g, "days");
        message(u, "支付成功", "订单 " + o.sn + "（" + s(g, "goods_name") + "）已支付 ¥" + yuan(o.pay));
    }
}
