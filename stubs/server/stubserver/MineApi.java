// Stand-in for the app's backend: the Mine tab's records (browsing and export records, collections, project tracking,
// project follow-ups and contacts, VIP services, published tender notices, invoices and parcel tracking).
package stubserver;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;
import static stubserver.Db.*;

final class MineApi {
    /** pageType of the record lists: 1 tenders, 2 proposed projects, 3 / 4 approval projects, other: all. */
    static boolean ofType(Db db, JsonObject r, int pageType) {
        String k = db.kind(r);
        return pageType == 1 ? k.equals("tender") : pageType == 2 ? k.equals("project") : pageType == 3 || pageType == 4 ? k.equals("approval") : true;
    }

    /** pageType of the browsing and export records (the app's radio tabs): 3 tenders, 2 proposed projects, 1 approval projects, other: all. */
    static boolean ofRecordType(Db db, JsonObject r, int pageType) {
        String k = db.kind(r);
        return pageType == 3 ? k.equals("tender") : pageType == 2 ? k.equals("project") : pageType == 1 ? k.equals("approval") : true;
    }

    static String label(Db db, JsonObject r) {
        String k = db.kind(r);
        return k.equals("tender") ? db.typeName(r) : k.equals("project") ? db.typeLabel(i(r, "type")) : db.approvalStage(i(r, "prog"));
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) { List<JsonObject> c = new ArrayList<>(l); Collections.reverse(c); return c; }

    /** The contact (with its company's name) a project contact row points at. */
    static JsonObject contact(Db db, String company, String name) {
        JsonObject c = db.company(company);
        if (c != null) for (JsonObject p : objs(c.getAsJsonArray("contacts"))) if (s(p, "name").equals(name)) return p;
        return new JsonObject();
    }

    static JsonObject contactById(Db db, int id) {
        for (JsonObject c : db.list("companies")) for (JsonObject p : objs(c.getAsJsonArray("contacts")))
            if (i(p, "id") == id) { JsonObject x = p.deepCopy(); x.addProperty("company", s(c, "name")); return x; }
        throw new StubServer.Fail(300033, "联系人不存在");
    }

    // The app's views take the data of the write calls as non-null (Kotlin Any), so they answer a value, not null.
    static void register(StubServer s) {
        Db db = s.db;

        s.on("GET", "account/browses/getBrowses", q -> {
            int uid = q.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : newestFirst(db.mine("browses", uid))) {
                JsonObject r = db.content(s(b, "id"));
                if (r == null || !ofRecordType(db, r, q.i("pageType", 0))) continue;
                rows.add(history(db, r, uid, s(b, "time"), i(b, "id")));
            }
            return pageBean(rows, q.i("pageNo", 1), q.i("pageSize", 15));
        });
        s.on("GET", "account/collectController/getExportRecordController", q -> {
            int uid = q.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : newestFirst(db.mine("exports", uid)))
                for (String id : s(e, "id").split(",")) {
                    JsonObject r = db.content(id.trim());
                    if (r != null && ofRecordType(db, r, q.i("pageType", 0))) rows.add(history(db, r, uid, s(e, "time"), i(r, "id")));
                }
            return pageBean(rows, q.i("pageNo", 1), q.i("pageSize", 15));
        });
        s.on("GET", "account/collect/content/list", q -> collects(db, q));
        s.on("GET", "account/collect/company/list", q -> {
            List<JsonObject> rows = newestFirst(db.mine("companyCollects", q.uid())).stream().map(c -> {
                JsonObject co = db.company(s(c, "name"));
                return o("id", i(c, "id"), "userId", q.uid(), "companyName", s(c, "name"), "encryptCompanyName", db.enc(s(c, "name")),
                        "collectTime", s(c, "time"), "contact", co == null ? "" : InfoApi.mask(s(co, "phone"), db.paid(q.user())));
            }).collect(Collectors.toList());
            return pageBean(rows, q.i("page", 1), q.i("rows", 15));
        });
        s.on("POST", "app/api/col/projectCollection", q -> {
            int uid = q.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(db.mine("collects", uid))) {
                JsonObject r = db.content(s(c, "id"));
                if (r != null && db.kind(r).equals("project")) rows.add(db.projectItem(r, uid));
            }
            // No collected project at all: no list (the app shows its empty view only then).
            return o("projectResData", rows.isEmpty() ? null : page(rows, q.i("currentPage", 1), q.i("pageSize", 15)));
        });

        // Project administration: follow-up records and the project contacts the user follows.
        s.on("GET", "account/follow/project/byUserId", q -> {
            List<JsonObject> rows = newestFirst(db.mine("follows", q.uid())).stream().map(f -> {
                JsonObject x = f.deepCopy();
                x.addProperty("followTime", s(f, "date")); x.addProperty("followTimeStr", cn(s(f, "date")));
                x.addProperty("updateTime", s(f, "date")); x.addProperty("updateTimeStr", cn(s(f, "date")));
                x.addProperty("followCount", i(f, "times")); x.addProperty("flag", 1); x.addProperty("url", "");
                return x;
            }).collect(Collectors.toList());
            return pageBean(rows, q.i("page", 1), q.i("rows", 15));
        });
        s.on("GET", "account/project/contact/byUserId", q -> {
            boolean paid = db.paid(q.user());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pc : newestFirst(db.mine("projectContacts", q.uid()))) {
                JsonObject p = contact(db, s(pc, "company"), s(pc, "contact"));
                String date = pc.has("date") ? s(pc, "date") : db.dayStr(-i(pc, "days"));
                rows.add(o("id", i(p, "id"), "remarkId", i(pc, "id"), "userId", q.uid(), "projectId", i(pc, "projectId"), "companyName", s(pc, "company"),
                        "companyType", s(pc, "companyType"), "contactName", s(p, "name"), "jobTitle", s(p, "position"),
                        "contactMobile", InfoApi.mask(s(p, "mobile"), paid), "contactPhone", InfoApi.mask(s(p, "phone"), paid), "isEncrypt", paid ? 0 : 1,
                        "attentionTime", date, "attentionTimeStr", cn(date), "remarks", pc.has("remarks") ? s(pc, "remarks") : null));
            }
            return pageBean(rows, q.i("page", 1), q.i("rows", 15));
        });
        s.on("GET", "account/project/contact/byContactId", q -> {
            JsonObject p = contactById(db, q.i("contactId", -1));
            List<JsonObject> rows = db.list("projects").stream().filter(r -> {
                for (String role : new String[]{"owner", "design", "construct"}) if (strs(r, role).contains(s(p, "company"))) return true;
                return false;
            }).map(r -> o("projectId", i(r, "id"), "projectName", s(r, "title"), "areaIds", s(r, "area"), "areaNames", s(r, "areaName"),
                    "createTimeStr", s(r, "date"), "progressStage", db.stageName(i(r, "stage")), "url", "", "userId", q.uid(),
                    "followCount", (int) db.mine("follows", q.uid()).stream().filter(f -> s(f, "projectId").equals(s(r, "id"))).count()))
                    .collect(Collectors.toList());
            return pageBean(rows, q.i("page", 1), q.i("rows", 15));
        });
        s.on("POST", "account/project/contact/{id}/focus", q -> {
            JsonObject p = contactById(db, Integer.parseInt(q.var(0)));
            if (db.mine("projectContacts", q.uid()).stream().noneMatch(x -> s(x, "contact").equals(s(p, "name")) && s(x, "company").equals(s(p, "company"))))
                db.add("projectContacts", o("userId", q.uid(), "id", db.newId(), "company", s(p, "company"), "contact", s(p, "name"),
                        "companyType", "", "projectId", 0, "date", db.today.toString()));
            return i(p, "id");
        });
        s.on("POST", "account/project/contact/{id}/focus/off", q -> {
            JsonObject p = contactById(db, Integer.parseInt(q.var(0)));
            return db.remove("projectContacts", x -> i(x, "userId") == q.uid() && s(x, "contact").equals(s(p, "name")) && s(x, "company").equals(s(p, "company")));
        });
        s.on("POST", "account/project/contact/byRemarkId", q -> {
            JsonObject pc = db.mine("projectContacts", q.uid()).stream().filter(x -> i(x, "id") == q.i("remarkId", -1)).findFirst().orElse(null);
            if (pc == null) throw new StubServer.Fail(300033, "联系人不存在");
            pc.addProperty("remarks", q.s("remarks"));
            return q.s("remarks");
        });

        // VIP services.
        s.on("GET", "account/vip/list", q -> {
            if (i(q.user(), "memberLevel") < i(db.set, "vipLevel")) throw new StubServer.Fail(-2, "开通VIP后可使用");
            List<JsonObject> rows = db.mine("vipProjects", q.uid()).stream().filter(v -> i(v, "type") == q.i("type", 1))
                    .map(v -> o("projectName", s(v, "projectName"), "areaName", s(v, "areaName"), "createTime", s(v, "date"), "updateTime", db.today.toString(),
                            "ownerType", s(v, "ownerType"), "progressStage", s(v, "progressStage"),
                            "endTime", java.time.LocalDate.parse(db.dayStr(i(v, "endIn"))).toEpochDay() * 86400L, "contentId", vipContentId(db, s(v, "projectName")))).collect(Collectors.toList());
            return pageBean(rows, q.i("page", 1), q.i("rows", 15));
        });
        s.on("GET", "account/collectController/getUserCollectList", q -> collects(db, q));

        // Tender notices the user publishes: status 1 published, 3 cancelled.
        s.on("GET", "application/publish/tender/getPublished", q -> {
            List<JsonObject> rows = newestFirst(db.mine("published", q.uid())).stream()
                    .map(p -> o("id", i(p, "id"), "status", i(p, "status"), "time", s(p, "time"), "title", s(p, "title"), "xmtype", i(p, "xmtype")))
                    .collect(Collectors.toList());
            return o("total", rows.size(), "data", page(rows, q.i("pageNo", 1), q.i("pageSize", 15)));
        });
        s.on("GET", "application/publish/tender/{id}/cancel", q -> { published(db, q, q.var(0)).addProperty("status", 3); return 3; });
        s.on("GET", "application/publish/tender/getPublishedByid/{id}", q -> {
            JsonObject p = published(db, q, q.var(0));
            return o("id", s(p, "id"), "userid", s(p, "userId"), "company", s(p, "company"), "dwtype", i(p, "dwtype"), "title", s(p, "title"),
                    "xmtype", i(p, "xmtype"), "content", s(p, "content"));
        });
        s.on("POST", "app/publish/tender/topublish", q -> {
            if (q.s("title").isEmpty() || q.s("content").isEmpty() || q.s("company").isEmpty()) throw new StubServer.Fail(300033, "请填写完整的招标信息");
            JsonObject p = q.i("id", 0) > 0 ? published(db, q, q.s("id")) : db.add("published", o("userId", q.uid(), "id", db.newId()));
            for (String k : new String[]{"company", "title", "content"}) p.addProperty(k, q.s(k));
            p.addProperty("dwtype", q.i("dwtype", 0));
            p.addProperty("xmtype", q.i("xmtype", 0));
            p.addProperty("status", 1);
            p.addProperty("time", db.now());
            return i(p, "id");
        });

        s.on("GET", "account/invoice/invoiceOnload", q -> {
            List<JsonObject> rows = newestFirst(db.mine("invoices", q.uid())).stream().map(v -> {
                JsonObject x = v.deepCopy(); x.remove("userId"); return x;
            }).collect(Collectors.toList());
            return o("permission", i(q.user(), "expireDays") >= 0, "data", rows);
        });
        s.on("GET", "account/invoice/queryKuaidi", q -> {
            JsonObject e = db.find("express", "nu", q.s("number"));
            if (e == null || db.mine("invoices", q.uid()).stream().noneMatch(v -> s(v, "kuaidiNum").equals(q.s("number"))))
                throw new StubServer.Fail(300033, "未查询到物流信息");
            List<JsonObject> steps = objs(e.getAsJsonArray("steps")).stream().sorted(Comparator.comparingInt(x -> i(x, "days")))
                    .map(x -> { String t = db.dayStr(-i(x, "days")) + " 10:00:00"; return o("context", s(x, "context"), "time", t, "ftime", t); })
                    .collect(Collectors.toList());
            return o("com", s(e, "com"), "nu", s(e, "nu"), "state", s(e, "state"), "status", "200", "condition", "F00", "ischeck", s(e, "state").equals("3") ? "1" : "0",
                    "message", "ok", "data", steps);
        });
    }

    /** The user's collected records of a pageType: CollectProject / VipCollect (the same rows). */
    static JsonObject collects(Db db, StubServer.Req q) {
        int uid = q.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(db.mine("collects", uid))) {
            JsonObject r = db.content(s(c, "id"));
            if (r == null || !ofType(db, r, q.i("pageType", 0))) continue;
            rows.add(o("contentid", i(r, "id"), "title", s(r, "title"), "areaName", s(r, "areaName"), "catid", db.kind(r).equals("tender") ? i(r, "type") : 0,
                    "collectName", s(q.user(), "linkName"), "collectTime", s(c, "time"), "dataType", label(db, r), "datatype", label(db, r),
                    "publishTime", s(r, "date"), "url", "", "jzjd", db.kind(r).equals("project") ? db.stageName(i(r, "stage")) : "",
                    "genjin", (int) db.mine("follows", uid).stream().filter(f -> s(f, "projectId").equals(s(r, "id"))).count()));
        }
        rows.forEach(x -> x.addProperty("total", rows.size()));
        return o("pageNo", q.i("pageNo", 1), "pageSize", q.i("pageSize", 15), "total", rows.size(), "data", page(rows, q.i("pageNo", 1), q.i("pageSize", 15)));
    }

    /** The project (or approval project) a VIP project row is about, found by its name; 0 when none. */
    static int vipContentId(Db db, String name) {
        for (String l : new String[]{"projects", "approvals"})
            for (JsonObject r : db.list(l)) if (s(r, "title").equals(name)) return i(r, "id");
        return 0;
    }

    static JsonObject published(Db db, StubServer.Req q, String id) {
        JsonObject p = db.mine("published", q.uid()).stream().filter(x -> s(x, "id").equals(id)).findFirst().orElse(null);
        if (p == null) throw new StubServer.Fail(300033, "该招标信息不存在");
        return p;
    }

    /** HistoryMsgBean of a record seen at a time. */
    static JsonObject history(Db db, JsonObject r, int uid, String time, int rowId) {
        String k = db.kind(r);
        return o("id", rowId, "userId", uid, "contentid", i(r, "id"), "contentId", i(r, "id"), "title", s(r, "title"), "areaName", s(r, "areaName"),
                "type", label(db, r), "infoType", k.equals("tender") ? 3 : k.equals("project") ? 2 : 1, "infoTypeStr", label(db, r), "catId", k.equals("tender") ? i(r, "type") : 0,
                "browsingTime", time, "createTime", time, "createTimeStr", time, "publishTime", s(r, "date"), "publishTimeStr", s(r, "date"),
                "updatetime", s(r, "date"), "url", "", "file", false, "genjin", (int) db.mine("follows", uid).stream().filter(f -> s(f, "projectId").equals(s(r, "id"))).count(),
                "exportType", 0);
    }
}
