// Stand-in for the app's backend: company pages, contacts (paid), company search and ranking, company collect,
// competitor monitoring and the supply-and-demand market.
package stubserver;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;
import static stubserver.Db.*;

final class CompanyApi {
    static JsonObject company(Db db, String nameOrEnc) {
        JsonObject c = db.company(nameOrEnc);
        if (c == null) throw new StubServer.Fail(300033, "未找到该企业");
        return c;
    }

    /** Paid contact data: a user whose level is below the paid level gets code -2. */
    static void paid(Db db, StubServer.Req q) {
        if (!db.paid(q.user())) throw new StubServer.Fail(-2, "开通会员后可查看联系方式");
    }

    static List<JsonObject> contacts(JsonObject c) { return objs(c.getAsJsonArray("contacts")); }

    static long count(Db db, String field, String name) { return db.list("tenders").stream().filter(t -> s(t, field).equals(name)).count(); }

    /** SearchRecommended of a company. */
    static JsonObject recommended(Db db, JsonObject c, String kw, boolean paid) {
        String name = s(c, "name");
        return o("companyName", name, "companyNameEncrypt", s(c, "enc"), "showCompanyName", kw.isEmpty() ? name : name.replace(kw, "<font color='#DF6250'>" + kw + "</font>"),
                "estiblishTime", s(c, "est"), "iconName", name.substring(0, Math.min(2, name.length())), "moreContact", contacts(c).size(),
                "phoneNumber", InfoApi.mask(s(c, "phone"), paid), "regCapital", s(c, "capital"),
                "tendersNum", count(db, "purchaser", name), "bidderNum", count(db, "winner", name));
    }

    static void register(StubServer s) {
        Db db = s.db;

        s.on("GET", "app/company/backdrop", q -> {
            JsonObject c = company(db, q.s("companyName"));
            boolean paid = db.paid(q.user());
            JsonArray members = new JsonArray();
            for (JsonObject p : contacts(c)) members.add(o("name", s(p, "name"), "position", s(p, "position")));
            JsonObject detail = o("regStatus", s(c, "status"), "estiblishTime", GSON.toJsonTree(java.time.LocalDate.parse(s(c, "est")).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()),
                    "regCapital", s(c, "capital"), "regInstitute", "", "businessScope", s(c, "industry"), "industry", s(c, "industry"),
                    "businessTerm", s(c, "est") + " 至 无固定期限", "regLocation", s(c, "address"), "regNumber", "", "legalPersonName", s(c, "legal"),
                    "creditCode", s(c, "creditCode"), "approvedTime", 0, "companyOrgType", s(c, "orgType"), "orgNumber", "");
            return GSON.toJson(o("name", s(c, "name"), "regStatus", s(c, "status"), "address", s(c, "address"), "companyOrgType", s(c, "orgType"),
                    "email", paid ? s(c, "email") : "", "websiteList", s(c, "web"), "phoneNumber", InfoApi.mask(s(c, "phone"), paid),
                    "companyMembers", members, "companyMembersSize", members.size(), "industrialDetail", detail,
                    "abilityLicenses", new JsonArray(), "abilityLicensesSize", 0));
        });
        s.on("GET", "app/company/collect/stage", q -> collected(db, q.uid(), s(company(db, q.s("companyName")), "name")));
        s.on("GET", "app/company/companyCollection/saveOrDel", q -> {
            String name = s(company(db, q.s("companyName")), "name");
            int uid = q.uid();
            db.remove("companyCollects", r -> i(r, "userId") == uid && s(r, "name").equals(name));
            if (q.i("type", 1) == 1) db.add("companyCollects", o("userId", uid, "id", db.newId(), "name", name, "time", db.now()));
            return q.i("type", 1) == 1 ? 1 : 0;
        });
        s.on("GET", "app/company/contacts/getNumber", q -> {
            JsonObject c = company(db, q.s("companyName"));
            return Collections.singletonList(o("companyName", s(c, "name"), "number", contacts(c).size()));
        });
        s.on("GET", "app/company/linkman/list", q -> {
            JsonObject c = company(db, q.s("companyName"));
            paid(db, q);
            return indexPage(linkmen(c), q.i("pageNo", 1), q.i("pageSize", 15));
        });
        s.on("GET", "enterprise/enterprise/contacts/list", q -> {
            JsonObject c = company(db, q.s("company"));
            paid(db, q);
            return indexPage(linkmen(c), q.i("pageNo", 1), q.i("pageSize", 15));
        });
        s.on("GET", "app/company/entrance/info", q -> {
            JsonObject c = company(db, q.s("companyName"));
            String name = s(c, "name");
            List<JsonObject> own = db.list("tenders").stream().filter(t -> s(t, "purchaser").equals(name) || s(t, "winner").equals(name)).collect(Collectors.toList());
            Set<String> partners = new HashSet<>();
            for (JsonObject t : own) partners.add(s(t, "purchaser").equals(name) ? s(t, "winner") : s(t, "purchaser"));
            partners.remove("");
            return o("companyName", name, "companyNameEncrypt", s(c, "enc"), "isShowEntrance", own.isEmpty() ? 0 : 1,
                    "businessDistribution", own.stream().map(t -> s(t, "prov")).distinct().count(), "cooperationUnit", partners.size(),
                    "recentTransactions", own.stream().filter(t -> s(t, "winner").equals(name) && db.inTime(t, 1, "list", "", "")).count());
        });
        s.on("GET", "enterprise/enterprise/v2/tyc/getData", q -> {
            JsonObject c = company(db, q.s("companyName"));
            boolean paid = db.paid(q.user());
            String name = s(c, "name");
            return o("name", name, "address", s(c, "address"), "bidCount", count(db, "purchaser", name), "winningCount", count(db, "winner", name),
                    "companyContacts", contacts(c).size(), "companyOrgType", s(c, "orgType"), "email", paid ? s(c, "email") : "", "estiblishTime", s(c, "est"),
                    "hasZbk", 0, "industry", s(c, "industry"), "isView", paid ? 1 : 0, "legalPersonName", s(c, "legal"),
                    "phoneNumber", InfoApi.mask(s(c, "phone"), paid), "recordCount", count(db, "purchaser", name) + count(db, "winner", name),
                    "regCapital", s(c, "capital"), "regStatus", s(c, "status"));
        });
        s.open("GET", "app/company/searchRecommendedList", q -> db.list("companies").stream()
                .sorted(Comparator.comparingLong(c -> -(count(db, "purchaser", s(c, "name")) + count(db, "winner", s(c, "name")))))
                .limit(10).map(c -> recommended(db, c, "", db.paid(q.user))).collect(Collectors.toList()));
        s.open("GET", "app/company/searchList", q -> {
            String kw = q.s("keyword");
            List<String> w = Db.words(kw);
            List<JsonObject> hit = db.list("companies").stream().filter(c -> w.isEmpty() || Db.hits(s(c, "name") + s(c, "industry") + s(c, "address"), w, 0) > 0)
                    .map(c -> recommended(db, c, kw, db.paid(q.user))).collect(Collectors.toList());
            return page(hit, q.i("pageNo", 1), q.i("pageSize", 15));
        });
        s.on("GET", "app/company/permission/check", q -> { company(db, q.s("companyName")); return db.paid(q.user()) ? 1 : -2; });
        s.on("GET", "app/company/ranking", q -> {
            String name = s(company(db, q.s("companyName")), "name");
            boolean asPurchaser = q.i("type", 1) == 1;
            Integer year = q.opt("year");
            Map<String, double[]> by = new LinkedHashMap<>();
            for (JsonObject t : db.list("tenders")) {
                if (!s(t, asPurchaser ? "purchaser" : "winner").equals(name)) continue;
                if (year == null ? !db.inTime(t, 1, "list", "", "") : !s(t, "date").startsWith(String.valueOf(year))) continue;
                String other = s(t, asPurchaser ? "winner" : "purchaser");
                if (other.isEmpty()) continue;
                double[] v = by.computeIfAbsent(other, k -> new double[2]);
                v[0]++; v[1] += num(t, t.has("amount") ? "amount" : "budget");
            }
            int money = q.i("labelType", 1) == 2 ? 1 : 0;
            return by.entrySet().stream().sorted(Comparator.comparingDouble(e -> -e.getValue()[money]))
                    .map(e -> o("companyName", e.getKey(), "companyNameEncrypt", db.enc(e.getKey()), "count", String.valueOf((int) e.getValue()[0]),
                            "sumMoney", String.format("%.2f万元", e.getValue()[1]))).collect(Collectors.toList());
        });
        s.on("GET", "app/company/winning/detail", q -> {
            String name = s(company(db, q.s("companyName")), "name");
            Integer type = q.opt("companyType");
            List<JsonObject> rows = db.list("tenders").stream()
                    .filter(t -> (type == null || type != 2) && s(t, "purchaser").equals(name) || (type == null || type != 1) && s(t, "winner").equals(name))
                    .filter(t -> Db.in(s(t, "type"), q.s("infoType"))).sorted(NEWEST)
                    .map(t -> o("contentId", s(t, "id"), "title", s(t, "title"), "areaName", s(t, "areaName"), "createTime", s(t, "date"),
                            "readContent", db.read(q.uid(), s(t, "id")), "typeName", db.typeName(t))).collect(Collectors.toList());
            return pageBean(rows, q.i("pagenum", 1), q.i("pagesize", 15));
        });
        s.on("GET", "app/detail/morecontact/counts", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (String n : q.s("companyNames").split(",")) {
                JsonObject c = db.company(n.trim());
                if (c != null) out.add(o("companyName", s(c, "name"), "companyNameEncrypt", s(c, "enc"), "moreContactCount", contacts(c).size()));
            }
            return out;
        });
        s.on("GET", "app/detail/morecontact/list", q -> {
            JsonObject c = company(db, q.s("companyName"));
            paid(db, q);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : contacts(c))
                if (i(p, "id") != q.i("contactId", -1))
                    rows.add(o("id", i(p, "id"), "xmid", 0, "type", 1, "typeName", "", "companyName", s(c, "name"), "companyNameEncrypt", s(c, "enc"),
                            "dwmc", s(c, "name"), "addr", s(c, "address"), "email", s(c, "email"), "fax", "", "lxr", s(p, "name"),
                            "zhiwei", s(p, "position"), "mobile", s(p, "mobile"), "phone", s(p, "phone")));
            return pageBean(rows, q.i("pageNo", 1), q.i("pageSize", 15));
        });

        // ---- competitor monitoring (VIP): the quota is the number of companies a member may watch ----
        s.on("GET", "application/company/monitor/getCompanyNum", q -> quota(db, q.user()));
        s.on("GET", "app/company/monitor/list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.mine("monitors", q.uid())) {
                String name = s(m, "name");
                List<JsonObject> ts = db.list("tenders").stream().filter(t -> s(t, "purchaser").equals(name) || s(t, "winner").equals(name))
                        .sorted(NEWEST).collect(Collectors.toList());
                Map<String, Long> areas = ts.stream().collect(Collectors.groupingBy(t -> db.areaName(i(t, "prov")), Collectors.counting()));
                out.add(o("id", i(m, "id"), "companyName", name, "encryptCompanyName", db.enc(name), "totalSize", ts.size(),
                        "weekCount", ts.stream().filter(t -> db.inTime(t, 2, "list", "", "")).count(),
                        "monthCount", ts.stream().filter(t -> db.inTime(t, 3, "list", "", "")).count(),
                        "mostAreaName", areas.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(""),
                        "newTime", ts.isEmpty() ? "" : s(ts.get(0), "date")));
            }
            return out;
        });
        s.on("POST", "application/company/monitor/addAll", q -> {
            int uid = q.uid(), added = 0;
            for (String n : q.s("titles").split("[,，\\n]")) {
                String name = n.trim();
                if (name.isEmpty() || db.mine("monitors", uid).stream().anyMatch(m -> s(m, "name").equals(name))) continue;
                if (db.mine("monitors", uid).size() >= quota(db, q.user())) throw new StubServer.Fail(120001, "监控企业数量已达上限");
                db.add("monitors", o("userId", uid, "id", db.newId(), "name", name, "time", db.now()));
                added++;
            }
            return "已添加" + added + "家企业";
        });
        s.on("GET", "application/company/monitor/delCompanyInfo", q -> db.remove("monitors", m -> i(m, "userId") == q.uid() && i(m, "id") == q.i("id", -1)) ? 1 : 0);

        // ---- supply and demand market: contact details cost one of the member's views ----
        s.open("GET", "app/purchasing/recordList", q -> {
            List<String> w = Db.words(q.s("keyWords"));
            List<JsonObject> rows = db.list("purchasing").stream()
                    .filter(p -> w.isEmpty() || Db.hits(s(p, "purchasingProduct") + s(p, "productName") + s(p, "productRules"), w, 0) > 0)
                    .sorted(NEWEST).map(p -> supplyItem(db, p)).collect(Collectors.toList());
            JsonObject page = pageBean(rows, q.i("pageNo", 1), q.i("pageSize", 15));
            page.addProperty("listVisitType", q.user == null ? 0 : 1);
            return page;
        });
        s.on("GET", "app/purchasing/getDetail", q -> {
            JsonObject p = purchase(db, q.s("purchasingId"));
            p.addProperty("visitCount", i(p, "visitCount") + 1);
            boolean seen = viewed(db, q.uid(), s(p, "id")) || i(p, "userId") == q.uid();
            JsonObject d = supplyItem(db, p);
            for (String k : new String[]{"brandDemand", "install", "keywords", "othersInstructions", "planningFunds", "position", "productAddr",
                    "productName", "settlementMethod", "supplierArea", "taxPrice"}) d.addProperty(k, s(p, k));
            d.addProperty("inputTime", s(p, "date"));
            d.addProperty("company", seen ? s(p, "company") : s(p, "company").substring(0, 2) + "****");
            d.addProperty("contacts", seen ? s(p, "contacts") : "***");
            d.addProperty("contactInfo", InfoApi.mask(s(p, "contactInfo"), seen));
            d.add("imgList", p.has("imgs") ? p.get("imgs") : new JsonArray());
            return d;
        });
        s.on("GET", "app/purchasing/getJurisdictionCount", q -> {
            int used = db.mine("linkRecords", q.uid()).size();
            return o("surplusCount", Math.max(0, purchaseQuota(db, q.user()) - used), "useCount", used);
        });
        s.on("GET", "app/purchasing/getPurchasingContactInfo", q -> {
            JsonObject p = purchase(db, q.s("purchasingId"));
            int uid = q.uid();
            if (!viewed(db, uid, s(p, "id"))) {
                if (db.mine("linkRecords", uid).size() >= purchaseQuota(db, q.user())) throw new StubServer.Fail(120001, "查看次数已用完");
                db.add("linkRecords", o("userId", uid, "purchasingId", i(p, "id"), "time", db.now()));
            }
            return o("company", s(p, "company"), "contactInfo", s(p, "contactInfo"), "contacts", s(p, "contacts"), "demandCount", s(p, "demandCount"),
                    "inputId", s(p, "id"), "inputPerson", s(p, "contacts"), "othersInstructions", s(p, "othersInstructions"),
                    "purchasingProduct", s(p, "purchasingProduct"), "userId", i(p, "userId"), "username", s(db.user(i(p, "userId")), "username"));
        });
        s.on("POST", "app/purchasing/insert", q -> {
            for (String k : new String[]{"purchasingProduct", "demandCount", "contacts", "contactInfo"})
                if (q.s(k).isEmpty()) throw new StubServer.Fail(300033, "请填写完整的采购信息");
            JsonObject u = q.user();
            JsonObject p = o("id", db.newId(), "purchasingProduct", q.s("purchasingProduct"), "productName", q.s("purchasingProduct"),
                    "demandCount", q.s("demandCount"), "contacts", q.s("contacts"), "contactInfo", q.s("contactInfo"),
                    "othersInstructions", q.s("othersInstructions"), "company", s(u, "dwmc"), "userId", q.uid(), "visitCount", 0,
                    "area", i(u, "areaId"), "endIn", 30, "purchasePeriod", 30, "productRules", "");
            db.stamp(p, 0);
            p.addProperty("areaName", db.areaName(i(p, "area")));
            fillSupply(p);
            db.add("purchasing", p);
            return null;
        });
        s.on("GET", "app/purchasing/getHandleList", q -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> mine = db.mine("linkRecords", q.uid());
            Collections.reverse(mine);
            for (JsonObject r : mine) {
                JsonObject p = purchase(db, s(r, "purchasingId"));
                rows.add(o("amount", s(p, "demandCount"), "inputTime", s(r, "time"), "linker", s(p, "contacts"), "phone", s(p, "contactInfo"),
                        "project", s(p, "purchasingProduct"), "purchasingId", i(p, "id"), "userId", q.uid()));
            }
            return pageBean(rows, q.i("pageNo", 1), q.i("pageSize", 15));
        });

        // Business tab: the tenders the user collected (newest first) and, for a business account's manager
        // (businessUserType 1), the information its company's accounts have opened (newest first).
        s.on("POST", "app/api/col/tenderCollection", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : MineApi.newestFirst(db.mine("collects", q.uid()))) {
                JsonObject t = db.content(s(c, "id"));
                if (t != null && db.kind(t).equals("tender"))
                    rows.add(o("contentId", s(t, "id"), "title", s(t, "title"), "areaName", s(t, "areaName"), "infoType", db.typeName(t), "updateTime", s(t, "date")));
            }
            return businessPage(rows, q.i("currentPage", 1), q.i("pageSize", 15));
        });
        s.on("GET", "app/api/enterprise/getConsumeList", q -> {
            JsonObject u = q.user();
            if (i(u, "isBusinessUser") != 1 || i(u, "businessUserType") != 1) throw new StubServer.Fail(403, "暂无权限");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : MineApi.newestFirst(db.list("browses"))) {
                JsonObject by = db.user(i(b, "userId")), t = db.content(s(b, "id"));
                if (by == null || t == null || i(by, "isBusinessUser") != 1 || !s(by, "businessCompanyName").equals(s(u, "businessCompanyName"))) continue;
                rows.add(o("contentId", s(t, "id"), "title", s(t, "title"), "areaName", s(t, "areaName"), "infoType", db.typeName(t),
                        "updateTime", s(t, "date"), "account", s(by, "linkName").isEmpty() ? s(by, "shouji") : s(by, "linkName"), "consumeTime", s(b, "time")));
            }
            return businessPage(rows, q.i("pageNo", 1), q.i("pageSize", 15));
        });
    }

    /** BusinessCustomBean.DataBeanX: {total, pages, data}. */
    static JsonObject businessPage(List<JsonObject> all, int page, int size) {
        return o("total", all.size(), "pages", pages(all.size(), size), "data", a(Db.page(all, page, size)));
    }

    static boolean collected(Db db, int uid, String name) { return db.mine("companyCollects", uid).stream().anyMatch(r -> s(r, "name").equals(name)); }

    static List<JsonObject> linkmen(JsonObject c) {
        return contacts(c).stream().map(p -> o("linkMan", s(p, "name"), "phone", s(p, "phone"), "mobile", s(p, "mobile"))).collect(Collectors.toList());
    }

    static int quota(Db db, JsonObject u) { return i(u, "memberLevel") >= i(db.set, "vipLevel") ? 10 : 0; }

    static int purchaseQuota(Db db, JsonObject u) { return db.paid(u) ? i(db.set, "purchaseQuota") : 0; }

    static boolean viewed(Db db, int uid, String id) { return db.mine("linkRecords", uid).stream().anyMatch(r -> s(r, "purchasingId").equals(id)); }

    static JsonObject purchase(Db db, String id) {
        JsonObject p = db.find("purchasing", "id", id);
        if (p == null) throw new StubServer.Fail(300033, "该采购信息不存在");
        return p;
    }

    static void fillSupply(JsonObject p) {
        InfoApi.fill(p, "brandDemand", "install", "keywords", "planningFunds", "position", "productAddr", "settlementMethod", "supplierArea", "taxPrice");
    }

    /** SupplyMarkeItem of a purchase. */
    static JsonObject supplyItem(Db db, JsonObject p) {
        return o("id", i(p, "id"), "areaName", s(p, "areaName"), "beginTime", s(p, "date"), "endTime", db.dayStr(i(p, "endIn")),
                "demandCount", s(p, "demandCount"), "productRules", s(p, "productRules"), "purchasePeriod", i(p, "purchasePeriod"),
                "purchasingProduct", s(p, "purchasingProduct"), "pushTime", s(p, "date"), "visitCount", i(p, "visitCount"));
    }
}
