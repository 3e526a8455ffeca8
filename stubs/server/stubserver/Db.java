// Stand-in for the app's backend: the store (seed.json plus what the requests add) and the helpers the handlers share
// for filtering, paging and turning records into the beans the app parses.
package stubserver;

import com.google.gson.*;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Db {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A verification code sent to a phone or an address. */
    static final class Code { final String code; final long until; Code(String c, long u) { code = c; until = u; } }

    final JsonObject d;
    final JsonObject set;
    final LocalDate today = LocalDate.now();
    final Map<String, Code> codes = new HashMap<>();
    /** opaque log-in codes handed out by getUsers: code -> userId */
    final Map<String, Integer> tickets = new HashMap<>();
    /** slider captchas issued: token -> [gap x, 1 when checked]; passed: the results that may send one message */
    final Map<String, int[]> captchas = new HashMap<>();
    final Set<String> passed = new HashSet<>();
    private final Random rnd = new Random();
    private int nextId = 900000;

    Db(Path seed) throws IOException {
        d = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        set = d.getAsJsonObject("settings");
        for (String k : new String[]{"tenders", "projects", "approvals", "purchasing", "follows", "vipProjects", "invoices"})
            for (JsonObject r : list(k)) {
                if (r.has("days")) stamp(r, i(r, "days"));
                if (r.has("area")) { r.addProperty("areaName", areaName(i(r, "area"))); r.addProperty("prov", province(i(r, "area"))); }
            }
        int cid = 1;
        for (JsonObject c : list("companies")) for (JsonObject p : objs(c.getAsJsonArray("contacts"))) p.addProperty("id", cid++);
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) { return v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v); }

    static JsonArray a(Collection<?> items) { JsonArray a = new JsonArray(); for (Object x : items) a.add(tree(x)); return a; }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    static int i(JsonObject o, String k) { try { return (int) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; } }

    static double num(JsonObject o, String k) { try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; } }

    static boolean b(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.get(k) instanceof JsonArray) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    static JsonObject copy(JsonObject o, String... keys) { JsonObject c = new JsonObject(); for (String k : keys) if (o.has(k)) c.add(k, o.get(k)); return c; }

    JsonArray arr(String k) { if (!d.has(k)) d.add(k, new JsonArray()); return d.getAsJsonArray(k); }

    List<JsonObject> list(String k) { return objs(arr(k)); }

    /** The rows of a per-user list (collects, traces, subscriptions...) that belong to the user. */
    List<JsonObject> mine(String k, int uid) { return list(k).stream().filter(r -> i(r, "userId") == uid).collect(Collectors.toList()); }

    JsonObject add(String k, JsonObject row) { arr(k).add(row); return row; }

    boolean remove(String k, Predicate<JsonObject> p) {
        JsonArray a = arr(k); boolean any = false;
        for (int n = a.size() - 1; n >= 0; n--) if (p.test(a.get(n).getAsJsonObject())) { a.remove(n); any = true; }
        return any;
    }

    JsonObject find(String k, String field, String v) {
        for (JsonObject r : list(k)) if (s(r, field).equals(v)) return r;
        return null;
    }

    int newId() { return nextId++; }

    String code6() { return String.format("%06d", rnd.nextInt(1000000)); }

    int rnd(int n) { return rnd.nextInt(n); }

    // ---- time ----

    /** Newest first, by the record's time stamp. */
    static final Comparator<JsonObject> NEWEST = Comparator.comparingLong(r -> -(long) num(r, "ts"));

    void stamp(JsonObject r, int daysAgo) {
        LocalDate day = today.minusDays(daysAgo);
        r.addProperty("date", day.toString());
        r.addProperty("ts", day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 36000);
    }

    String now() { return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '); }

    String dayStr(int daysFromToday) { return today.plusDays(daysFromToday).toString(); }

    static String cn(String date) { LocalDate x = LocalDate.parse(date); return x.getYear() + "年" + x.getMonthValue() + "月" + x.getDayOfMonth() + "日"; }

    /** How many days back a timeType reaches (-1: no limit). Lists, the new search and the business tab number them differently. */
    static int days(int timeType, String scheme) {
        int[] m = scheme.equals("search") ? new int[]{7, 1, 2, 7, 3, 30, 8, 90, 103, 365, 1, 365, 9, 90}
                : scheme.equals("business") ? new int[]{5, 3, 1, 7, 2, 30, 6, 90}
                : new int[]{8, 3, 2, 7, 3, 30, 9, 90, 1, 365, 5, 3, 6, 90, 7, 1, 103, 365};
        for (int n = 0; n < m.length; n += 2) if (m[n] == timeType) return m[n + 1];
        return -1;
    }

    /** Whether a record falls in the time range a request asks for (timeType, or 4 with beginTime/endTime). */
    boolean inTime(JsonObject r, int timeType, String scheme, String begin, String end) {
        String date = s(r, "date");
        if (timeType == 4) return (begin.isEmpty() || date.compareTo(begin) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0);
        int n = days(timeType, scheme);
        return n < 0 || !LocalDate.parse(date).isBefore(today.minusDays(n - 1));
    }

    // ---- areas ----

    JsonObject province(String idOrName) {
        for (JsonObject p : list("areas")) {
            if (s(p, "id").equals(idOrName) || s(p, "name").equals(idOrName)) return p;
            for (JsonObject c : objs(p.getAsJsonArray("children"))) if (s(c, "id").equals(idOrName) || s(c, "name").equals(idOrName)) return p;
        }
        return null;
    }

    /** The id of the city or province with this id or name, or "" when none has it. */
    String areaId(String idOrName) {
        for (JsonObject p : list("areas")) {
            for (JsonObject c : objs(p.getAsJsonArray("children"))) if (s(c, "id").equals(idOrName) || !idOrName.isEmpty() && idOrName.startsWith(s(c, "name"))) return s(c, "id");
            if (s(p, "id").equals(idOrName) || !idOrName.isEmpty() && idOrName.startsWith(s(p, "name"))) return s(p, "id");
        }
        return "";
    }

    int province(int id) { JsonObject p = province(String.valueOf(id)); return p == null ? 0 : i(p, "id"); }

    String areaName(int id) {
        for (JsonObject p : list("areas")) {
            if (i(p, "id") == id) return s(p, "name");
            for (JsonObject c : objs(p.getAsJsonArray("children"))) if (i(c, "id") == id) return s(p, "name") + "-" + s(c, "name");
        }
        return i(set, "nationalAreaId") == id ? "全国" : "";
    }

    /** Whether a record is in one of the areas of a comma list of province or city ids or names ("" or the national id: all). */
    boolean inAreas(JsonObject r, String csv) {
        if (csv == null || csv.trim().isEmpty()) return true;
        for (String a : csv.split("[,，]")) {
            a = a.trim();
            if (a.isEmpty() || a.equals(s(set, "nationalAreaId")) || a.equals("全国")) return true;
            if (a.equals(s(r, "area")) || a.equals(s(r, "prov")) || s(r, "areaName").contains(a)) return true;
        }
        return false;
    }

    // ---- keywords ----

    static List<String> words(String kw) {
        List<String> l = new ArrayList<>();
        for (String w : kw.split("[\\s,，;；、]+")) if (!w.isEmpty() && !l.contains(w)) l.add(w);
        return l;
    }

    /** Hits of the words in the text: mode 1 all words (exact), 0 any word, 2 any word or two-character piece of one. */
    static int hits(String text, List<String> words, int mode) {
        int n = 0;
        for (String w : words) {
            if (text.contains(w)) n++;
            else if (mode == 1) return 0;
            else if (mode == 2) for (int k = 0; k + 2 <= w.length(); k++) if (text.contains(w.substring(k, k + 2))) { n++; break; }
        }
        return n;
    }

    // ---- users ----

    JsonObject user(int uid) { return find("users", "userId", String.valueOf(uid)); }

    List<JsonObject> usersByPhone(String phone) {
        return list("users").stream().filter(u -> s(u, "shouji").equals(phone)).collect(Collectors.toList());
    }

    JsonObject userByName(String name) {
        for (JsonObject u : list("users")) if (s(u, "username").equals(name) || s(u, "shouji").equals(name) || (!name.isEmpty() && s(u, "email").equals(name))) return u;
        return null;
    }

    boolean paid(JsonObject u) { return u != null && i(u, "memberLevel") >= i(set, "paidLevel"); }

    /** UserLoginBean of a user. */
    JsonObject userBean(JsonObject u) {
        JsonObject b = u.deepCopy();
        b.remove("password");
        for (String k : new String[]{"userIcon", "linkName", "areaId", "areaName", "roleName", "sex", "welcomeMsg", "shouji", "email", "dwmc", "zhiwu", "businessCompanyName"})
            if (!b.has(k)) b.addProperty(k, "");
        int level = i(u, "memberLevel");
        String expire = dayStr(i(u, "expireDays"));
        b.addProperty("expireDate", expire);
        b.addProperty("isExpired", i(u, "expireDays") < 0 ? 1 : 0);
        b.addProperty("memberLevelName", s(set.getAsJsonObject("levels"), String.valueOf(level)));
        b.addProperty("companyName", s(u, "dwmc"));
        b.addProperty("isPayBefore", paid(u) ? 1 : 0);
        b.add("customerServiceInfo", set.get("customerService"));
        return b;
    }

    // ---- content records ----

    /** A tender, project or approval by id, or null. */
    JsonObject content(String id) {
        for (String k : new String[]{"tenders", "projects", "approvals"}) { JsonObject r = find(k, "id", id); if (r != null) return r; }
        return null;
    }

    String kind(JsonObject r) { return list("projects").contains(r) ? "project" : list("approvals").contains(r) ? "approval" : "tender"; }

    String typeName(JsonObject t) { return s(set.getAsJsonObject("infoTypes"), s(t, "type")); }

    boolean collected(int uid, String id) { return mine("collects", uid).stream().anyMatch(c -> s(c, "id").equals(id)); }

    boolean read(int uid, String id) { return mine("reads", uid).stream().anyMatch(c -> s(c, "id").equals(id)); }

    static String plain(String html) { return html.replaceAll("<[^>]*>", ""); }

    String text(JsonObject t) {
        return s(t, "title") + " " + plain(s(t, "text")) + " " + s(t, "purchaser") + " " + s(t, "winner");
    }

    /** TenderListBean (also the shape of ItemXX, LocationMoreItem, HomeHotItem). */
    JsonObject tenderItem(JsonObject t, int uid) {
        String id = s(t, "id");
        return o("contentId", id, "title", s(t, "title"), "content", plain(s(t, "text")), "updateTime", s(t, "date"),
                "upTime", i(t, "ts"), "areaName", s(t, "areaName"), "infoType", typeName(t),
                "enshrineCode", collected(uid, id) ? 1 : 0, "readContent", read(uid, id), "isConsume", false);
    }

    /** ProjectResDataBean */
    JsonObject projectItem(JsonObject p, int uid) {
        String id = s(p, "id");
        JsonArray traces = new JsonArray();
        for (JsonObject t : objs(p.getAsJsonArray("traces"))) traces.add(o("traceTime", dayStr(-i(t, "days")), "memo", s(t, "memo")));
        int contacts = 0;
        for (String role : new String[]{"owner", "design", "construct"})
            for (String c : strs(p, role)) { JsonObject co = company(c); if (co != null) contacts += co.getAsJsonArray("contacts").size(); }
        return o("projectId", id, "title", s(p, "title"), "projectType", typeLabel(i(p, "type")), "projectStage", stageName(i(p, "stage")),
                "architectureArea", s(p, "areaSize"), "floorSpace", s(p, "floorSpace"), "projectEvaluation", s(p, "investment"),
                "countLxr", contacts, "updateTime", s(p, "date"), "upTime", s(p, "ts"), "readContent", read(uid, id),
                "collectionStatus", collected(uid, id) ? 1 : 0, "newTraceStatus", traces.size() > 0 ? 1 : 0,
                "projectNature", i(p, "nature"), "proUrl", "", "areaName", s(p, "areaName"), "projectTraceContents", traces);
    }

    /** EamineBean */
    JsonObject approvalItem(JsonObject r, int uid) {
        String id = s(r, "id");
        return o("contentid", id, "popTitle", s(r, "title"), "showTitle", s(r, "title"), "areaName", s(r, "areaName"),
                "progName", approvalStage(i(r, "prog")), "updateTime", s(r, "date"), "readContent", read(uid, id),
                "isConcern", collected(uid, id) ? 1 : 0, "url", "");
    }

    String stageName(int id) { JsonObject x = find("stages", "jzid", String.valueOf(id)); return x == null ? "" : s(x, "jzname"); }

    String approvalStage(int id) { JsonObject x = find("approvalStages", "id", String.valueOf(id)); return x == null ? "" : s(x, "name"); }

    String typeLabel(int id) {
        for (JsonObject g : list("projectTypes")) for (JsonObject c : objs(g.getAsJsonArray("children"))) if (i(c, "id") == id) return s(g, "name") + "-" + s(c, "name");
        // a whole group (its "全部" entry in the type picker)
        for (JsonObject g : list("projectTypes")) if (i(g, "id") == id) return s(g, "name");
        return "";
    }

    boolean typeIn(int id, String csv) {
        if (csv.trim().isEmpty()) return true;
        for (String x : csv.split(",")) {
            if (x.trim().equals(String.valueOf(id))) return true;
            for (JsonObject g : list("projectTypes")) if (s(g, "id").equals(x.trim()) && objs(g.getAsJsonArray("children")).stream().anyMatch(c -> i(c, "id") == id)) return true;
        }
        return false;
    }

    static boolean in(String v, String csv) { return csv.trim().isEmpty() || Arrays.asList(csv.replace(" ", "").split(",")).contains(v); }

    // ---- companies ----

    /** A company by its name or its encrypted name. */
    JsonObject company(String nameOrEnc) {
        for (JsonObject c : list("companies")) if (s(c, "name").equals(nameOrEnc) || s(c, "enc").equals(nameOrEnc)) return c;
        return null;
    }

    String enc(String name) { JsonObject c = company(name); return c == null ? "" : s(c, "enc"); }

    // ---- paging ----

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 15;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int total, int size) { return size <= 0 ? 1 : (total + size - 1) / size; }

    /** {pageNo,pageSize,totalPage,totalSize,list} of the page of items. */
    static JsonObject pageBean(List<?> all, int page, int size) {
        if (size <= 0) size = 15;
        return o("pageNo", page, "pageSize", size, "totalPage", pages(all.size(), size), "totalSize", all.size(), "list", a(page(all, page, size)));
    }

    /** {pageIndex,pageSize,totalCount,totalPage,dataList} of the page of items. */
    static JsonObject indexPage(List<?> all, int page, int size) {
        if (size <= 0) size = 15;
        return o("pageIndex", page, "pageSize", size, "totalCount", all.size(), "totalPage", pages(all.size(), size), "dataList", a(page(all, page, size)));
    }
}
