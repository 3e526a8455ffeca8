// Stand-in for the app's backend: subscriptions (tender, project and approval) with their results, and the business
// tab's data feed.
package stubserver;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;
import static stubserver.Db.*;

/**
 * Keeps each user's subscriptions as records in the store's "subscriptions" list and answers the
 * subscription routes that register wires up, all computed from the store and the request.
 * results() turns a subscription's stored fields, plus any narrowing filters from the request,
 * into a search through InfoApi: stored type 2 runs a project search, type 3 an approval search,
 * and any other type a tender search. bean() builds the app's view of a subscription, including a
 * count of matching records the user has not read. save() requires a title. With no id it creates
 * a record under a per-user limit (subMax for a paid user, otherwise 1); with an id it merges the
 * new fields into the user's existing record. The subscription search routes write a search log,
 * and clicklog later looks up that log's id.
 */
final class SubApi {
    /** The records a subscription matches, newest first; narrow adds the request's own filters. */
    static List<JsonObject> results(Db db, JsonObject sub, Map<String, String> narrow) {
        String areas = narrow.getOrDefault("areas", "").isEmpty() ? s(sub, "iareas") : narrow.get("areas");
        String words = (s(sub, "keys") + " " + narrow.getOrDefault("words", "")).trim();
        String t = narrow.getOrDefault("time", "");
        int time = t.isEmpty() ? 0 : Integer.parseInt(t);
        switch (i(sub, "type")) {
            case 2: {
                String stages = narrow.getOrDefault("stages", "").isEmpty() ? s(sub, "proRogress") : narrow.get("stages");
                String types = narrow.getOrDefault("types", "").isEmpty() ? s(sub, "proTypemapping") : narrow.get("types");
                return InfoApi.projects(db, areas, stages, types, time, words, 1, 0);
            }
            case 3: {
                String stages = narrow.getOrDefault("stages", "").isEmpty() ? s(sub, "proRogress") : narrow.get("stages");
                return InfoApi.approvals(db, areas, stages, time, words, i(sub, "searchRange") == 1 ? 2 : 1, i(sub, "searchMode"));
            }
            default: {
                InfoApi.F f = InfoApi.filter(x -> {
                    x.areas = areas; x.words = words; x.exclude = s(sub, "excludeKeys"); x.time = time; x.range = i(sub, "ititle") == 1 ? 2 : 1;
                    x.mode = i(sub, "mod") == 1 ? 0 : 1;
                    x.types = narrow.getOrDefault("types", "").isEmpty() ? s(sub, "msgTypes") : narrow.get("types");
                });
                return InfoApi.tenders(db, f, null);
            }
        }
    }

    static JsonObject sub(Db db, StubServer.Req q, String id) {
        JsonObject sub = db.mine("subscriptions", q.uid()).stream().filter(x -> s(x, "id").equals(id)).findFirst().orElse(null);
        if (sub == null) throw new StubServer.Fail(300033, "订阅器不存在");
        return sub;
    }

    static String names(Db db, String csv, java.util.function.Function<String, String> name) {
        if (csv.trim().isEmpty()) return "全部";
        return Arrays.stream(csv.split(",")).map(String::trim).map(name).filter(n -> !n.isEmpty()).collect(Collectors.joining(","));
    }

    /** SubScriptionBean of a stored subscription. */
    static JsonObject bean(Db db, JsonObject x, int uid) {
        List<JsonObject> res = results(db, x, new HashMap<>());
        JsonArray rules = new JsonArray();
        for (String w : Db.words(s(x, "keys"))) rules.add(a(Collections.singletonList(w)));
        // The store keeps 1 = tender, 2 = project (seed, save handlers); the app's SubScriptionBean.type is 1 project, 2 tender, 3 approval.
        int type = i(x, "type") == 1 ? 2 : i(x, "type") == 2 ? 1 : i(x, "type");
        JsonObject b = o("id", i(x, "id"), "type", type, "title", s(x, "title"), "keys", s(x, "keys"), "excludeKeys", s(x, "excludeKeys"),
                "iareas", s(x, "iareas"), "iareasName", names(db, s(x, "iareas"), id -> db.areaName(Integer.parseInt(id))),
                "msgTypes", s(x, "msgTypes"), "msgTypesName", names(db, s(x, "msgTypes"), id -> s(db.set.getAsJsonObject("infoTypes"), id)),
                "proRogress", s(x, "proRogress"), "proRogressName", names(db, s(x, "proRogress"), id -> i(x, "type") == 3 ? db.approvalStage(Integer.parseInt(id)) : db.stageName(Integer.parseInt(id))),
                "proTypemapping", s(x, "proTypemapping"), "proTypemappingName", names(db, s(x, "proTypemapping"), id -> db.typeLabel(Integer.parseInt(id))),
                "proType", s(x, "proType"), "companyType", s(x, "companyType"), "customContent", s(x, "customContent"), "ititle", i(x, i(x, "type") == 3 ? "searchRange" : "ititle"), "mod", i(x, i(x, "type") == 3 ? "searchMode" : "mod"),
                "updateCountSum", res.stream().filter(r -> !db.read(uid, s(r, "id")) && db.inTime(r, 2, "list", "", "")).count(),
                "time", s(x, "time"), "tomail", "", "tophone", 0, "isEnabled", false, "centerType", 0, "allowEdit", 1, "allowDel", 1, "ruleList", rules);
        return b;
    }

    static int max(Db db, JsonObject u) { return db.paid(u) ? i(db.set, "subMax") : 1; }

    static JsonObject save(Db db, StubServer.Req q, JsonObject x) {
        if (s(x, "title").isEmpty()) throw new StubServer.Fail(300033, "请填写订阅器名称");
        JsonObject old = x.has("id") ? sub(db, q, s(x, "id")) : null;
        if (old == null) {
            if (db.mine("subscriptions", q.uid()).size() >= max(db, q.user())) throw new StubServer.Fail(120001, "订阅器数量已达上限");
            x.addProperty("id", db.newId());
            x.addProperty("userId", q.uid());
            x.addProperty("sort", db.mine("subscriptions", q.uid()).size() + 1);
            x.addProperty("time", db.now());
            db.add("subscriptions", x);
        } else x.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
        return old == null ? x : old;
    }

    static boolean delete(Db db, StubServer.Req q, String id) {
        sub(db, q, id);
        return db.remove("subscriptions", x -> i(x, "userId") == q.uid() && s(x, "id").equals(id));
    }

    /** A search log entry, so clicklog can tell which result list a click came from. */
    static int log(Db db, StubServer.Req q, JsonObject sub) {
        int id = db.newId();
        db.add("searchLogs", o("userId", q.uid(), "id", id, "subscribeId", s(sub, "id"), "time", db.now()));
        return id;
    }

    static void register(StubServer s) {
        Db db = s.db;

        s.on("POST", "app/api/sub/subContentList", q -> db.mine("subscriptions", q.uid()).stream()
                .sorted(Comparator.comparingInt(x -> i(x, "sort"))).map(x -> bean(db, x, q.uid())).collect(Collectors.toList()));
        s.on("POST", "app/api/sub/checkCreateSubPermissions", q ->
                // Only a sub-account (userType 2) lacks the right to configure subscriptions; the count limit is checked on save.
                o("isCreateSub", i(q.user(), "userType") != 2, "isOldUser", i(q.user(), "userId") < 1100));
        s.on("POST", "app/api/sub/updateSubscribeSort", q -> {
            String[] ids = q.s("subAllId").split(","), sorts = q.s("subAllSort").split(",");
            for (int n = 0; n < ids.length; n++) {
                JsonObject x = sub(db, q, ids[n].trim());
                x.addProperty("sort", n < sorts.length && !sorts[n].trim().isEmpty() ? Integer.parseInt(sorts[n].trim()) : n + 1);
            }
            return true;
        });
        s.on("GET", "app/api/sub/getuserDefaultArea", q -> {
            JsonObject u = q.user();
            String id = s(u, "areaId").isEmpty() ? s(db.set, "nationalAreaId") : s(u, "areaId");
            return o("areaIds", id, "areaNames", db.areaName(Integer.parseInt(id)));
        });

        // Results of one subscription, narrowed by the filter bar.
        s.on("POST", "app/api/sub/searchTenderSub2", q -> {
            JsonObject sub = sub(db, q, q.s("subscribeId"));
            InfoApi.F f = InfoApi.searchFilter(q);
            f.areas = q.s("areaId"); f.types = q.s("type"); f.words = q.s("keyword"); f.scheme = "list"; f.range = 1; f.mode = 1;
            Set<JsonObject> base = new HashSet<>(results(db, sub, new HashMap<>()));
            f.only = base::contains;
            List<String> w = new ArrayList<>(Db.words(s(sub, "keys")));
            return InfoApi.implB(db, InfoApi.tenders(db, f, w), q.i("currentPage", 1), q.i("numPerPage", 15), q.i("lastInfoCount", 0), q.uid(), w, log(db, q, sub));
        });
        s.on("POST", "app/api/sub/searchProSub2", q -> {
            JsonObject sub = sub(db, q, q.s("subscribeId"));
            Map<String, String> n = new HashMap<>();
            n.put("areas", q.s("areaId")); n.put("stages", q.s("progressStageIds")); n.put("types", q.s("industryType")); n.put("time", q.s("timeType"));
            return InfoApi.projectBean(db, results(db, sub, n), q.i("currentPage", 1), q.i("numPerPage", 15), q.i("lastInfoCount", 0), q.uid(), log(db, q, sub));
        });
        s.on("POST", "app/api/sub/searchApprovalProSub2", q -> {
            JsonObject sub = sub(db, q, q.s("subscribeId"));
            Map<String, String> n = new HashMap<>();
            n.put("areas", q.s("areaId")); n.put("stages", q.s("processStage")); n.put("words", q.s("keyword")); n.put("time", q.s("timeType"));
            return InfoApi.approvalBean(db, results(db, sub, n), q.i("currentPage", 1), q.i("numPerPage", 15), q.uid(), log(db, q, sub));
        });
        s.on("GET", "app/api/sub/detail/clicklog", q -> {
            JsonObject l = db.mine("searchLogs", q.uid()).stream().filter(x -> s(x, "id").equals(q.s("subscribeSearchLogId"))).findFirst().orElse(null);
            db.add("clicks", o("userId", q.uid(), "logId", q.s("subscribeSearchLogId"), "subscribeId", s(l, "subscribeId"), "cid", q.s("cid"),
                    "tablePage", q.i("tablePage", 0), "tableIndex", q.i("tableIndex", 0), "time", db.now()));
            InfoApi.markRead(db, q.uid(), q.s("cid"));
            return db.mine("clicks", q.uid()).size();
        });

        // Tender subscriptions.
        StubServer.H tenderSave = q -> {
            JsonObject x = o("type", 1, "title", q.s("title"), "keys", q.s("keys"), "excludeKeys", q.s("excludeKeys"), "iareas", q.s("proAreas"),
                    "msgTypes", q.s("msgTypes").equals("-1") ? "" : q.s("msgTypes"), "companyType", q.s("companyType"), "ititle", q.i("ititle", 0), "mod", q.i("mod", 1));
            if (!q.s("id").isEmpty()) x.addProperty("id", q.s("id"));
            save(db, q, x);
            return null;
        };
        s.on("POST", "app/api/sub/addSubTenderingInfo", tenderSave);
        s.on("POST", "app/api/sub/updateSubTenderingInfo", tenderSave);
        s.on("POST", "app/api/sub/delTenderSub", q -> delete(db, q, q.s("id")));
        s.on("GET", "app/api/v1/tenderSubSearch", q -> {
            InfoApi.F f = InfoApi.filter(x -> { x.areas = q.s("areas"); x.words = q.s("keywords"); x.exclude = q.s("excludeKeywords");
                x.types = q.s("infoType"); x.time = q.i("timeType", 0); x.range = q.i("ititle", 0) == 1 ? 2 : 1; x.mode = q.i("mod", 1) == 1 ? 0 : 1; });
            int n = InfoApi.tenders(db, f, null).size();
            return o("infoCount", n, "pageConut", pages(n, 15));
        });

        // Project subscriptions (legacy client).
        s.on("POST", "app/api/po/getProjectSubInfo", q -> InfoApi.projectBean(db, InfoApi.projects(db, q.s("areas"), q.s("progressPhase"), q.s("xmTypes"),
                q.i("timeType", 0), "", 1, 0), 1, 15, 0, q.uid(), 0));
        StubServer.H projectSave = q -> {
            JsonObject x = o("type", 2, "title", q.s("title"), "iareas", q.s("proAreas"), "proRogress", q.s("proStages"), "proType", q.s("proType"),
                    "proTypemapping", q.s("proTypeMapping"));
            if (!q.s("id").isEmpty()) x.addProperty("id", q.s("id"));
            save(db, q, x);
            return null;
        };
        s.on("POST", "app/api/sub/addSubProjectInfo", projectSave);
        s.on("POST", "app/api/sub/updateProjectSub", projectSave);
        s.on("POST", "app/api/sub/delProSub", q -> delete(db, q, q.s("id")));

        // Approval subscriptions (JSON bodies: KeyList / KeyIdList; searchRange 0 full text, 1 title; searchMode 0 any word, 1 all; the
        // words are kept comma-joined as the editor splits them back, and the bean gives searchRange/searchMode as ititle/mod).
        s.on("POST", "app/approval/subscribe/searchApprovalProNumber", q -> {
            List<JsonObject> all = InfoApi.approvals(db, q.s("areaIds"), q.s("approvalProgressStage"), q.json.has("timeType") ? q.i("timeType", 9) : 9,
                    String.join(" ", strs(q.json, "keywordList")), q.i("searchRange", 0) == 1 ? 2 : 1, q.i("searchMode", 0));
            return o("pagesCount", pages(all.size(), 15), "rowCount", all.size(), "data", null);
        });
        s.on("POST", "app/approval/subscribe/createOrUpdateSubscriber", q -> {
            JsonObject x = o("type", 3, "title", q.s("subscribeName"), "keys", String.join(",", strs(q.json, "keywordList")),
                    "excludeKeys", String.join(",", strs(q.json, "excludeWordList")), "iareas", q.s("areaIds"), "proRogress", q.s("approvalProgressStage"),
                    "searchMode", q.i("searchMode", 0), "searchRange", q.i("searchRange", 0), "pushTypes", q.s("pushTypes"));
            if (q.i("id", 0) > 0) x.addProperty("id", q.s("id"));
            save(db, q, x);
            return null;
        });
        s.on("GET", "app/approval/subscribe/delete/{id}", q -> delete(db, q, q.var(0)));

        // Business tab: the data feed of a business user (JSON: provinceIds, cityIds, industryId, msgType, timeFlag, keyWords, page, rows).
        s.on("POST", "app/api/enterprise/selectContentList", q -> {
            if (i(q.user(), "isBusinessUser") != 1) throw new StubServer.Fail(403, "暂无权限");
            InfoApi.F f = InfoApi.filter(x -> {
                x.scheme = "business"; x.areas = q.s("cityIds").isEmpty() ? q.s("provinceIds") : q.s("cityIds"); x.types = q.s("msgType");
                x.time = q.i("timeFlag", 0); x.words = q.s("keyWords"); x.only = t -> Db.in(s(t, "ind"), q.s("industryId"));
            });
            List<String> w = new ArrayList<>();
            return InfoApi.implB(db, InfoApi.tenders(db, f, w), q.i("page", 1), q.i("rows", 15), 0, q.uid(), w, 0);
        });
    }
}
