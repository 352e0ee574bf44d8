package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the talent screens: talents (resumes) and cooperation
 * chances.
 *
 * A user's resume is a row of table talents (userId, hideStatus 0 shown / 1 hidden, realName,
 * avatar, workplace, jobTitle, introduce, achievement, honor, expect: tag ids, subjects: subject
 * ids), made on the first look at one's own resume from the account's name, unit and title (the
 * register routes' fields);
 * its entries are rows of talent_works and talent_educations. A chance is a row of chances
 * (userId, chanceTitle, chanceDesc, institutionName, institutionDesc, requirements, chanceTypeList,
 * subjectIdList, userRoleList, institutionTypeList, status 0 published / 1 cancelled). What one
 * marks "interested" or starts a talk with lives in the common routes' chatto_likes / chatto_chats (scene 2 a
 * talent, 1 a chance); talents read in talent_reads. The saved list filters are kept on the user
 * row (talentFilter, chanceFilter: tag ids).
 *
 * Tables of seed.json kept by these routes (entered by the server's staff): talent_tags (id, tagsType
 * 1 job expectation / 3 cooperation intention / 5 profession role / 6 institution type, name),
 * talent_subjects (the research domains: id, subjectName, childList of {id, subjectName}). The
 * degrees (education_dict), uploads and saved study subjects are the profile routes'.
 */
final class TalentRoutes {
    private TalentRoutes() {
    }

    /** Types of talent_tags. */
    static final int TAG_EXPECT = 1;
    static final int TAG_COOPERATION = 3;
    static final int TAG_ROLE = 5;
    static final int TAG_INSTITUTION = 6;

    static void register(StubServer s) {
        Db db = s.db;

        // ---- my resume ----

        s.route("user/talent/getMyInfo", req -> resume(db, talentOf(db, req.user())));

        s.route("user/talent/resume/on-off", req -> {
            Map<String, Object> t = ownTalent(db, req);
            int onoff = req.integer("onoff", -1);
            if (onoff != 0 && onoff != 1) throw new StubServer.ApiError(40001, "缺少参数 onoff");
            if (onoff == 0 && !complete(db, t)) throw new StubServer.ApiError(30801, "请先完善简历");
            t.put("hideStatus", onoff);
            return null;
        });

        s.route("user/talent/resume/setBaseInfo", req -> {
            Map<String, Object> t = ownTalent(db, req);
            String realName = req.str("realName", "").trim();
            if (realName.isEmpty()) throw new StubServer.ApiError(40001, "请输入真实姓名");
            t.put("realName", realName);
            t.put("workplace", req.str("company", ""));
            t.put("jobTitle", req.str("title", ""));
            t.put("avatar", req.str("avatar", str(t.get("avatar"))));
            return null;
        });

        // type 1 introduction, 2 research results, 3 honours
        s.route("user/talent/resume/saveContent", req -> {
            Map<String, Object> t = ownTalent(db, req);
            String[] fields = {null, "introduce", "achievement", "honor"};
            int type = req.integer("type", 0);
            if (type < 1 || type > 3) throw new StubServer.ApiError(40001, "缺少参数 type");
            t.put(fields[type], req.str("content", ""));
            return null;
        });

        // tagsType 1: job expectations (talent_tags ids), 2: research domains (talent_subjects child ids)
        s.route("user/talent/resume/saveTag", req -> {
            Map<String, Object> t = ownTalent(db, req);
            int type = req.integer("tagsType", 0);
            List<Long> ids = ids(req, "tagIds");
            if (type == TAG_EXPECT) t.put("expect", ids);
            else if (type == 2) t.put("subjects", ids);
            else throw new StubServer.ApiError(40001, "缺少参数 tagsType");
            return null;
        });

        s.route("user/talent/getTagExpectList", req -> {
            Map<String, Object> t = talentOf(db, req.user());
            List<Long> chosen = longs(t.get("expect"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> tag : tags(db, TAG_EXPECT)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(num(tag.get("id"))));
                m.put("name", tag.get("name"));
                m.put("selected", chosen.contains(num(tag.get("id"))));
                out.add(m);
            }
            return out;
        });

        s.route("user/talent/getTagSubjectList", req -> subjectTree(db, longs(talentOf(db, req.user()).get("subjects"))));

        s.route("user/talent/resume/saveEducation", req -> {
            Map<String, Object> t = ownTalent(db, req);
            String school = req.str("schoolName", "").trim();
            if (school.isEmpty()) throw new StubServer.ApiError(40001, "院校名称不能为空");
            Map<String, Object> row = entry(db, req, "talent_educations", t);
            row.put("schoolName", school);
            row.put("faculty", req.str("faculty", ""));
            row.put("educationId", req.integer("educationId", 0));
            row.put("schoolStartTime", req.str("schoolStartTime", ""));
            row.put("schoolEndTime", req.str("schoolEndTime", ""));
            return null;
        });

        s.route("user/talent/resume/saveWork", req -> {
            Map<String, Object> t = ownTalent(db, req);
            String company = req.str("company", "").trim();
            if (company.isEmpty()) throw new StubServer.ApiError(40001, "公司名称不能为空");
            Map<String, Object> row = entry(db, req, "talent_works", t);
            row.put("companyName", company);
            row.put("jobTitle", req.str("jobTitle", ""));
            row.put("workingStartTime", req.str("workingStartTime", ""));
            row.put("workingEndTime", req.str("workingEndTime", ""));
            return null;
        });

        s.route("user/talent/resume/delEducation", req -> deleteEntry(db, req, "talent_educations"));
        s.route("user/talent/resume/delWork", req -> deleteEntry(db, req, "talent_works"));

        // ---- talents ----

        s.route("user/tags/getTalentFilterList", req -> filterList(db, req.user(), "talentFilter", TAG_EXPECT));
        s.route("user/tags/getChanceFilterList", req -> filterList(db, req.user(), "chanceFilter", TAG_COOPERATION));
        s.route("user/tags/countTalentTagsFilterNum", req -> tagsNum(req.user(), "talentFilter"));
        s.route("user/tags/countChanceTagsFilterNum", req -> tagsNum(req.user(), "chanceFilter"));
        s.route("user/tags/saveTalentFilter", req -> saveFilter(req, "talentFilter"));
        s.route("user/tags/saveChanceFilter", req -> saveFilter(req, "chanceFilter"));

        // Shown resumes not yet read by the user that match the saved filter (an expectation or
        // a domain of it), ten at a time.
        s.route("recommend/talent/getList", req -> {
            Map<String, Object> user = req.user();
            List<Long> filter = longs(user.get("talentFilter"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : db.where("talents", r -> num(r.get("hideStatus")) == 0)) {
                long tid = num(t.get("id"));
                if (!db.where("talent_reads", r -> same(r.get("userId"), user.get("id")) && num(r.get("talentId")) == tid).isEmpty())
                    continue;
                if (!filter.isEmpty() && !matches(db, filter, longs(t.get("expect")), longs(t.get("subjects")))) continue;
                out.add(talentCard(db, user, t));
                if (out.size() == 10) break;
            }
            return out;
        });

        s.route("recommend/talent/readTalent", req -> {
            Map<String, Object> user = req.user();
            long tid = req.integer("talentId", 0);
            if (db.byId("talents", tid) == null) throw new StubServer.ApiError(30802, "人才不存在");
            if (db.where("talent_reads", r -> same(r.get("userId"), user.get("id")) && num(r.get("talentId")) == tid).isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", user.get("id"));
                row.put("talentId", tid);
                db.insert("talent_reads", row);
            }
            return true;
        });

        s.route("user/talent/getInfo", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> t = db.byId("talents", req.required("id"));
            if (t == null || (num(t.get("hideStatus")) != 0 && !same(t.get("userId"), user.get("id"))))
                throw new StubServer.ApiError(30802, "人才不存在");
            Map<String, Object> out = talentCard(db, user, t);
            out.put("shareUrl", shareUrl("talent", num(t.get("id"))));
            return out;
        });

        s.route("user/talent/shareUrl", req -> {
            req.user();
            Map<String, Object> t = db.byId("talents", req.required("talentId"));
            if (t == null) throw new StubServer.ApiError(30802, "人才不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shareUrl", shareUrl("talent", num(t.get("id"))));
            return out;
        });

        // A member is a user who published a chance: members talk without the daily limit.
        s.route("user/user/getUserMemberStatus", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isMember", published(db, user).isEmpty() ? 0 : 1);
            return out;
        });

        // ---- my chances ----

        s.route("user/chance/getChanceTagsByType", req -> {
            req.user();
            int type = req.integer("tagsType", 0);
            Map<String, Object> chance = db.byId("chances", req.integer("chanceId", 0));
            String field = type == TAG_COOPERATION ? "chanceTypeList" : type == TAG_ROLE ? "userRoleList" : "institutionTypeList";
            List<Long> chosen = chance == null ? new ArrayList<>() : longs(chance.get(field));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> tag : tags(db, type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(tag.get("id")));
                m.put("name", tag.get("name"));
                m.put("selected", chosen.contains(num(tag.get("id"))));
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("tagsType", type);
            out.put("tagsList", list);
            return out;
        });

        s.route("user/chance/getChanceTagSubjectList", req -> {
            req.user();
            Map<String, Object> chance = db.byId("chances", req.integer("chanceId", 0));
            return subjectTree(db, chance == null ? new ArrayList<>() : longs(chance.get("subjectIdList")));
        });

        // id 0 publishes a new chance, another id updates one's own.
        s.route("user/chance/saveOrUpdateChance", req -> {
            Map<String, Object> user = req.user();
            String title = req.str("chanceTitle", "").trim();
            if (title.isEmpty()) throw new StubServer.ApiError(40001, "请输入机会名称");
            if (req.str("chanceDesc", "").trim().isEmpty()) throw new StubServer.ApiError(40001, "请输入机会描述");
            List<Long> types = ids(req, "chanceTypeList");
            List<Long> subjects = ids(req, "subjectIdList");
            if (types.isEmpty()) throw new StubServer.ApiError(40001, "请选择合作意向");
            if (subjects.isEmpty()) throw new StubServer.ApiError(40001, "请选择学科领域");
            int id = req.integer("id", 0);
            Map<String, Object> c;
            if (id == 0) {
                c = new LinkedHashMap<>();
                c.put("userId", user.get("id"));
                c.put("status", 0);
                c = db.insert("chances", c);
            } else {
                c = ownChance(db, user, id);
            }
            c.put("chanceTitle", title);
            c.put("chanceDesc", req.str("chanceDesc", ""));
            c.put("institutionName", req.str("institutionName", ""));
            c.put("institutionDesc", req.str("institutionDesc", ""));
            c.put("requirements", req.str("requirements", ""));
            c.put("chanceTypeList", types);
            c.put("subjectIdList", subjects);
            c.put("userRoleList", ids(req, "userRoleList"));
            c.put("institutionTypeList", ids(req, "institutionTypeList"));
            return null;
        });

        s.route("user/chance/cancel", req -> {
            Map<String, Object> c = ownChance(db, req.user(), req.integer("chanceId", 0));
            if (num(c.get("status")) == 1) throw new StubServer.ApiError(30803, "机会已撤销");
            c.put("status", 1);
            return null;
        });

        s.route("user/chance/publishDetail", req -> {
            Map<String, Object> c = ownChance(db, req.user(), req.integer("chanceId", 0));
            Map<String, Object> out = new LinkedHashMap<>();
            for (String f : new String[]{"chanceTitle", "chanceDesc", "institutionName", "institutionDesc", "requirements"})
                out.put(f, c.get(f));
            List<Map<String, Object>> types = new ArrayList<>();
            for (long tid : longs(c.get("chanceTypeList"))) {
                Map<String, Object> tag = db.byId("talent_tags", tid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", tid);
                m.put("name", tag == null ? "" : tag.get("name"));
                types.add(m);
            }
            out.put("chanceTypeTagList", types);
            List<Map<String, Object>> subjects = new ArrayList<>();
            for (long sid : longs(c.get("subjectIdList"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", sid);
                m.put("subjectName", subjectName(db, sid));
                subjects.add(m);
            }
            out.put("subjectsTagsList", subjects);
            return out;
        });

        s.route("user/chance/chanceList", req -> chancePage(db, published(db, req.user()), req));

        // ---- chances of others ----

        s.route("user/chance/otherChanceList", req -> {
            req.user();
            String userId = req.required("userId");
            return chancePage(db, db.where("chances", r -> num(r.get("status")) == 0 && String.valueOf(num(r.get("userId"))).equals(userId)), req);
        });

        // Published chances matching the saved filter (a cooperation type and a domain, each group
        // only when the filter has one; the list the app also sends is that same filter), newest
        // first, paged.
        s.route("recommend/chance/getChanceList", req -> {
            Map<String, Object> user = req.user();
            List<Long> types = new ArrayList<>();
            List<Long> subjects = new ArrayList<>();
            for (long f : longs(user.get("chanceFilter"))) {
                if (db.byId("talent_tags", f) != null) types.add(f);
                else subjects.add(f);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : db.where("chances", r -> num(r.get("status")) == 0)) {
                if (!types.isEmpty() && !intersects(types, longs(c.get("chanceTypeList")))) continue;
                if (!subjects.isEmpty() && !intersects(subjects, parentsAndChildren(db, longs(c.get("subjectIdList"))))) continue;
                rows.add(0, c);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Db.page(rows, req.integer("page", 1), req.integer("pageSize", 10)))
                out.add(chanceCard(db, user, c));
            return out;
        });

        s.route("user/chance/chanceDetail", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> c = db.byId("chances", req.required("chanceId"));
            if (c == null || (num(c.get("status")) != 0 && !same(c.get("userId"), user.get("id"))))
                throw new StubServer.ApiError(30804, "机会不存在");
            return chanceCard(db, user, c);
        });

        s.route("user/chance/shareUrl", req -> {
            req.user();
            Map<String, Object> c = db.byId("chances", req.required("chanceId"));
            if (c == null) throw new StubServer.ApiError(30804, "机会不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shareUrl", shareUrl("chance", num(c.get("id"))));
            return out;
        });
    }

    // ---- resumes ----

    /** The user's resume, made from the account on first use. */
    static synchronized Map<String, Object> talentOf(Db db, Map<String, Object> user) {
        List<Map<String, Object>> mine = db.where("talents", r -> same(r.get("userId"), user.get("id")));
        if (!mine.isEmpty()) return mine.get(0);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("userId", user.get("id"));
        t.put("hideStatus", 1);
        t.put("realName", str(user.get("real_name")).isEmpty() ? str(user.get("nickname")) : str(user.get("real_name")));
        t.put("avatar", str(user.get("avatar")));
        t.put("workplace", str(user.get("workplace")));
        t.put("jobTitle", str(user.get("job_title")));
        t.put("introduce", "");
        t.put("achievement", "");
        t.put("honor", "");
        t.put("expect", new ArrayList<Long>());
        t.put("subjects", new ArrayList<Long>());
        return db.insert("talents", t);
    }

    /** The resume the call names by talentId, which must be the caller's own. */
    private static Map<String, Object> ownTalent(Db db, Req req) throws StubServer.ApiError {
        Map<String, Object> t = talentOf(db, req.user());
        int asked = req.integer("talentId", 0);
        if (asked != num(t.get("id"))) throw new StubServer.ApiError(30805, "无权修改该简历");
        return t;
    }

    /** What a shown resume needs: expectations, domains, work, education and an introduction. */
    private static boolean complete(Db db, Map<String, Object> t) {
        long tid = num(t.get("id"));
        return !longs(t.get("expect")).isEmpty() && !longs(t.get("subjects")).isEmpty()
                && !db.where("talent_works", r -> num(r.get("talentId")) == tid).isEmpty()
                && !db.where("talent_educations", r -> num(r.get("talentId")) == tid).isEmpty()
                && !str(t.get("introduce")).isEmpty();
    }

    private static Map<String, Object> resume(Db db, Map<String, Object> t) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("talentId", num(t.get("id")));
        for (String f : new String[]{"avatar", "realName", "hideStatus", "workplace", "jobTitle", "introduce", "achievement", "honor"})
            out.put(f, t.get(f));
        List<Map<String, Object>> expect = new ArrayList<>();
        for (long id : longs(t.get("expect"))) {
            Map<String, Object> tag = db.byId("talent_tags", id);
            if (tag != null) expect.add(named(tag.get("name")));
        }
        out.put("expect", expect);
        out.put("subjects", subjectNames(db, t));
        out.put("workList", works(db, t));
        out.put("educationList", educations(db, t));
        return out;
    }

    private static List<Map<String, Object>> subjectNames(Db db, Map<String, Object> t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : longs(t.get("subjects"))) out.add(named(subjectName(db, id)));
        return out;
    }

    private static List<Map<String, Object>> works(Db db, Map<String, Object> t) {
        long tid = num(t.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : db.where("talent_works", r -> num(r.get("talentId")) == tid)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", num(w.get("id")));
            for (String f : new String[]{"companyName", "jobTitle", "workingStartTime", "workingEndTime"}) m.put(f, w.get(f));
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> educations(Db db, Map<String, Object> t) {
        long tid = num(t.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : db.where("talent_educations", r -> num(r.get("talentId")) == tid)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", num(e.get("id")));
            for (String f : new String[]{"educationId", "schoolName", "schoolStartTime", "schoolEndTime", "faculty"}) m.put(f, e.get(f));
            String name = "";
            for (Map<String, Object> d : db.table("education_dict"))
                if (num(d.get("educationId")) == num(e.get("educationId"))) name = str(d.get("educationName"));
            m.put("educationName", name);
            out.add(m);
        }
        return out;
    }

    /** The entry the call names by id (0 or none: a new one) of the resume. */
    private static Map<String, Object> entry(Db db, Req req, String table, Map<String, Object> t) throws StubServer.ApiError {
        int id = req.integer("id", 0);
        if (id == 0) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("talentId", num(t.get("id")));
            return db.insert(table, row);
        }
        Map<String, Object> row = db.byId(table, id);
        if (row == null || num(row.get("talentId")) != num(t.get("id"))) throw new StubServer.ApiError(30806, "记录不存在");
        return row;
    }

    private static Object deleteEntry(Db db, Req req, String table) throws StubServer.ApiError {
        Map<String, Object> t = talentOf(db, req.user());
        long id = req.integer("id", 0);
        Map<String, Object> row = db.byId(table, id);
        if (row == null || num(row.get("talentId")) != num(t.get("id"))) throw new StubServer.ApiError(30806, "记录不存在");
        db.delete(table, r -> num(r.get("id")) == id);
        return null;
    }

    /** A resume as another user sees it (list card and detail). */
    private static Map<String, Object> talentCard(Db db, Map<String, Object> viewer, Map<String, Object> t) {
        Map<String, Object> out = new LinkedHashMap<>();
        long tid = num(t.get("id"));
        Map<String, Object> owner = db.byId("users", t.get("userId"));
        out.put("talentId", tid);
        out.put("userId", String.valueOf(num(t.get("userId"))));
        out.put("itemType", 0);
        for (String f : new String[]{"avatar", "realName", "workplace", "jobTitle", "introduce", "achievement", "honor"})
            out.put(f, str(t.get(f)));
        out.put("certStatus", owner == null ? 0 : num(owner.get("certStatus")));
        out.put("subjects", subjectNames(db, t));
        out.put("workList", works(db, t));
        out.put("educationList", educations(db, t));
        out.put("likeStatus", liked(db, viewer, 2, tid) ? 1 : 0);
        out.put("chatStatus", talked(db, viewer, 2, tid) ? 1 : 0);
        // The talent owner was interested in the viewer's chances: talking asks no invitation.
        out.put("popUpStatus", 0);
        return out;
    }

    // ---- chances ----

    private static List<Map<String, Object>> published(Db db, Map<String, Object> user) {
        return db.where("chances", r -> num(r.get("status")) == 0 && same(r.get("userId"), user.get("id")));
    }

    private static Map<String, Object> ownChance(Db db, Map<String, Object> user, int id) throws StubServer.ApiError {
        Map<String, Object> c = db.byId("chances", id);
        if (c == null || !same(c.get("userId"), user.get("id"))) throw new StubServer.ApiError(30804, "机会不存在");
        return c;
    }

    /** {items, total}: page/pageSize of the chances, newest first. */
    private static Map<String, Object> chancePage(Db db, List<Map<String, Object>> chances, Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : chances) rows.add(0, c);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : Db.page(rows, req.integer("page", 1), req.integer("pageSize", 10))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", num(c.get("id")));
            for (String f : new String[]{"chanceTitle", "institutionName", "chanceDesc"}) m.put(f, c.get(f));
            List<String> subjects = new ArrayList<>();
            for (long sid : longs(c.get("subjectIdList"))) subjects.add(subjectName(db, sid));
            m.put("subjectsList", subjects);
            m.put("chanceTypeList", names(db, longs(c.get("chanceTypeList"))));
            items.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        out.put("total", String.valueOf(rows.size()));
        return out;
    }

    /** A chance as a user sees it (list row and detail). */
    private static Map<String, Object> chanceCard(Db db, Map<String, Object> viewer, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>();
        long cid = num(c.get("id"));
        out.put("id", cid);
        out.put("itemType", 0);
        for (String f : new String[]{"chanceTitle", "chanceDesc", "institutionName", "institutionDesc", "requirements"})
            out.put(f, str(c.get(f)));
        List<String> subjects = new ArrayList<>();
        for (long sid : longs(c.get("subjectIdList"))) subjects.add(subjectName(db, sid));
        out.put("subjectsList", subjects);
        out.put("chanceTypeList", names(db, longs(c.get("chanceTypeList"))));
        out.put("institutionTypeList", names(db, longs(c.get("institutionTypeList"))));
        Map<String, Object> owner = db.byId("users", c.get("userId"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", String.valueOf(num(c.get("userId"))));
        info.put("realName", owner == null ? "" : str(owner.get("real_name")).isEmpty() ? str(owner.get("nickname")) : str(owner.get("real_name")));
        info.put("avatar", owner == null ? "" : str(owner.get("avatar")));
        info.put("workplace", owner == null ? "" : str(owner.get("workplace")));
        info.put("jobTitle", owner == null ? "" : str(owner.get("job_title")));
        info.put("certStatus", owner == null ? 0 : num(owner.get("certStatus")));
        info.put("isBoss", 1);
        info.put("showInfo", str(info.get("workplace")) + " " + str(info.get("jobTitle")));
        out.put("userInfo", info);
        out.put("likeStatus", liked(db, viewer, 1, cid) ? 1 : 0);
        out.put("chatStatus", talked(db, viewer, 1, cid) ? 1 : 0);
        out.put("popUpStatus", 0);
        return out;
    }

    private static List<String> names(Db db, List<Long> ids) {
        List<String> out = new ArrayList<>();
        for (long id : ids) {
            Map<String, Object> tag = db.byId("talent_tags", id);
            if (tag != null) out.add(str(tag.get("name")));
        }
        return out;
    }

    // ---- tags, subjects, filters ----

    private static List<Map<String, Object>> tags(Db db, int type) {
        return db.where("talent_tags", r -> num(r.get("tagsType")) == type);
    }

    /** The domains as the pickers show them, the given child ids ticked. */
    private static List<Map<String, Object>> subjectTree(Db db, List<Long> chosen) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : db.table("talent_subjects")) {
            Map<String, Object> m = new LinkedHashMap<>();
            String pid = String.valueOf(num(p.get("id")));
            m.put("id", pid);
            m.put("subjectName", p.get("subjectName"));
            List<Map<String, Object>> children = new ArrayList<>();
            int selected = 0;
            for (Map<String, Object> ch : children(p)) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(num(ch.get("id"))));
                c.put("subjectName", ch.get("subjectName"));
                c.put("parentId", pid);
                boolean on = chosen.contains(num(ch.get("id")));
                c.put("isSelect", on ? 1 : 0);
                if (on) selected++;
                children.add(c);
            }
            m.put("childList", children);
            m.put("childSelectNum", selected);
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(Map<String, Object> parent) {
        Object c = parent.get("childList");
        return c instanceof List ? (List<Map<String, Object>>) c : new ArrayList<>();
    }

    private static String subjectName(Db db, long id) {
        for (Map<String, Object> p : db.table("talent_subjects")) {
            if (num(p.get("id")) == id) return str(p.get("subjectName"));
            for (Map<String, Object> ch : children(p)) if (num(ch.get("id")) == id) return str(ch.get("subjectName"));
        }
        return "";
    }

    /** The ids with the domain each child id belongs to. */
    private static List<Long> parentsAndChildren(Db db, List<Long> ids) {
        List<Long> out = new ArrayList<>(ids);
        for (Map<String, Object> p : db.table("talent_subjects"))
            for (Map<String, Object> ch : children(p))
                if (ids.contains(num(ch.get("id")))) out.add(num(p.get("id")));
        return out;
    }

    /** demandList: the tags of the type, researchField: the domains; what the user saved is ticked. */
    private static Map<String, Object> filterList(Db db, Map<String, Object> user, String field, int type) {
        List<Long> saved = longs(user.get(field));
        List<Map<String, Object>> demand = new ArrayList<>();
        for (Map<String, Object> tag : tags(db, type)) demand.add(choice(num(tag.get("id")), tag.get("name"), saved));
        List<Map<String, Object>> fields = new ArrayList<>();
        for (Map<String, Object> p : db.table("talent_subjects")) fields.add(choice(num(p.get("id")), p.get("subjectName"), saved));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("demandList", demand);
        out.put("researchField", fields);
        return out;
    }

    private static Map<String, Object> choice(long id, Object name, List<Long> saved) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("selected", saved.contains(id));
        return m;
    }

    private static Map<String, Object> tagsNum(Map<String, Object> user, String field) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tagsNum", longs(user.get(field)).size());
        return out;
    }

    private static Object saveFilter(Req req, String field) throws StubServer.ApiError {
        Map<String, Object> user = req.user();
        List<Long> ids = ids(req, "tagIds");
        if (ids.isEmpty()) throw new StubServer.ApiError(40001, "请选择筛选条件");
        user.put(field, ids);
        return null;
    }

    /** A resume matches a filter with one of its expectations or one of its domains (or their parents). */
    private static boolean matches(Db db, List<Long> filter, List<Long> expect, List<Long> subjects) {
        return intersects(filter, expect) || intersects(filter, parentsAndChildren(db, subjects));
    }

    // ---- interest and talks (the common routes' tables) ----

    private static boolean liked(Db db, Map<String, Object> user, int scene, long target) {
        return !db.where("chatto_likes", r -> same(r.get("userId"), user.get("id")) && num(r.get("scene")) == scene
                && num(r.get("targetId")) == target).isEmpty();
    }

    private static boolean talked(Db db, Map<String, Object> user, int scene, long target) {
        return !db.where("chatto_chats", r -> same(r.get("userId"), user.get("id")) && num(r.get("scene")) == scene
                && num(r.get("targetId")) == target).isEmpty();
    }

    // ---- small helpers ----

    private static String shareUrl(String kind, long id) {
        return "https://www.peltanix.example/h5/" + kind + ".html?id=" + id;
    }

    private static Map<String, Object> named(Object name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        return m;
    }

    /** The ids of a JSON array field of the body (numbers or their text). */
    private static List<Long> ids(Req req, String field) {
        List<Long> out = new ArrayList<>();
        if (req.json == null || !req.json.has(field) || !req.json.get(field).isJsonArray()) return out;
        JsonArray a = req.json.getAsJsonArray(field);
        for (JsonElement e : a) {
            if (e.isJsonNull()) continue;
            try {
                long v = (long) Double.parseDouble(e.getAsString());
                if (v != 0 && !out.contains(v)) out.add(v);
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    private static boolean intersects(List<Long> a, List<Long> b) {
        for (Long x : a) if (b.contains(x)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    static List<Long> longs(Object o) {
        List<Long> out = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<Object>) o) out.add(num(x));
        return out;
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o == null) return 0;
        try {
            return (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && num(a) == num(b);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
