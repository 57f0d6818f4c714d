// Backend stand-in: hotel search and filters, keywords/brands, hotel detail (info, comments, surroundings, photos, rooms with prices), hour rooms.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Hotels {
    static final int HOTEL = 0;
    static final int HOUR = 1;
    static final int TUAN = 2;
    private final Store st;

    Hotels(Store st) {
        this.st = st;
    }

    JsonObject handle(String path, Req r) {
        if (path.equals("/v30/hotel/search.php")) {
            return J.ok(searchAnswer(r, HOTEL));
        } else if (path.equals("/v30/hourroom/getHourRoomList.php")) {
            return J.ok(searchAnswer(r, HOUR));
        } else if (path.equals("/v30/hotel/getSuggestKeyOrHotel.php")) {
            return suggest(r);
        } else if (path.equals("/v30/hotel/checkBycity.php")) {
            return keywords(r.get("cityid"), r.get("type"));
        } else if (path.equals("/v30/hotel/getChainlist.php")) {
            return chains(r.get("cityid"));
        } else if (path.equals("/v30/hourroom/getServices.php")) {
            return demands(r.get("cityid"));
        } else if (path.equals("/v30/hourroom/getChainsByCityid.php")) {
            JsonArray out = new JsonArray();
            Set<String> ids = new HashSet<String>();
            for (JsonObject h : cityHotels(r.get("cityid"), HOUR)) {
                ids.add(J.s(h, "lsid"));
            }
            for (JsonObject c : J.list(st.list("chains"))) {
                if (ids.contains(J.s(c, "id"))) {
                    out.add(J.o("id", J.s(c, "id"), "name", J.s(c, "name")));
                }
            }
            return J.ok(out);
        } else if (path.equals("/e/json_app.php")) {
            return roomTypes(r);
        }
        if (!path.startsWith("/v30/hotel/getHotel") && !path.equals("/v30/hourroom/getHourRoomPrice.php")) {
            return null;
        }
        if (path.equals("/v30/hotel/getHotelMaparound.php")) {
            return mapAround(r);
        }
        JsonObject h = st.hotel(r.get("hotelid"));
        if (h == null) {
            return J.fail("酒店不存在");
        }
        if (path.equals("/v30/hotel/getHotelinfo.php")) {
            return J.ok(baseInfo(h, Store.nights(r.get("tm1"), r.get("tm2"))));
        } else if (path.equals("/v30/hotel/getHotelintroduction.php")) {
            return J.ok(introduction(h));
        } else if (path.equals("/v30/hotel/getHotelcomment.php")) {
            return comments(h, r.getInt("kind", 0), r.getInt("page", 1));
        } else if (path.equals("/v30/hotel/getHotelaround.php")) {
            return around(h);
        } else if (path.equals("/v30/hotel/getHotelpicture.php")) {
            return photos(h, r);
        } else if (path.equals("/v30/hourroom/getHourRoomPrice.php")) {
            if (!h.has("hour")) {
                return J.fail("该酒店暂无钟点房");
            }
            JsonArray out = new JsonArray();
            for (JsonObject room : J.list(J.a(h.getAsJsonObject("hour"), "rooms"))) {
                out.add(J.pick(room, "xinghao", "price", "unit"));
            }
            return J.ok(out);
        }
        return null;
    }

    // ---- search ----

    /** One hotel found: its price for the mode, whether full, metres from the search centre (NaN without one). */
    static final class Hit {
        JsonObject hotel;
        int price;
        boolean full;
        double dist = Double.NaN;
    }

    List<JsonObject> cityHotels(String cityid, int mode) {
        cityid = cityid.length() == 0 ? "" : st.ecity(cityid);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject h : J.list(st.list("hotels"))) {
            if ((cityid.length() == 0 || cityid.equals(J.s(h, "cityid")))
                    && (mode != HOUR || h.has("hour")) && (mode != TUAN || tuanPrice(h) >= 0)) {
                out.add(h);
            }
        }
        return out;
    }

    /** Lowest price of the hotel's open group-buy deals, -1 without any. */
    int tuanPrice(JsonObject h) {
        int best = -1;
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject p : J.list(st.list("tuanProducts"))) {
            if (J.s(p, "hotelid").equals(J.s(h, "id")) && Long.parseLong(J.s(p, "end_time")) > now) {
                int price = J.i(p, "tuan_price");
                best = best < 0 ? price : Math.min(best, price);
            }
        }
        return best;
    }

    private static boolean contains(JsonObject h, String field, String text) {
        return J.s(h, field).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /** Filters, prices, measures and sorts the hotels of the request (H1, R1, T1). */
    List<Hit> search(Req r, int mode) {
        List<LocalDate> days = Store.nights(r.get("tm1"), r.get("tm2"));
        int px = r.getInt("px", 4);
        // The hour list's sort popup sends 3 recommended, 2 price low to high, 4 score; the hotel list's: 4, 1, 3.
        if (mode == HOUR) {
            px = px == 3 ? 4 : px == 2 ? 1 : px == 4 ? 3 : px;
        }
        double lat = r.getDouble("lat");
        double lng = r.getDouble("lng");
        double radius = Double.NaN;
        List<double[]> centres = new ArrayList<double[]>();
        if (r.has("mapbarid")) {
            JsonObject m = st.mapbar(r.get("mapbarid"));
            JsonObject line = m == null ? st.find("metro", "id", r.get("mapbarid")) : null;
            if (m != null) {
                centres.add(new double[] {J.d(m, "lat"), J.d(m, "lng")});
            } else if (line != null) {
                for (JsonObject s : J.list(J.a(line, "stations"))) {
                    centres.add(new double[] {J.d(s, "lat"), J.d(s, "lng")});
                }
            } else {
                return new ArrayList<Hit>();
            }
            radius = r.getInt("juli", 0) > 0 ? r.getInt("juli", 0) : 3000;
        } else if (!Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0)) {
            centres.add(new double[] {lat, lng});
            if (px == 5 || px == 10) {
                radius = r.getInt("juli", 0) > 0 ? r.getInt("juli", 0) : 3000;
            }
        }
        Set<String> ranks = new HashSet<String>();
        for (String s : r.get("rank").split(",")) {
            if (s.trim().length() > 0) {
                ranks.add(s.trim());
            }
        }
        int minPrice = r.getInt("minprice", 0);
        int maxPrice = r.getInt("maxprice", 0);
        String lsid = r.get("lsid");
        String key = r.get("key").trim();
        String name = r.get("hotelname").trim();
        List<Hit> hits = new ArrayList<Hit>();
        for (JsonObject h : cityHotels(r.get("cityid"), mode)) {
            if (r.has("hotelid") && !r.get("hotelid").equals(J.s(h, "id"))
                    || lsid.equals("-1") && J.s(h, "lsid").length() == 0
                    || lsid.length() > 0 && !lsid.equals("-1") && !lsid.equals(J.s(h, "lsid"))
                    || r.has("esdid") && !r.get("esdid").equals(J.s(h, "esdid"))
                    || r.has("eareaid") && !r.get("eareaid").equals(J.s(h, "eareaid"))
                    || !ranks.isEmpty() && !ranks.contains(J.s(h, "star"))
                    || name.length() > 0 && !contains(h, "hotelname", name)
                    || key.length() > 0 && !matchesKey(h, key)
                    || !hasServices(h, r.get("services"))
                    || !hasDemands(h, r.get("sheshi"))) {
                continue;
            }
            Hit hit = new Hit();
            hit.hotel = h;
            if (mode == HOTEL) {
                int[] p = st.minPrice(h, days);
                hit.price = p[0];
                hit.full = p[1] == 1;
            } else if (mode == HOUR) {
                hit.price = Integer.MAX_VALUE;
                for (JsonObject room : J.list(J.a(h.getAsJsonObject("hour"), "rooms"))) {
                    hit.price = Math.min(hit.price, J.i(room, "price"));
                }
            } else {
                hit.price = tuanPrice(h);
            }
            if (hit.price < minPrice || maxPrice > 0 && maxPrice < 5000 && hit.price > maxPrice) {
                continue;
            }
            for (double[] c : centres) {
                double d = Store.dist(c[0], c[1], J.d(h, "baidu_lat"), J.d(h, "baidu_lng"));
                hit.dist = Double.isNaN(hit.dist) ? d : Math.min(hit.dist, d);
            }
            if (!Double.isNaN(radius) && hit.dist > radius) {
                continue;
            }
            hits.add(hit);
        }
        Collections.sort(hits, new HitOrder(px, st));
        return hits;
    }

    private static final class HitOrder implements Comparator<Hit> {
        private final int px;
        private final Store st;

        HitOrder(int px, Store st) {
            this.px = px;
            this.st = st;
        }

        @Override
        public int compare(Hit a, Hit b) {
            int c;
            if (px == 1) {
                c = Integer.compare(a.price, b.price);
            } else if (px == 7) {
                c = Integer.compare(J.i(b.hotel, "zhuangxiu"), J.i(a.hotel, "zhuangxiu"));
            } else if (px == 3) {
                c = Double.compare(Double.parseDouble(st.score(J.s(b.hotel, "id"))), Double.parseDouble(st.score(J.s(a.hotel, "id"))));
            } else if ((px == 5 || px == 10) && !Double.isNaN(a.dist) && !Double.isNaN(b.dist)) {
                c = Double.compare(a.dist, b.dist);
            } else {
                c = Integer.compare(J.i(b.hotel, "px_dingdan"), J.i(a.hotel, "px_dingdan"));
            }
            return c != 0 ? c : J.s(a.hotel, "id").compareTo(J.s(b.hotel, "id"));
        }
    }

    /** The keyword is in the hotel's names, address, areas or chain, or names a landmark or metro station within 3 km. */
    private boolean matchesKey(JsonObject h, String key) {
        String k = key.toLowerCase(Locale.ROOT);
        JsonObject chain = st.find("chains", "id", J.s(h, "lsid"));
        String text = (J.s(h, "hotelname") + " " + J.s(h, "shortname") + " " + J.s(h, "address") + " "
                + st.areaName(J.s(h, "esdid")) + " " + st.areaName(J.s(h, "eareaid")) + " " + J.s(chain, "name")).toLowerCase(Locale.ROOT);
        if (text.contains(k)) {
            return true;
        }
        List<JsonObject> spots = new ArrayList<JsonObject>(J.list(st.list("landmarks")));
        for (JsonObject line : J.list(st.list("metro"))) {
            spots.addAll(J.list(J.a(line, "stations")));
        }
        for (JsonObject s : spots) {
            if (J.s(s, "name").toLowerCase(Locale.ROOT).contains(k)
                    && Store.dist(J.d(s, "lat"), J.d(s, "lng"), J.d(h, "baidu_lat"), J.d(h, "baidu_lng")) <= 3000) {
                return true;
            }
        }
        return false;
    }

    /** services: wifi/adsl (either net), breakfast, carpark, decoration (done in the last two years), single (a big-bed room), tehui (a special-price plan). */
    private boolean hasServices(JsonObject h, String services) {
        for (String s : services.split(",")) {
            s = s.trim();
            boolean ok;
            if (s.length() == 0) {
                ok = true;
            } else if (s.equals("wifi") || s.equals("adsl")) {
                ok = J.s(h, "wifi").equals("1") || J.s(h, "adsl").equals("1");
            } else if (s.equals("breakfast") || s.equals("carpark")) {
                ok = J.s(h, s).equals("1");
            } else if (s.equals("decoration")) {
                ok = J.i(h, "zhuangxiu") >= Store.today().getYear() - 2;
            } else if (s.equals("single")) {
                ok = false;
                for (JsonObject room : J.list(J.a(h, "rooms"))) {
                    ok |= J.s(room, "bed").contains("大床");
                }
            } else if (s.equals("tehui")) {
                ok = tehui(h);
            } else {
                ok = true;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private boolean tehui(JsonObject h) {
        for (JsonObject p : st.plans(h)) {
            if (J.s(p, "tejia").equals("1")) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasDemands(JsonObject h, String ids) {
        Set<String> has = new HashSet<String>();
        for (JsonElement e : J.a(h, "sheshi")) {
            has.add(e.getAsString());
        }
        for (String s : ids.split(",")) {
            if (s.trim().length() > 0 && !has.contains(s.trim())) {
                return false;
            }
        }
        return true;
    }

    static String juli(Hit hit) {
        return Double.isNaN(hit.dist) ? "0" : String.format(Locale.ROOT, "%.2f", Math.max(hit.dist, 10) / 1000);
    }

    private JsonObject searchAnswer(Req r, int mode) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (Hit hit : search(r, mode)) {
            items.add(mode == HOTEL ? hotelItem(hit) : hourItem(hit));
        }
        return Store.page(items, r.getInt("page", 1), 10, "hotels");
    }

    /** Fields the list rows of all hotel kinds share. */
    JsonObject common(JsonObject h) {
        String id = J.s(h, "id");
        JsonObject o = J.pick(h, "hotelname", "shortname", "wifi", "carpark", "baidu_lat", "baidu_lng", "lat", "lng", "telphone");
        o.addProperty("xingji", st.xingji(h));
        o.addProperty("pic153", st.img("hotel", id + "_153x115"));
        o.addProperty("picture", st.img("hotel", id + "_0_480x320"));
        o.addProperty("esdname", st.areaName(J.s(h, "esdid")));
        o.addProperty("eareaname", st.areaName(J.s(h, "eareaid")));
        o.addProperty("comment_scores", st.score(id));
        o.addProperty("comment_count", String.valueOf(st.approvedComments(id).size()));
        return o;
    }

    private JsonObject hotelItem(Hit hit) {
        JsonObject h = hit.hotel;
        JsonObject o = common(h);
        o.addProperty("id", J.s(h, "id"));
        o.addProperty("min_jiage", String.valueOf(hit.price));
        o.addProperty("tehui", tehui(h) ? "1" : "0");
        // The list marks a hotel "已满房" when isfull is "0".
        o.addProperty("isfull", hit.full ? "0" : "1");
        o.addProperty("juli", juli(hit));
        int fan = 0;
        for (JsonObject p : st.plans(h)) {
            fan = Math.max(fan, J.i(p, "jiangjin"));
        }
        o.addProperty("fanxian", String.valueOf(fan));
        o.addProperty("ecityid", J.s(h, "cityid"));
        o.addProperty("isnew", J.s(h, "isnew"));
        return o;
    }

    private JsonObject hourItem(Hit hit) {
        JsonObject h = hit.hotel;
        JsonObject o = common(h);
        JsonObject hour = h.getAsJsonObject("hour");
        o.addProperty("hid", J.s(h, "id"));
        o.addProperty("price", String.valueOf(hit.price));
        String unit = "";
        for (JsonObject room : J.list(J.a(hour, "rooms"))) {
            if (J.i(room, "price") == hit.price) {
                unit = J.s(room, "unit");
            }
        }
        o.addProperty("unit", unit);
        o.addProperty("shour", J.s(hour, "shour"));
        o.addProperty("ehour", J.s(hour, "ehour"));
        o.addProperty("juli", juli(hit));
        return o;
    }

    private JsonObject suggest(Req r) {
        String key = r.get("key").trim();
        JsonArray hotels = new JsonArray();
        JsonArray places = new JsonArray();
        if (key.length() > 0) {
            for (JsonObject h : cityHotels(r.get("cityid"), HOTEL)) {
                if (hotels.size() < 10 && (contains(h, "hotelname", key) || contains(h, "shortname", key))) {
                    hotels.add(J.o("hotelid", J.s(h, "id"), "hotelname", J.s(h, "hotelname")));
                }
            }
            List<JsonObject> spots = new ArrayList<JsonObject>();
            spots.addAll(J.list(st.list("areas")));
            spots.addAll(J.list(st.list("landmarks")));
            for (JsonObject line : J.list(st.list("metro"))) {
                if (J.s(line, "cityid").equals(r.get("cityid"))) {
                    for (JsonObject s : J.list(J.a(line, "stations"))) {
                        JsonObject c = s.deepCopy();
                        c.addProperty("cityid", J.s(line, "cityid"));
                        c.addProperty("name", J.s(s, "name") + "(地铁站)");
                        spots.add(c);
                    }
                }
            }
            for (JsonObject s : spots) {
                if (J.s(s, "cityid").equals(r.get("cityid")) && contains(s, "name", key)) {
                    places.add(J.o("name", J.s(s, "name"), "lat", J.s(s, "lat"), "lng", J.s(s, "lng"), "xyType", "baidu"));
                }
            }
        }
        return J.ok(J.o("hotel", hotels, "location", places));
    }

    private JsonObject group(String name, List<JsonObject> items) {
        return J.o("name", name, "list", J.arr(items));
    }

    private List<JsonObject> places(String list, String cityid, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : J.list(st.list(list))) {
            if (J.s(a, "cityid").equals(cityid) && J.s(a, field).equals(value)) {
                out.add(J.o("id", J.s(a, "id"), "name", J.s(a, "name"), "subwaylist", new JsonArray()));
            }
        }
        return out;
    }

    /** H3: the city's keyword groups; type "index" for the keyword screen, otherwise the filter tabs. */
    private JsonObject keywords(String cityid, String type) {
        cityid = st.ecity(cityid);
        if (st.city(cityid) == null) {
            return J.fail("暂不支持该城市");
        }
        List<JsonObject> metro = new ArrayList<JsonObject>();
        for (JsonObject line : J.list(st.list("metro"))) {
            if (J.s(line, "cityid").equals(cityid)) {
                JsonArray stations = new JsonArray();
                for (JsonObject s : J.list(J.a(line, "stations"))) {
                    stations.add(J.o("id", J.s(s, "id"), "name", J.s(s, "name")));
                }
                metro.add(J.o("id", J.s(line, "id"), "name", J.s(line, "name"), "subwaylist", stations));
            }
        }
        List<JsonObject> esd = places("areas", cityid, "kind", "esd");
        List<JsonObject> scenic = places("landmarks", cityid, "kind", "scenic");
        List<JsonObject> stations = places("landmarks", cityid, "kind", "station");
        List<JsonObject> groups = new ArrayList<JsonObject>();
        if (type.equals("index")) {
            List<JsonObject> hot = new ArrayList<JsonObject>();
            List<JsonObject> hs = cityHotels(cityid, HOTEL);
            Collections.sort(hs, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(J.i(b, "px_dingdan"), J.i(a, "px_dingdan"));
                }
            });
            for (JsonObject h : hs.subList(0, Math.min(8, hs.size()))) {
                hot.add(J.o("id", J.s(h, "id"), "name", J.s(h, "hotelname"), "subwaylist", new JsonArray()));
            }
            // The keyword screen pairs its tabs with its pages in this order, and a group with no items would
            // give it an empty page (the metro page reads the first line).
            String[] names = {"热门商圈", "热门景点", "热门酒店", "地铁周边", "机场车站"};
            List<List<JsonObject>> lists = Arrays.asList(esd, scenic, hot, metro, stations);
            for (int i = 0; i < names.length; i++) {
                if (!lists.get(i).isEmpty()) {
                    groups.add(group(names[i], lists.get(i)));
                }
            }
        } else {
            groups.add(group("商圈地标", esd));
            groups.add(group("行政区域", places("areas", cityid, "kind", "earea")));
            groups.add(group("景点周边", scenic));
            groups.add(group("机场车站", stations));
            groups.add(group("地铁周边", metro));
        }
        return J.ok(J.arr(groups));
    }

    private JsonObject chains(String cityid) {
        Set<String> ids = new HashSet<String>();
        if (st.city(st.ecity(cityid)) == null) {
            return J.fail("暂不支持该城市");
        }
        for (JsonObject h : cityHotels(cityid, HOTEL)) {
            ids.add(J.s(h, "lsid"));
        }
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (String g : new String[] {"快捷连锁", "高档连锁", "豪华连锁"}) {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject c : J.list(st.list("chains"))) {
                if (J.s(c, "group").equals(g) && ids.contains(J.s(c, "id"))) {
                    items.add(J.o("id", J.s(c, "id"), "name", J.s(c, "name"), "subwaylist", new JsonArray()));
                }
            }
            groups.add(group(g, items));
        }
        return J.ok(J.arr(groups));
    }

    /**
     * R2: the demands the city's hour-room hotels offer (group headers, type "0" in the data, are not sent). The
     * answer carries no "type": the filter screen keeps each row's check state in that field ("1"/"0", unset
     * until the row is first drawn).
     */
    private JsonObject demands(String cityid) {
        Set<String> offered = new HashSet<String>();
        for (JsonObject h : cityHotels(cityid, HOUR)) {
            for (JsonElement e : J.a(h, "sheshi")) {
                offered.add(e.getAsString());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : J.list(st.list("demands"))) {
            if (!J.s(d, "type").equals("0") && offered.contains(J.s(d, "id"))) {
                out.add(J.pick(d, "id", "name"));
            }
        }
        return J.ok(out);
    }

    // ---- detail ----

    JsonArray pictures(JsonObject h) {
        JsonArray pics = new JsonArray();
        for (int k = 0; k < J.a(h, "photos").size(); k++) {
            pics.add(st.img("hotel", J.s(h, "id") + "_" + k + "_640x480"));
        }
        return pics;
    }

    JsonObject baseInfo(JsonObject h, List<LocalDate> days) {
        JsonObject o = common(h);
        o.addProperty("cityname", J.s(st.city(J.s(h, "cityid")), "cname"));
        o.addProperty("address", J.s(h, "address"));
        o.addProperty("zhuangxiu", J.s(h, "zhuangxiu"));
        o.addProperty("px_dingdan", J.s(h, "px_dingdan"));
        o.addProperty("ecityid", J.s(h, "cityid"));
        o.addProperty("min_jiage", String.valueOf(st.minPrice(h, days)[0]));
        o.add("pictures", pictures(h));
        return o;
    }

    private JsonObject introduction(JsonObject h) {
        JsonObject in = h.getAsJsonObject("intro");
        JsonObject o = J.pick(in, "base", "services", "traffics", "yule", "hotelservice", "content");
        o.addProperty("wifi", J.s(h, "wifi"));
        o.addProperty("adsl", J.s(h, "adsl"));
        o.addProperty("carpark", J.s(h, "carpark"));
        o.addProperty("breakfast", J.s(h, "breakfast"));
        boolean big = false;
        boolean twin = false;
        for (JsonObject room : J.list(J.a(h, "rooms"))) {
            big |= J.s(room, "bed").contains("大床");
            twin |= J.s(room, "bed").contains("双床");
        }
        o.addProperty("single", big ? "1" : "0");
        o.addProperty("two", twin ? "1" : "0");
        String text = J.s(in, "services") + J.s(in, "yule") + J.s(in, "hotelservice");
        String[][] words = {{"fitness", "健身"}, {"swim", "泳池"}, {"spa", "SPA"}, {"meeting", "会议"}, {"pickUp", "接送"},
                {"airbus", "机场巴士"}, {"hotSpring", "温泉"}, {"zuche", "租车"}, {"shangwu", "商务中心"}, {"suite", "套房"}, {"three", "三人"}};
        for (String[] w : words) {
            o.addProperty(w[0], text.contains(w[1]) ? "1" : "0");
        }
        return o;
    }

    private static String avg2(List<JsonObject> cs, String f) {
        if (cs.isEmpty()) {
            return "0";
        }
        double sum = 0;
        for (JsonObject c : cs) {
            sum += J.d(c, f);
        }
        return String.format(Locale.ROOT, "%.1f", Math.min(10, 2 * sum / cs.size()));
    }

    private JsonObject comments(JsonObject h, int kind, int page) {
        List<JsonObject> all = st.approvedComments(J.s(h, "id"));
        int good = 0;
        int mid = 0;
        int bad = 0;
        int pics = 0;
        List<JsonObject> chosen = new ArrayList<JsonObject>();
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return J.s(b, "time").compareTo(J.s(a, "time"));
            }
        });
        for (JsonObject c : all) {
            String hp = J.s(c, "haoping");
            boolean withPics = J.a(c, "pics").size() > 0;
            good += hp.equals("1") ? 1 : 0;
            mid += hp.equals("0") ? 1 : 0;
            bad += hp.equals("-1") ? 1 : 0;
            pics += withPics ? 1 : 0;
            if (kind == 0 || kind == 1 && hp.equals("1") || kind == 2 && hp.equals("0") || kind == 3 && hp.equals("-1") || kind == 4 && withPics) {
                JsonArray ps = new JsonArray();
                for (JsonElement p : J.a(c, "pics")) {
                    ps.add(J.o("picture", p.getAsString()));
                }
                chosen.add(J.o("username", J.s(c, "username"), "time", J.s(c, "time"), "content", J.s(c, "content"), "pic", ps));
            }
        }
        JsonObject o = Store.page(chosen, page, 10, "list");
        o.addProperty("haopings", String.valueOf(good));
        o.addProperty("midcnts", String.valueOf(mid));
        o.addProperty("badcnts", String.valueOf(bad));
        o.addProperty("piccnts", String.valueOf(pics));
        o.addProperty("price", avg2(all, "price"));
        o.addProperty("sheshi", avg2(all, "facilities"));
        o.addProperty("weisheng", avg2(all, "health"));
        o.addProperty("jiaotong", avg2(all, "location"));
        return J.ok(o);
    }

    /** D4: points of interest within 5 km, by category, nearest first. */
    private JsonObject around(JsonObject h) {
        JsonObject out = new JsonObject();
        List<JsonObject> near = near(J.s(h, "cityid"), J.d(h, "baidu_lat"), J.d(h, "baidu_lng"), null);
        for (JsonObject p : near) {
            JsonArray cat = J.a(out, J.s(p, "category"));
            if (cat.size() >= 10) {
                continue;
            }
            String parent = "";
            double best = Double.MAX_VALUE;
            for (JsonObject a : J.list(st.list("areas"))) {
                double d = Store.dist(J.d(a, "lat"), J.d(a, "lng"), J.d(p, "lat"), J.d(p, "lng"));
                if (J.s(a, "cityid").equals(J.s(p, "cityid")) && d < best) {
                    best = d;
                    parent = J.s(a, "name");
                }
            }
            cat.add(J.o("name", J.s(p, "name"), "address", J.s(p, "address"), "telphone", J.s(p, "telphone"), "parent_name", parent,
                    "distance", String.valueOf(J.i(p, "_dist")), "picture", st.img("poi", J.s(p, "name").hashCode() + ""),
                    "avg_price", J.s(p, "avg_price"), "categories_name", J.s(p, "sub")));
        }
        return J.ok(out);
    }

    /** POIs within 5 km of the point (of the city, or of a category/tag when given), each a copy with "_dist" in metres. */
    private List<JsonObject> near(String cityid, double lat, double lng, String tag) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : J.list(st.list("pois"))) {
            double d = Store.dist(lat, lng, J.d(p, "lat"), J.d(p, "lng"));
            boolean tagged = tag == null || J.s(p, "category").equals(tag) || J.a(p, "tags").contains(new com.google.gson.JsonPrimitive(tag));
            if (d <= 5000 && tagged && (cityid == null || cityid.equals(J.s(p, "cityid")))) {
                JsonObject c = p.deepCopy();
                c.addProperty("_dist", Math.round(d));
                out.add(c);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(J.d(a, "_dist"), J.d(b, "_dist"));
            }
        });
        return out;
    }

    private JsonObject mapAround(Req r) {
        double lat = r.getDouble("lat");
        double lng = r.getDouble("lng");
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return J.fail("缺少位置");
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : near(null, lat, lng, r.get("key").trim())) {
            int d = J.i(p, "_dist");
            out.add(J.o("name", J.s(p, "name"), "telephone", J.s(p, "telphone"), "lat", J.s(p, "lat"), "lng", J.s(p, "lng"),
                    "distance2", d < 1000 ? d + "米" : String.format(Locale.ROOT, "%.1f公里", d / 1000.0)));
        }
        return J.ok(out);
    }

    /** D6: the hotel's own photos (type hotel) or the approved guest uploads (subType "", roomType, location). */
    private JsonObject photos(JsonObject h, Req r) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        String id = J.s(h, "id");
        if (r.get("type").equals("constomer")) {
            String sub = r.get("subType");
            for (int k = J.a(st.db, "uploads").size() - 1; k >= 0; k--) {
                JsonObject u = st.list("uploads").get(k).getAsJsonObject();
                JsonObject type = st.find("photoTypes", "key", J.s(u, "sid"));
                if (J.s(u, "hotelid").equals(id) && J.s(u, "shenhe").equals("1") && (sub.length() == 0 || sub.equals(J.s(type, "sub")))) {
                    items.add(J.o("title", J.s(type, "name"), "picbig", J.s(u, "url"), "picsmall", J.s(u, "url"), "pstime", J.s(u, "time")));
                }
            }
        } else {
            JsonArray titles = J.a(h, "photos");
            for (int k = 0; k < titles.size(); k++) {
                items.add(J.o("title", titles.get(k).getAsString(), "picbig", st.img("hotel", id + "_" + k + "_640x480"),
                        "picsmall", st.img("hotel", id + "_" + k + "_160x120"), "pstime", ""));
            }
        }
        return J.ok(Store.page(items, r.getInt("page", 1), 20, "list"));
    }

    /** D7: the rooms with each rate plan priced over tm1..tm2 and its availability. */
    private JsonObject roomTypes(Req r) {
        JsonObject h = st.hotel(r.get("hid"));
        if (h == null) {
            return J.fail("酒店不存在");
        }
        List<LocalDate> days = Store.nights(r.get("tm1"), r.get("tm2"));
        JsonArray rooms = new JsonArray();
        for (JsonObject room : J.list(J.a(h, "rooms"))) {
            JsonObject o = J.pick(room, "rid", "title", "bed", "area", "floor", "adsl");
            o.add("img", J.arr(Arrays.asList(J.o("imgurl", st.img("room", J.s(room, "rid") + "_320x240")))));
            JsonArray plans = new JsonArray();
            for (JsonObject p : J.list(J.a(room, "plans"))) {
                plans.add(plan(p, days));
            }
            o.add("plans", plans);
            rooms.add(o);
        }
        JsonObject result = J.o("rooms", rooms);
        int recent = 0;
        LocalDate since = Store.today().minusDays(7);
        for (JsonObject o : J.list(st.list("orders"))) {
            LocalDate made = Store.date(J.s(o, "created"));
            if (J.s(o, "hotelid").equals(J.s(h, "id")) && made != null && !made.isBefore(since)) {
                recent++;
            }
        }
        if (recent > 0) {
            result.addProperty("ordercount", "最近7天有" + recent + "人预订");
        }
        return J.ok(result);
    }

    JsonObject plan(JsonObject p, List<LocalDate> days) {
        JsonObject o = J.pick(p, "planid", "planname", "jiangjin", "tejia", "xianqiang");
        int total = Store.total(p, days);
        o.addProperty("status", st.available(p, days) > 0 ? "0" : "1");
        o.addProperty("priceCode", "RMB");
        o.addProperty("totalprice", String.valueOf(total));
        o.add("cardrule", J.o("romms", J.s(p, "cardrule")));
        JsonArray dates = new JsonArray();
        for (LocalDate d : days) {
            dates.add(J.o("date", d.format(Store.DAY), "price", String.valueOf(Store.price(p, d))));
        }
        o.add("date", dates);
        JsonArray rules = new JsonArray();
        for (JsonObject g : J.list(J.a(st.db.getAsJsonObject("guaranteeRules"), J.s(p, "rules")))) {
            JsonObject rule = J.pick(g, "key", "value", "garantee", "money_rule");
            boolean need = J.s(g, "garantee").equals("1");
            String money = !need ? "0" : J.s(g, "money_rule").equals("2") ? String.valueOf(total) : String.valueOf(Store.price(p, days.get(0)));
            rule.addProperty("money", money);
            rules.add(rule);
        }
        o.add("garantee_Details", rules);
        // The guarantee screens show this rule text.
        String late = "";
        for (JsonObject g : J.list(J.a(st.db.getAsJsonObject("guaranteeRules"), J.s(p, "rules")))) {
            if (J.s(g, "garantee").equals("1")) {
                late += (late.length() > 0 ? "、" : "") + J.s(g, "key");
            }
        }
        String rule = (J.i(p, "cardrule") > 0 ? "预订" + J.s(p, "cardrule") + "间及以上" : "") + (late.length() > 0 ? (J.i(p, "cardrule") > 0 ? "或" : "") + "最晚到店时间为" + late : "");
        o.add("description", J.o("garanteeRule", rule.length() > 0 ? rule + "时需要信用卡担保，担保金额在入住后退还。" : ""));
        return o;
    }
}
