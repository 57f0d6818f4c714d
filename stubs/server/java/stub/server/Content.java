// Backend stand-in: cities and location, app start content (splash, update, banners, buttons, apps), guides/topics/good hotels, holidays, logs, pages.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Content {
    private final Store st;

    Content(Store st) {
        this.st = st;
    }

    JsonObject handle(String path, Req r) {
        if (path.equals("/v30/hourroom/getCityLists.php")) {
            return cityList("hour");
        } else if (path.equals("/v30/tuan/getCityLists.php")) {
            return cityList("tuan");
        } else if (path.equals("/v30/topic/getDestinationCityList.php")) {
            return cityList("dest");
        } else if (path.equals("/v30/topic/getCityList.php")) {
            return cityList("topic");
        } else if (path.equals("/v30/topic/getGoodHotelCityList.php")) {
            return cityList("good");
        } else if (path.equals("/v30/misc/getAddressByLatLng.php")) {
            return locate(r.getDouble("lat"), r.getDouble("lng"));
        } else if (path.equals("/v30/misc/appOpenimg.php")) {
            return J.ok(J.o("op_icon", J.s(st.db, "openImage")));
        } else if (path.equals("/v30/misc/appCheckUpdate.php")) {
            return J.ok(J.pick(st.db.getAsJsonObject("version"), "ver", "msg", "url"));
        } else if (path.equals("/v30/misc/appActivity.php")) {
            String ratio = r.get("ratio").matches("\\d+x\\d+") ? r.get("ratio") : "720x266";
            JsonArray out = new JsonArray();
            int k = 0;
            for (JsonObject b : J.list(st.list("banners"))) {
                out.add(J.o("pic", st.img("banner", (++k) + "_" + ratio), "url", pageUrl("topic", J.s(b, "topic")), "name", J.s(b, "name")));
            }
            return J.ok(out);
        } else if (path.equals("/v30/holiday/appTravelActivity.php")) {
            JsonArray out = new JsonArray();
            for (JsonObject b : J.list(st.list("buttons"))) {
                out.add(J.o("name", J.s(b, "name"), "url", pageUrl("topic", J.s(b, "topic"))));
            }
            return J.ok(out);
        } else if (path.equals("/v30/topic/getDestinationList2.php")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : J.list(st.list("cities"))) {
                if (J.i(c, "dest") == 1) {
                    out.add(J.o("cityid", J.s(c, "ecityid"), "cityname", J.s(c, "cname"), "picture", st.img("city", J.s(c, "ecityid") + "_640x320"),
                            "reason", J.s(c, "reason")));
                }
            }
            return J.ok(out);
        } else if (path.equals("/v20/app_Tongji.php") || path.equals("/v30/misc/app_error_feedback.php") || path.equals("/v20/appApiStat.php")) {
            JsonArray logs = st.list("logs");
            JsonObject entry = J.o("id", Store.nextId(logs, "id"), "path", path, "time", Store.now());
            for (String k : r.params.keySet()) {
                entry.addProperty(k, r.get(k));
            }
            logs.add(entry);
            return J.ok("", null);
        } else if (path.equals("/v30/misc/appList.php")) {
            JsonArray out = new JsonArray();
            int k = 0;
            for (JsonObject a : J.list(st.list("apps"))) {
                out.add(J.o("app_name", J.s(a, "app_name"), "app_icon", st.img("app", String.valueOf(++k)), "app_desc", J.s(a, "app_desc"),
                        "app_downurl", st.base + "static/app/" + J.s(a, "file")));
            }
            return J.ok(out);
        } else if (path.equals("/v30/topic/getIndexData.php")) {
            JsonArray themes = new JsonArray();
            for (JsonObject t : J.list(st.list("themes"))) {
                themes.add(J.o("kid", J.s(t, "kid"), "name", J.s(t, "name"), "subname", J.s(t, "subname"), "pic", st.img("theme", J.s(t, "kid") + "_320x200")));
            }
            JsonArray slides = new JsonArray();
            for (JsonObject t : J.list(st.list("topics"))) {
                slides.add(J.o("pic", st.img("topic", J.s(t, "id") + "_720x300"), "linkurl", pageUrl("topic", J.s(t, "id"))));
            }
            JsonArray good = new JsonArray();
            for (JsonObject g : J.list(st.list("goodHotels"))) {
                good.add(goodHotel(g));
            }
            return J.ok(J.o("chuxing", themes, "huandeng", slides, "goodhotel", good));
        } else if (path.equals("/v30/topic/getTopicList.php")) {
            String city = r.has("cityid") ? st.ecity(r.get("cityid")) : "";
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : J.list(st.list("topics"))) {
                if (city.length() > 0 ? city.equals(J.s(t, "cityid")) : !r.has("kid") || r.get("kid").equals(J.s(t, "kid"))) {
                    out.add(topic(t));
                }
            }
            return J.ok(Store.page(out, r.getInt("page", 1), 10, "list"));
        } else if (path.equals("/v30/topic/getSearchList.php")) {
            return search(r.get("keyword").trim());
        } else if (path.equals("/v30/topic/getGoodHotelList.php")) {
            String city = st.ecity(r.get("cityid"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject g : J.list(st.list("goodHotels"))) {
                if (city.length() == 0 || city.equals(J.s(st.hotel(J.s(g, "hotelid")), "cityid"))) {
                    out.add(goodHotel(g));
                }
            }
            return J.ok(Store.page(out, r.getInt("page", 1), 10, "list"));
        } else if (path.equals("/v30/topic/getGoodHotelInfo.php")) {
            return goodHotelDetail(r.get("hotelid"));
        } else if (path.equals("/v30/topic/getDestination.php")) {
            return guide(st.ecity(r.get("cityid")));
        } else if (path.equals("/v30/topic/checkDestination.php")) {
            return J.ok(new com.google.gson.JsonPrimitive(st.find("guides", "cityid", st.ecity(r.get("cityid"))) != null ? "1" : "0"));
        } else if (path.equals("/v30/holiday/getOrderList.php") || path.equals("/v30/holiday/getOrderInfo.php")) {
            return holidays(path, r);
        } else if (path.equals("/v30/holiday/getHotelTravel.php")) {
            JsonArray out = new JsonArray();
            for (JsonObject p : J.list(st.list("holidayProducts"))) {
                if (J.s(p, "hotelid").equals(r.get("hotelid"))) {
                    JsonObject o = J.pick(p, "name", "aprice", "bprice");
                    o.addProperty("pic", st.img("holiday", J.s(p, "id") + "_160x120"));
                    o.addProperty("url", pageUrl("holiday", J.s(p, "id")));
                    out.add(o);
                }
            }
            return J.ok(out);
        }
        return null;
    }

    String pageUrl(String kind, String id) {
        return st.base + "static/page/" + kind + "-" + id + ".html";
    }

    /** A small HTML page for a topic, deal, good hotel, holiday order or holiday product of the data set; null for anything else. */
    byte[] page(String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/static/page/(topic|tuan|goodhotel|holiday)-(\\w+)\\.html").matcher(path);
        if (!m.matches()) {
            return null;
        }
        String title;
        String body;
        if (m.group(1).equals("topic")) {
            JsonObject t = st.find("topics", "id", m.group(2));
            title = J.s(t, "title");
            body = esc(J.s(t, "content")) + links(J.s(t, "cityid"));
        } else if (m.group(1).equals("tuan")) {
            JsonObject p = st.find("tuanProducts", "product_id", m.group(2));
            title = J.s(p, "title");
            body = esc(J.s(p, "notice"));
        } else if (m.group(1).equals("goodhotel")) {
            JsonObject g = st.find("goodHotels", "hotelid", m.group(2));
            title = J.s(g, "title");
            body = esc(J.s(st.hotel(m.group(2)), "hotelname"));
        } else {
            JsonObject d = st.find("holidayOrders", "id", m.group(2));
            if (d == null) {
                d = st.find("holidayProducts", "id", m.group(2));
            }
            title = J.s(d, "name");
            body = esc(J.s(d, "address"));
        }
        if (title.length() == 0) {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><div>" + body + "</div></body></html>";
        return html.getBytes(Req.UTF8);
    }

    /** Links the page's web view turns into app screens: jump=1 opens a hotel, jump=5 searches around a landmark. */
    private String links(String cityid) {
        StringBuilder sb = new StringBuilder("<ul>");
        String go = st.base + "static/page/go.html?";
        for (JsonObject h : J.list(st.list("hotels"))) {
            if (J.s(h, "cityid").equals(cityid)) {
                sb.append("<li><a href=\"").append(go).append("jump=1&id=").append(J.s(h, "id")).append("&hotelname=")
                        .append(enc(J.s(h, "hotelname"))).append("\">").append(esc(J.s(h, "hotelname"))).append("</a></li>");
            }
        }
        for (JsonObject l : J.list(st.list("landmarks"))) {
            if (J.s(l, "cityid").equals(cityid)) {
                sb.append("<li><a href=\"").append(go).append("jump=5&mapbarid=").append(J.s(l, "id")).append("&name=").append(enc(J.s(l, "name")))
                        .append("&cityid=").append(cityid).append("&cityname=").append(enc(J.s(st.city(cityid), "cname")))
                        .append("\">").append(esc(J.s(l, "name"))).append("周边酒店</a></li>");
            }
        }
        return sb.append("</ul>").toString();
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Cities having the flag, grouped under their initial letter A–Z. */
    private JsonObject cityList(String flag) {
        JsonObject out = new JsonObject();
        for (char c = 'A'; c <= 'Z'; c++) {
            for (JsonObject city : J.list(st.list("cities"))) {
                if (J.i(city, flag) == 1 && J.s(city, "abcd").equals(String.valueOf(c))) {
                    J.a(out, String.valueOf(c)).add(J.pick(city, "abcd", "cname", "ecityid", "suoxie", "pinyin", "cid"));
                }
            }
        }
        return J.ok(out);
    }

    /** C1: the city whose centre is nearest (within 150 km), with the nearest district and place as the address. */
    private JsonObject locate(double lat, double lng) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return J.fail("定位失败");
        }
        JsonObject city = nearest(J.list(st.list("cities")), lat, lng, null);
        if (city == null || Store.dist(lat, lng, J.d(city, "lat"), J.d(city, "lng")) > 150000) {
            return J.fail("暂不支持您所在的城市");
        }
        String id = J.s(city, "ecityid");
        List<JsonObject> districts = new ArrayList<JsonObject>();
        List<JsonObject> spots = new ArrayList<JsonObject>();
        for (JsonObject a : J.list(st.list("areas"))) {
            (J.s(a, "kind").equals("earea") ? districts : spots).add(a);
        }
        spots.addAll(J.list(st.list("landmarks")));
        JsonObject district = nearest(districts, lat, lng, id);
        JsonObject spot = nearest(spots, lat, lng, id);
        String near = spot == null ? "" : J.s(spot, "name") + "附近";
        return J.ok(J.o("cname", J.s(city, "cname"), "ecityid", id, "cid", J.s(city, "cid"),
                "address", J.s(city, "cname") + "市" + J.s(district, "name") + near,
                // The nearby list shows it as "“short_address”附近酒店".
                "short_address", spot == null ? "" : J.s(spot, "name")));
    }

    private static JsonObject nearest(List<JsonObject> items, double lat, double lng, String cityid) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject o : items) {
            double d = Store.dist(lat, lng, J.d(o, "lat"), J.d(o, "lng"));
            if ((cityid == null || cityid.equals(J.s(o, "cityid"))) && d < bestD) {
                best = o;
                bestD = d;
            }
        }
        return best;
    }

    private JsonObject topic(JsonObject t) {
        return J.o("id", J.s(t, "id"), "title", J.s(t, "title"), "pic", st.img("topic", J.s(t, "id") + "_320x200"), "linkurl", pageUrl("topic", J.s(t, "id")));
    }

    private JsonObject goodHotel(JsonObject g) {
        return J.o("hotelid", J.s(g, "hotelid"), "hotelname", J.s(st.hotel(J.s(g, "hotelid")), "hotelname"), "title", J.s(g, "title"),
                "pic", st.img("goodhotel", J.s(g, "hotelid") + "_640x360"));
    }

    private JsonObject search(String key) {
        JsonArray topics = new JsonArray();
        JsonArray cities = new JsonArray();
        JsonArray good = new JsonArray();
        if (key.length() > 0) {
            for (JsonObject t : J.list(st.list("topics"))) {
                if (J.s(t, "title").contains(key) || J.s(t, "content").contains(key)) {
                    topics.add(topic(t));
                }
            }
            for (JsonObject c : J.list(st.list("cities"))) {
                if (J.i(c, "dest") == 1 && (J.s(c, "cname").contains(key) || J.s(c, "pinyin").toLowerCase().contains(key.toLowerCase()))) {
                    cities.add(J.o("cid", J.s(c, "ecityid"), "cityname", J.s(c, "cname")));
                }
            }
            for (JsonObject g : J.list(st.list("goodHotels"))) {
                JsonObject item = goodHotel(g);
                if (J.s(item, "hotelname").contains(key) || J.s(item, "title").contains(key)) {
                    good.add(J.o("hotelid", J.s(item, "hotelid"), "hotelname", J.s(item, "hotelname")));
                }
            }
        }
        return J.ok(J.o("topic", topics, "destination", cities, "goodhotel", good));
    }

    private JsonObject goodHotelDetail(String hotelid) {
        JsonObject g = st.find("goodHotels", "hotelid", hotelid);
        if (g == null) {
            return J.fail("没有该酒店的介绍");
        }
        JsonObject out = goodHotel(g);
        JsonObject hotel = st.hotel(hotelid);
        out.addProperty("content", hotel != null && hotel.has("intro") ? esc(J.s(hotel.getAsJsonObject("intro"), "content")) : "");
        JsonArray sections = new JsonArray();
        int n = 0;
        for (JsonObject s : J.list(J.a(g, "sections"))) {
            JsonArray items = new JsonArray();
            for (JsonObject it : J.list(J.a(s, "items"))) {
                JsonArray pics = new JsonArray();
                for (int k = 0; k < J.i(it, "pics"); k++) {
                    pics.add(st.img("goodhotel", hotelid + "_s" + (++n) + "_640x400"));
                }
                items.add(J.o("txt", esc(J.s(it, "txt")), "pics", pics));
            }
            sections.add(J.o("hotel_section_type_name", J.s(s, "name"), "hotel_section", items));
        }
        out.add("list", sections);
        return J.ok(out);
    }

    private JsonObject guide(String cityid) {
        JsonObject g = st.find("guides", "cityid", cityid);
        JsonObject city = st.city(cityid);
        if (g == null || city == null) {
            return J.fail("该城市暂无攻略");
        }
        JsonArray cbds = new JsonArray();
        for (JsonObject c : J.list(J.a(g, "cbds"))) {
            JsonObject area = st.find("areas", "id", J.s(c, "cbd_id"));
            int n = 0;
            for (JsonObject h : J.list(st.list("hotels"))) {
                n += J.s(h, "esdid").equals(J.s(c, "cbd_id")) ? 1 : 0;
            }
            JsonArray labels = new JsonArray();
            int k = 0;
            for (JsonObject l : J.list(J.a(c, "labels"))) {
                labels.add(J.o("label", J.s(l, "label"), "descption", J.s(l, "descption"), "rank", J.s(l, "rank"),
                        "picture", st.img("guide", J.s(c, "cbd_id") + "_" + (++k) + "_320x200"), "hotelnum", String.valueOf(n),
                        "lat", J.s(area, "lat"), "lng", J.s(area, "lng")));
            }
            cbds.add(J.o("cbd_id", J.s(c, "cbd_id"), "cbd_name", J.s(area, "name"), "descption", J.s(c, "descption"),
                    "choosehere", J.s(c, "choosehere"), "label_list", labels));
        }
        return J.ok(J.o("descption", J.s(g, "descption"), "picture", st.img("city", cityid + "_640x320"),
                "picture_640x640", st.img("city", cityid + "_640x640"), "picture_320x320", st.img("city", cityid + "_320x320"),
                "ctiyname", J.s(city, "cname"), "ctrip_dp_num", J.s(g, "ctrip_dp_num"), "reason", J.s(city, "reason"), "cbd_list", cbds));
    }

    private JsonObject holidays(String path, Req r) {
        JsonObject u = st.auth(r);
        if (u == null) {
            return J.fail("登录已失效，请重新登录");
        }
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject d : J.list(st.list("holidayOrders"))) {
            if (J.s(d, "userid").equals(J.s(u, "userid"))) {
                mine.add(0, d);
            }
        }
        if (path.endsWith("getOrderList.php")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject d : mine) {
                out.add(J.pick(d, "id", "groupnum", "name", "price", "validtime", "orderstate"));
            }
            return J.ok(Store.page(out, r.getInt("page", 1), 10, "list"));
        }
        for (JsonObject d : mine) {
            if (J.s(d, "groupnum").equals(r.get("orderid")) || J.s(d, "id").equals(r.get("orderid"))) {
                JsonObject out = J.pick(d, "id", "name", "address", "yuyuetel", "groupnum", "buyphone", "paytime", "buynum", "total_price",
                        "validtime", "orderstate", "orderinfo");
                out.addProperty("holidayInfoUrl", pageUrl("holiday", J.s(d, "id")));
                return J.ok(out);
            }
        }
        return J.fail("订单不存在");
    }
}
