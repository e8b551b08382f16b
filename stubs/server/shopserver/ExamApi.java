// Stand-in for the shop's HTTP API server, used by the tests and the start command: question banks, subjects,
// chapters, practice answers, mock and past exams (records, hand-in, analysis), wrong-question lists.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import shopserver.ShopServer.ApiError;
import shopserver.Store.ExamRec;
import shopserver.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.msg;
import static shopserver.Store.*;

final class ExamApi {
    private ExamApi() {}

    static final Map<Integer, String> QUESTION_TYPE = Map.of(1, "单选题", 2, "多选题", 3, "不定项选择题", 4, "判断题", 5, "填空题");

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("GET", "getBankCategoryList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(st.cat, "bankCates")) {
                List<JsonObject> banks = new ArrayList<>();
                for (JsonObject b : list(c, "banks")) {
                    JsonObject first = list(b, "subjects").isEmpty() ? null : list(b, "subjects").get(0);
                    banks.add(o("id", n(b, "id"), "title", s(b, "title"), "thumb", s(b, "thumb"), "subject_id", n(first, "id"),
                            "subject_title", s(first, "title"), "isSelect", 0, "bank", new JsonArray()));
                }
                out.add(o("id", n(c, "id"), "title", s(c, "title"), "isSelect", 0, "bank", arr(banks)));
            }
            return out;
        });
        s.on("GET", "getSubjectListByBank", r -> {
            JsonObject b = st.banks.get(r.i("bank_id", 0));
            if (b == null) throw new ApiError(404, "题库不存在");
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject x : list(b, "subjects"))
                subjects.add(o("id", n(x, "id"), "title", s(x, "title"), "thumb", s(x, "thumb"), "bank_id", n(b, "id"),
                        "subject_id", n(x, "id"), "isSelect", 0, "question_number", subjectQuestions(st, n(x, "id")).size()));
            return o("detail", o("id", n(b, "id"), "title", s(b, "title"), "icon", s(b, "icon")), "subjectList", arr(subjects));
        });
        s.on("GET", "getSubjectDetail", r -> {
            User u = r.userOpt();
            JsonObject subject = st.subjects.get(r.i("subject_id", 0));
            if (subject == null) throw new ApiError(404, "科目不存在");
            int id = n(subject, "id");
            List<JsonObject> qs = subjectQuestions(st, id), chapters = new ArrayList<>();
            int done = 0, mock = 0, past = 0, wrong = 0;
            for (JsonObject q : qs) {
                if (u != null && u.practice.containsKey(n(q, "id"))) done++;
                if (u != null && u.wrong.contains(n(q, "id"))) wrong++;
            }
            for (JsonObject c : list(st.cat, "chapters")) if (n(c, "subject_id") == id) chapters.add(chapter(st, u, c));
            for (JsonObject e : st.exams.values()) if (n(e, "subject_id") == id) { if (n(e, "mode") == 2) mock++; else past++; }
            double pct = qs.isEmpty() ? 0 : BigDecimal.valueOf(100.0 * done / qs.size()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            return o("subject_id", id, "subject_title", s(subject, "title"), "bank_id", n(subject, "bank_id"),
                    "bank_title", s(st.banks.get(n(subject, "bank_id")), "title"), "question_number", qs.size(),
                    "done_question_number", done, "percentage", pct, "chapterList", page(chapters, r),
                    "simulation_exam_number", mock, "real_exam_number", past, "error_question_number", wrong,
                    "share", o("share_url", r.base + "/h5/subject?id=" + id, "subject_title", s(subject, "title"),
                            "share_icon_path", s(subject, "thumb")));
        });
        // cate: 0 all questions of the chapter, 1 those not practised yet, 2 those answered wrong.
        s.on("GET", "getPracticeNumber", r -> {
            User u = r.user();
            JsonObject c = openChapter(st, u, r.i("id", 0));
            List<JsonObject> qs = filter(u, chapterQuestions(st, n(c, "id")), 0, r.i("cate", 0));
            Map<Integer, Integer> byType = new LinkedHashMap<>();
            for (JsonObject q : qs) byType.merge(n(q, "type_id"), 1, Integer::sum);
            List<JsonObject> types = new ArrayList<>();
            byType.forEach((t, k) -> types.add(o("id", t, "type_id", t, "title", QUESTION_TYPE.get(t), "question_number", k, "isSelect", 0)));
            int done = 0;
            for (JsonObject q : chapterQuestions(st, n(c, "id"))) if (u.practice.containsKey(n(q, "id"))) done++;
            return o("id", n(c, "id"), "title", s(c, "title"), "subject_id", n(c, "subject_id"), "question_number", qs.size(),
                    "done_question_number", done, "cate", r.i("cate", 0), "list", arr(types));
        });
        s.on("GET", "getPracticeList", r -> {
            User u = r.user();
            JsonObject c = openChapter(st, u, r.i("id", 0));
            List<JsonObject> qs = filter(u, chapterQuestions(st, n(c, "id")), r.i("type_id", 0), r.i("cate", 0));
            int from = Math.min(qs.size(), (r.page() - 1) * r.limit());
            JsonObject j = questionList(st, qs.subList(from, Math.min(qs.size(), from + r.limit())), u.practice, false, 0);
            j.addProperty("total", qs.size());
            j.addProperty("last_page", Math.max(1, (qs.size() + r.limit() - 1) / r.limit()));
            j.addProperty("chapter_id", n(c, "id"));
            j.addProperty("title", s(c, "title"));
            j.addProperty("mode", 1);
            j.addProperty("exam_id", 0);
            return j;
        });
        // Practice (exam_id 0) records the answer and the wrong list; in an exam it is saved in the open record.
        s.on("POST", "doPracticeQuestion", r -> {
            User u = r.user();
            JsonObject q = st.questions.get(r.i("id", 0));
            if (q == null) throw new ApiError(404, "题目不存在");
            String answer = r.need("answer");
            int examId = r.i("exam_id", 0);
            if (examId > 0) {
                ExamRec rec = record(st, u, examId, 0, true);
                if (!hasInt(st.exams.get(rec.paperId), "questions", n(q, "id"))) throw new ApiError(400, "题目不在该试卷中");
                rec.answers.put(n(q, "id"), answer);
            } else {
                openChapter(st, u, n(q, "chapter_id"));
                u.practice.put(n(q, "id"), answer);
                if (!right(q, answer)) u.wrong.add(n(q, "id"));
            }
            return msg(o("id", n(q, "id"), "is_right", right(q, answer) ? 1 : 0, "right_answer", s(q, "answer"),
                    "my_answer", answer), right(q, answer) ? "回答正确" : "回答错误");
        });
        // mode 2 mock, 3 past papers of the subject.
        s.on("GET", "getExamList", r -> {
            User u = r.userOpt();
            int mode = r.i("mode", 2), subject = r.i("subject_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.exams.values())
                if (n(e, "mode") == mode && (subject == 0 || n(e, "subject_id") == subject)) out.add(paper(st, u, e));
            return page(out, r);
        });
        s.on("GET", "getExamDetail", r -> {
            User u = r.user();
            JsonObject e = openPaper(st, u, r.i("id", 0));
            ExamRec rec = openRecord(st, u, n(e, "id"));
            JsonObject j = questionList(st, paperQuestions(st, e), rec == null ? Map.of() : rec.answers, false, n(e, "score"));
            j.addProperty("exam_id", rec == null ? 0 : rec.id);
            j.addProperty("id", n(e, "id"));
            j.addProperty("chapter_id", n(e, "id"));
            j.addProperty("title", s(e, "title"));
            j.addProperty("mode", n(e, "mode"));
            j.addProperty("answer_time", n(e, "answer_time"));
            j.addProperty("use_time", rec == null ? 0 : rec.useTime);
            j.addProperty("is_continue", rec == null ? 0 : 1);
            return j;
        });
        s.on("POST", "addExam", r -> {
            User u = r.user();
            ExamRec rec = record(st, u, 0, r.i("id", 0), true);
            return msg(o("id", String.valueOf(rec.id), "exam_id", rec.paperId), "开始考试");
        });
        s.on("POST", "saveUserExamTime", r -> {
            User u = r.user();
            ExamRec rec = record(st, u, r.i("exam_id", 0), r.i("id", 0), true);
            rec.useTime = Math.max(0, r.i("use_time", 0));
            return msg("已保存，用时" + rec.useTime + "秒", "保存成功");
        });
        s.on("POST", "saveUserRecordExam", r -> {
            User u = r.user();
            ExamRec rec = record(st, u, r.i("exam_id", 0), r.i("id", 0), true);
            rec.useTime = Math.max(rec.useTime, r.i("use_time", 0));
            rec.finished = true;
            rec.result = result(st, u, rec);
            return msg(rec.result, "交卷成功");
        });
        s.on("POST", "clearExamRecord", r -> {
            User u = r.user();
            JsonObject e = openPaper(st, u, r.i("id", 0));
            int removed = 0;
            for (var it = st.examRecs.values().iterator(); it.hasNext(); ) {
                ExamRec x = it.next();
                if (x.userId == u.id && x.paperId == n(e, "id") && !x.finished) { it.remove(); removed++; }
            }
            return msg(removed > 0 ? "已清除未完成的答题记录" : "没有未完成的答题记录", "可以重新开始");
        });
        s.on("GET", "readParse", r -> {
            User u = r.user();
            ExamRec rec = null;
            for (ExamRec x : st.examRecs.values())
                if (x.userId == u.id && x.finished && (x.id == r.i("exam_id", 0) || x.paperId == r.i("exam_id", 0) || x.paperId == r.i("id", 0)))
                    rec = x;
            if (rec == null) throw new ApiError(404, "暂无考试记录");
            JsonObject e = st.exams.get(rec.paperId);
            return questionList(st, paperQuestions(st, e), rec.answers, true, n(e, "score")).get("data");
        });
        s.on("GET", "errorList", r -> {
            User u = r.user();
            int subject = r.i("subject_id", -1);
            List<JsonObject> qs = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.wrong);
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject q = st.questions.get(ids.get(i));
                if (subject == -1 || n(st.chapters.get(n(q, "chapter_id")), "subject_id") == subject) qs.add(q);
            }
            int from = Math.min(qs.size(), (r.page() - 1) * r.limit());
            JsonObject j = questionList(st, qs.subList(from, Math.min(qs.size(), from + r.limit())), u.practice, true, 0);
            j.addProperty("total", qs.size());
            j.addProperty("mode", 4);
            return j;
        });
        s.on("DELETE", "delError", r -> {
            User u = r.user();
            if (!u.wrong.remove(r.i("question_id", 0))) throw new ApiError(404, "错题不存在");
            return msg("已移出错题本，剩余" + u.wrong.size() + "题", "移除成功");
        });
        // Bought question-bank goods: chapters (mode 1, sections as children) and papers (mode 2/3).
        s.on("GET", "myChapterList", r -> {
            User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(st.cat, "chapters")) if (n(c, "is_must_buy") == 1 && st.paid(u, s(c, "goods_sn"))) out.add(chapter(st, u, c));
            for (JsonObject e : st.exams.values()) if (n(e, "is_must_buy") == 1 && st.paid(u, s(e, "goods_sn"))) out.add(paper(st, u, e));
            return page(out, r);
        });
        s.on("GET", "getQuestionDetail", r -> {
            User u = r.userOpt();
            JsonObject q = st.questions.get(r.i("id", 0));
            if (q == null) throw new ApiError(404, "题目不存在");
            int chapterId = r.i("chapter_id", 0);
            if (chapterId != 0 && chapterId != n(q, "chapter_id") && chapterId != n(st.chapters.get(n(q, "chapter_id")), "parent_id"))
                throw new ApiError(400, "题目不在该章节中");
            return question(st, q, u == null ? null : u.practice.get(n(q, "id")), u != null && u.practice.containsKey(n(q, "id")), 0);
        });
    }

    // ---- helpers

    static JsonObject chapterOf(Store st, JsonObject q) { return st.chapters.get(n(q, "chapter_id")); }

    /** The top chapter of a chapter or section. */
    static JsonObject top(Store st, JsonObject c) { return c.has("parent_id") ? st.chapters.get(n(c, "parent_id")) : c; }

    static boolean locked(Store st, User u, JsonObject c) {
        JsonObject t = top(st, c);
        return n(t, "is_must_buy") == 1 && (u == null || !st.paid(u, s(t, "goods_sn")));
    }

    static JsonObject openChapter(Store st, User u, int id) {
        JsonObject c = st.chapters.get(id);
        if (c == null) throw new ApiError(404, "章节不存在");
        if (locked(st, u, c)) throw new ApiError(21003, "题库未购买");
        return c;
    }

    static JsonObject openPaper(Store st, User u, int id) {
        JsonObject e = st.exams.get(id);
        if (e == null) throw new ApiError(404, "试卷不存在");
        if (n(e, "is_must_buy") == 1 && !st.paid(u, s(e, "goods_sn"))) throw new ApiError(21003, "题库未购买");
        return e;
    }

    static List<JsonObject> chapterQuestions(Store st, int chapterId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : st.questions.values()) {
            JsonObject c = chapterOf(st, q);
            if (n(c, "id") == chapterId || n(c, "parent_id") == chapterId) l.add(q);
        }
        return l;
    }

    static List<JsonObject> subjectQuestions(Store st, int subjectId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : st.questions.values()) if (n(chapterOf(st, q), "subject_id") == subjectId) l.add(q);
        return l;
    }

    static List<JsonObject> paperQuestions(Store st, JsonObject e) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : e.getAsJsonArray("questions")) l.add(st.questions.get(id.getAsInt()));
        return l;
    }

    static List<JsonObject> filter(User u, List<JsonObject> qs, int type, int cate) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : qs) {
            int id = n(q, "id");
            if (type != 0 && n(q, "type_id") != type) continue;
            if (cate == 1 && u.practice.containsKey(id)) continue;
            if (cate == 2 && !u.wrong.contains(id)) continue;
            l.add(q);
        }
        return l;
    }

    /** Choices compare as sorted letters ("A,C"); fill-ins blank by blank ("贷|相等" or a JSON array). */
    static List<String> parts(JsonObject q, String answer) {
        if (n(q, "type_id") != 5) {
            char[] c = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
            Arrays.sort(c);
            List<String> l = new ArrayList<>();
            for (char x : c) l.add(String.valueOf(x));
            return l;
        }
        List<String> l = new ArrayList<>();
        if (answer.trim().startsWith("[")) for (JsonElement e : JsonParser.parseString(answer).getAsJsonArray()) l.add(e.getAsString().trim());
        else for (String x : answer.split("\\|", -1)) l.add(x.trim());
        return l;
    }

    static boolean right(JsonObject q, String answer) {
        if (answer == null) return false;
        List<String> want = parts(q, s(q, "answer")), got = parts(q, answer);
        if (want.size() != got.size()) return false;
        for (int i = 0; i < want.size(); i++) if (!want.get(i).equalsIgnoreCase(got.get(i))) return false;
        return true;
    }

    /** QuestionBean keys, with the user's answer marked in the options (is_checked / my_answer). */
    static JsonObject question(Store st, JsonObject q, String answer, boolean done, int score) {
        int type = n(q, "type_id");
        List<String> want = parts(q, s(q, "answer")), got = answer == null ? List.of() : parts(q, answer);
        List<JsonObject> options = new ArrayList<>();
        List<String> texts = strings(q, "options");
        for (int i = 0; i < texts.size(); i++) {
            if (type == 5) {
                String mine = i < got.size() ? got.get(i) : "";
                String blank = i < want.size() ? want.get(i) : "";
                options.add(o("key", String.valueOf(i + 1), "option", blank, "my_answer", mine, "is_checked", !mine.isEmpty(),
                        "is_correct", blank.equalsIgnoreCase(mine), "imgs", new JsonArray()));
            } else {
                String key = String.valueOf((char) ('A' + i));
                options.add(o("key", key, "option", texts.get(i), "is_checked", got.contains(key), "is_correct", want.contains(key),
                        "imgs", new JsonArray()));
            }
        }
        JsonObject c = chapterOf(st, q);
        JsonObject subject = st.subjects.get(n(c, "subject_id"));
        return o("id", n(q, "id"), "chapter_id", n(c, "id"), "subject_id", n(c, "subject_id"), "type_id", type,
                "type_text", QUESTION_TYPE.get(type), "title", "<p>" + s(q, "title") + "</p>",
                "show_title", s(subject, "title") + " · " + QUESTION_TYPE.get(type), "difficulty", n(q, "difficulty"),
                "score", score, "options", arr(options), "right_answer", s(q, "answer"), "analysis", s(q, "analysis"),
                "my_answer", answer == null ? "" : answer, "is_done", done ? 1 : 0, "isRight", done && right(q, answer) ? 1 : 0,
                "realPosition", 0);
    }

    /** QuestionListBean: {data: [QuestionTypeBean {id, title, summary, questionList}]}, grouped by question type. */
    static JsonObject questionList(Store st, List<JsonObject> qs, Map<Integer, String> answers, boolean all, int score) {
        Map<Integer, List<JsonObject>> byType = new LinkedHashMap<>();
        int pos = 0;
        for (JsonObject q : qs) {
            int id = n(q, "id");
            JsonObject j = question(st, q, answers.get(id), answers.containsKey(id), score);
            j.addProperty("realPosition", pos++);
            byType.computeIfAbsent(n(q, "type_id"), k -> new ArrayList<>()).add(j);
        }
        List<JsonObject> types = new ArrayList<>();
        byType.forEach((t, l) -> types.add(o("id", t, "type_id", t, "title", QUESTION_TYPE.get(t),
                "summary", "共" + l.size() + "题" + (score > 0 ? "，每题" + score + "分" : ""), "questionList", arr(l))));
        return o("data", arr(types), "total", qs.size());
    }

    /** QuestionChapterBean keys for a chapter or section. */
    static JsonObject chapter(Store st, User u, JsonObject c) {
        List<JsonObject> qs = chapterQuestions(st, n(c, "id")), sections = new ArrayList<>();
        int done = 0;
        for (JsonObject q : qs) if (u != null && u.practice.containsKey(n(q, "id"))) done++;
        for (JsonObject x : list(c, "sections")) sections.add(chapter(st, u, st.chapters.get(n(x, "id"))));
        JsonObject t = top(st, c);
        return o("id", n(c, "id"), "chapter_id", n(t, "id"), "title", s(c, "title"), "subject_id", n(c, "subject_id"),
                "subject_title", s(st.subjects.get(n(c, "subject_id")), "title"), "mode", 1, "type_id", 0,
                "question_number", qs.size(), "done_question_number", done, "price", s(t, "price").isEmpty() ? "0.00" : s(t, "price"),
                "goods_sn", s(t, "goods_sn"), "is_must_buy", locked(st, u, c) ? 1 : 0, "section", arr(sections),
                "children", arr(sections), "total_score", 0, "answer_time", 0, "state", 0);
    }

    /** ExamListBean keys (also a QuestionChapterBean for "my question banks"). */
    static JsonObject paper(Store st, User u, JsonObject e) {
        ExamRec rec = u == null ? null : openRecord(st, u, n(e, "id"));
        int count = e.getAsJsonArray("questions").size();
        boolean locked = n(e, "is_must_buy") == 1 && (u == null || !st.paid(u, s(e, "goods_sn")));
        return o("id", n(e, "id"), "chapter_id", n(e, "id"), "title", s(e, "title"), "mode", n(e, "mode"), "subject_id", n(e, "subject_id"),
                "subject_title", s(st.subjects.get(n(e, "subject_id")), "title"), "goods_sn", s(e, "goods_sn"),
                "price", s(e, "price").isEmpty() ? "0.00" : s(e, "price"), "is_must_buy", locked ? 1 : 0, "question_count", count,
                "question_number", count, "do_question_number", rec == null ? 0 : rec.answers.size(),
                "done_question_number", rec == null ? 0 : rec.answers.size(), "no_end_exam", rec == null ? 0 : 1,
                "total_score", count * n(e, "score"), "answer_time", n(e, "answer_time"), "children", new JsonArray(), "state", 0);
    }

    static ExamRec openRecord(Store st, User u, int paperId) {
        for (ExamRec x : st.examRecs.values()) if (x.userId == u.id && x.paperId == paperId && !x.finished) return x;
        return null;
    }

    /** The user's open record: by record id, or the open one of a paper id (made when asked for). */
    static ExamRec record(Store st, User u, int a, int b, boolean create) {
        for (int k : new int[]{a, b}) {
            ExamRec x = st.examRecs.get(k);
            if (x != null && x.userId == u.id) {
                if (x.finished) throw new ApiError(20020, "该试卷已交卷");
                return x;
            }
        }
        JsonObject e = openPaper(st, u, st.exams.containsKey(a) ? a : b);
        ExamRec rec = openRecord(st, u, n(e, "id"));
        if (rec == null && create) {
            rec = new ExamRec();
            rec.id = ++st.seq;
            rec.userId = u.id;
            rec.paperId = n(e, "id");
            st.examRecs.put(rec.id, rec);
        }
        return rec;
    }

    /** ExamResultBean keys; wrong answers go to the wrong-question list. */
    static JsonObject result(Store st, User u, ExamRec rec) {
        JsonObject e = st.exams.get(rec.paperId);
        int score = n(e, "score"), right = 0, total = 0;
        Map<Integer, int[]> byType = new LinkedHashMap<>();   // type -> {questions, right}
        for (JsonObject q : paperQuestions(st, e)) {
            boolean ok = right(q, rec.answers.get(n(q, "id")));
            int[] t = byType.computeIfAbsent(n(q, "type_id"), k -> new int[2]);
            t[0]++;
            total++;
            if (ok) { t[1]++; right++; }
            else u.wrong.add(n(q, "id"));
        }
        List<JsonObject> main = new ArrayList<>();
        byType.forEach((t, c) -> main.add(o("title", QUESTION_TYPE.get(t), "question_number", c[0], "right_number", c[1],
                "error_number", c[0] - c[1], "total_score", c[0] * score, "right_score", c[1] * score)));
        return o("id", rec.paperId, "exam_id", rec.id, "total_question_number", total, "right_question_number", right,
                "error_question_number", total - right, "total_score", total * score, "right_score", right * score,
                "use_time", rec.useTime, "main_list", arr(main));
    }

    /** A question as the search results list it (QuestionChapterBean keys, id = question id). */
    static JsonObject searchItem(Store st, JsonObject q) {
        JsonObject c = chapterOf(st, q);
        return o("id", n(q, "id"), "title", s(q, "title"), "chapter_id", n(c, "id"), "subject_id", n(c, "subject_id"),
                "subject_title", s(st.subjects.get(n(c, "subject_id")), "title"), "mode", 1, "type_id", n(q, "type_id"));
    }
}
