// Stand-in for the shop's HTTP API server, used by the tests and the start command: home and micro pages,
// categories, goods, series/packages, teachers, search, lives, lessons, follows, VIP, e-books, study lists.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;
import shopserver.Store.User;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static shopserver.ShopServer.msg;
import static shopserver.Store.*;

final class CourseApi {
    private CourseApi() {}

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("GET", "shopIndex", r -> o("list", modules(st, list(st.cat, "home"))));
        s.on("GET", "shopMicroPageLine", r -> {
            for (JsonObject p : list(st.cat, "microPages"))
                if (s(p, "id").equals(r.need("id"))) return o("id", s(p, "id"), "title", s(p, "title"), "list", modules(st, list(p, "modules")));
            throw new ApiError(404, "微页面不存在");
        });
        s.on("GET", "indexLiveList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods.values())
                if (st.type(g) == 3 && st.liveStatus(g) <= 2) out.add(st.item(g, r.userOpt()));
            out.sort(Comparator.comparingInt(j -> n(j, "live_status")));
            return arr(out);
        });
        s.on("GET", "cateCourse", r -> {
            JsonArray cates = new JsonArray();
            for (JsonObject c : list(st.cat, "categories")) cates.add(cateNode(st, c, r.userOpt()));
            return o("cateList", cates, "goods_cate_type", s(st.cat, "goods_cate_type"));
        });
        s.on("GET", "cateGoodList", r -> {
            int cate = r.i("cate_id", 0);
            Set<Integer> ids = cate == 0 ? null : cateIds(st, cate);
            if (cate != 0 && ids == null) throw new ApiError(404, "分类不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sellable(st)) if (ids == null || ids.contains(n(g, "cate_id"))) out.add(st.item(g, r.userOpt()));
            sort(out, r.s("sort"));
            return page(out, r);
        });
        s.on("GET", "packageList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods.values()) if (st.type(g) == 5 || st.type(g) == 6) out.add(st.item(g, r.userOpt()));
            return page(out, r);
        });
        s.on("GET", "goodsDetail", r -> detail(st, r));
        s.on("GET", "packageSeriesList", r -> {
            JsonObject g = st.goods(r.need("goods_sn"));
            List<JsonObject> out = new ArrayList<>();
            for (String sn : strings(g, "items")) out.add(st.item(st.goods(sn), r.userOpt()));
            return page(out, r);
        });
        s.on("GET", "vipInfo", r -> {
            User u = r.userOpt();
            List<JsonObject> cards = new ArrayList<>();
            boolean pending = false;
            for (JsonObject g : st.goods.values())
                if (st.type(g) == 7) {
                    cards.add(st.item(g, u));
                    pending |= u != null && st.unpaid(u, s(g, "goods_sn")) != null;
                }
            return o("is_vip", st.vip(u) ? 1 : 0, "is_expired", u != null && u.vipUntil > 0 && !st.vip(u) ? 1 : 0,
                    "expire_time", u != null && u.vipUntil > 0 ? date(u.vipUntil) : "", "is_has_order", pending ? 1 : 0,
                    "h5_link", r.base + "/h5/vip", "vip_text", s(st.cat.getAsJsonObject("vip"), "vip_text"), "list", arr(cards));
        });
        s.on("GET", "teacherList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.teachers.values()) out.add(teacher(st, t, r));
            return page(out, r);
        });
        s.on("GET", "teacherDetail", r -> {
            JsonObject t = st.teachers.get(r.i("id", 0));
            if (t == null) throw new ApiError(404, "讲师不存在");
            return teacher(st, t, r);
        });
        s.on("GET", "teacherByGoods", r -> {
            int id = r.i("id", r.i("teacher_id", 0));
            if (!st.teachers.containsKey(id)) throw new ApiError(404, "讲师不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sellable(st)) if (hasInt(g, "teachers", id)) out.add(st.item(g, r.userOpt()));
            return page(out, r);
        });
        s.on("GET", "searchCourse", r -> search(st, r));
        s.on("GET", "liveList", r -> {
            int mode = r.i("course_mode", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods.values())
                if (st.type(g) == 3 && (mode == 0 || n(g, "course_mode") == mode)) out.add(st.item(g, r.userOpt()));
            out.sort(Comparator.comparingInt(j -> n(j, "live_status")));
            return page(out, r);
        });
        s.on("GET", "classLiveList", r -> {
            JsonObject g = st.goods(r.need("goods_sn"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : list(g, "lives")) out.add(session(st, g, l));
            return arr(out);
        });
        // The user's timetable: sessions of the lives they may enter, between live_time[0] and live_time[1].
        s.on("GET", "liveTable", r -> {
            User u = r.user();
            long from, to;
            try {
                JsonArray range = JsonParser.parseString(r.need("live_time")).getAsJsonArray();
                DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                from = LocalDateTime.parse(range.get(0).getAsString(), f).atZone(ZONE).toEpochSecond();
                to = LocalDateTime.parse(range.get(1).getAsString(), f).atZone(ZONE).toEpochSecond();
            } catch (RuntimeException e) {
                throw new ApiError(400, "live_time 应为 [\"开始时间\",\"结束时间\"]");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods.values())
                if (st.type(g) == 3 && enrolled(st, u, g))
                    for (JsonObject l : list(g, "lives")) {
                        long start = st.at(l, "start", 3600);
                        if (start >= from && start <= to) out.add(session(st, g, l));
                    }
            out.sort(Comparator.comparingLong(j -> j.get("actual_start_time").getAsLong()));
            return arr(out);
        });
        s.on("GET", "livePath", r -> {
            User u = r.user();
            JsonObject g = st.goods(r.need("goods_sn"));
            if (st.type(g) != 3) throw new ApiError(400, "不是直播课");
            if (!st.owns(u, g)) throw new ApiError(20010, "请先购买课程");
            if (!enrolled(st, u, g)) throw new ApiError(20011, "请先报名");
            int liveId = r.i("live_id", -1);
            JsonObject l = liveId == -1 ? st.nextLive(g) : null;
            for (JsonObject x : list(g, "lives")) if (n(x, "id") == liveId) l = x;
            if (l == null) throw new ApiError(404, "直播不存在");
            int status = sessionStatus(st, g, l);
            if (status == 3) throw new ApiError(20012, "直播已结束，暂无回放");
            String room = "room-" + n(l, "id");
            // live_url and the playback link use hosts under the reserved .example domain, which
            // never resolve, so a player cannot open them as it would a real stream or recording.
            return o("goods_sn", s(g, "goods_sn"), "live_id", n(l, "id"), "title", s(l, "title"), "live_status", status,
                    "play_type", status == 4 ? "playback" : "live", "room_id", room, "user_number", String.valueOf(u.id),
                    "user_name", u.nickname, "user_role", 0, "sign", ShopServer.md5(room + u.id + ShopServer.SIGN_SECRET),
                    "live_url", status == 4 ? "https://media.example/playback/" + room + ".m3u8" : "rtmp://live.example/" + room);
        });
        s.on("PUT", "liveRemind", r -> {
            User u = r.user();
            JsonObject g = st.goods(r.need("goods_sn"));
            if (st.type(g) != 3 || st.liveStatus(g) != 2) throw new ApiError(20013, "没有待开播的直播");
            String sn = s(g, "goods_sn");
            if (u.reminds.remove(sn)) return msg(o("is_remind", 0), "已取消开播提醒");
            u.reminds.add(sn);
            return msg(o("is_remind", 1), "已设置开播提醒");
        });
        s.on("POST", "freeApply", r -> {
            User u = r.user();
            JsonObject g = st.goods(r.need("goods_sn"));
            String sn = s(g, "goods_sn");
            if (money(s(g, "price")).signum() != 0) throw new ApiError(20016, "该课程需要购买");
            if (u.applies.contains(sn)) throw new ApiError(20014, "您已报名");
            JsonObject it = st.item(g, u);
            if (it.has("status") && n(it, "status") != 2) throw new ApiError(20015, "不在报名时间内");
            long taken = st.users.values().stream().filter(x -> x.applies.contains(sn)).count();
            if (n(g, "course_people") > 0 && taken >= n(g, "course_people")) throw new ApiError(20017, "名额已满");
            u.applies.add(sn);
            return msg(o("apply_number", taken + 1), "报名成功");
        });
        s.on("GET", "goodsLibDetails", r -> {
            JsonObject g = st.goods(r.need("goods_sn"));
            List<JsonObject> out = directory(st, r.userOpt(), g);
            String order = r.s("orderby");
            if (order.equalsIgnoreCase("desc") || order.equals("2")) Collections.reverse(out);
            return page(out, r);
        });
        s.on("GET", "annexDetail", r -> annex(st, r));
        s.on("GET", "getCollection", r -> {
            User u = r.user();
            String sn = s(st.goods(r.need("goods_sn")), "goods_sn");
            for (JsonObject f : list(st.cat, "forms")) {
                if (!s(f, "goods_sn").equals(sn)) continue;
                JsonArray fields = new JsonArray();
                for (JsonObject x : list(f, "fields")) {
                    List<JsonObject> opts = new ArrayList<>();
                    for (String label : strings(x, "options")) opts.add(o("label", label, "isCheck", 0));
                    fields.add(o("id", n(x, "id"), "title", s(x, "title"), "type", n(x, "type"), "options", arr(opts)));
                }
                String content = u.forms.get(sn);
                return o("id", n(f, "id"), "goods_sn", sn, "title", s(f, "title"), "is_must", n(f, "is_must"), "is_collect", 1,
                        "is_submit", content == null ? 0 : 1, "content", content == null ? "" : content, "list", fields);
            }
            return o("id", 0, "goods_sn", sn, "is_collect", 0, "is_must", 0, "is_submit", 0, "list", new JsonArray());
        });
        s.on("POST", "createCollection", r -> {
            User u = r.user();
            String sn = r.need("goods_sn"), content = r.need("content");
            for (JsonObject f : list(st.cat, "forms"))
                if (n(f, "id") == r.i("collection_id", 0) && s(f, "goods_sn").equals(sn)) {
                    boolean again = u.forms.put(sn, content) != null;
                    return msg(again ? "信息已更新" : "提交成功");
                }
            throw new ApiError(404, "信息采集表不存在");
        });
        s.on("GET", "ebookDetail", r -> {
            JsonObject g = st.goods(r.need("goods_sn"));
            if (st.type(g) != 10) throw new ApiError(400, "不是电子书");
            JsonObject j = st.item(g, r.userOpt());
            j.addProperty("content", s(g, "content"));
            j.addProperty("share_num", st.shares.getOrDefault(s(g, "goods_sn"), 0));
            j.addProperty("chapter_count", list(g, "menu").size());
            return j;
        });
        s.on("GET", "ebookMenu", r -> {
            JsonObject g = st.goods(r.need("goods_sn"));
            boolean open = st.owns(r.userOpt(), g);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(g, "menu")) {
                List<JsonObject> sub = new ArrayList<>();
                for (JsonObject x : list(c, "children")) sub.add(o("id", n(x, "id"), "title", s(x, "title"), "goods_sn", s(g, "goods_sn"), "is_try", open ? 0 : 1));
                out.add(o("id", n(c, "id"), "title", s(c, "title"), "goods_sn", s(g, "goods_sn"), "goods_list", arr(sub)));
            }
            return arr(out);
        });
        s.on("GET", "ebookShareNum", r -> {
            String sn = s(st.goods(r.need("goods_sn")), "goods_sn");
            int count = st.shares.merge(sn, 1, Integer::sum);
            return msg(o("share_num", count), "分享成功，已分享" + count + "次");
        });
        s.on("POST", "userFollowAdd", r -> {
            User u = r.user();
            if (!r.s("type").isEmpty() && !r.s("type").equals("goods")) throw new ApiError(400, "不支持的关注类型");
            JsonObject g = null;
            if (!r.s("goods_sn").isEmpty()) g = st.goods(r.s("goods_sn"));
            else for (JsonObject x : st.goods.values()) if (n(x, "id") == r.i("item_id", -1)) g = x;
            if (g == null) throw new ApiError(404, "商品不存在");
            String sn = s(g, "goods_sn");
            for (var e : u.follows.entrySet())
                if (e.getValue().equals(sn)) {
                    u.follows.remove(e.getKey());
                    return msg(o("is_follow", 0), "已取消关注");
                }
            u.follows.put(++st.seq, sn);
            return msg(o("is_follow", 1, "follow_id", st.seq), "关注成功");
        });
        s.on("DELETE", "userFollowDel", r -> {
            User u = r.user();
            int removed = 0;
            for (String id : r.need("followIds").split(","))
                if (id.trim().matches("\\d+") && u.follows.remove(Integer.parseInt(id.trim())) != null) removed++;
            if (removed == 0) throw new ApiError(404, "收藏不存在");
            return msg(o("removed", removed), "已删除" + removed + "个收藏");
        });
        // type: 0 all, else a goods_type (1 video, 2 audio, 3 live, 4 image-text, 5 series, 6 package, 10 e-book).
        s.on("GET", "userFollow", r -> {
            User u = r.user();
            int type = r.i("type", 0);
            List<JsonObject> out = new ArrayList<>();
            for (var e : u.follows.entrySet()) {
                JsonObject g = st.goods.get(e.getValue());
                if (g == null || (type != 0 && st.type(g) != type)) continue;
                JsonObject j = st.item(g, u);
                j.addProperty("follow_id", e.getKey());
                out.add(0, j);
            }
            return arr(out);
        });
        s.on("GET", "getStudyRecords", r -> studyRecords(st, r));
        s.on("GET", "studyVideoLists", r -> videos(st, r, true));
        s.on("GET", "unStudyVideoLists", r -> videos(st, r, false));
    }

    // ---- helpers

    static List<JsonObject> sellable(Store st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.goods.values()) if (st.type(g) != 7 && st.type(g) != 9) l.add(g);
        return l;
    }

    static void sort(List<JsonObject> l, String sort) {
        switch (sort) {
            case "popularity": case "sales": l.sort((a, b) -> n(b, "people_number") - n(a, "people_number")); break;
            case "lowest": l.sort(Comparator.comparing(a -> money(s(a, "price")))); break;
            case "highest": l.sort((a, b) -> money(s(b, "price")).compareTo(money(s(a, "price")))); break;
            case "class_hours": l.sort((a, b) -> n(b, "course_count") - n(a, "course_count")); break;
            default: l.sort(Comparator.comparingInt(a -> n(a, "id")));
        }
    }

    /** The category and all below it, or null when there is none with that id. */
    static Set<Integer> cateIds(Store st, int id) {
        List<JsonObject> todo = new ArrayList<>(list(st.cat, "categories"));
        for (int i = 0; i < todo.size(); i++) {
            JsonObject c = todo.get(i);
            if (n(c, "id") == id) {
                Set<Integer> ids = new HashSet<>();
                List<JsonObject> sub = new ArrayList<>(List.of(c));
                for (int k = 0; k < sub.size(); k++) { ids.add(n(sub.get(k), "id")); sub.addAll(list(sub.get(k), "children")); }
                return ids;
            }
            todo.addAll(list(c, "children"));
        }
        return null;
    }

    static JsonObject cateNode(Store st, JsonObject c, User u) {
        JsonArray children = new JsonArray();
        for (JsonObject x : list(c, "children")) children.add(cateNode(st, x, u));
        Set<Integer> ids = cateIds(st, n(c, "id"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : sellable(st)) if (ids.contains(n(g, "cate_id")) && goods.size() < 6) goods.add(st.item(g, u));
        return o("id", n(c, "id"), "title", s(c, "title"), "isSelect", 0, "children", children, "goods", o("data", arr(goods)));
    }

    /** Home modules (HomeListBean): type, title and layout keys, with "list" filled from the catalogue. */
    static JsonArray modules(Store st, List<JsonObject> mods) {
        JsonArray out = new JsonArray();
        for (JsonObject m : mods) {
            JsonObject j = m.deepCopy();
            JsonArray items = new JsonArray();
            if (m.has("goods")) {
                for (String sn : strings(m, "goods")) if (st.goods.containsKey(sn)) items.add(st.homeItem(st.goods.get(sn)));
            } else if (n(m, "type") == 7) {
                List<JsonObject> as = new ArrayList<>(st.articles.values());
                as.sort((a, b) -> n(b, "days") - n(a, "days"));
                for (JsonObject a : as.subList(0, Math.min(as.size(), Math.max(1, n(m, "limit"))))) items.add(st.articleItem(a));
            } else if (m.has("list")) items = m.getAsJsonArray("list");
            j.remove("goods");
            j.add("list", items);
            out.add(j);
        }
        return out;
    }

    static JsonObject teacher(Store st, JsonObject t, Req r) {
        JsonObject j = t.deepCopy();
        if (!j.has("is_at")) j.addProperty("is_at", 0);
        int count = 0;
        for (JsonObject g : sellable(st)) if (hasInt(g, "teachers", n(t, "id"))) count++;
        j.addProperty("course_count", count);
        j.addProperty("h5_link", r.base + "/h5/teacher?id=" + n(t, "id"));
        return j;
    }

    static JsonObject detail(Store st, Req r) {
        User u = r.userOpt();
        JsonObject g = st.goods(r.need("goods_sn"));
        if (!r.s("series_goods_sn").isEmpty() && !strings(st.goods(r.s("series_goods_sn")), "items").contains(s(g, "goods_sn")))
            throw new ApiError(400, "课程不属于该系列");
        JsonObject j = st.item(g, u);
        j.addProperty("content", s(g, "content"));
        j.addProperty("wx_qrcode", r.base + "/h5/share?shop=1");
        j.addProperty("share_icon_path", s(g, "thumb"));
        j.addProperty("h5_link", r.base + "/h5/goods?goods_sn=" + s(g, "goods_sn"));
        JsonArray teachers = new JsonArray();
        for (JsonElement id : g.has("teachers") ? g.getAsJsonArray("teachers") : new JsonArray()) {
            JsonObject t = teacher(st, st.teachers.get(id.getAsInt()), r);
            t.addProperty("isLive", st.type(g) == 3 && teachers.size() == 0 ? 1 : 0);
            teachers.add(t);
        }
        j.add("teachers", teachers);
        int comments = 0;
        for (Store.Comment c : st.comments) if (c.goodsSn.equals(s(g, "goods_sn"))) comments++;
        j.addProperty("comment_number", comments);
        List<JsonObject> related = new ArrayList<>();
        // the series/packages that hold it first (a lesson not sold alone is bought through them)
        for (JsonObject x : sellable(st))
            if (strings(x, "items").contains(s(g, "goods_sn"))) related.add(st.item(x, u));
        for (JsonObject x : sellable(st))
            if (x != g && n(x, "cate_id") / 10 == n(g, "cate_id") / 10 && related.size() < 4
                    && !strings(x, "items").contains(s(g, "goods_sn"))) related.add(st.item(x, u));
        j.add("related_goods", arr(related));
        j.addProperty("is_apply", u != null && u.applies.contains(s(g, "goods_sn")) ? 1 : 0);
        j.addProperty("is_remind", u != null && u.reminds.contains(s(g, "goods_sn")) ? 1 : 0);
        boolean form = false;
        for (JsonObject f : list(st.cat, "forms")) form |= s(f, "goods_sn").equals(s(g, "goods_sn"));
        j.addProperty("is_collect", form ? 1 : 0);
        j.addProperty("lesson_count", st.lessonCount(g));
        return j;
    }

    static boolean enrolled(Store st, User u, JsonObject g) {
        String sn = s(g, "goods_sn");
        if (!st.owns(u, g)) return false;
        return n(g, "course_mode") != 2 || u.applies.contains(sn) || money(s(g, "price")).signum() > 0;
    }

    static int sessionStatus(Store st, JsonObject g, JsonObject l) {
        long start = st.at(l, "start", 3600), end = start + 60L * n(l, "len");
        return now() < start ? 2 : now() < end ? 1 : n(g, "playback") == 1 ? 4 : 3;
    }

    /** A live session as the timetable and schedule read it (CourseScheduleBean keys). */
    static JsonObject session(Store st, JsonObject g, JsonObject l) {
        JsonObject t = g.has("teachers") ? st.teachers.get(g.getAsJsonArray("teachers").get(0).getAsInt()) : null;
        long start = st.at(l, "start", 3600);
        return o("id", n(l, "id"), "live_id", n(l, "id"), "goods_sn", s(g, "goods_sn"), "goods_type", 3, "goods_name", s(g, "goods_name"),
                "title", s(l, "title"), "teacher_name", s(t, "teacher_name"), "teacher_thumb", s(t, "thumb"), "thumb", s(g, "thumb"),
                "course_mode", n(g, "course_mode"), "course_people", n(g, "course_people"), "live_status", sessionStatus(st, g, l),
                "actual_start_time", start, "actual_end_time", start + 60L * n(l, "len"));
    }

    static String clock(int seconds) { return String.format("%02d:%02d", seconds / 60, seconds % 60); }

    /** One lesson as the directory shows it (CourseDirectoryBean keys). */
    static JsonObject lessonEntry(Store st, User u, JsonObject course, JsonObject l) {
        int libType = st.type(course) == 10 ? 4 : st.type(course);
        String study = "";
        if (u != null && u.lessons.containsKey(n(l, "id"))) study = "已学" + Math.round(st.lessonPercent(u, l) * 100) + "%";
        // locked (is_show 0): neither bought (alone or in a series/package) nor a trial lesson
        boolean open = st.owns(u, course) || n(l, "is_try") == 1;
        return o("id", n(l, "id"), "goods_sn", s(course, "goods_sn"), "title", s(l, "title"), "lib_type", libType,
                "is_try", n(l, "is_try"), "time_text", n(l, "duration") > 0 ? clock(n(l, "duration")) : "", "study_text", study,
                "is_show", open ? 1 : 0, "is_has_ware", 0, "percent", u == null ? 0 : st.lessonPercent(u, l));
    }

    /** Top-level directory entries: chapters of a course, the sessions of a live, or the courses of a series/package. */
    static List<JsonObject> directory(Store st, User u, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        if (!strings(g, "items").isEmpty()) {
            for (String sn : strings(g, "items")) {
                JsonObject c = st.goods(sn);
                List<JsonObject> sub = sub(st, u, c);
                out.add(o("id", n(c, "id"), "goods_sn", sn, "title", s(c, "goods_name"), "lib_type", st.type(c),
                        "study_text", u != null && st.studiedIn(u, c) ? "已学习" : "", "goods_list", arr(sub)));
            }
        } else if (st.type(g) == 3) {
            out.add(o("id", n(g, "id"), "goods_sn", s(g, "goods_sn"), "title", "直播安排", "goods_list", arr(sub(st, u, g))));
        } else {
            for (JsonObject c : list(g, "chapters")) {
                List<JsonObject> sub = new ArrayList<>();
                for (JsonObject l : list(c, "lessons")) sub.add(lessonEntry(st, u, g, l));
                out.add(o("id", n(c, "id"), "goods_sn", s(g, "goods_sn"), "title", s(c, "title"), "goods_list", arr(sub)));
            }
        }
        return out;
    }

    static List<JsonObject> sub(Store st, User u, JsonObject c) {
        List<JsonObject> sub = new ArrayList<>();
        if (st.type(c) == 3) {
            for (JsonObject l : list(c, "lives")) {
                long start = st.at(l, "start", 3600);
                sub.add(o("id", n(l, "id"), "goods_sn", s(c, "goods_sn"), "title", s(l, "title"), "lib_type", 3,
                        "live_status", sessionStatus(st, c, l), "time_text", time(start).substring(5, 16),
                        "study_text", u != null && u.livesSeen.contains(n(l, "id")) ? "已学" : "", "is_show", 1, "is_has_ware", 0));
            }
        } else {
            for (JsonObject l : st.lessonsOf(c)) sub.add(lessonEntry(st, u, c, l));
        }
        return sub;
    }

    /** A lesson to play or read: the course's keys plus annex_id, title, duration and, when allowed, annex_path. */
    static JsonObject annex(Store st, Req r) {
        User u = r.userOpt();
        JsonObject g = st.goods(r.need("goods_sn"));
        JsonObject l = st.lessons.get(r.i("id", 0));
        if (l == null) throw new ApiError(404, "课时不存在");
        JsonObject course = st.goods(s(l, "goods_sn"));
        if (course != g && !strings(g, "items").contains(s(course, "goods_sn"))) throw new ApiError(400, "课时不属于该课程");
        boolean open = st.owns(u, course) || st.owns(u, g), trial = n(l, "is_try") == 1;
        JsonObject j = st.item(course, u);
        int type = st.type(course);
        String ext = type == 2 ? ".mp3" : ".mp4";
        j.addProperty("annex_id", n(l, "id"));
        j.addProperty("title", s(l, "title"));
        j.addProperty("lib_type", type);
        j.addProperty("duration", n(l, "duration"));
        j.addProperty("is_try", open ? 0 : n(l, "is_try"));
        j.addProperty("is_buy", open ? 1 : 0);
        // annex_path also uses the reserved .example domain, which never resolves, so the app
        // cannot load the video or audio behind it even when the lesson is open.
        j.addProperty("annex_path", open || trial ? type == 4 ? "" : "https://media.example/" + s(course, "goods_sn") + "/" + n(l, "id") + ext : "");
        if (type == 4) j.addProperty("content", open || trial ? "<h3>" + s(l, "title") + "</h3><p>" + s(course, "goods_name") + "</p>" : "");
        double[] p = u == null ? null : u.lessons.get(n(l, "id"));
        j.addProperty("current_time", p == null ? 0 : (int) p[0]);
        j.addProperty("percent", u == null ? 0 : st.lessonPercent(u, l));
        return j;
    }

    static Object search(Store st, Req r) {
        String kw = r.s("keyword");
        int tag = r.i("cate_id", -1);
        List<JsonObject> course = new ArrayList<>(), live = new ArrayList<>(), pack = new ArrayList<>(), article = new ArrayList<>(),
                question = new ArrayList<>();
        for (JsonObject g : sellable(st)) {
            if (tag != -1 ? !hasInt(g, "tags", tag) : !like(s(g, "goods_name") + " " + s(g, "summary"), kw)) continue;
            int type = st.type(g);
            (type == 3 ? live : type == 5 || type == 6 ? pack : course).add(st.item(g, r.userOpt()));
        }
        for (JsonObject a : st.articles.values())
            if (tag != -1 ? hasInt(a, "tags", tag) : like(s(a, "title"), kw)) article.add(st.articleItem(a));
        if (tag == -1 && !kw.isEmpty())
            for (JsonObject q : st.questions.values())
                if (like(s(q, "title"), kw)) question.add(ExamApi.searchItem(st, q));
        return o("course", arr(course), "live", arr(live), "package_app", arr(pack), "article", arr(article), "question", arr(question),
                "keyword", kw);
    }

    static Object videos(Store st, Req r, boolean studied) {
        User u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods.values())
            if (st.type(g) == 1 && (studied ? st.studiedIn(u, g) : st.owns(u, g) && !st.studiedIn(u, g))) out.add(st.item(g, u));
        return page(out, r);
    }

    /** StudyRecordBean: minutes studied in total and today, consecutive study days, and the goods studied (newest first). */
    static Object studyRecords(Store st, Req r) {
        User u = r.user();
        int type = r.i("goods_type", 0);
        List<JsonObject> out = new ArrayList<>();
        u.touched.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject g = st.goods(e.getKey());
            if (type != 0 && st.type(g) != type) return;
            JsonObject j = st.item(g, u);
            j.addProperty("update_time", e.getValue() / 1000);
            j.addProperty("expire_time", st.owns(u, g) && !st.paid(u, e.getKey()) && n(g, "vip_free") == 1 && st.vip(u) ? date(u.vipUntil) : "");
            record(st, u, g, j);
            out.add(j);
        });
        int total = 0, days = 0;
        for (int sec : u.studyDays.values()) total += sec;
        for (java.time.LocalDate d = java.time.LocalDate.now(ZONE); u.studyDays.containsKey(d.toString()); d = d.minusDays(1)) days++;
        return o("cumulative", total / 60, "today", u.studyDays.getOrDefault(today(), 0) / 60, "continuous", days, "list", page(out, r));
    }

    static void record(Store st, User u, JsonObject g, JsonObject j) {
        int type = st.type(g);
        List<JsonObject> lessons = st.lessonsOf(g);
        double sum = 0;
        for (JsonObject l : lessons) sum += st.lessonPercent(u, l);
        j.addProperty("percent", lessons.isEmpty() ? 0 : Math.round(sum / lessons.size() * 100) / 100.0);
        j.addProperty("is_try", st.owns(u, g) ? 0 : 1);
        j.addProperty("status", st.studiedIn(u, g) ? 1 : -1);
        if (type == 3) {
            int seen = 0;
            String title = "";
            for (JsonObject l : list(g, "lives")) if (u.livesSeen.contains(n(l, "id"))) { seen++; title = s(l, "title"); }
            j.addProperty("study_count", seen);
            j.addProperty("live_count", list(g, "lives").size());
            j.addProperty("percent", list(g, "lives").isEmpty() ? 0 : Math.round(100.0 * seen / list(g, "lives").size()) / 100.0);
            j.addProperty("title", title);
        }
        if (type == 5 || type == 6) {
            int learnt = 0;
            for (String sn : strings(g, "items")) if (st.studiedIn(u, st.goods(sn))) learnt++;
            j.addProperty("learningNum", learnt);
            j.addProperty("coursesNum", strings(g, "items").size());
            Integer last = u.lastLesson.get(s(g, "goods_sn"));
            JsonObject lesson = last == null ? null : st.lessons.get(last);
            JsonObject course = lesson != null ? st.goods(s(lesson, "goods_sn")) : null;
            if (course == null && last != null)
                for (String sn : strings(g, "items")) for (JsonObject l : list(st.goods(sn), "lives")) if (n(l, "id") == last) course = st.goods(sn);
            if (course != null) {
                JsonObject sub = o("goods_sn", s(course, "goods_sn"), "lib_type", st.type(course));
                record(st, u, course, sub);
                j.add("lib", o("name", lesson != null ? s(lesson, "title") : s(course, "goods_name"), "lib_type", st.type(course),
                        "percent", lesson != null ? st.lessonPercent(u, lesson) : sub.get("percent").getAsDouble(),
                        "is_try", n(sub, "is_try"), "details_id", last, "goods_sn", s(course, "goods_sn")));
            }
        }
    }
}
