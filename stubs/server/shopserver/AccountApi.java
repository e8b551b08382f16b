// Stand-in for the shop's HTTP API server, used by the tests and the start command: public data and the
// account area (captcha, SMS codes, logins, WeChat binding and merging, profile, sign-in, study records).
package shopserver;

import com.google.gson.JsonObject;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Reply;
import shopserver.ShopServer.Req;
import shopserver.Store.User;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.msg;
import static shopserver.Store.*;

final class AccountApi {
    private AccountApi() {}

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("GET", "publicData", r -> st.cat.getAsJsonObject("public"));
        s.on("GET", "areaCode", r -> st.cat.getAsJsonArray("areaCodes"));
        s.on("GET", "about", r -> o("title", "关于我们", "content", s(st.cat, "about")));
        // Captcha first step (GT3 api1 shape); getCode/sendCode accept each challenge it issued, once.
        s.on("GET", "getGeetest", r -> {
            // The challenge is a local random hash and gt a hash of the public app id, not values
            // issued by Geetest's register call as a GT3 server returns them.
            String challenge = ShopServer.md5(RANDOM.nextLong() + ":" + System.nanoTime());
            st.challenges.add(challenge);
            return o("success", 1, "gt", ShopServer.md5(s(st.cat.getAsJsonObject("public"), "app_wx_appid")),
                    "challenge", challenge, "new_captcha", true);
        });
        s.on("GET", "getCode", r -> sendSms(st, r, "login"));
        s.on("POST", "sendCode", r -> { r.user(); return sendSms(st, r, "bind"); });
        s.on("PUT", "wapLogin", r -> login(st, r));
        s.on("GET", "auth", r -> {
            String code = r.need("code");
            // The OAuth code itself is the account key, so sending the same code again logs in the
            // same user; WeChat codes are single-use and are exchanged with WeChat for an openid
            // that identifies the user. The img.example avatar set below is on the reserved
            // .example domain, which never resolves, unlike the avatar WeChat returns.
            User u = st.wechat.get(code);
            if (u == null) {
                u = newUser(st, "", "微信用户" + (st.users.size() + 1));
                u.avatar = "https://img.example/u/wx" + u.id + ".png";
                st.wechat.put(code, u);
            }
            if (u.disabled) throw new ApiError(10014, "用户被禁用");
            String token = token(st, u);
            JsonObject data = o("mobile", u.mobile, "user_Token", token, "nickname", u.nickname, "avatar", u.avatar);
            // Without a phone the account is not logged in yet: the token is only for binding one.
            return new Reply(data, u.mobile.isEmpty() ? "请绑定手机号" : "登录成功", u.mobile.isEmpty() ? null : token);
        });
        s.on("PUT", "bindMobile", r -> {
            User u = r.user();
            String mobile = mobile(r);
            String key = smsKey(r, "bind", mobile);
            checkCode(st, key, r.need("code"), false);
            if (mobile.equals(u.mobile)) throw new ApiError(10016, "新手机号与当前手机号相同");
            User other = byPhone(st, mobile);
            if (other != null) {
                u.mergePhone = mobile;
                st.sms.remove(key);
                throw new ApiError(10015, "该手机号已绑定其他账号");
            }
            st.sms.remove(key);
            boolean change = !u.mobile.isEmpty();
            u.mobile = mobile;
            u.areaCode = r.s("area_code").isEmpty() ? "86" : r.s("area_code");
            return msg(change ? "更换手机号成功" : "绑定成功");
        });
        // The account that already has the phone and the current (WeChat) account become one: opt "mobile"
        // keeps the phone account, opt "wechat" keeps the current one; the other one's tokens stop working.
        s.on("PUT", "forcedMerge", r -> {
            User u = r.user();
            String mobile = mobile(r), opt = r.need("opt");
            if (!mobile.equals(u.mergePhone)) throw new ApiError(10017, "请先验证该手机号");
            User other = byPhone(st, mobile);
            if (other == null) throw new ApiError(404, "账号不存在");
            User keep, drop;
            if (opt.equals("mobile")) { keep = other; drop = u; }
            else if (opt.equals("wechat")) { keep = u; drop = other; keep.mobile = mobile; keep.password = other.password; }
            else throw new ApiError(400, "opt 只能是 mobile 或 wechat");
            drop.merged = true;
            st.wechat.replaceAll((code, w) -> w == drop ? keep : w);
            keep.mergePhone = "";
            return msg("合并成功，请重新登录", "合并成功，保留" + (keep == u ? "微信" : "手机号") + "账号");
        });
        s.on("GET", "userCenter", r -> {
            User u = r.user();
            List<JsonObject> recent = new ArrayList<>();
            u.touched.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(10)
                    .forEach(e -> recent.add(st.item(st.goods(e.getKey()), u)));
            return o("id", u.id, "nickname", u.nickname, "username", u.nickname, "mobile", u.mobile, "avatar", u.avatar,
                    "point", u.point, "is_vip", st.vip(u) ? 1 : 0, "is_expired", u.vipUntil > 0 && !st.vip(u) ? 1 : 0,
                    "expire_time", u.vipUntil > 0 ? date(u.vipUntil) : "", "is_show_vip", 1,
                    "is_sign", u.signDays.contains(today()) ? 1 : 0, "list", o("data", arr(recent)));
        });
        // MineFragment asks for the counts also when logged out: no user, no counts
        s.on("GET", "studyVideoNumber", r -> {
            User u = r.userOpt();
            if (u == null) return o("studyNum", 0, "unStudyNum", 0);
            int studied = 0, unstudied = 0;
            for (JsonObject g : st.goods.values()) {
                if (st.type(g) != 1) continue;
                if (st.studiedIn(u, g)) studied++;
                else if (st.owns(u, g)) unstudied++;
            }
            return o("studyNum", studied, "unStudyNum", unstudied);
        });
        s.on("POST", "signin", r -> {
            User u = r.user();
            if (u.signDays.contains(today())) throw new ApiError(10020, "今天已经签到过了");
            int days = 1;
            for (LocalDate d = LocalDate.now(ZONE).minusDays(1); u.signDays.contains(d.toString()); d = d.minusDays(1)) days++;
            JsonObject rule = st.pointRules();
            int point = n(rule, "sign") + Math.min((days - 1) * n(rule, "sign_bonus"), n(rule, "sign_bonus_max"));
            u.signDays.add(today());
            st.addPoints(u, point, 1, "每日签到（连续" + days + "天）", "sign");
            return msg(o("point", point, "continuous", days, "total", u.point), "签到成功");
        });
        s.on("POST", "clearRecord", r -> {
            User u = r.user();
            int id = r.i("id", 0), cleared = 0;
            if (!st.banks.containsKey(id) && !st.subjects.containsKey(id)) throw new ApiError(404, "题库不存在");
            for (JsonObject q : st.questions.values()) {
                JsonObject subject = st.subjects.get(n(st.chapters.get(n(q, "chapter_id")), "subject_id"));
                if (subject == null || (n(subject, "bank_id") != id && n(subject, "id") != id)) continue;
                if (u.practice.remove(n(q, "id")) != null) cleared++;
                u.wrong.remove(n(q, "id"));
            }
            return msg("已清空" + cleared + "条练习记录", "清空成功");
        });
        s.on("GET", "qiniuInfo", r -> {
            User u = r.user();
            // The token is only an MD5 of user id, expiry and secret, whereas a Qiniu upload token
            // is the access key, a signature and the encoded put policy joined by colons, so Qiniu
            // would not accept this one.
            long expires = now() + 3600;
            return o("token", ShopServer.md5(u.id + ":" + expires + ShopServer.SIGN_SECRET), "expires", expires,
                    "domain", r.base + "/files/", "upload_url", r.base + "/files/upload");
        });
        s.on("POST", "createAnnexFile", r -> {
            User u = r.user();
            String path = r.need("file_path"), hash = r.s("hash").isEmpty() ? ShopServer.md5(path) : r.s("hash");
            JsonObject f = o("id", ++st.seq, "user_id", u.id, "title", r.s("title").isEmpty() ? path : r.s("title"),
                    "file_type", r.s("file_type"), "hash", hash,
                    "thumb_url", path.startsWith("http") ? path : r.base + "/files/" + hash);
            st.files.put(n(f, "id"), f);
            return msg(f, "上传成功");
        });
        s.on("POST", "studyAdd", r -> studyAdd(st, r));
    }

    static String mobile(Req r) {
        String m = r.need("mobile");
        if (!m.matches("\\d{5,15}")) throw new ApiError(10010, "手机号格式不正确");
        return m;
    }

    static Object sendSms(Store st, Req r, String purpose) {
        String mobile = mobile(r);
        // Only checks that the challenge was issued by getGeetest and not used yet;
        // geetest_validate and geetest_seccode are never read, whereas a GT3 server verifies all
        // three with Geetest before accepting the captcha.
        if (!st.challenges.remove(r.s("geetest_challenge")))
            throw new ApiError(10011, "人机验证未通过，请重试");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st.sms.put(smsKey(r, purpose, mobile), new String[]{code, String.valueOf(now() + 600)});
        // The code is only printed to standard output and no SMS is sent, so tests and local runs
        // read it from the console.
        System.out.println("SMS code for " + mobile + ": " + code);
        return msg("验证码已发送");
    }

    /** Codes are kept per purpose, country code and phone ("+86", "86" and none are one country). */
    static String smsKey(Req r, String purpose, String mobile) {
        String area = r.s("area_code").replace("+", "");
        return purpose + ":" + (area.isEmpty() ? "86" : area) + ":" + mobile;
    }

    static void checkCode(Store st, String key, String code, boolean consume) {
        String[] issued = st.sms.get(key);
        if (issued == null || Long.parseLong(issued[1]) < now()) throw new ApiError(10012, "验证码已失效，请重新获取");
        if (!issued[0].equals(code)) throw new ApiError(10013, "验证码错误");
        if (consume) st.sms.remove(key);
    }

    static User byPhone(Store st, String mobile) {
        for (User u : st.users.values()) if (!u.merged && u.mobile.equals(mobile)) return u;
        return null;
    }

    static User newUser(Store st, String mobile, String nickname) {
        User u = new User(st.users.keySet().stream().max(Integer::compare).orElse(0) + 1);
        u.mobile = mobile;
        u.nickname = nickname;
        st.users.put(u.id, u);
        return u;
    }

    static String token(Store st, User u) {
        String t = "T" + ShopServer.md5(u.id + ":" + (++st.seq) + ":" + System.nanoTime());
        st.tokens.put(t, u);
        return t;
    }

    /** By SMS code (a new phone makes a new account) or by password. */
    static Object login(Store st, Req r) {
        String mobile = mobile(r), code = r.s("code"), password = r.s("password");
        User u = byPhone(st, mobile);
        if (!code.isEmpty()) {
            checkCode(st, smsKey(r, "login", mobile), code, true);
            if (u == null) {
                u = newUser(st, mobile, "学员" + mobile.substring(mobile.length() - 4));
                u.areaCode = r.s("area_code").isEmpty() ? "86" : r.s("area_code");
                st.addPoints(u, n(st.pointRules(), "reg"), 1, "注册赠送", "reg");
            }
        } else if (!password.isEmpty()) {
            if (u == null) throw new ApiError(10004, "账号不存在，请用验证码登录");
            if (u.password.isEmpty() || !u.password.equals(password)) throw new ApiError(10005, "手机号或密码错误");
        } else {
            throw new ApiError(400, "请输入验证码或密码");
        }
        if (u.disabled) throw new ApiError(10014, "用户被禁用");
        String token = token(st, u);
        return new Reply(o("User_Token", token, "nickname", u.nickname, "avatar", u.avatar, "mobile", u.mobile, "id", u.id),
                "登录成功", token);
    }

    /** One study report: lesson (annex_id) or live session (live_id) progress, in a course or inside a series. */
    static Object studyAdd(Store st, Req r) {
        User u = r.user();
        String sn = r.s("goods_sn"), series = r.s("series_goods_sn");
        if (sn.isEmpty() && series.isEmpty()) throw new ApiError(400, "缺少参数 goods_sn");
        JsonObject context = st.goods(series.isEmpty() ? sn : series);
        int annex = r.i("annex_id", -1), live = r.i("live_id", -1), seconds = Math.max(0, r.i("study_time", 0));
        int last = -1;
        if (annex != -1) {
            JsonObject lesson = st.lessons.get(annex);
            if (lesson == null) throw new ApiError(404, "课时不存在");
            JsonObject course = st.goods(s(lesson, "goods_sn"));
            if (!sn.isEmpty() && !sn.equals(s(course, "goods_sn"))) throw new ApiError(400, "课时不属于该课程");
            if (!series.isEmpty() && !strings(context, "items").contains(s(course, "goods_sn"))) throw new ApiError(400, "课程不属于该系列");
            boolean trial = n(lesson, "is_try") == 1;
            if (!st.owns(u, course) && !st.owns(u, context) && !trial) throw new ApiError(20010, "请先购买课程");
            double[] p = u.lessons.computeIfAbsent(annex, k -> new double[3]);
            p[0] = Math.max(p[0], r.i("current_time", 0));
            p[1] += seconds;
            p[2] = st.owns(u, course) || st.owns(u, context) ? 0 : 1;
            last = annex;
        } else if (live != -1) {
            JsonObject course = sn.isEmpty() ? context : st.goods(sn);
            boolean found = false;
            for (JsonObject l : list(course, "lives")) found |= n(l, "id") == live;
            if (!found) throw new ApiError(404, "直播不存在");
            u.livesSeen.add(live);
            last = live;
        }
        u.touched.put(s(context, "goods_sn"), System.currentTimeMillis());
        if (last != -1) u.lastLesson.put(s(context, "goods_sn"), last);
        u.studyDays.merge(today(), seconds, Integer::sum);
        return msg("学习记录已保存");
    }
}
