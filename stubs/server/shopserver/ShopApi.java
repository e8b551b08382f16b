// Stand-in for the shop's HTTP API server, used by the tests and the start command: orders (coupon and points
// arithmetic; payment never happens here), points, messages and notices, articles, comments and likes.
package shopserver;

import com.google.gson.JsonObject;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;
import shopserver.Store.Comment;
import shopserver.Store.Order;
import shopserver.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.msg;
import static shopserver.Store.*;

final class ShopApi {
    private ShopApi() {}

    /** What an order for a goods costs the user with a coupon code and with or without points. */
    static final class Quote {
        BigDecimal price, couponMoney = BigDecimal.ZERO, pointMoney = BigDecimal.ZERO, pay;
        int pointUsed;
        String coupon = "";
        JsonObject json;
    }

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("GET", "orderConfirm", r -> quote(st, r.user(), st.goods(r.need("goods_sn")), "", false).json);
        s.on("GET", "orderCheckCoupon", r -> quote(st, r.user(), st.goods(r.need("goods_sn")), r.s("coupon_code"), r.i("is_check", 0) == 1).json);
        s.on("POST", "orderAdd", r -> {
            User u = r.user();
            expire(st);
            JsonObject g = st.goods(r.need("goods_sn"));
            int payType = r.i("pay_type", 0);
            if (payType != 1 && payType != 2) throw new ApiError(400, "pay_type 只能是 1（微信）或 2（支付宝）");
            Order o = st.unpaid(u, s(g, "goods_sn"));
            // Pay again (neither coupon nor points named) keeps the unpaid order's own coupon and points.
            boolean keep = o != null && !r.p.containsKey("coupon_code") && !r.p.containsKey("is_check");
            String code = keep ? o.coupon : r.s("coupon_code");
            boolean usePoints = keep ? o.pointUsed > 0 : r.i("is_check", 0) == 1;
            if (o != null) refundPoints(st, u, o, "重新下单退还积分");
            Quote q = quote(st, u, g, code, usePoints);
            if (!code.isEmpty() && q.coupon.isEmpty()) throw new ApiError(20002, s(q.json, "coupon_msg"));
            if (o == null) {
                o = new Order();
                o.sn = "SO" + date(now()).replace("-", "") + (++st.seq);
                o.userId = u.id;
                o.goodsSn = s(g, "goods_sn");
                o.created = now();
                st.orders.put(o.sn, o);
                st.message(u, "订单已创建", "订单 " + o.sn + "（" + s(g, "goods_name") + "）待支付 ¥" + yuan(q.pay));
            }
            o.payType = payType;
            o.price = q.price;
            o.coupon = q.coupon;
            o.couponMoney = q.couponMoney;
            o.pointMoney = q.pointMoney;
            o.pointUsed = q.pointUsed;
            o.pay = q.pay;
            if (o.pointUsed > 0) st.addPoints(u, o.pointUsed, 2, "订单" + o.sn + "积分抵扣", "cash");
            if (o.pay.signum() == 0) st.pay(o);
            return msg(o("order_sn", o.sn, "goods_sn", o.goodsSn, "goods_type", st.type(g), "is_pay", o.status == 2 ? 1 : 0,
                    "pay_price", yuan(o.pay), "pay_type", o.payType, "pay_url", r.base + "/pay?order_sn=" + o.sn), "下单成功");
        });
        // order_status: 0 (or -1) all, 1 unpaid, 2 paid; closed orders are not listed.
        s.on("GET", "orderList", r -> {
            User u = r.user();
            expire(st);
            int status = r.i("order_status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (Order o : st.orders.values())
                if (o.userId == u.id && o.status != 4 && (status <= 0 || o.status == status)) out.add(0, order(st, u, o));
            return page(out, r);
        });
        s.on("GET", "orderDetail", r -> order(st, r.user(), own(st, r)));
        s.on("GET", "orderStatus", r -> order(st, r.user(), own(st, r)));
        s.on("PUT", "orderClose", r -> {
            Order o = own(st, r);
            if (o.status == 2) throw new ApiError(20005, "已支付的订单不能关闭");
            if (o.status == 4) throw new ApiError(20006, "订单已关闭");
            o.status = 4;
            refundPoints(st, st.users.get(o.userId), o, "订单" + o.sn + "关闭退还积分");
            return msg("订单已关闭");
        });
        s.on("GET", "userPointRule", r -> {
            JsonObject p = st.pointRules();
            List<String> send = List.of("新用户注册得" + n(p, "reg") + "积分",
                    "每日签到得" + n(p, "sign") + "积分，连续签到每天多得" + n(p, "sign_bonus") + "积分，最多多得" + n(p, "sign_bonus_max") + "积分",
                    "购买商品每实付1元得" + n(p, "buy_rate") + "积分");
            List<String> cash = List.of(n(p, "cash_rate") + "积分可抵扣1元", "每笔订单最多抵扣订单金额的" + n(p, "cash_max_percent") + "%",
                    "订单关闭后抵扣的积分退回账户");
            return o("sendRule", arr(send), "cashRule", arr(cash));
        });
        // point_type: "all", "get"/"use" (by set_type), or a source: reg, sign, first_buy, cash, refund.
        s.on("GET", "userPointList", r -> {
            User u = r.user();
            String type = r.s("point_type").isEmpty() ? "all" : r.s("point_type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : u.pointLog)
                if (type.equals("all") || (type.equals("get") && n(l, "set_type") == 1) || (type.equals("use") && n(l, "set_type") == 2)
                        || s(l, "point_type").equals(type)) out.add(l);
            return o("point", u.point, "point_type", type, "list", page(out, r));
        });
        s.on("GET", "shopMessage", r -> {
            User u = r.user();
            List<JsonObject> all = new ArrayList<>(u.messages);
            for (JsonObject m : list(st.cat, "messages"))
                all.add(o("id", n(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "create_time", time(st.at(m, "days", 86400))));
            boolean unread = false;
            for (JsonObject m : all) {
                m.addProperty("is_read", u.readMessages.contains(n(m, "id")) ? 1 : 0);
                unread |= n(m, "is_read") == 0;
            }
            JsonObject page = page(all, r);
            for (var e : page.getAsJsonArray("data")) u.readMessages.add(n(e.getAsJsonObject(), "id"));
            page.addProperty("has_new", unread ? 1 : 0);
            return page;
        });
        s.on("GET", "shopAnnouncement", r -> {
            User u = r.userOpt();
            List<JsonObject> all = new ArrayList<>();
            boolean unread = false;
            for (JsonObject m : list(st.cat, "notices")) {
                JsonObject j = notice(st, m, u);
                unread |= n(j, "is_read") == 0;
                all.add(j);
            }
            JsonObject page = page(all, r);
            page.addProperty("has_new_at", unread ? 1 : 0);
            return page;
        });
        s.on("GET", "announcementLine", r -> {
            User u = r.userOpt();
            for (JsonObject m : list(st.cat, "notices"))
                if (n(m, "id") == r.i("id", 0)) {
                    if (u != null) u.readNotices.add(n(m, "id"));
                    JsonObject j = notice(st, m, u);
                    j.addProperty("content", s(m, "content"));
                    return j;
                }
            throw new ApiError(404, "公告不存在");
        });
        s.on("GET", "cateLists", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(st.cat, "articleCates")) out.add(o("id", n(c, "id"), "title", s(c, "title"), "thumb", s(c, "thumb")));
            return arr(out);
        });
        s.on("GET", "articleList", r -> {
            int cate = r.i("cate_id", -1);
            List<JsonObject> cats = list(st.cat, "articleCates");
            List<Integer> ids = new ArrayList<>();
            if (cate != -1) {
                JsonObject found = null;
                for (JsonObject c : cats) {
                    if (n(c, "id") == cate) found = c;
                    for (JsonObject x : list(c, "children")) if (n(x, "id") == cate) found = x;
                }
                if (found == null) throw new ApiError(404, "资讯分类不存在");
                cats = list(found, "children");
                ids.add(cate);
                for (JsonObject x : cats) ids.add(n(x, "id"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sortedArticles(st)) if (ids.isEmpty() || ids.contains(n(a, "cate_id"))) out.add(st.articleItem(a));
            return infoPage(st, out, cats, r);
        });
        s.on("GET", "tagArticleList", r -> {
            int tag = r.i("id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sortedArticles(st)) if (hasInt(a, "tags", tag)) out.add(st.articleItem(a));
            return infoPage(st, out, new ArrayList<>(), r);
        });
        s.on("GET", "articleLine", r -> {
            List<JsonObject> all = sortedArticles(st);
            int id = r.i("id", 0);
            for (int i = 0; i < all.size(); i++) {
                JsonObject a = all.get(i);
                if (n(a, "id") != id) continue;
                a.addProperty("views", n(a, "views") + 1);
                JsonObject j = st.articleItem(a);
                j.addProperty("content", s(a, "content"));
                j.addProperty("seo_description", s(a, "seo_description"));
                j.addProperty("h5_link", r.base + "/h5/article?id=" + id);
                j.add("pro_article", i > 0 ? st.articleItem(all.get(i - 1)) : new JsonObject());
                j.add("next_article", i + 1 < all.size() ? st.articleItem(all.get(i + 1)) : new JsonObject());
                List<JsonObject> others = new ArrayList<>(), tags = new ArrayList<>();
                for (JsonObject x : all) if (x != a && n(x, "cate_id") / 10 == n(a, "cate_id") / 10 && others.size() < 3) others.add(st.articleItem(x));
                for (JsonObject t : list(st.cat, "tags")) if (hasInt(a, "tags", n(t, "id"))) tags.add(t);
                j.add("other_articles", arr(others));
                j.add("tags", arr(tags));
                return j;
            }
            throw new ApiError(404, "资讯不存在");
        });
        s.on("GET", "articleTagList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : list(st.cat, "tags")) {
                int k = 0;
                for (JsonObject a : st.articles.values()) if (hasInt(a, "tags", n(t, "id"))) k++;
                out.add(o("id", n(t, "id"), "title", s(t, "title"), "views", k));
            }
            return arr(out);
        });
        s.on("GET", "commentList", r -> {
            User u = r.userOpt();
            String sn = s(st.goods(r.need("goods_sn")), "goods_sn");
            int lib = r.i("lib_details_id", -1);
            List<JsonObject> out = new ArrayList<>();
            for (Comment c : st.comments)
                if (c.goodsSn.equals(sn) && (lib == -1 || c.libId == lib))
                    out.add(0, o("id", c.id, "nickname", c.nickname, "avatar", c.avatar, "content", c.content, "reply", c.reply,
                            "create_time", time(c.time), "likes", c.likes, "is_like", u != null && c.likedBy.contains(u.id) ? 1 : 0));
            out.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
            return page(out, r);
        });
        s.on("POST", "commentAdd", r -> {
            User u = r.user();
            JsonObject g = st.goods(r.need("goods_sn"));
            String content = r.need("content");
            if (content.length() > 500) throw new ApiError(400, "评论最多500字");
            Comment c = new Comment();
            c.id = ++st.seq;
            c.userId = u.id;
            c.goodsSn = s(g, "goods_sn");
            c.nickname = u.nickname;
            c.avatar = u.avatar;
            c.content = content;
            c.libId = r.i("lib_details_id", -1);
            c.time = now();
            st.comments.add(c);
            return msg(o("id", c.id), "评论成功");
        });
        s.on("POST", "commentLike", r -> {
            User u = r.user();
            Comment c = null;
            for (Comment x : st.comments) if (x.id == r.i("comment_id", 0)) c = x;
            if (c == null) throw new ApiError(404, "评论不存在");
            String op = r.need("operation_type");
            if (op.equals("like")) {
                if (!c.likedBy.add(u.id)) throw new ApiError(20018, "已经点过赞了");
                c.likes++;
                return msg(o("likes", c.likes), "点赞成功");
            }
            if (!op.equals("cancel_like")) throw new ApiError(400, "operation_type 只能是 like 或 cancel_like");
            if (!c.likedBy.remove(u.id)) throw new ApiError(20019, "还没有点赞");
            c.likes--;
            return msg(o("likes", c.likes), "已取消点赞");
        });
    }

    static List<JsonObject> sortedArticles(Store st) {
        List<JsonObject> all = new ArrayList<>(st.articles.values());
        all.sort((a, b) -> n(b, "days") != n(a, "days") ? n(b, "days") - n(a, "days") : n(a, "id") - n(b, "id"));
        return all;
    }

    static JsonObject infoPage(Store st, List<JsonObject> items, List<JsonObject> cats, Req r) {
        JsonObject p = page(items, r);
        List<JsonObject> categorys = new ArrayList<>();
        for (JsonObject c : cats) categorys.add(o("id", n(c, "id"), "title", s(c, "title"), "thumb", s(c, "thumb")));
        p.add("categorys", arr(categorys));
        JsonObject banner = st.cat.getAsJsonObject("articleBanner").deepCopy();
        JsonObject link = banner.getAsJsonObject("link_json");
        link.addProperty("item_id", n(link, "id"));
        p.add("banner", banner);
        return p;
    }

    static JsonObject notice(Store st, JsonObject m, User u) {
        return o("id", n(m, "id"), "title", s(m, "title"), "publish_time", time(st.at(m, "days", 86400)),
                "is_read", u != null && u.readNotices.contains(n(m, "id")) ? 1 : 0, "content", s(m, "content"));
    }

    static Order own(Store st, Req r) {
        User u = r.user();
        expire(st);
        Order o = st.orders.get(r.need("order_sn"));
        if (o == null || o.userId != u.id) throw new ApiError(404, "订单不存在");
        return o;
    }

    /** Unpaid orders close 30 minutes after they were made. */
    static void expire(Store st) {
        for (Order o : st.orders.values())
            if (o.status == 1 && o.created + 1800 < now()) {
                o.status = 4;
                refundPoints(st, st.users.get(o.userId), o, "订单" + o.sn + "超时关闭退还积分");
            }
    }

    static void refundPoints(Store st, User u, Order o, String remark) {
        if (o.pointUsed > 0) st.addPoints(u, o.pointUsed, 1, remark, "refund");
        o.pointUsed = 0;
        o.pointMoney = BigDecimal.ZERO;
    }

    /** OrderDetailBean keys. */
    static JsonObject order(Store st, User u, Order o) {
        JsonObject g = st.goods(o.goodsSn);
        JsonObject j = o("order_sn", o.sn, "goods_sn", o.goodsSn, "goods_type", st.type(g), "goods_name", s(g, "goods_name"),
                "goods_type_text", TYPE_TEXT.get(st.type(g)), "thumb", s(g, "thumb"), "price", yuan(o.price), "pay_price", yuan(o.pay),
                "order_status", o.status, "order_status_text", o.status == 1 ? "待支付" : o.status == 2 ? "已支付" : "已关闭",
                "is_pay", o.status == 2 ? 1 : 0, "pay_type", o.payType, "pay_type_text", o.payType == 1 ? "微信支付" : "支付宝支付",
                "create_time", time(o.created), "pay_time", o.paid > 0 ? time(o.paid) : "", "coupon_code", o.coupon,
                "coupon_deducted", yuan(o.couponMoney), "point_deducted", yuan(o.pointMoney), "point_used", o.pointUsed,
                "wap_expire_time_text", o.status == 1 ? time(o.created + 1800) : "",
                "over_time_text", o.status == 1 ? "请在<font color='#F35959'>" + time(o.created + 1800).substring(11, 16) + "</font>前完成支付"
                        : st.type(g) == 7 ? "会员有效期" + n(g, "days") + "天" : "永久有效");
        if (st.type(g) == 9) questionFields(st, u, g, j);
        return j;
    }

    static void questionFields(Store st, User u, JsonObject g, JsonObject j) {
        int mode = n(g, "mode"), id = n(g, "id");
        j.addProperty("mode", mode);
        j.addProperty("id", id);
        j.addProperty("chapter_id", id);
        j.addProperty("subject_id", n(g, "subject_id"));
        j.addProperty("subject_title", s(st.subjects.get(n(g, "subject_id")), "title"));
        j.addProperty("title", s(g, "title"));
        boolean open = false;
        for (Store.ExamRec x : st.examRecs.values()) open |= u != null && x.userId == u.id && x.paperId == id && !x.finished;
        j.addProperty("no_end_exam", mode != 1 && open ? 1 : 0);
    }

    /** GoodsOrderBean keys: the price after the coupon and, when asked, points; coupon_flag 2 = code accepted. */
    static Quote quote(Store st, User u, JsonObject g, String code, boolean usePoints) {
        int type = st.type(g);
        if (type != 7 && st.owns(u, g)) throw new ApiError(20001, "您已拥有该商品，无需购买");
        Quote q = new Quote();
        q.price = money(s(g, "price"));
        JsonObject j = o("goods_sn", s(g, "goods_sn"), "goods_name", s(g, "goods_name"), "goods_type", type,
                "goods_type_text", TYPE_TEXT.get(type), "thumb", s(g, "thumb"), "course_mode", n(g, "course_mode"),
                "course_people", n(g, "course_people"), "price_text", "¥" + yuan(q.price),
                "over_time_text", type == 7 ? "有效期" + n(g, "days") + "天" : "永久有效", "coupon_flag", 0, "coupon_msg", "");
        if (!code.isEmpty()) {
            String why = null;
            JsonObject c = null;
            for (JsonObject x : list(st.cat, "coupons")) if (s(x, "code").equalsIgnoreCase(code)) c = x;
            if (c == null) why = "优惠码不存在";
            else if (n(c, "expired") == 1) why = "优惠码已过期";
            else if (c.has("goods") && !strings(c, "goods").contains(s(g, "goods_sn"))) why = "该优惠码不适用于此商品";
            else if (q.price.compareTo(money(s(c, "min"))) < 0) why = "订单满¥" + yuan(money(s(c, "min"))) + "可用";
            else if (u.usedCoupons.contains(s(c, "code"))) why = "优惠码已使用";
            if (why != null) {
                j.addProperty("coupon_flag", 1);
                j.addProperty("coupon_msg", why);
            } else {
                int dt = n(c, "discount_type");
                q.couponMoney = dt == 1 ? q.price.subtract(q.price.multiply(BigDecimal.valueOf(n(c, "discount"))).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP))
                        : dt == 2 ? money(s(c, "money")).min(q.price) : q.price;
                q.coupon = s(c, "code");
                j.addProperty("coupon_flag", 2);
                j.addProperty("coupon_msg", "优惠码可用");
                j.addProperty("discount_type", dt);
                j.addProperty("discount", n(c, "discount"));
                j.addProperty("coupon_money", yuan(q.couponMoney));
            }
        }
        BigDecimal after = q.price.subtract(q.couponMoney);
        JsonObject p = st.pointRules();
        BigDecimal rate = BigDecimal.valueOf(n(p, "cash_rate"));
        BigDecimal byPercent = after.multiply(BigDecimal.valueOf(n(p, "cash_max_percent"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
        BigDecimal deductible = BigDecimal.valueOf(u.point).divide(rate, 2, RoundingMode.DOWN).min(byPercent);
        int need = deductible.multiply(rate).setScale(0, RoundingMode.UP).intValue();
        j.addProperty("is_enable", n(p, "enable"));
        j.addProperty("point_flag", deductible.signum() > 0 ? 2 : 1);
        j.addProperty("point_msg", deductible.signum() > 0 ? "可用" + need + "积分抵扣¥" + yuan(deductible)
                : u.point > 0 ? "订单金额不足以使用积分" : "暂无可用积分");
        if (usePoints && n(p, "enable") == 1 && deductible.signum() > 0) {
            q.pointMoney = deductible;
            q.pointUsed = need;
        }
        q.pay = after.subtract(q.pointMoney);
        j.addProperty("point_deducted", yuan(q.pointMoney));
        j.addProperty("point_used", q.pointUsed);
        j.addProperty("price", yuan(q.pay));
        j.addProperty("buy_point", q.pay.multiply(BigDecimal.valueOf(n(p, "buy_rate"))).intValue());
        if (type == 9) questionFields(st, u, g, j);
        q.json = j;
        return q;
    }
}
