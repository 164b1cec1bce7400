// Stand-in for the app's backend: a small JDK HttpServer answering the app's POSTed JSON with {code, message, data},
// every reply computed from the request and the data in stubs/backend/data.json (kept in memory, never written back).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Each POST is dispatched by its path, with the leading slash removed, to one handler. Dispatch
 * runs inside a lock on the instance, the same lock grantVip takes, so reads and changes of the
 * shared JSON tree happen one at a time. Handlers report failure by throwing Reply, whose code and
 * message become the reply; any other runtime exception, such as a missing field or an unparsable
 * number, becomes BAD_REQUEST, and an unknown path gives code 404 in the body, since the HTTP
 * status is always 200. A client must call user/login first: it finds or creates the user by
 * mobile and sets a fresh token, replacing the old one, and user() rejects any later request whose
 * token matches no one with LOGGED_OUT. Score-based answers subtract a school's LATEST_YEAR
 * minimum line, for the subject group taken from subject_list, from the user's score and pass the
 * difference to tier and proportion; for example, a difference of 8 gives tier 2 and 70 percent.
 */
public class StandInBackend {
    static final int OK = 10000, BAD_REQUEST = 10001, LOGGED_OUT = 10002;
    static final String LATEST_YEAR = "2024";

    private final JsonObject db;
    private HttpServer server;

    public StandInBackend(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** For tests only: the stand-in never marks a purchase paid by itself. */
    public synchronized void grantVip(String token, int level, long validUntilSeconds) {
        JsonObject user = userByToken(token);
        user.addProperty("vip_level", level);
        user.addProperty("vip_valid_period", validUntilSeconds);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : "stubs/backend/data.json";
        new StandInBackend(data).start(port);
        System.out.println("stand-in backend on http://127.0.0.1:" + port);
    }

    static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonElement data;
            synchronized (this) {
                data = route(exchange.getRequestURI().getPath().replaceFirst("^/", ""), req);
            }
            reply.addProperty("code", OK);
            reply.addProperty("message", "success");
            reply.add("data", data);
        } catch (Reply r) {
            reply.addProperty("code", r.code);
            reply.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", BAD_REQUEST);
            reply.addProperty("message", "请求参数错误");
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, JsonObject req) {
        switch (path) {
            case "user/login": return login(req);
            case "user/getUserInfo": return userInfo(user(req));
            case "user/editUserInfo": return editUser(user(req), req);
            case "articles/index": return page(arr("articles"), req, 8);
            case "articles/show": return found(find(arr("articles"), "id", str(req, "id")), "文章不存在");
            case "misc/getBannerList": return obj("list", db.getAsJsonObject("banners").get(str(req, "type")));
            case "misc/remainingDays": return obj("day", new com.google.gson.JsonPrimitive(String.valueOf(daysToExam())));
            case "misc/getHotAreaList": return obj("list", arr("cities"));
            case "misc/vipShared": user(req).addProperty("shared", true); return new JsonObject();
            case "area/getProvinceList": return arr("provinces");
            case "area/getGradeCardProvinceList": return obj("list", arr("provinces"));
            case "school/getGradeCardSubjectList": return subjects(str(req, "province_id"));
            case "help/getCategoryList": return obj("list", arr("helpCategories"));
            case "help/getItemList": return obj("list", db.getAsJsonObject("helpItems").get(str(req, "category")));
            case "schoolChoose/lists": return schoolChoose(req, true);
            case "schoolChoose/search": return schoolChoose(req, false);
            case "schoolScoreLine/lists": return scoreLines(str(req, "cityid"));
            case "school/getSchoolInfo":
                JsonObject fake = find(arr("fakeSchools"), "id", str(req, "school_id"));
                return obj("school_info", fake != null ? fakeSchoolInfo(fake) : schoolInfo(school(str(req, "school_id")), optionalUser(req)));
            case "school/search": return search(str(req, "keyword"));
            case "school/getSchoolListBySearch": return obj("list", page(filter(arr("schools"), s -> contains(s, "name_cn", str(req, "keyword"))), req, 10, this::nameRow));
            case "school/getEnrollProportionInfo": return enrollProportion(user(req), school(str(req, "school_id")));
            case "schoolPlan/lists": return plans(req);
            case "school/getCompareSchoolList": return obj("list", page(recommended(user(req), req, 0), req, 10, this::schoolRow));
            case "school/compare": return compare(user(req), list(req, "school_ids"));
            case "chicken/getProvinceList": return obj("list", fakeProvinces());
            case "chicken/search": return fakeSearch(req);
            case "chicken/getInfo": return fakeInfo(found(find(arr("fakeSchools"), "id", str(req, "school_id")), "院校不存在"));
            case "school/getRecommendedSchoolCount": return obj("list", recommendCount(user(req), req));
            case "school/getRecommendedSchoolList": return recommendList(user(req), req);
            case "school/analysisSimp": return analysis(user(req));
            case "school/getMajorInfo": return obj("major_info", majorInfo(major(str(req, "major_id")), optionalUser(req)));
            case "schoolMajor/lists": return specialties(num(req, "type"));
            case "schoolMajor/listInfo": return majorsOfClass(str(req, "pid"));
            case "schoolMajor/listsM2": return majorTree();
            case "collection/action": return collect(user(req), req);
            case "collection/lists": return collections(user(req), num(req, "type"));
            case "vip/getOnlineProductList": return vipProducts(user(req));
            case "pay/genVip": return payOrder(user(req), str(req, "vipProId"));
            default: throw new Reply(404, "接口不存在");
        }
    }

    // ---- users ----

    private JsonObject login(JsonObject req) {
        String mobile = str(req, "mobile");
        if (!mobile.matches("1\\d{10}")) throw new Reply(BAD_REQUEST, "请输入正确的手机号");
        JsonObject user = null;
        for (JsonElement e : arr("users")) if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) user = e.getAsJsonObject();
        if (user == null) {
            user = new Gson().fromJson("{\"province_id\":\"\",\"score\":\"\",\"rank\":\"\",\"subject_type\":0,\"subject_list\":[],"
                    + "\"remaining_times\":5,\"vip_level\":0,\"vip_valid_period\":0,\"shared\":false,\"collections\":{\"1\":[],\"2\":[]}}", JsonObject.class);
            user.addProperty("mobile", mobile);
            arr("users").add(user);
        }
        user.addProperty("token", UUID.randomUUID().toString());
        return obj("token", user.get("token"));
    }

    private JsonObject userByToken(String token) {
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!token.isEmpty() && token.equals(str(u, "token"))) return u;
        }
        return null;
    }

    private JsonObject optionalUser(JsonObject req) {
        return userByToken(str(req, "token"));
    }

    private JsonObject user(JsonObject req) {
        JsonObject u = optionalUser(req);
        if (u == null) throw new Reply(LOGGED_OUT, "登录已失效，请重新登录");
        return u;
    }

    private boolean isVip(JsonObject u) {
        return u.get("vip_valid_period").getAsLong() > System.currentTimeMillis() / 1000;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject info = new JsonObject();
        for (String key : Arrays.asList("mobile", "province_id", "score", "rank", "remaining_times", "vip_valid_period", "subject_list")) {
            info.add(key, u.get(key));
        }
        JsonObject province = find(arr("provinces"), "id", str(u, "province_id"));
        info.addProperty("province_name", province == null ? "" : str(province, "province"));
        info.addProperty("province", province == null ? "" : str(province, "province"));
        info.addProperty("subject_text", subjectText(u));
        info.addProperty("vip", isVip(u));
        info.add("vipInfo", obj("level", new com.google.gson.JsonPrimitive(isVip(u) ? u.get("vip_level").getAsInt() : 0)));
        return info;
    }

    private String subjectText(JsonObject u) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : u.getAsJsonArray("subject_list")) {
            for (String group : Arrays.asList("1", "other")) {
                JsonObject s = find(db.getAsJsonObject("subjects").getAsJsonArray(group), "subject_id", id.getAsString());
                if (s != null) names.add(str(s, "subject_name"));
            }
        }
        return String.join("/", names);
    }

    private JsonObject editUser(JsonObject u, JsonObject req) {
        if (u.get("remaining_times").getAsInt() <= 0) throw new Reply(BAD_REQUEST, "修改次数已用完");
        String provinceId = str(req, "province_id");
        if (find(arr("provinces"), "id", provinceId) == null) throw new Reply(BAD_REQUEST, "请选择省份");
        if (!str(u, "province_id").isEmpty() && !str(u, "province_id").equals(provinceId)) throw new Reply(BAD_REQUEST, "省份不可修改");
        int score;
        try {
            score = Integer.parseInt(str(req, "score"));
        } catch (NumberFormatException e) {
            throw new Reply(BAD_REQUEST, "请输入正确的分数");
        }
        if (score < 0 || score > ("46".equals(provinceId) ? 900 : 750)) throw new Reply(BAD_REQUEST, "请输入正确的分数");
        if (!req.has("subject_list") || req.getAsJsonArray("subject_list").size() == 0) throw new Reply(BAD_REQUEST, "请选择科目");
        u.addProperty("province_id", provinceId);
        u.addProperty("score", String.valueOf(score));
        u.addProperty("rank", str(req, "rank"));
        u.addProperty("subject_type", num(req, "subject_type"));
        u.add("subject_list", req.getAsJsonArray("subject_list"));
        u.addProperty("remaining_times", u.get("remaining_times").getAsInt() - 1);
        return new JsonObject();
    }

    /** "1" = physics / science group, "2" = history / arts group. */
    private String group(JsonObject u) {
        for (JsonElement id : u.getAsJsonArray("subject_list")) {
            if (id.getAsInt() == 1 || id.getAsInt() == 3) return "1";
        }
        return "2";
    }

    private int score(JsonObject u) {
        if (str(u, "score").isEmpty()) throw new Reply(BAD_REQUEST, "请先填写成绩");
        return Integer.parseInt(str(u, "score"));
    }

    // ---- schools ----

    private JsonObject school(String id) {
        return found(find(arr("schools"), "id", id), "院校不存在");
    }

    private String provinceName(String id) {
        JsonObject p = find(arr("provinces"), "id", id);
        return p == null ? "" : str(p, "province");
    }

    private int line(JsonObject school, String group) {
        return school.getAsJsonObject("lines").getAsJsonObject(group).getAsJsonObject(LATEST_YEAR).get("score_min").getAsInt();
    }

    private JsonObject schoolRow(JsonElement e) {
        JsonObject s = e.getAsJsonObject(), row = new JsonObject();
        row.add("id", s.get("id"));
        for (String key : Arrays.asList("name_cn", "school_name", "school", "name")) row.add(key, s.get("name_cn"));
        row.addProperty("province", provinceName(str(s, "province_id")));
        row.add("tag", s.get("tag"));
        row.add("summary_label", s.get("summary_label"));
        row.add("image", s.get("image"));
        return row;
    }

    private JsonObject nameRow(JsonElement e) {
        JsonObject s = e.getAsJsonObject(), row = new JsonObject();
        row.add("id", s.get("id"));
        row.add("name", s.has("name_cn") ? s.get("name_cn") : s.get("school_name"));
        row.addProperty("chicken", !s.has("name_cn"));
        return row;
    }

    private JsonObject schoolChoose(JsonObject req, boolean withFilters) {
        List<String> areas = list(req, "area"), levels = list(req, "schoollevel"), edu = list(req, "edutype");
        List<String> agencies = list(req, "schoolagency"), types = list(req, "schooltype"), natures = list(req, "private");
        JsonArray schools = filter(arr("schools"), s -> (areas.isEmpty() || areas.contains(str(s, "province_id")))
                && (levels.isEmpty() || anyIn(s.getAsJsonArray("level"), levels))
                && (edu.isEmpty() || edu.contains(str(s, "edutype")))
                && (agencies.isEmpty() || agencies.contains(str(s, "agency")))
                && (types.isEmpty() || types.contains(str(s, "type")))
                && (natures.isEmpty() || natures.contains(str(s, "nature"))));
        JsonObject data = obj("schoolList", page(schools, req, 20, this::schoolRow));
        if (withFilters && num(req, "page") <= 1) {
            JsonArray cities = new JsonArray();
            for (JsonElement p : arr("provinces")) {
                cities.add(obj("id", p.getAsJsonObject().get("id")));
                cities.get(cities.size() - 1).getAsJsonObject().add("name", p.getAsJsonObject().get("province"));
            }
            data.add("cityList", cities);
            for (String key : Arrays.asList("schoolLevel", "degreeLevel", "schoolAgency", "schoolTypeList", "attribNature")) data.add(key, arr(key));
        }
        return data;
    }

    private JsonObject schoolInfo(JsonObject s, JsonObject u) {
        JsonObject info = schoolRow(s);
        for (String key : Arrays.asList("description", "website", "tel", "enroll_plan_list")) info.add(key, s.get(key));
        info.addProperty("enroll_plan_list_year", LATEST_YEAR);
        info.addProperty("collection_status", u != null && has(u.getAsJsonObject("collections").getAsJsonArray("1"), str(s, "id")) ? 1 : 0);
        JsonArray recommendedMajors = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("majors")) recommendedMajors.add(major(id.getAsString()).get("name"));
        info.add("recommended_major", recommendedMajors);
        int own = line(s, "1");
        info.add("recommendSchoolList", mapAll(filter(arr("schools"), o -> o != s && Math.abs(line(o, "1") - own) <= 15), this::schoolRow));
        JsonArray shift = new JsonArray();
        for (String group : Arrays.asList("1", "2")) {
            JsonArray years = new JsonArray();
            for (String year : Arrays.asList("2022", "2023", "2024")) {
                JsonObject y = s.getAsJsonObject("lines").getAsJsonObject(group).getAsJsonObject(year).deepCopy();
                y.addProperty("year", year);
                y.addProperty("province", provinceName(str(s, "province_id")));
                years.add(y);
            }
            JsonObject series = obj("list", years);
            series.addProperty("name", provinceName(str(s, "province_id")));
            JsonArray seriesList = new JsonArray();
            seriesList.add(series);
            JsonObject g = obj("list", seriesList);
            g.addProperty("name", "1".equals(group) ? "物理类" : "历史类");
            shift.add(g);
        }
        info.add("shift_line", shift);
        return info;
    }

    private JsonObject search(String keyword) {
        if (keyword.isEmpty()) throw new Reply(BAD_REQUEST, "请输入关键字");
        JsonObject data = obj("school_list", mapAll(filter(arr("schools"), s -> contains(s, "name_cn", keyword)), this::nameRow));
        data.add("chick_school_list", mapAll(filter(arr("fakeSchools"), s -> contains(s, "school_name", keyword)), this::nameRow));
        data.add("major_list", mapAll(filter(arr("majors"), m -> contains(m, "name", keyword)), e -> {
            JsonObject row = obj("id", e.getAsJsonObject().get("id"));
            row.add("name", e.getAsJsonObject().get("name"));
            return row;
        }));
        return data;
    }

    /** Chance of admission from the distance between the user's score and the school's latest line. */
    private static long proportion(int diff) {
        return Math.max(1, Math.min(99, Math.round(50 + diff * 2.5)));
    }

    /** 1 = reach, 2 = steady, 3 = safe, 0 = out of reach or far below the user's score. */
    private static int tier(int diff) {
        return diff < -20 ? 0 : diff < 0 ? 1 : diff < 20 ? 2 : diff <= 60 ? 3 : 0;
    }

    private JsonObject enrollProportion(JsonObject u, JsonObject s) {
        JsonObject info = schoolRow(s);
        String g = group(u);
        int line = line(s, g);
        JsonArray majors = new JsonArray();
        JsonObject result = new JsonObject();
        if (str(u, "score").isEmpty()) {
            info.addProperty("enroll_proportion", "-");
            info.addProperty("forecast_score", "-");
            info.addProperty("forecast_score_diff", "0");
            result.addProperty("level", 4);
            result.addProperty("title", "暂无成绩");
            result.addProperty("detail", "填写成绩后可查看录取概率");
        } else {
            int diff = score(u) - line;
            long p = proportion(diff);
            // level 1-3 = reach / steady / safe (as tier); 4 = no forecast (the line is too far from the score)
            int level = tier(diff) == 0 ? 4 : tier(diff);
            info.addProperty("enroll_proportion", String.valueOf(p));
            info.addProperty("forecast_score", String.valueOf(line));
            // half-width of the forecast range: how far the line moved from the year before
            String lastYear = String.valueOf(Integer.parseInt(LATEST_YEAR) - 1);
            info.addProperty("forecast_score_diff", String.valueOf(Math.abs(line - s.getAsJsonObject("lines").getAsJsonObject(g).getAsJsonObject(lastYear).get("score_min").getAsInt())));
            result.addProperty("level", level);
            result.addProperty("title", new String[]{"可以冲一冲", "比较稳妥", "可以保底", "暂不推荐"}[level - 1]);
            result.addProperty("detail", "你的分数比预测线" + (diff >= 0 ? "高" : "低") + Math.abs(diff) + "分，" + (level == 4 ? "暂不推荐报考" : "录取概率约" + p + "%"));
            int i = 0;
            for (JsonElement id : s.getAsJsonArray("majors")) {
                JsonObject m = obj("major_name", major(id.getAsString()).get("name"));
                m.addProperty("majorEnrollProportion", String.valueOf(Math.max(1, p - 6 * i++)));
                majors.add(m);
            }
        }
        info.add("recommend_major", majors);
        info.add("forecast_result", result);
        JsonObject data = obj("info", info);
        data.add("list", mapAll(filter(arr("schools"), o -> o != s && Math.abs(line(o, g) - line) <= 15), this::schoolRow));
        data.addProperty("year", LATEST_YEAR);
        return data;
    }

    private JsonArray recommended(JsonObject u, JsonObject req, int tier) {
        int score = score(u);
        String g = group(u);
        List<String> provinces = list(req, "province_list"), cities = list(req, "city_list"), majorNames = list(req, "major_list");
        return filter(arr("schools"), s -> (tier == 0 ? tier(score - line(s, g)) > 0 : tier(score - line(s, g)) == tier)
                && (provinces.isEmpty() && cities.isEmpty() || provinces.contains(str(s, "province_id")) || cityOf(cities, s))
                && (majorNames.isEmpty() || offersAny(s, majorNames)));
    }

    private boolean cityOf(List<String> cities, JsonObject s) {
        for (JsonElement c : arr("cities")) {
            JsonObject city = c.getAsJsonObject();
            if (cities.contains(str(city, "area_id")) && str(city, "area_name").equals(str(s, "city"))) return true;
        }
        return false;
    }

    private boolean offersAny(JsonObject s, List<String> majorNames) {
        for (JsonElement id : s.getAsJsonArray("majors")) if (majorNames.contains(str(major(id.getAsString()), "name"))) return true;
        return false;
    }

    private JsonObject recommendCount(JsonObject u, JsonObject req) {
        JsonObject counts = new JsonObject();
        int total = 0;
        String[] keys = {"level_one_number", "level_two_number", "level_three_number"};
        for (int t = 1; t <= 3; t++) {
            int n = recommended(u, req, t).size();
            counts.addProperty(keys[t - 1], String.valueOf(n));
            total += n;
        }
        counts.addProperty("total_number", String.valueOf(total));
        return counts;
    }

    private JsonObject recommendList(JsonObject u, JsonObject req) {
        int tier = Arrays.asList("one", "two", "three").indexOf(str(req, "level")) + 1;
        if (tier == 0) throw new Reply(BAD_REQUEST, "level错误");
        int score = score(u);
        String g = group(u);
        JsonObject data = obj("list", page(recommended(u, req, tier), req, 10, e -> {
            JsonObject row = schoolRow(e);
            row.addProperty("enrollProportion", (double) proportion(score - line(e.getAsJsonObject(), g)));
            return row;
        }));
        data.addProperty("year", LATEST_YEAR);
        return data;
    }

    private JsonArray batchLines(String provinceId, String group) {
        JsonObject lines = db.getAsJsonObject("batchLines").getAsJsonObject(provinceId);
        if (lines == null) throw new Reply(BAD_REQUEST, "暂无该省份数据");
        return lines.getAsJsonArray(group);
    }

    private JsonObject analysis(JsonObject u) {
        int score = score(u);
        JsonObject user = new JsonObject();
        user.addProperty("province", provinceName(str(u, "province_id")));
        user.addProperty("subject_text", subjectText(u));
        user.addProperty("score", String.valueOf(score));
        JsonObject data = obj("user", user);
        data.addProperty("year", LATEST_YEAR);
        JsonObject passed = null;
        for (JsonElement b : batchLines(str(u, "province_id"), group(u))) {
            if (passed == null && score >= b.getAsJsonObject().get("score").getAsInt()) passed = b.getAsJsonObject();
        }
        data.addProperty("batch", passed == null ? "未过批次线" : str(passed, "batch"));
        data.addProperty("batch_score", passed == null ? "-" : str(passed, "score"));
        // an exam cohort modelled as a normal distribution (mean 480, sd 90, 300000 students) for the rank and same-score count
        double z = (score - 480) / 90.0;
        long ranking = str(u, "rank").isEmpty() ? Math.max(1, Math.round(300000 * (1 - phi(z)))) : Long.parseLong(str(u, "rank"));
        data.addProperty("ranking", String.valueOf(ranking));
        data.addProperty("same_score", String.valueOf(Math.max(1, Math.round(300000 * Math.exp(-z * z / 2) / (90 * Math.sqrt(2 * Math.PI))))));
        return data;
    }

    private static double phi(double z) {
        return 0.5 * (1 + Math.signum(z) * Math.sqrt(1 - Math.exp(-2 * z * z / Math.PI)));
    }

    private JsonArray scoreLines(String provinceId) {
        String id = provinceId.isEmpty() || "1".equals(provinceId) ? "11" : provinceId;
        JsonArray data = new JsonArray();
        for (String year : Arrays.asList("2024", "2023")) {
            JsonArray groups = new JsonArray();
            for (String group : Arrays.asList("1", "2")) {
                JsonArray wrap = new JsonArray();
                for (JsonElement b : batchLines(id, group)) {
                    JsonObject row = b.getAsJsonObject().deepCopy();
                    if ("2023".equals(year)) row.addProperty("score", String.valueOf(row.get("score").getAsInt() - 6));
                    JsonArray rows = new JsonArray();
                    rows.add(row);
                    wrap.add(obj("list", rows));
                }
                JsonObject g = obj("list", wrap);
                g.addProperty("name", "1".equals(group) ? "物理类/理科" : "历史类/文科");
                groups.add(g);
            }
            JsonObject y = obj("list", groups);
            y.addProperty("name", year + "年");
            data.add(y);
        }
        return data;
    }

    private JsonObject subjects(String provinceId) {
        JsonObject p = find(arr("provinces"), "id", provinceId);
        if (p == null) throw new Reply(BAD_REQUEST, "请选择省份");
        int type = p.get("grade_type").getAsInt();
        JsonObject data = obj("list", db.getAsJsonObject("subjects").get(type == 1 ? "1" : "other"));
        data.addProperty("type", type);
        return data;
    }

    // ---- enrollment plans, comparison, fake schools ----

    /** Plan rows of the schools in a province (province_id), of a type, batch (edutype) or one school, for a subject group (1 physics, 2 history). */
    private JsonObject plans(JsonObject req) {
        String province = str(req, "province_id"), subject = str(req, "subject_type"), type = str(req, "school_type"), batch = str(req, "batch"), id = str(req, "school_id");
        JsonArray rows = new JsonArray();
        int total = 0;
        for (JsonElement e : filter(arr("schools"), s -> (province.isEmpty() || province.equals(str(s, "province_id"))) && (type.isEmpty() || type.equals(str(s, "type")))
                && (batch.isEmpty() || batch.equals(str(s, "edutype"))) && (id.isEmpty() || id.equals(str(s, "id"))))) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement pe : s.getAsJsonArray("enroll_plan_list")) {
                JsonObject p = pe.getAsJsonObject();
                String demand = str(p, "major_demand");
                if (!subject.isEmpty() && !"不限".equals(demand) && !demand.contains("1".equals(subject) ? "物理" : "历史")) continue;
                JsonObject row = obj("school_id", s.get("id"));
                row.add("school_name", s.get("name_cn"));
                row.add("major_id", find(arr("majors"), "name", str(p, "major_name")).get("id"));
                row.add("major", p.get("major_name"));
                row.addProperty("batch", "1".equals(str(s, "edutype")) ? "本科批" : "专科批");
                row.add("plan_num", p.get("plan_num"));
                rows.add(row);
                total += num(p, "plan_num");
            }
        }
        JsonObject data = obj("list", page(rows, req, 20));
        data.addProperty("year", LATEST_YEAR);
        data.addProperty("count", String.valueOf(rows.size()));
        data.addProperty("total", String.valueOf(total));
        return data;
    }

    private JsonObject compare(JsonObject u, List<String> ids) {
        String g = group(u);
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            JsonObject s = school(id), row = obj("id", s.get("id"));
            row.add("school_name", s.get("name_cn"));
            row.addProperty("min_score", String.valueOf(line(s, g)));
            int plan = 0;
            for (JsonElement p : s.getAsJsonArray("enroll_plan_list")) plan += num(p.getAsJsonObject(), "plan_num");
            row.addProperty("plan_number", String.valueOf(plan));
            row.addProperty("education_type", "1".equals(str(s, "edutype")) ? "本科" : "专科");
            String[] keys = {"is_985", "is_211", "is_double_top"};
            for (int i = 0; i < keys.length; i++) row.addProperty(keys[i], has(s.getAsJsonArray("level"), String.valueOf(i + 1)) ? 1 : 0);
            row.addProperty("school_nature", "2".equals(str(s, "nature")) ? 1 : 0);
            row.add("school_type", s.get("type"));
            row.addProperty("rank", String.valueOf(1 + filter(arr("schools"), o -> line(o, g) > line(s, g)).size()));
            rows.add(row);
        }
        return obj("list", rows);
    }

    private JsonArray fakeProvinces() {
        JsonArray out = new JsonArray();
        for (JsonElement p : arr("provinces")) {
            JsonObject row = obj("list", filter(arr("fakeSchools"), f -> str(f, "province_id").equals(str(p.getAsJsonObject(), "id"))));
            row.add("province_name", p.getAsJsonObject().get("province"));
            out.add(row);
        }
        return out;
    }

    private JsonObject fakeSearch(JsonObject req) {
        JsonArray hits = filter(arr("schools"), s -> contains(s, "name_cn", str(req, "keyword")));
        hits.addAll(filter(arr("fakeSchools"), f -> contains(f, "school_name", str(req, "keyword"))));
        return obj("list", page(hits, req, 10, this::nameRow));
    }

    private JsonObject fakeInfo(JsonObject f) {
        JsonObject data = obj("list", filter(arr("fakeSchools"), o -> o != f && str(o, "province_id").equals(str(f, "province_id"))));
        data.add("school_name", f.get("school_name"));
        data.addProperty("description", str(f, "school_name") + "（" + provinceName(str(f, "province_id"))
                + "）不在教育部公布的全国高等学校名单中，未经批准以高校名义招生，所发学历证书国家不予承认。下列为同省其他未经认证的院校。");
        return data;
    }

    /** The details of a fake school that the search lists: its name, with the warning of chicken/getInfo as its description. */
    private JsonObject fakeSchoolInfo(JsonObject f) {
        JsonObject info = nameRow(f);
        info.add("school_name", f.get("school_name"));
        info.add("description", fakeInfo(f).get("description"));
        for (String key : Arrays.asList("summary_label", "recommended_major")) info.add(key, new JsonArray());
        return info;
    }

    // ---- majors ----

    private JsonObject major(String id) {
        return found(find(arr("majors"), "id", id), "专业不存在");
    }

    private JsonArray specialties(int type) {
        JsonArray data = new JsonArray();
        for (JsonElement c : filter(arr("majorCategories"), c -> c.get("level").getAsInt() == type)) {
            JsonObject category = obj("major_name", c.getAsJsonObject().get("major_name"));
            JsonArray lists = new JsonArray();
            for (JsonElement id : c.getAsJsonObject().getAsJsonArray("classes")) {
                JsonObject cls = find(arr("majorClasses"), "id", id.getAsString());
                JsonObject row = obj("id", cls.get("id"));
                row.add("major_name", cls.get("major_name"));
                lists.add(row);
            }
            category.add("lists", lists);
            data.add(category);
        }
        return data;
    }

    private JsonArray majorsOfClass(String classId) {
        return mapAll(filter(arr("majors"), m -> classId.equals(str(m, "class_id"))), e -> {
            JsonObject m = e.getAsJsonObject(), info = new JsonObject();
            for (String key : Arrays.asList("id", "type", "level_name1", "school_system")) info.add(key, m.get(key));
            JsonObject row = obj("info", info);
            row.add("major_name", m.get("name"));
            return row;
        });
    }

    private JsonArray majorTree() {
        JsonArray data = new JsonArray();
        for (int level = 0; level <= 1; level++) {
            final int l = level;
            JsonArray categories = new JsonArray();
            for (JsonElement c : filter(arr("majorCategories"), c -> c.get("level").getAsInt() == l)) {
                JsonArray classes = new JsonArray();
                for (JsonElement id : c.getAsJsonObject().getAsJsonArray("classes")) {
                    JsonObject cls = find(arr("majorClasses"), "id", id.getAsString());
                    JsonObject row = obj("major_name", cls.get("major_name"));
                    row.add("lists", mapAll(filter(arr("majors"), m -> str(m, "class_id").equals(str(cls, "id"))), e -> {
                        JsonObject leaf = obj("major_name", e.getAsJsonObject().get("name"));
                        leaf.add("tag", e.getAsJsonObject().get("tag"));
                        return leaf;
                    }));
                    classes.add(row);
                }
                JsonObject category = obj("major_name", c.getAsJsonObject().get("major_name"));
                category.add("lists", classes);
                categories.add(category);
            }
            data.add(obj("list", categories));
        }
        return data;
    }

    private JsonObject majorInfo(JsonObject m, JsonObject u) {
        JsonObject info = m.deepCopy();
        info.addProperty("collection_status", u != null && has(u.getAsJsonObject("collections").getAsJsonArray("2"), str(m, "id")) ? 1 : 0);
        info.add("school_list", mapAll(filter(arr("schools"), s -> has(s.getAsJsonArray("majors"), str(m, "id"))), this::schoolRow));
        info.add("similar_major_list", mapAll(filter(arr("majors"), o -> o != m && str(o, "class_id").equals(str(m, "class_id"))), e -> {
            JsonObject row = obj("id", e.getAsJsonObject().get("id"));
            row.add("name", e.getAsJsonObject().get("name"));
            return row;
        }));
        return info;
    }

    // ---- collections and VIP ----

    private JsonObject collect(JsonObject u, JsonObject req) {
        String type = String.valueOf(num(req, "type")), id = str(req, "object_id");
        if ("1".equals(type)) school(id); else if ("2".equals(type)) major(id); else throw new Reply(BAD_REQUEST, "type错误");
        JsonArray ids = u.getAsJsonObject("collections").getAsJsonArray(type);
        boolean collected = has(ids, id);
        if (collected) {
            for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsString().equals(id)) ids.remove(i);
        } else {
            ids.add(id);
        }
        return obj("collection_status", new com.google.gson.JsonPrimitive(collected ? 0 : 1));
    }

    private JsonObject collections(JsonObject u, int type) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : u.getAsJsonObject("collections").getAsJsonArray(String.valueOf(type))) {
            if (type == 1) {
                rows.add(schoolRow(school(id.getAsString())));
            } else {
                JsonObject m = major(id.getAsString()), row = obj("id", m.get("id"));
                row.add("major_name", m.get("name"));
                row.add("tag", m.get("tag"));
                rows.add(row);
            }
        }
        return obj("list", rows);
    }

    private JsonObject vipProducts(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement p : arr("vipProducts")) {
            JsonObject row = p.getAsJsonObject().deepCopy();
            boolean shared = u.get("shared").getAsBoolean() && Integer.parseInt(str(row, "share_price")) > 0;
            row.addProperty("shared", shared);
            if (shared) {
                row.addProperty("selling_price", String.valueOf(Integer.parseInt(str(row, "selling_price")) - Integer.parseInt(str(row, "share_price"))));
            }
            list.add(row);
        }
        return obj("list", list);
    }

    private JsonObject payOrder(JsonObject u, String productId) {
        if (find(arr("vipProducts"), "id", productId) == null) throw new Reply(BAD_REQUEST, "套餐不存在");
        JsonObject order = new JsonObject();
        order.addProperty("appid", "YOUR_WECHAT_APP_ID");
        order.addProperty("partnerid", "1900000109");
        order.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        for (String key : Arrays.asList("appid", "noncestr", "package", "partnerid", "prepayid", "timestamp")) {
            plain.append(key).append('=').append(str(order, key)).append('&');
        }
        order.addProperty("sign", md5(plain.append("key=").append(str(u, "token")).toString()));
        return order;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long daysToExam() {
        LocalDate today = LocalDate.now();
        LocalDate exam = LocalDate.of(today.getYear(), 6, 7);
        if (today.isAfter(exam)) exam = exam.plusYears(1);
        return ChronoUnit.DAYS.between(today, exam);
    }

    // ---- JSON helpers ----

    private JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** A comma-joined string or a JSON array of values. */
    private static List<String> list(JsonObject o, String key) {
        List<String> values = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return values;
        if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) if (!v.getAsString().isEmpty()) values.add(v.getAsString());
        } else {
            for (String v : e.getAsString().split(",")) if (!v.trim().isEmpty()) values.add(v.trim());
        }
        return values;
    }

    private static boolean contains(JsonObject o, String key, String keyword) {
        return !keyword.isEmpty() && str(o, key).contains(keyword);
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement v : values) if (v.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean anyIn(JsonArray values, List<String> wanted) {
        for (JsonElement v : values) if (wanted.contains(v.getAsString())) return true;
        return false;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject found(JsonObject o, String missing) {
        if (o == null) throw new Reply(BAD_REQUEST, missing);
        return o;
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonArray mapAll(JsonArray items, java.util.function.Function<JsonElement, JsonElement> map) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(map.apply(e));
        return out;
    }

    private static JsonArray page(JsonArray items, JsonObject req, int defaultLimit) {
        return page(items, req, defaultLimit, e -> e);
    }

    /** Page {@code page} (from 1) of {@code limit} rows (the request's, else the endpoint's size). */
    private static JsonArray page(JsonArray items, JsonObject req, int defaultLimit, java.util.function.Function<JsonElement, JsonElement> map) {
        int page = Math.max(1, num(req, "page")), limit = num(req, "limit") > 0 ? num(req, "limit") : defaultLimit;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) out.add(map.apply(items.get(i)));
        return out;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? new JsonArray() : value);
        return o;
    }
}
