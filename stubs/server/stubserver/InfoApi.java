// Stand-in for the app's backend: home feed, version, areas and option lists, the tender / project / approval lists and
// searches, details, collect, tracking, attachments and exports, sharing, the paid service, virtual numbers, push
// registration and behaviour points.
package stubserver;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import static stubserver.Db.*;

final class InfoApi {
    /** The filters of a tender list or search. */
    static final class F {
        String areas = "", types = "", words = "", exclude = "", begin = "", end = "", party = "", scheme = "list";
        int time = 0, range = 1, mode = 0, sort = 1;
        Integer reg, minAmt, maxAmt, phone, linkman, annex;
        Predicate<JsonObject> only = t -> true;
    }

    static int uid(StubServer.Req q) { return q.user == null ? 0 : i(q.user, "userId"); }

    /** The tenders matching the filters, sorted; the words searched for go to analysis. */
    static List<JsonObject> tenders(Db db, F f, List<String> analysis) {
        List<String> words = Db.words(f.words), ex = Db.words(f.exclude);
        if (analysis != null) analysis.addAll(words);
        Map<JsonObject, Integer> hits = new HashMap<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.list("tenders")) {
            String text = f.range == 2 ? s(t, "title") : db.text(t);
            int h = words.isEmpty() ? 1 : Db.hits(text, words, f.mode);
            if (h == 0 || !ex.isEmpty() && Db.hits(text, ex, 0) > 0) continue;
            if (!db.inAreas(t, f.areas) || !db.inTime(t, f.time, f.scheme, f.begin, f.end) || !f.only.test(t)) continue;
            if (!f.types.isEmpty() && !f.types.equals("-1") && !f.types.equals("10") && !Db.in(s(t, "type"), f.types)) continue;
            if (f.reg != null && t.has("regEnd") && (f.reg == 1) != (i(t, "regEnd") >= 0)) continue;
            if (f.reg != null && !t.has("regEnd")) continue;
            if (f.minAmt != null && num(t, "budget") * 10000 < f.minAmt || f.maxAmt != null && num(t, "budget") * 10000 > f.maxAmt) continue;
            if (f.phone != null && !b(t, "phone") || f.linkman != null && !b(t, "linkman")) continue;
            if (f.annex != null && (f.annex == 1) != (t.getAsJsonArray("files").size() > 0)) continue;
            if (!f.party.isEmpty() && !(s(t, "purchaser") + s(t, "winner")).contains(f.party)) continue;
            hits.put(t, h);
            out.add(t);
        }
        Comparator<JsonObject> byTime = NEWEST;
        if (f.sort == 6) out.sort(Comparator.<JsonObject>comparingInt(t -> -hits.get(t)).thenComparing(byTime));
        else if (f.sort == 4) out.sort(Comparator.<JsonObject>comparingInt(t -> t.has("regEnd") ? i(t, "regEnd") : 9999).thenComparing(byTime));
        else if (f.sort == 5) out.sort(Comparator.<JsonObject>comparingDouble(t -> -num(t, "budget")).thenComparing(byTime));
        else out.sort(byTime);
        return out;
    }

    /** ImplementaionBean for a page of tenders. */
    static JsonObject implB(Db db, List<JsonObject> all, int page, int size, int last, int uid, List<String> words, int logId) {
        JsonArray items = new JsonArray();
        for (JsonObject t : Db.page(all, page, size)) items.add(db.tenderItem(t, uid));
        return o("infoCount", all.size(), "pageConut", pages(all.size(), size), "statusInfo", o("code", 200, "msg", "ok"),
                "updateCount", last > 0 ? Math.max(0, all.size() - last) : 0, "updateTime", db.now(), "subscribeSearchLogId", logId,
                "data", items, "analysisWordSet", a(words == null ? new ArrayList<>() : words));
    }

    static List<JsonObject> projects(Db db, String areas, String stages, String types, int time, String words, int range, int mode) {
        List<String> w = Db.words(words);
        return db.list("projects").stream().filter(p -> db.inAreas(p, areas) && Db.in(s(p, "stage"), stages) && db.typeIn(i(p, "type"), types)
                && db.inTime(p, time, "list", "", "") && (w.isEmpty() || Db.hits(range == 2 ? s(p, "title") : s(p, "title") + s(p, "text") + s(p, "address"), w, mode) > 0))
                .sorted(NEWEST).collect(Collectors.toList());
    }

    /** ProjectBean for a page of projects. */
    static JsonObject projectBean(Db db, List<JsonObject> all, int page, int size, int last, int uid, int logId) {
        JsonArray items = new JsonArray();
        for (JsonObject p : Db.page(all, page, size)) items.add(db.projectItem(p, uid));
        return o("rowCount", all.size(), "pagesCount", pages(all.size(), size), "updateCount", last > 0 ? Math.max(0, all.size() - last) : 0,
                "code", 200, "msg", "ok", "subscribeSearchLogId", logId, "projectResData", items);
    }

    static List<JsonObject> approvals(Db db, String areas, String progs, int time, String words, int range, int mode) {
        List<String> w = Db.words(words);
        return db.list("approvals").stream().filter(r -> db.inAreas(r, areas) && Db.in(s(r, "prog"), progs) && db.inTime(r, time, "list", "", "")
                && (w.isEmpty() || Db.hits(range == 2 ? s(r, "title") : s(r, "title") + s(r, "text") + s(r, "applicant"), w, mode) > 0))
                .sorted(NEWEST).collect(Collectors.toList());
    }

    /** EamineProList for a page of approval projects. */
    static JsonObject approvalBean(Db db, List<JsonObject> all, int page, int size, int uid, int logId) {
        JsonArray items = new JsonArray();
        for (JsonObject r : Db.page(all, page, size)) items.add(db.approvalItem(r, uid));
        return o("pagesCount", pages(all.size(), size), "rowCount", all.size(), "subscribeSearchLogId", logId, "data", items);
    }

    /** {currentPage,isMore,items,totalNum,totalPage,upCount,toast} of the first page of tenders. */
    static JsonObject section(Db db, List<JsonObject> all, int page, int size, int last, int uid, String toast) {
        JsonArray items = new JsonArray();
        for (JsonObject t : Db.page(all, page, size)) items.add(db.tenderItem(t, uid));
        return o("currentPage", page, "isMore", page < pages(all.size(), size) ? 1 : 0, "items", items, "totalNum", all.size(),
                "totalPage", pages(all.size(), size), "upCount", last > 0 ? Math.max(0, all.size() - last) : 0, "toast", toast);
    }

    static void markRead(Db db, int uid, String id) {
        if (uid == 0 || db.content(id) == null) return;
        if (!db.read(uid, id)) db.add("reads", o("userId", uid, "id", id));
        db.remove("browses", r -> i(r, "userId") == uid && s(r, "id").equals(id));
        db.add("browses", o("userId", uid, "id", id, "time", db.now()));
    }

    static JsonObject content(Db db, String id) {
        JsonObject r = db.content(id);
        if (r == null) throw new StubServer.Fail(300033, "该条信息已被撤销");
        return r;
    }

    static String mask(String v, boolean paid) { return paid || v.length() < 7 ? v : v.substring(0, 3) + "****" + v.substring(v.length() - 4); }

    static void fill(JsonObject o, String... keys) { for (String k : keys) if (!o.has(k)) o.addProperty(k, ""); }

    /** OwnerData rows of a project's companies in one role. */
    static JsonArray owners(Db db, JsonObject p, String role, int type, String typeName, boolean paid) {
        JsonArray a = new JsonArray();
        for (String name : strs(p, role)) {
            JsonObject c = db.company(name);
            JsonObject first = c == null ? new JsonObject() : objs(c.getAsJsonArray("contacts")).get(0);
            a.add(o("id", i(first, "id"), "xmid", i(p, "id"), "type", type, "typeName", typeName, "companyName", name, "dwmc", name,
                    "companyNameEncrypt", db.enc(name), "addr", s(c, "address"), "email", paid ? s(c, "email") : "", "fax", "",
                    "lxr", s(first, "name"), "zhiwei", s(first, "position"), "mobile", mask(s(first, "mobile"), paid),
                    "phone", mask(s(first, "phone"), paid), "count", c == null ? 0 : c.getAsJsonArray("contacts").size()));
        }
        return a;
    }

    static void register(StubServer s) {
        Db db = s.db;

        // ---- home feed ----
        s.open("GET", "app/api/index/navigation/menu", q -> db.list("menus").stream()
                .filter(m -> i(m, "regionType") == q.i("regionType", 0) && !s(m, "isDisplay").equals("0") && s(m, "clientType").equals(q.s("clientType")))
                .sorted(Comparator.comparingInt(m -> i(m, "sort"))).map(m -> {
                    JsonObject x = m.deepCopy();
                    fill(x, "subTitle", "imgUrl", "backgroundImage", "outerUrl", "regionCode");
                    x.addProperty("isDisplay", "1");
                    if (s(x, "outerUrl").startsWith("/")) x.addProperty("outerUrl", "http://" + q.header("Host") + s(x, "outerUrl"));
                    return x;
                }).collect(Collectors.toList()));
        s.open("GET", "app/api/hotKey/hotList", q -> db.list("hotWords").stream().map(h -> copy(h, "id", "keyName")).collect(Collectors.toList()));
        s.open("GET", "app/api/index/havaAmouth/openMyMouthTo", q -> {
            int uid = uid(q);
            String area = db.areaId(q.s("city"));
            List<JsonObject> near = tenders(db, filter(x -> x.areas = area), null);
            // The big-customer and free sections follow the industries and regions the user chose in the wizard.
            Predicate<JsonObject> chosen = t -> q.user == null || Db.in(s(t, "ind"), s(q.user, "labelIndustrys")) && db.inAreas(t, s(q.user, "labelAreas"));
            return o("bigCustomer", section(db, tenders(db, filter(x -> x.only = t -> t.has("channel") && chosen.test(t)), null), 1, 3, 0, uid, null),
                    "freeTender", section(db, tenders(db, filter(x -> x.only = t -> b(t, "free") && chosen.test(t)), null), 1, 3, 0, uid, null),
                    "locateSearch", section(db, near, 1, 3, 0, uid, area.isEmpty() ? "未获取到您所在城市，为您推荐全国信息" : null));
        });
        s.on("POST", "app/api/col/projectCollectionBadge", q -> {
            int uid = q.uid(), news = 0;
            for (JsonObject sub : db.mine("subscriptions", uid))
                news += (int) SubApi.results(db, sub, new HashMap<>()).stream().filter(r -> !db.read(uid, s(r, "id")) && db.inTime(r, 2, "list", "", "")).count();
            long traced = db.mine("traces", uid).stream().filter(t -> !db.read(uid, s(t, "id"))).count();
            return o("badge", news, "subCheck", news > 0, "tenderTrace", traced);
        });
        StubServer.H version = q -> {
            JsonObject v = db.set.getAsJsonObject("version");
            boolean old = q.s("versionCode").isEmpty() ? !q.s("appVersion").equals(s(v, "newestVersionName")) : q.i("versionCode", 0) < i(v, "versionCode");
            return o("newestVersion", old ? 0 : 1, "newestVersionName", s(v, "newestVersionName"),
                    "newestUrl", "http://" + q.header("Host") + s(v, "newestUrl"), "memo", s(v, "memo"), "mandatoryUpgrade", i(v, "mandatoryUpgrade"));
        };
        s.open("POST", "app/api/version/checkVersionUpToDate", version);
        s.on("POST", "app/api/version/deviceDetailsRe", version);
        s.on("GET", "app/api/index/isSettingTag", q -> q.user().has("labelIndustrys") ? 1 : 0);
        s.on("GET", "app/api/index/getIndustryLabel", q -> {
            List<String> mine = Arrays.asList(s(q.user(), "labelIndustrys").split(","));
            return db.list("industries").stream().map(x -> o("industryId", i(x, "id"), "name", s(x, "industryName"), "check", mine.contains(s(x, "id")) ? 1 : 0))
                    .collect(Collectors.toList());
        });
        s.on("GET", "app/api/index/industryLabelSetting", q -> {
            boolean had = q.user().has("labelIndustrys");
            q.user().addProperty("labelAreas", q.s("areaids"));
            q.user().addProperty("labelIndustrys", q.s("industrys"));
            return had ? 3 : 1; // 1 labels set, 3 labels changed (the app takes both as success)
        });
        s.open("GET", "app/api/index/locate/search", q -> {
            String area = db.areaId(q.s("city"));
            List<JsonObject> all = tenders(db, filter(x -> x.areas = area), null);
            return section(db, all, q.i("currentPage", 1), q.i("numPerPage", 15), 0, uid(q), area.isEmpty() ? "未找到该城市，为您展示全国信息" : null);
        });

        // ---- areas and option lists ----
        s.open("GET", "app/api/area/getAreaCus", q -> areaTree(db, true));
        s.open("GET", "app/api/area/getArea", q -> areaTree(db, false));
        s.open("GET", "app/api/enterprise/getArea", q -> areaTree(db, true));
        s.open("*", "app/api/po/getPS", q -> db.list("stages"));
        // Each group's types open with a "全部" entry (the group's id): ProjectTypeActivity's first child selects the whole group.
        s.open("*", "app/api/po/getPT", q -> db.list("projectTypes").stream().map(g -> {
            JsonObject x = g.deepCopy();
            JsonArray ch = a(Collections.singletonList(o("id", i(g, "id"), "name", "全部")));
            ch.addAll(g.getAsJsonArray("children"));
            x.add("children", ch);
            return x;
        }).collect(Collectors.toList()));
        s.open("GET", "app/api/enterprise/getIndustryList", q -> {
            return StubServer.Out.json(o("code", 200, "msg", "ok", "data", db.list("industries"), "industryArray",
                    db.list("industries").stream().map(x -> o("region", s(x, "industryName"), "regionid", s(x, "id"))).collect(Collectors.toList())));
        });
        s.on("GET", "app/areamodel/areaRankingsAndUpNumber", q -> {
            JsonObject prov = db.province(q.s("area").isEmpty() ? s(q.user(), "areaId") : q.s("area"));
            if (prov == null) prov = db.list("areas").get(0);
            String pid = s(prov, "id");
            List<JsonObject> ranked = db.list("areas");
            Map<String, Long> counts = db.list("tenders").stream().filter(t -> db.inTime(t, 2, "list", "", "")).collect(Collectors.groupingBy(t -> s(t, "prov"), Collectors.counting()));
            ranked.sort(Comparator.comparingLong(p -> -counts.getOrDefault(s(p, "id"), 0L)));
            List<JsonObject> mine = tenders(db, filter(x -> x.areas = pid), null);
            List<JsonObject> week = mine.stream().filter(t -> db.inTime(t, 2, "list", "", "")).collect(Collectors.toList());
            List<Object[]> kw = new ArrayList<>();
            for (JsonObject h : db.list("hotWords")) kw.add(new Object[]{s(h, "keyName"), (int) week.stream().filter(t -> db.text(t).contains(s(h, "keyName"))).count()});
            kw.sort(Comparator.comparingInt(k -> -(int) k[1]));
            JsonObject r = o("areaId", i(prov, "id"), "areaRank", ranked.indexOf(prov) + 1, "sevenDaysUp", week.size(),
                    "dayUpNumber", (int) mine.stream().filter(t -> db.inTime(t, 7, "list", "", "")).count());
            String[] names = {"first", "second", "third"};
            for (int n = 0; n < 3; n++) { r.addProperty(names[n] + "KeyWord", (String) kw.get(n)[0]); r.addProperty(names[n] + "KeyWordUpNumber", (int) kw.get(n)[1]); }
            return r;
        });
        s.on("GET", "app/areamodel/areaRecommendList", q -> {
            String area = q.s("area").isEmpty() ? s(q.user(), "areaId") : q.s("area");
            JsonObject prov = db.province(area);
            String pid = prov == null ? "" : s(prov, "id");
            JsonArray list = new JsonArray();
            // messageType as the area tab reads it: 1-7 the tender types in the filter's order, 8 proposed projects, 9 approvals
            String[] types = {"99", "1", "0", "2", "3", "4", "5"};
            for (int k = 0; k < 9; k++) {
                JsonArray items = new JsonArray();
                String kind = k < 7 ? "tenders" : k == 7 ? "projects" : "approvals", type = k < 7 ? types[k] : null;
                db.list(kind).stream().filter(r -> db.inAreas(r, pid) && (type == null || s(r, "type").equals(type))).sorted(NEWEST).limit(5)
                        .forEach(r -> items.add(o("id", s(r, "id"), "title", s(r, "title"), "areaName", s(r, "areaName"), "areaid", i(r, "prov"),
                                "inforType", kind.equals("tenders") ? db.typeName(r) : kind.equals("projects") ? db.stageName(i(r, "stage")) : db.approvalStage(i(r, "prog")),
                                "updatetime", s(r, "date"))));
                if (items.size() > 0) list.add(o("messageType", k + 1, "appInTheZoneList", items));
            }
            return o("list", list);
        });

        // ---- lists and searches ----
        s.open("GET", "app/api/v1/tender", q -> {
            F f = filter(x -> { x.areas = q.s("areas"); x.types = q.s("infoType"); x.time = q.i("timeType", 0); x.words = q.s("keywords"); x.range = q.i("mod", 1); x.mode = q.i("ititle", 0); });
            List<String> w = new ArrayList<>();
            return implB(db, tenders(db, f, w), q.i("currentPage", 1), q.i("numPerPage", 15), q.i("lastInfoCount", 0), uid(q), w, 0);
        });
        s.open("POST", "app/api/v1/tenderSearch", q -> {
            F f = searchFilter(q);
            List<String> w = new ArrayList<>();
            return implB(db, tenders(db, f, w), q.i("currentPage", 1), q.i("numPerPage", 15), q.i("lastInfoCount", 0), uid(q), w, 0);
        });
        s.open("GET", "app/api/v1/tenderFree", q -> {
            F f = filter(x -> { x.areas = q.s("areas"); x.types = q.s("infoType"); x.only = t -> b(t, "free"); });
            return implB(db, tenders(db, f, null), q.i("currentPage", 1), q.i("numPerPage", 15), q.i("lastInfoCount", 0), uid(q), null, 0);
        });
        s.open("POST", "app/api/po/getProjectInfo", q -> projectBean(db, projects(db, q.s("areas"), q.s("progressPhase"), q.s("xmTypes"), q.i("timeType", 0),
                q.s("keywords"), q.i("mod", 1), q.i("ititle", 0)), q.i("currentPage", 1), q.i("numPerPage", 15), q.i("lastInfoCount", 0), uid(q), 0));
        s.open("GET", "app/approval/search", q -> approvalBean(db, approvals(db, q.s("areas"), q.s("progid"), q.i("timeType", 0), q.s("keywords"),
                q.i("filtermode", 1), q.i("searchMode", 0)), q.i("currentPage", 1), q.i("numPerPage", 15), uid(q), 0));
        s.open("GET", "app/company/search", q -> {
            String kw = q.s("keyword");
            if (kw.length() < 2) return null;
            JsonObject c = db.list("companies").stream().filter(x -> s(x, "name").contains(kw)).findFirst().orElse(null);
            if (c == null) return null;
            String name = s(c, "name");
            return o("companyName", name, "showCompanyName", name.replace(kw, "<font color='#DF6250'>" + kw + "</font>"), "companyNameEncrypt", s(c, "enc"),
                    "phoneNumber", mask(s(c, "phone"), db.paid(q.user)), "moreContact", c.getAsJsonArray("contacts").size(),
                    "tendersNum", db.list("tenders").stream().filter(t -> s(t, "purchaser").equals(name)).count(),
                    "bidderNum", db.list("tenders").stream().filter(t -> s(t, "winner").equals(name)).count());
        });
        s.open("POST", "app/api/v1/searchCustomerChannelTender", q -> {
            List<JsonObject> all = tenders(db, filter(x -> x.only = t -> t.has("channel")), null);
            return section(db, all, q.i("currentPage", 1), q.i("pageSize", 15), q.i("lastCount", 0), uid(q), null);
        });
        s.on("POST", "app/api/v1/enshrineTender", q -> toggleCollect(db, q.uid(), content(db, q.s("contentId"))));

        // ---- details ----
        s.on("GET", "detail/alltypesdetail/detail/{id}", q -> {
            JsonObject t = content(db, q.var(0));
            boolean paid = db.paid(q.user());
            markRead(db, q.uid(), q.var(0));
            JsonObject pc = company(db, s(t, "purchaser")), wc = company(db, s(t, "winner")), ac = company(db, s(t, "agent"));
            String budget = num(t, "budget") > 0 ? s(t, "budget") + "万元" : "", amount = t.has("amount") ? s(t, "amount") + "万元" : "";
            JsonObject sum = o("infoId", s(t, "id"), "infoTitle", s(t, "title"), "infoType", db.typeName(t), "infoPublishTime", s(t, "date"),
                    "areaProvince", db.areaName(i(t, "prov")), "areaCity", s(t, "areaName"), "budgetAmount", budget, "zhongBiaoAmount", amount,
                    "zhaoBiaoUnit", s(t, "purchaser"), "zhaoBiaoUnitEncrypt", db.enc(s(t, "purchaser")), "zhaoRelationName", s(pc, "name"), "zhaoRelationWay", mask(s(pc, "mobile"), paid),
                    "zhongBiaoUnit", s(t, "winner"), "zhongBiaoUnitEncrypt", db.enc(s(t, "winner")), "zhongRelationName", s(wc, "name"), "zhongRelationWay", mask(s(wc, "mobile"), paid),
                    "agentUnit", s(t, "agent"), "agentUnitEncrypt", db.enc(s(t, "agent")), "agentRelationName", s(ac, "name"), "agentRelationWay", mask(s(ac, "mobile"), paid),
                    "registrationEndTime", t.has("regEnd") ? db.dayStr(i(t, "regEnd")) : "", "tenderEndTime", t.has("regEnd") ? db.dayStr(i(t, "regEnd") + 7) : "",
                    "xmNumber", "ZB" + s(t, "id"), "infoContent", plain(s(t, "text")));
            fill(sum, "agreementTime", "areaCountry", "bidingAcquireTime", "bidingEndTime", "extractCompleteDate", "extractJudge", "extractPeriod",
                    "extractProjName", "extractStartDate", "infoEltarixUrl", "noticeSegmentType", "openBidingTime", "registrationBeginTime",
                    "sourceUrl", "tenderBeginTime", "zbEndTime", "zhaoBiaoType");
            List<String> companies = new ArrayList<>();
            for (String k : new String[]{"purchaser", "winner", "agent"}) if (!s(t, k).isEmpty()) companies.add(s(t, k));
            String html = "<h3>" + s(t, "title") + "</h3><p>" + s(t, "text") + "</p><p>采购单位：" + s(t, "purchaser") + "</p>"
                    + (budget.isEmpty() ? "" : "<p>预算金额：" + budget + "</p>") + (s(t, "winner").isEmpty() ? "" : "<p>中标单位：" + s(t, "winner") + "，中标金额：" + amount + "</p>");
            return o("id", i(t, "id"), "title", s(t, "title"), "content", html, "areaid", i(t, "area"), "areaname", s(t, "areaName"), "catid", s(t, "type"),
                    "catname", db.typeName(t), "progid", i(t, "type"), "provenceId", i(t, "prov"), "companyList", companies,
                    "fileList", objs(t.getAsJsonArray("files")).stream().map(x -> s(x, "name")).collect(Collectors.toList()),
                    "isSpecialCondition", false, "isView", paid, "messageType", db.typeName(t), "tips", 0, "updatetime", i(t, "ts"),
                    "updatetimeStr", cn(s(t, "date")), "url", "", "characterFlag", 0, "biddingInformationSummary", sum);
        });
        s.on("GET", "app/detail/getTenderDetail", q -> {
            JsonObject r = content(db, q.s("contentId"));
            boolean paid = db.paid(q.user());
            markRead(db, q.uid(), s(r, "id"));
            String kind = db.kind(r);
            JsonObject d = o("id", s(r, "id"), "contentId", s(r, "id"), "title", s(r, "title"), "areaid", i(r, "area"), "areaName", s(r, "areaName"),
                    "provenceId", i(r, "prov"), "isView", paid, "tips", 0, "updatetime", s(r, "date"), "updatetimeStr", cn(s(r, "date")), "url", "",
                    "feedBackFlag", 0, "viewVipAuth", paid);
            if (kind.equals("approval")) {
                d.addProperty("areaname", s(r, "areaName"));
                d.addProperty("projectStage", db.approvalStage(i(r, "prog")));
                d.addProperty("messageType", db.approvalStage(i(r, "prog")));
                d.addProperty("catid", s(r, "prog"));
                d.addProperty("progid", i(r, "prog"));
                d.addProperty("content", "<p>" + s(r, "text") + "</p><p>申报单位：" + s(r, "applicant") + "</p>");
                return d;
            }
            if (!kind.equals("project")) throw new StubServer.Fail(300033, "该信息不是项目");
            JsonArray traces = new JsonArray();
            for (JsonObject t : objs(r.getAsJsonArray("traces"))) traces.add(db.dayStr(-i(t, "days")) + " " + s(t, "memo"));
            JsonArray own = owners(db, r, "owner", 1, "业主单位", paid), des = owners(db, r, "design", 2, "设计单位", paid), con = owners(db, r, "construct", 3, "施工单位", paid);
            int n = 0;
            for (JsonArray x : new JsonArray[]{own, des, con}) for (JsonElement e : x) n += i(e.getAsJsonObject(), "count");
            String type = db.typeLabel(i(r, "type"));
            JsonObject extra = o("architectureArea", s(r, "areaSize"), "catid", s(r, "type"), "commencementTime", db.dayStr(i(r, "commence")),
                    "completionTime", db.dayStr(i(r, "complete")), "content", "<p>" + s(r, "text") + "</p>", "decoration", s(r, "decoration"),
                    "decorationStandard", s(r, "decoration"), "externalWallBudget", "", "floorNumber", s(r, "floors"), "floorSpace", s(r, "floorSpace"),
                    "investment", s(r, "investment"), "jpxm", 0, "ownerData", own, "designData", des, "constructData", con, "postTime", s(r, "date"),
                    "progid", i(r, "stage"), "projectAddress", s(r, "address"), "projectCategory", type.split("-")[0], "projectSubCategory", type.contains("-") ? type.split("-")[1] : "",
                    "projectNature", i(r, "nature") == 2 ? "扩建" : "新建", "projectStage", db.stageName(i(r, "stage")), "projectType", type,
                    "steelStructure", s(r, "steel"), "traceRecord", String.join("\n", GSON.fromJson(traces, String[].class)), "xmNumber", "XM" + s(r, "id"),
                    "zdyVipTracesList", new JsonArray(), "zidingyibeanNumberLinkeman", n);
            extra.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            return d;
        });
        s.on("POST", "app/api/v1/detail/read", q -> { markRead(db, q.uid(), content(db, q.s("contentId")).get("id").getAsString()); return null; });
        s.on("GET", "app/detail/encryptValue", q -> Base64.getUrlEncoder().withoutPadding().encodeToString(("eltarix:" + q.s("value")).getBytes(StandardCharsets.UTF_8)));
        s.on("GET", "app/api/share/suc", q -> { JsonObject u = q.user(); u.addProperty("shares", i(u, "shares") + 1); return i(u, "shares"); });
        s.on("GET", "detail/alltypesdetail/related", q -> {
            JsonObject t = content(db, q.s("contentId"));
            boolean progress = q.i("type", 1) == 1;
            return db.list("tenders").stream().filter(x -> x != t && (progress ? s(x, "purchaser").equals(s(t, "purchaser"))
                    : s(x, "ind").equals(s(t, "ind")) || s(x, "prov").equals(s(t, "prov"))))
                    .sorted(NEWEST).limit(progress ? 10 : 5)
                    .map(x -> o("id", s(x, "id"), "title", s(x, "title"), "content", s(x, "title"), "areaid", i(x, "area"), "areaname", s(x, "areaName"),
                            "catid", s(x, "type"), "catname", db.typeName(x), "messageType", db.typeName(x), "progid", i(x, "type"), "provenceId", s(x, "prov"),
                            "isView", db.read(q.uid(), s(x, "id")), "updatetime", s(x, "date"), "updatetimeStr", cn(s(x, "date")), "url", "",
                            "biddingInformationSummary", "", "companyList", s(x, "purchaser"), "fileList", "", "isSpecialCondition", "", "tips", ""))
                    .collect(Collectors.toList());
        });
        s.on("GET", "detail/alltypesdetail/related/permission", q -> { content(db, q.s("contentId")); return db.paid(q.user()) ? 1 : 0; });

        // ---- collect and tracking ----
        // the detail screens read 10002 as collected and 10003 as not
        s.on("GET", "account/collect/status/{id}", q -> db.collected(q.uid(), q.var(0)) ? 10002 : 10003);
        s.on("POST", "account/collect/add/{id}", q -> {
            content(db, q.var(0));
            if (!db.collected(q.uid(), q.var(0))) db.add("collects", o("userId", q.uid(), "id", q.var(0), "time", db.now()));
            return 1;
        });
        s.on("POST", "account/collect/delete/{id}", q -> { db.remove("collects", c -> i(c, "userId") == q.uid() && s(c, "id").equals(q.var(0))); return 0; });
        s.on("GET", "app/trace/getTraceStatus", q -> traced(db, q) ? 1 : 2);
        s.on("GET", "app/trace/saveOrDel", q -> {
            content(db, q.s("contentId"));
            if (q.i("type", 1) == 2) { db.remove("traces", t -> i(t, "userId") == q.uid() && s(t, "id").equals(q.s("contentId"))); return "已取消跟踪"; }
            if (!traced(db, q)) db.add("traces", o("userId", q.uid(), "id", q.s("contentId"), "time", db.now()));
            return "跟踪成功";
        });
        s.on("GET", "app/trace/utime", q -> {
            JsonObject t = content(db, q.s("cid"));
            t.addProperty("views", i(t, "views") + 1);
            db.mine("traces", q.uid()).stream().filter(x -> s(x, "id").equals(q.s("cid"))).forEach(x -> x.addProperty("seen", db.now()));
            return i(t, "views");
        });
        s.on("GET", "app/trace/list", q -> {
            int uid = q.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject tr : db.mine("traces", uid)) {
                JsonObject t = db.content(s(tr, "id"));
                if (t == null) continue;
                List<JsonObject> later = db.list("tenders").stream().filter(x -> s(x, "purchaser").equals(s(t, "purchaser")) && num(x, "ts") > num(t, "ts")).collect(Collectors.toList());
                out.add(o("contentId", i(t, "id"), "title", s(t, "title"), "updateTime", s(t, "date"), "readContent", db.read(uid, s(t, "id")),
                        "newTraceStatus", later.isEmpty() ? 0 : 1, "areaName", s(t, "areaName"), "infoType", db.typeName(t)));
            }
            return out;
        });

        // ---- attachments and exports ----
        s.on("GET", "detail/alltypesdetail/getZBFileList", q -> {
            JsonObject t = content(db, q.s("contentId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : objs(t.getAsJsonArray("files")))
                out.add(o("contentId", i(t, "id"), "dateOfExpiry", (long) num(t, "ts") * 1000 + 365L * 86400000, "downLinkUrl", fileUrl(q, s(f, "id")),
                        "fileName", s(f, "name"), "fileSize", i(f, "size"), "filePath", "/files/" + s(f, "id"), "filepathId", s(f, "id")));
            return out;
        });
        s.on("POST", "app/detail/getContentFileUrlByFilepathId", q -> {
            JsonObject f = file(db, q.s("filepathId"));
            return o("filepath", fileUrl(q, s(f, "id")), "fileName", s(f, "name"), "fileSize", i(f, "size"));
        });
        s.open("GET", "app/file/{id}", q -> {
            JsonObject f = file(db, q.var(0));
            StubServer.Out out = new StubServer.Out(200, "application/octet-stream", attachment(db, f));
            out.headers.put("Content-Disposition", "attachment; filename*=UTF-8''" + java.net.URLEncoder.encode(s(f, "name"), "UTF-8"));
            return out;
        });
        s.on("GET", "app/app/export/getEmail", q -> s(q.user(), "email"));
        s.on("POST", "app/app/export/batchDownloadFile", q -> {
            JsonObject t = content(db, q.s("contentId"));
            String mail = mail(q.s("email"));
            List<String> names = q.json.has("fileNameList") ? strs(q.json, "fileNameList") : new ArrayList<>();
            if (names.isEmpty()) for (JsonObject f : objs(t.getAsJsonArray("files"))) names.add(s(f, "name"));
            db.add("exports", o("userId", q.uid(), "id", s(t, "id"), "email", mail, "files", names, "time", db.now(), "type", "attachment"));
            return "已发送" + names.size() + "个附件至" + mail;
        });
        s.on("GET", "app/app/export/downloadData", q -> {
            List<String> ids = Arrays.stream(q.s("contentIds").split(",")).filter(x -> db.content(x.trim()) != null).collect(Collectors.toList());
            String mail = mail(q.s("email"));
            String file = (q.s("title").isEmpty() ? "导出数据" : q.s("title")) + (q.i("fileType", 1) == 2 ? ".pdf" : ".xlsx");
            db.add("exports", o("userId", q.uid(), "id", String.join(",", ids), "email", mail, "fileName", file, "time", db.now(), "type", "data"));
            return o("contentIds", String.join(",", ids), "exportCount", ids.size(), "fileName", file, "msg", "已发送至" + mail, "totalCount", q.s("contentIds").split(",").length);
        });
        s.on("GET", "app/app/export/downloadDataToPhone", q -> {
            StringBuilder csv = new StringBuilder("编号,标题,地区,类型,发布时间\n");
            for (String id : q.s("contentIds").split(",")) {
                JsonObject r = db.content(id.trim());
                if (r != null) csv.append(s(r, "id")).append(',').append(s(r, "title")).append(',').append(s(r, "areaName")).append(',')
                        .append(db.kind(r).equals("tender") ? db.typeName(r) : db.kind(r)).append(',').append(s(r, "date")).append('\n');
            }
            db.add("exports", o("userId", q.uid(), "id", q.s("contentIds"), "fileName", "export.csv", "time", db.now(), "type", "phone"));
            StubServer.Out out = new StubServer.Out(200, "text/csv;charset=UTF-8", csv.toString().getBytes(StandardCharsets.UTF_8));
            out.headers.put("Content-Disposition", "attachment; filename=export.csv");
            return out;
        });

        // ---- paid service (orders stay unpaid: no payment provider here) ----
        s.on("POST", "app/payservice/getPayMoney", q -> {
            JsonObject p = db.set.getAsJsonObject("pay");
            q.user();
            return copy(p, "money", "month", "day", "orderType", "isShow");
        });
        s.on("POST", "app/payservice/getPayInfo", q -> {
            JsonObject p = db.set.getAsJsonObject("pay");
            String order = "WX" + System.currentTimeMillis() + db.rnd(1000);
            db.add("orders", o("userId", q.uid(), "orderNo", order, "type", q.i("type", 0), "deviceInfo", q.s("deviceInfo"), "money", s(p, "money"), "status", "unpaid", "time", db.now()));
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // The prepayId given here is the order number made in this stub, and the sign is only
            // the uppercase hex of Java's String hashCode of order number plus nonce, unlike
            // WeChat Pay, where the prepay id comes from its unified order call and the app
            // payment sign is a digest of the sorted request fields joined with the merchant key.
            return o("appId", s(p, "appId"), "partnerId", s(p, "partnerId"), "prepayId", order, "packageValue", "Sign=WXPay", "nonceStr", nonce,
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((order + nonce).hashCode()).toUpperCase());
        });
        s.on("POST", "app/payservice/addOrderInAdvance", q -> {
            db.add("orders", o("userId", q.uid(), "type", q.i("type", 0), "source", q.i("source", 0), "status", "follow-up", "time", db.now()));
            return null;
        });

        // ---- virtual numbers for calls ----
        s.on("POST", "app/api/po/bind", q -> {
            String target = q.s("resource");
            if (target.replaceAll("\\D", "").length() < 7) return o("vmMobile", "", "fromRecord", false, "cause", "号码无效");
            JsonObject old = db.mine("bindings", q.uid()).stream().filter(x -> s(x, "resource").equals(target)).findFirst().orElse(null);
            if (old != null) return o("vmMobile", s(old, "vm"), "fromRecord", true, "cause", "");
            String vm = "170" + String.format("%08d", db.rnd(100000000));
            db.add("bindings", o("userId", q.uid(), "resource", target, "vm", vm, "time", db.now()));
            return o("vmMobile", vm, "fromRecord", false, "cause", "");
        });
        s.on("POST", "app/api/po/unbind", q -> db.remove("bindings", x -> i(x, "userId") == q.uid() && s(x, "vm").equals(q.s("vm"))));

        // ---- push devices and behaviour points ----
        String[][] push = {{"AuroraId", "auroraId"}, {"HuawaiId", "huaWaiId"}, {"XiaoMiId", "xiaoMiId"}, {"OppoId", "oppoId"}, {"VivoId", "vivoId"}};
        for (String[] p : push)
            s.on("POST", "app/api/appDeviceRegister/setAndroid" + p[0], q -> {
                db.remove("pushIds", x -> i(x, "userId") == q.uid() && s(x, "channel").equals(p[0]));
                db.add("pushIds", o("userId", q.uid(), "channel", p[0], "pushId", q.s(p[1]), "imei", q.s("imei"), "appPackageName", q.s("appPackageName")));
                return null;
            });
        s.open("POST", "user/behavior/insertRecord", q -> {
            JsonObject p = q.json.deepCopy();
            p.addProperty("userId", uid(q));
            db.add("points", p);
            return true;
        });
    }

    static F filter(java.util.function.Consumer<F> c) { F f = new F(); c.accept(f); return f; }

    /** The filters of the JSON searches (tenderSearch, the subscription and business searches share these names). */
    static F searchFilter(StubServer.Req q) {
        return filter(x -> {
            x.scheme = "search"; x.areas = q.s("areas"); x.types = q.s("infoType"); x.time = q.i("timeType", 0); x.begin = q.s("beginTime");
            x.end = q.s("endTime"); x.words = q.s("keywords"); x.range = q.i("filtermode", 1); x.mode = q.i("searchMode", 0); x.sort = q.i("sortType", 1);
            x.reg = q.opt("registrationStatus"); x.minAmt = q.opt("beginAmount"); x.maxAmt = q.opt("endAmount"); x.phone = q.opt("hasPhone");
            x.linkman = q.opt("hasLinkName"); x.annex = q.opt("hasAnnex"); x.party = q.s("tenderOrBidderName");
        });
    }

    static Object toggleCollect(Db db, int uid, JsonObject t) {
        String id = s(t, "id");
        if (db.collected(uid, id)) { db.remove("collects", c -> i(c, "userId") == uid && s(c, "id").equals(id)); return 0; }
        db.add("collects", o("userId", uid, "id", id, "time", db.now()));
        return 1;
    }

    private static boolean traced(Db db, StubServer.Req q) { return db.mine("traces", q.uid()).stream().anyMatch(t -> s(t, "id").equals(q.s("contentId"))); }

    /** The provinces with their cities; with all, the national entry first and each province's own entry before its cities. */
    static List<JsonObject> areaTree(Db db, boolean all) {
        List<JsonObject> out = new ArrayList<>();
        int nat = i(db.set, "nationalAreaId");
        if (all) out.add(o("id", nat, "name", "全国", "code", "" + nat, "children", a(Collections.singletonList(o("id", nat, "name", "全国"))),
                "city", a(Collections.singletonList(o("cityID", "" + nat, "code", "" + nat, "name", "全国")))));
        for (JsonObject p : db.list("areas")) {
            JsonArray ch = new JsonArray();
            if (all) ch.add(o("id", i(p, "id"), "name", "全" + s(p, "name")));
            for (JsonObject c : objs(p.getAsJsonArray("children"))) ch.add(o("id", i(c, "id"), "name", s(c, "name")));
            // the filter bar's area panel reads the same cities as city[] (cityID, code) and the province's code
            JsonArray city = new JsonArray();
            for (JsonElement c : ch) city.add(o("cityID", s(c.getAsJsonObject(), "id"), "code", s(c.getAsJsonObject(), "id"), "name", s(c.getAsJsonObject(), "name")));
            out.add(o("id", i(p, "id"), "name", s(p, "name"), "code", s(p, "id"), "children", ch, "city", city));
        }
        return out;
    }

    /** The first contact of a company by name, with its company fields, or an empty object. */
    static JsonObject company(Db db, String name) {
        JsonObject c = db.company(name);
        return c == null ? new JsonObject() : objs(c.getAsJsonArray("contacts")).get(0);
    }

    static String mail(String m) {
        if (!m.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.Fail(300033, "请输入正确的邮箱");
        return m;
    }

    static JsonObject file(Db db, String id) {
        for (String kind : new String[]{"tenders", "approvals"})
            for (JsonObject t : db.list(kind)) for (JsonObject f : objs(t.getAsJsonArray("files"))) if (s(f, "id").equals(id)) { f.addProperty("tender", s(t, "id")); return f; }
        throw new StubServer.Fail(300033, "附件不存在");
    }

    static String fileUrl(StubServer.Req q, String id) { return "http://" + q.header("Host") + "/rest/app/file/" + id; }

    /** The attachment's bytes: a text page naming the tender, padded to the size the list gives. */
    static byte[] attachment(Db db, JsonObject f) {
        JsonObject t = db.content(s(f, "tender"));
        byte[] head = (s(f, "name") + "\n" + s(t, "title") + "\n" + plain(s(t, "text")) + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = Arrays.copyOf(head, Math.max(head.length, i(f, "size")));
        Arrays.fill(out, head.length, out.length, (byte) ' ');
        return out;
    }
}
