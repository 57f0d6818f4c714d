// Backend stand-in: the data set (data.json) and the state the server keeps, with shared lookups.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] CANCELLABLE = {"新订单", "处理中", "已处理", "已预订"};

    final JsonObject db;
    final String base;
    /** Uploaded files by their path under /static/upload/. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final SecureRandom random = new SecureRandom();

    Store(File dataFile, String base) throws IOException {
        this.base = base;
        InputStream in = new FileInputStream(dataFile);
        String text;
        try {
            text = new String(Req.readAll(in), Req.UTF8);
        } finally {
            in.close();
        }
        db = JsonParser.parseString(resolve(text)).getAsJsonObject();
        for (JsonElement e : list("orders")) {
            if (J.s(e.getAsJsonObject(), "form_md").length() == 0) {
                e.getAsJsonObject().addProperty("form_md", md5(J.s(e.getAsJsonObject(), "orderid") + newToken()));
            }
        }
    }

    /** Replaces {base}, {d±N}, {c±N}, {t±N}, {y±N}, {dt±N} (see data.json "_about"). */
    private String resolve(String text) {
        text = text.replace("{base}", base);
        Matcher m = Pattern.compile("\\{(dt|d|c|t|y)([+-]\\d+)?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        LocalDate today = today();
        while (m.find()) {
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
            String kind = m.group(1);
            String v;
            if (kind.equals("d")) {
                v = today.plusDays(n).format(DAY);
            } else if (kind.equals("c")) {
                v = today.plusDays(n).format(DateTimeFormatter.BASIC_ISO_DATE);
            } else if (kind.equals("t")) {
                v = String.valueOf(today.plusDays(n).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            } else if (kind.equals("y")) {
                v = String.valueOf(today.getYear() + n);
            } else {
                v = today.plusDays(n).atTime(10, 0).format(TIME);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    JsonArray list(String name) {
        return J.a(db, name);
    }

    static JsonObject find(JsonArray arr, String field, String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(J.s(o, field))) {
                return o;
            }
        }
        return null;
    }

    JsonObject find(String list, String field, String value) {
        return find(list(list), field, value);
    }

    /** One more than the largest numeric value of field in arr. */
    static String nextId(JsonArray arr, String field) {
        long max = 0;
        for (JsonElement e : arr) {
            try {
                max = Math.max(max, Long.parseLong(J.s(e.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return String.valueOf(max + 1);
    }

    void log(String what) {
        System.out.println("[backend] " + what);
    }

    // ---- users ----

    /** The user whose session key the request carries, else null. */
    JsonObject auth(Req r) {
        return find("users", "key", r.get("key"));
    }

    JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    String newToken() {
        return new BigInteger(128, random).toString(16);
    }

    String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(Req.UTF8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- dates ----

    static LocalDate today() {
        return LocalDate.now();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** yyyy-MM-dd (also yyyy-M-d, yyyy/MM/dd, yyyyMMdd); null when unreadable. */
    static LocalDate date(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.length() > 10 && s.charAt(10) == ' ') {
            s = s.substring(0, 10);
        }
        Matcher m = Pattern.compile("(\\d{4})[-/.]?(\\d{1,2})[-/.]?(\\d{1,2})").matcher(s);
        if (!m.matches()) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The nights of a stay tm1..tm2 (check-out day excluded); today/tomorrow when unreadable. */
    static List<LocalDate> nights(String tm1, String tm2) {
        LocalDate in = date(tm1);
        LocalDate out = date(tm2);
        if (in == null) {
            in = today();
        }
        if (out == null || !out.isAfter(in)) {
            out = in.plusDays(1);
        }
        List<LocalDate> days = new ArrayList<LocalDate>();
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    // ---- places ----

    /** Metres between two points. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    JsonObject city(String id) {
        return find("cities", "ecityid", id);
    }

    /** The hotel city id for an ecityid or a group-buy cid ("" when neither). */
    String ecity(String id) {
        if (city(id) != null) {
            return id;
        }
        return J.s(find("cities", "cid", id), "ecityid");
    }

    JsonObject hotel(String id) {
        return find("hotels", "id", id);
    }

    String areaName(String id) {
        return J.s(find("areas", "id", id), "name");
    }

    /** A landmark or metro station by its mapbarid. */
    JsonObject mapbar(String id) {
        JsonObject o = find("landmarks", "id", id);
        if (o != null) {
            return o;
        }
        for (JsonElement e : list("metro")) {
            o = find(J.a(e.getAsJsonObject(), "stations"), "id", id);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    String img(String kind, String name) {
        return base + "static/" + kind + "/" + name + ".png";
    }

    String xingji(JsonObject hotel) {
        return J.s(db.getAsJsonObject("stars"), J.s(hotel, "star"));
    }

    // ---- rooms, prices, availability ----

    List<JsonObject> plans(JsonObject hotel) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement room : J.a(hotel, "rooms")) {
            for (JsonElement p : J.a(room.getAsJsonObject(), "plans")) {
                out.add(p.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject room(JsonObject hotel, String rid) {
        return find(J.a(hotel, "rooms"), "rid", rid);
    }

    static int price(JsonObject plan, LocalDate day) {
        int dow = day.getDayOfWeek().getValue();
        return J.i(plan, dow == 5 || dow == 6 ? "weekend" : "price");
    }

    static int total(JsonObject plan, List<LocalDate> days) {
        int sum = 0;
        for (LocalDate d : days) {
            sum += price(plan, d);
        }
        return sum;
    }

    /** Rooms of the plan still free on every one of the days (stock less the rooms of live orders). */
    int available(JsonObject plan, List<LocalDate> days) {
        int free = J.i(plan, "stock");
        String pid = J.s(plan, "planid");
        for (LocalDate d : days) {
            int booked = 0;
            for (JsonElement e : list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!pid.equals(J.s(o, "planid")) || J.s(o, "orderstatus").equals("已取消")) {
                    continue;
                }
                LocalDate in = date(J.s(o, "tm1"));
                LocalDate out = date(J.s(o, "tm2"));
                if (in != null && out != null && !d.isBefore(in) && d.isBefore(out)) {
                    booked += J.i(o, "rooms");
                }
            }
            free = Math.min(free, J.i(plan, "stock") - booked);
        }
        return Math.max(free, 0);
    }

    /** Lowest average nightly price over the plans with rooms left ([price, full?1:0]). */
    int[] minPrice(JsonObject hotel, List<LocalDate> days) {
        int best = Integer.MAX_VALUE;
        int any = Integer.MAX_VALUE;
        for (JsonObject p : plans(hotel)) {
            int avg = (int) Math.round(total(p, days) / (double) days.size());
            any = Math.min(any, avg);
            if (available(p, days) > 0) {
                best = Math.min(best, avg);
            }
        }
        if (any == Integer.MAX_VALUE) {
            return new int[] {0, 1};
        }
        return best == Integer.MAX_VALUE ? new int[] {any, 1} : new int[] {best, 0};
    }

    // ---- comments ----

    List<JsonObject> approvedComments(String hotelid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : J.list(list("comments"))) {
            if (hotelid.equals(J.s(c, "hotelid")) && J.s(c, "shenhe").equals("1")) {
                out.add(c);
            }
        }
        return out;
    }

    /** Average of the four sub-scores of the approved comments (scale 5), "0" without any. */
    String score(String hotelid) {
        List<JsonObject> cs = approvedComments(hotelid);
        if (cs.isEmpty()) {
            return "0";
        }
        double sum = 0;
        for (JsonObject c : cs) {
            sum += (J.d(c, "price") + J.d(c, "facilities") + J.d(c, "location") + J.d(c, "health")) / 4;
        }
        return String.format(java.util.Locale.ROOT, "%.1f", sum / cs.size());
    }

    static boolean cancellable(String status) {
        for (String s : CANCELLABLE) {
            if (s.equals(status)) {
                return true;
            }
        }
        return false;
    }

    /** Checked out: status 已离店, or 已入住 with a stay that ended before today. */
    static boolean stayed(JsonObject order) {
        String st = J.s(order, "orderstatus");
        if (st.equals("已离店")) {
            return true;
        }
        LocalDate out = date(J.s(order, "tm2"));
        return st.equals("已入住") && out != null && out.isBefore(today());
    }

    // ---- paging ----

    /** {pages,total,curpage,<listName>:[...]} for page (1-based) of size. */
    static JsonObject page(List<? extends JsonElement> items, int page, int size, String listName) {
        int total = items.size();
        int pages = (total + size - 1) / size;
        if (page < 1) {
            page = 1;
        }
        JsonArray arr = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(total, page * size); k++) {
            arr.add(items.get(k));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pages", String.valueOf(pages));
        o.addProperty("total", String.valueOf(total));
        o.addProperty("curpage", String.valueOf(page));
        o.add(listName, arr);
        return o;
    }
}
