// Backend stand-in: hotel orders (submit, list, detail, cancel, hide, today's trips), comments, and guest photo uploads.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Orders {
    private final Store st;
    private final Messages messages;

    Orders(Store st, Messages messages) {
        this.st = st;
        this.messages = messages;
    }

    /** The user's orders, oldest first. */
    static List<JsonObject> ofUser(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : J.list(st.list("orders"))) {
            if (J.s(o, "userid").equals(J.s(u, "userid"))) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject commentOf(Store st, String orderid) {
        return st.find("comments", "orderid", orderid);
    }

    static boolean commented(Store st, String orderid) {
        return commentOf(st, orderid) != null;
    }

    JsonObject handle(String path, Req r) {
        if (path.equals("/v20/postOrder.php")) {
            return submit(r);
        } else if (path.equals("/v30/member/getOrderinfoById.php") || path.equals("/v30/member/cancelOrder.php")) {
            JsonObject o = st.find("orders", "orderid", r.get("orderid"));
            if (o == null || !J.s(o, "ocode").equals(r.get("ocode"))) {
                return J.fail("订单不存在");
            }
            return path.endsWith("cancelOrder.php") ? cancel(o) : J.ok(detail(o));
        } else if (path.equals("/v30/member/postUserImage.php")) {
            return upload(r);
        }
        String[] member = {"userOrderList.php", "hideOrderById.php", "userTodaysJourney.php", "userTodaysTuanJourney.php",
                "userTodaysDujiaJourney.php", "userCommentList.php", "postUserComment.php", "getCommentByOrderid.php",
                "checkIsCommentByOrderid.php", "userUpedHotelList.php", "userUpableHotelList.php", "userUpableOrder.php",
                "getUpedImageByHotelid.php"};
        String name = null;
        for (String m : member) {
            if (path.equals("/v30/member/" + m)) {
                name = m;
            }
        }
        if (name == null) {
            return null;
        }
        JsonObject u = st.auth(r);
        if (u == null) {
            return J.fail("登录已失效，请重新登录");
        }
        int page = r.getInt("page", 1);
        if (name.equals("userOrderList.php")) {
            return list(u, r.get("status"), page);
        } else if (name.startsWith("userTodays")) {
            return trips(u, name, page);
        } else if (name.equals("userCommentList.php")) {
            return commentList(u, r.get("status"), page);
        } else if (name.equals("userUpedHotelList.php")) {
            return uploadedHotels(u, page);
        } else if (name.equals("userUpableHotelList.php")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : newestFirst(u)) {
                if (Store.stayed(o)) {
                    out.add(J.o("orderid", J.s(o, "orderid"), "hotelname", hotelName(o), "rztm", J.s(o, "tm1")));
                }
            }
            return J.ok(Store.page(out, page, 10, "hotels"));
        } else if (name.equals("getUpedImageByHotelid.php")) {
            return uploadsOfHotel(u, r.get("hotelid"), page);
        }
        String orderid = r.get("orderid");
        JsonObject o = st.find("orders", "orderid", orderid);
        if (o == null || !J.s(o, "userid").equals(J.s(u, "userid"))) {
            return J.fail("订单不存在");
        }
        if (name.equals("hideOrderById.php")) {
            if (Store.cancellable(J.s(o, "orderstatus"))) {
                return J.fail("进行中的订单不能删除，请先取消");
            }
            o.addProperty("hidden", "1");
            return J.ok("删除成功", null);
        } else if (name.equals("postUserComment.php")) {
            return postComment(u, o, r);
        } else if (name.equals("getCommentByOrderid.php")) {
            JsonObject c = commentOf(st, orderid);
            if (c == null) {
                return J.fail("该订单还没有点评");
            }
            JsonObject out = J.pick(c, "haoping", "price", "facilities", "location", "health", "content");
            out.addProperty("hotelname", hotelName(o));
            out.addProperty("tm1", J.s(o, "tm1"));
            out.addProperty("tm2", J.s(o, "tm2"));
            return J.ok(out);
        } else if (name.equals("checkIsCommentByOrderid.php")) {
            return J.ok(J.o("enable", mayComment(o) ? "1" : "0"));
        } else {
            return upableOrder(o);
        }
    }

    private String hotelName(JsonObject o) {
        return J.s(st.hotel(J.s(o, "hotelid")), "hotelname");
    }

    private List<JsonObject> newestFirst(JsonObject u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : ofUser(st, u)) {
            if (!J.s(o, "hidden").equals("1")) {
                out.add(0, o);
            }
        }
        return out;
    }

    private static int nights(JsonObject o) {
        return Store.nights(J.s(o, "tm1"), J.s(o, "tm2")).size();
    }

    // ---- booking ----

    private static JsonObject refuse(int b, String text) {
        JsonObject f = J.fail(text);
        JsonObject res = J.o("ocode", "", "order_id", "", "a", text, "c", text);
        res.addProperty("b", b);
        f.add("result", res);
        return f;
    }

    private JsonObject submit(Req r) {
        JsonObject h = st.hotel(r.get("hid"));
        if (h == null) {
            return refuse(3, "酒店不存在");
        }
        JsonObject room = st.room(h, r.get("rid"));
        JsonObject plan = room == null ? null : Store.find(J.a(room, "plans"), "planid", r.get("pid"));
        if (plan == null) {
            return refuse(4, "房型或房价不存在");
        }
        LocalDate in = Store.date(r.get("tm1"));
        LocalDate out = Store.date(r.get("tm2"));
        if (in == null || out == null || in.isBefore(Store.today()) || !out.isAfter(in)) {
            return refuse(2, "入住或离店日期不正确");
        }
        int rooms = r.getInt("roomNum", 0);
        if (rooms < 1 || rooms > 10) {
            return refuse(29, "房间数应为1-10间");
        }
        if (r.get("guestname").trim().length() == 0 || !r.get("mobile").trim().matches("1\\d{10}")) {
            return refuse(29, "请填写入住人姓名和正确的手机号");
        }
        JsonObject user = null;
        if (r.has("key")) {
            user = st.auth(r);
            if (user == null) {
                return refuse(39, "登录已失效，请重新登录");
            }
        }
        List<LocalDate> days = Store.nights(r.get("tm1"), r.get("tm2"));
        if (st.available(plan, days) < rooms) {
            return refuse(12, "所选日期房量不足，请选择其他房型");
        }
        JsonArray rules = J.a(st.db.getAsJsonObject("guaranteeRules"), J.s(plan, "rules"));
        JsonObject rule = r.has("latetime") ? Store.find(rules, "value", r.get("latetime")) : rules.get(0).getAsJsonObject();
        if (rule == null) {
            return refuse(30, "最晚到店时间不正确");
        }
        int cardRooms = J.i(plan, "cardrule");
        boolean needCard = J.s(rule, "garantee").equals("1") || cardRooms > 0 && rooms >= cardRooms;
        String card = "";
        if (needCard) {
            if (r.has("has_card")) {
                JsonObject saved = user == null ? null : Store.find(J.a(user, "cards"), "last_four_no", r.get("last_four"));
                if (saved == null) {
                    return refuse(32, "未找到已保存的信用卡，请重新填写");
                }
                card = J.s(saved, "bank") + " ****" + J.s(saved, "last_four_no");
            } else {
                String no = r.get("pucardno").replace(" ", "");
                if (!no.matches("\\d{13,19}") || !r.get("pucode").matches("\\d{3}") || r.get("puname").trim().length() == 0
                        || st.find("banks", "code", r.get("bank")) == null) {
                    return refuse(32, "本订单需要信用卡担保，请填写完整的信用卡信息");
                }
                card = r.get("bank") + " ****" + no.substring(no.length() - 4);
                if (r.get("keeped").equals("1") && user != null) {
                    JsonArray cards = J.a(user, "cards");
                    cards.add(J.o("id", Store.nextId(cards, "id"), "bank", r.get("bank"), "last_four_no", no.substring(no.length() - 4), "delkey", st.newToken()));
                }
            }
            int year = r.getInt("puyear", 0);
            int month = r.getInt("pumonth", 0);
            year = year < 100 ? year + 2000 : year;
            LocalDate now = Store.today();
            if (month < 1 || month > 12 || year < now.getYear() || year == now.getYear() && month < now.getMonthValue()) {
                return refuse(33, "信用卡有效期不正确或已过期");
            }
        }
        JsonArray orders = st.list("orders");
        String id = Store.nextId(orders, "orderid");
        int total = Store.total(plan, days) * rooms;
        JsonObject o = J.o("orderid", id, "ocode", "H" + Store.today().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + id,
                "userid", user == null ? "" : J.s(user, "userid"), "hotelid", J.s(h, "id"), "rid", J.s(room, "rid"), "planid", J.s(plan, "planid"),
                "tm1", in.format(Store.DAY), "tm2", out.format(Store.DAY), "latetime", J.s(rule, "value"),
                "guestname", r.get("guestname").trim(), "mobile", r.get("mobile").trim(), "orderstatus", "新订单", "hidden", "0", "zhiti", "0",
                "form_md", Store.md5(id + st.newToken()), "card", card, "deviceToken", r.get("deviceToken"), "created", Store.now());
        o.addProperty("rooms", rooms);
        o.addProperty("z_price", total);
        o.addProperty("fanxian", J.i(plan, "jiangjin") * rooms);
        orders.add(o);
        messages.push(r.get("deviceToken"), "success", o, J.s(o, "tm1") + " " + J.s(rule, "value") + "前", "0");
        JsonObject res = J.o("ocode", J.s(o, "ocode"), "order_id", id, "a", "预订成功", "c", "");
        res.addProperty("b", 0);
        return J.ok("预订成功", res);
    }

    private JsonObject summary(JsonObject o) {
        JsonObject h = st.hotel(J.s(o, "hotelid"));
        JsonObject out = J.pick(o, "orderid", "ocode", "z_price", "fanxian", "orderstatus");
        out.addProperty("hotelname", J.s(h, "hotelname"));
        out.addProperty("address", J.s(h, "address"));
        out.addProperty("rztm1", J.s(o, "tm1"));
        out.addProperty("rztm2", J.s(o, "tm2"));
        out.addProperty("nights", String.valueOf(nights(o)));
        out.addProperty("rooms", J.s(o, "rooms"));
        out.addProperty("xinghao", J.s(st.room(h, J.s(o, "rid")), "title"));
        return out;
    }

    private JsonObject list(JsonObject u, String status, int page) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        LocalDate today = Store.today();
        for (JsonObject o : newestFirst(u)) {
            String s = J.s(o, "orderstatus");
            LocalDate end = Store.date(J.s(o, "tm2"));
            boolean take;
            if (status.equals("out")) {
                take = (Store.cancellable(s) || s.equals("已入住")) && end != null && !end.isBefore(today);
            } else if (status.equals("zhiti")) {
                take = Store.stayed(o) && J.s(o, "zhiti").equals("0") && J.d(o, "fanxian") > 0;
            } else {
                take = true;
            }
            if (take) {
                JsonObject item = summary(o);
                item.addProperty("form_md", status.equals("zhiti") ? J.s(o, "form_md") : "");
                out.add(item);
            }
        }
        return J.ok(Store.page(out, page, 10, "orders"));
    }

    private JsonObject detail(JsonObject o) {
        JsonObject h = st.hotel(J.s(o, "hotelid"));
        JsonObject out = summary(o);
        out.addProperty("hotelid", J.s(o, "hotelid"));
        out.addProperty("baidu_lat", J.s(h, "baidu_lat"));
        out.addProperty("baidu_lng", J.s(h, "baidu_lng"));
        out.addProperty("rzname", J.s(o, "guestname"));
        out.addProperty("rzmobile", J.s(o, "mobile"));
        out.addProperty("arrivelatetime", J.s(o, "latetime"));
        return out;
    }

    private JsonObject cancel(JsonObject o) {
        String s = J.s(o, "orderstatus");
        if (!Store.cancellable(s)) {
            return J.fail("订单状态为" + s + "，不能取消");
        }
        JsonObject plan = null;
        JsonObject room = st.room(st.hotel(J.s(o, "hotelid")), J.s(o, "rid"));
        if (room != null) {
            plan = Store.find(J.a(room, "plans"), "planid", J.s(o, "planid"));
        }
        if (J.s(plan, "xianqiang").equals("1")) {
            return J.fail("限时抢购的房价预订后不可取消");
        }
        LocalDate in = Store.date(J.s(o, "tm1"));
        if (in != null && in.isBefore(Store.today())) {
            return J.fail("已过入住日期，不能取消");
        }
        o.addProperty("orderstatus", "已取消");
        return J.ok("订单已取消", null);
    }

    private JsonObject trips(JsonObject u, String name, int page) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        LocalDate today = Store.today();
        if (name.equals("userTodaysJourney.php")) {
            for (JsonObject o : newestFirst(u)) {
                LocalDate in = Store.date(J.s(o, "tm1"));
                LocalDate end = Store.date(J.s(o, "tm2"));
                String s = J.s(o, "orderstatus");
                if ((Store.cancellable(s) || s.equals("已入住")) && in != null && !today.isBefore(in) && !today.isAfter(end)) {
                    JsonObject h = st.hotel(J.s(o, "hotelid"));
                    out.add(J.o("orderid", J.s(o, "orderid"), "ocode", J.s(o, "ocode"), "hotelid", J.s(o, "hotelid"),
                            "hotelname", J.s(h, "hotelname"), "title", J.s(st.room(h, J.s(o, "rid")), "title"), "address", J.s(h, "address"),
                            "arrivelatetime", J.s(o, "latetime"), "end_time", J.s(o, "tm2"), "staticimg", st.img("hotel", J.s(h, "id") + "_153x115"),
                            "baidu_lat", J.s(h, "baidu_lat"), "baidu_lng", J.s(h, "baidu_lng")));
                }
            }
        } else if (name.equals("userTodaysTuanJourney.php")) {
            for (JsonObject t : J.list(st.list("tuanOrders"))) {
                if (!J.s(t, "userid").equals(J.s(u, "userid")) || J.s(t, "hidden").equals("1") || Tuan.usable(t).isEmpty()) {
                    continue;
                }
                JsonObject p = st.find("tuanProducts", "product_id", J.s(t, "product_id"));
                JsonObject h = st.hotel(J.s(t, "hotelid"));
                out.add(0, J.o("orderid", J.s(t, "id"), "ocode", J.s(t, "ocode"), "hotelid", J.s(t, "hotelid"), "hotelname", J.s(h, "hotelname"),
                        "title", J.s(p, "title"), "address", J.s(h, "address"), "end_time", J.s(p, "valid_end"),
                        "staticimg", st.img("tuan", J.s(p, "product_id") + "_153x115"), "baidu_lat", J.s(h, "baidu_lat"), "baidu_lng", J.s(h, "baidu_lng"),
                        "product_id", J.s(t, "product_id"), "quantity", String.valueOf(Tuan.usable(t).size()), "total_price", J.s(t, "total_price")));
            }
        } else {
            for (JsonObject d : J.list(st.list("holidayOrders"))) {
                LocalDate valid = Store.date(J.s(d, "validtime"));
                if (J.s(d, "userid").equals(J.s(u, "userid")) && valid != null && !valid.isBefore(today)) {
                    out.add(0, J.o("orderid", J.s(d, "id"), "groupnum", J.s(d, "groupnum"), "title", J.s(d, "name"), "hotelname", J.s(d, "name"),
                            "address", J.s(d, "address"), "end_time", J.s(d, "validtime"), "quantity", J.s(d, "buynum"),
                            "total_price", J.s(d, "total_price"), "staticimg", st.img("holiday", J.s(d, "id") + "_153x115")));
                }
            }
        }
        return J.ok(Store.page(out, page, 10, "orders"));
    }

    // ---- comments ----

    private boolean mayComment(JsonObject o) {
        JsonObject c = commentOf(st, J.s(o, "orderid"));
        return Store.stayed(o) && (c == null || J.i(c, "shenhe") < 0);
    }

    private JsonObject commentList(JsonObject u, String status, int page) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String reward = J.s(st.db, "commentReward");
        for (JsonObject o : newestFirst(u)) {
            JsonObject c = commentOf(st, J.s(o, "orderid"));
            if (status.equals("enable_comment")) {
                if (Store.stayed(o) && c == null) {
                    JsonObject item = J.o("hotelname", hotelName(o), "rztm1", J.s(o, "tm1"), "rztm2", J.s(o, "tm2"));
                    item.addProperty("orderid", J.i(o, "orderid"));
                    item.addProperty("jiangjin", Integer.parseInt(reward));
                    out.add(item);
                }
            } else if (c != null) {
                String hp = J.s(c, "haoping");
                JsonObject item = J.o("orderid", J.s(o, "orderid"), "hotelname", hotelName(o), "time", J.s(c, "time"),
                        "haoping", hp.equals("1") ? "好评" : hp.equals("0") ? "中评" : "差评", "yuanyin", J.s(c, "yuanyin"),
                        "recomment", J.i(c, "shenhe") < 0 ? "1" : "0", "jiangjin", J.s(c, "jiangjin"));
                item.addProperty("shenhe", J.i(c, "shenhe"));
                out.add(item);
            }
        }
        return J.ok(Store.page(out, page, 10, "lists"));
    }

    private JsonObject postComment(JsonObject u, JsonObject o, Req r) {
        if (!mayComment(o)) {
            return J.fail(Store.stayed(o) ? "该订单已点评" : "离店后才能点评");
        }
        String content = r.get("content").trim();
        if (content.length() < 14) {
            return J.fail("点评内容不能少于14个字");
        }
        String hp = r.get("haoping");
        if (!hp.equals("1") && !hp.equals("0") && !hp.equals("-1")) {
            return J.fail("请选择好评、中评或差评");
        }
        String[] scores = {"price", "facilities", "location", "health"};
        for (String s : scores) {
            double v = r.getDouble(s);
            if (Double.isNaN(v) || v <= 0 || v > 5) {
                return J.fail("请为每一项打分");
            }
        }
        JsonObject old = commentOf(st, J.s(o, "orderid"));
        if (old != null) {
            st.list("comments").remove(old);
        }
        JsonArray cs = st.list("comments");
        String mobile = J.s(u, "mobile");
        String nick = J.s(u, "nickname").length() > 0 ? J.s(u, "nickname") : mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        JsonObject c = J.o("id", Store.nextId(cs, "id"), "orderid", J.s(o, "orderid"), "hotelid", J.s(o, "hotelid"), "userid", J.s(u, "userid"),
                "username", nick, "time", Store.today().format(Store.DAY), "haoping", hp, "content", content, "shenhe", "0", "yuanyin", "",
                "jiangjin", J.s(st.db, "commentReward"));
        for (String s : scores) {
            c.addProperty(s, r.get(s));
        }
        c.add("pics", new JsonArray());
        cs.add(c);
        return J.ok("点评已提交，审核通过后发放奖励", null);
    }

    // ---- photo uploads ----

    private JsonObject upload(Req r) {
        JsonObject u = st.auth(r);
        if (u == null) {
            return J.fail("登录已失效，请重新登录");
        }
        JsonObject o = st.find("orders", "orderid", r.get("orderid"));
        if (o == null || !J.s(o, "userid").equals(J.s(u, "userid")) || !Store.stayed(o)) {
            return J.fail("该订单不能上传照片");
        }
        JsonObject type = st.find("photoTypes", "key", r.get("sid"));
        if (type == null) {
            return J.fail("照片类型不正确");
        }
        if (r.file == null || r.file.length == 0) {
            return J.fail("没有收到照片");
        }
        JsonArray ups = st.list("uploads");
        String id = Store.nextId(ups, "id");
        for (JsonObject old : J.list(ups)) {
            if (J.s(old, "orderid").equals(J.s(o, "orderid")) && J.s(old, "sid").equals(r.get("sid"))) {
                if (J.i(old, "shenhe") >= 0) {
                    return J.fail("该类型的照片已上传");
                }
                ups.remove(old);
            }
        }
        String name = r.fileName == null ? "" : r.fileName.toLowerCase();
        String path = "/static/upload/" + id + (name.endsWith(".png") ? ".png" : ".jpg");
        st.files.put(path, r.file);
        int w = 0;
        int h = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.file));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (IOException e) {
            // not an image the JDK reads: kept without its size
        }
        JsonObject up = J.o("id", id, "userid", J.s(u, "userid"), "orderid", J.s(o, "orderid"), "hotelid", J.s(o, "hotelid"), "sid", r.get("sid"),
                "url", st.base + path.substring(1), "x", r.get("x"), "y", r.get("y"), "shenhe", "0", "yuanyin", "", "time", Store.now(),
                "devicename", r.get("devicename"));
        up.addProperty("jiangjin", J.i(st.db, "photoReward"));
        up.addProperty("width", w);
        up.addProperty("height", h);
        ups.add(up);
        return J.ok("上传成功，审核通过后发放奖励", null);
    }

    private List<JsonObject> uploadsOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject up : J.list(st.list("uploads"))) {
            if (J.s(up, "userid").equals(J.s(u, "userid"))) {
                out.add(0, up);
            }
        }
        return out;
    }

    private JsonObject uploadedHotels(JsonObject u, int page) {
        Map<String, JsonObject> byHotel = new LinkedHashMap<String, JsonObject>();
        for (JsonObject up : uploadsOf(u)) {
            String hid = J.s(up, "hotelid");
            JsonObject item = byHotel.get(hid);
            if (item == null) {
                item = J.o("hotelname", J.s(st.hotel(hid), "hotelname"), "picture", J.s(up, "url"));
                item.addProperty("hid", Integer.parseInt(hid));
                item.addProperty("width", J.i(up, "width"));
                item.addProperty("height", J.i(up, "height"));
                item.addProperty("nums", 0);
                byHotel.put(hid, item);
            }
            item.addProperty("nums", J.i(item, "nums") + 1);
        }
        return J.ok(Store.page(new ArrayList<JsonObject>(byHotel.values()), page, 10, "hotels"));
    }

    private JsonObject upableOrder(JsonObject o) {
        if (!Store.stayed(o)) {
            return J.fail("离店后才能上传照片");
        }
        JsonObject h = st.hotel(J.s(o, "hotelid"));
        JsonObject types = new JsonObject();
        JsonArray pics = new JsonArray();
        for (JsonObject t : J.list(st.list("photoTypes"))) {
            JsonObject up = null;
            for (JsonObject cand : J.list(st.list("uploads"))) {
                if (J.s(cand, "orderid").equals(J.s(o, "orderid")) && J.s(cand, "sid").equals(J.s(t, "key"))) {
                    up = cand;
                }
            }
            if (up == null || J.i(up, "shenhe") < 0) {
                types.addProperty(J.s(t, "key"), J.s(t, "name"));
            }
            if (up != null) {
                JsonObject p = J.o("enableTypes_values", J.s(t, "name"), "enableTypes_key", J.s(t, "key"), "sheshi_id", J.s(t, "key"),
                        "pic", J.s(up, "url"), "yuanyin", J.s(up, "yuanyin"), "sheshi_name", J.s(t, "name"));
                p.addProperty("sh", J.i(up, "shenhe"));
                p.addProperty("isImag", 1);
                pics.add(p);
            }
        }
        JsonObject out = J.o("hotelname", J.s(h, "hotelname"), "rztm1", J.s(o, "tm1"), "xinghao", J.s(st.room(h, J.s(o, "rid")), "title"),
                "enableTypes", types, "pictures", pics);
        out.addProperty("orderid", J.i(o, "orderid"));
        out.addProperty("hotelid", J.i(o, "hotelid"));
        out.addProperty("roomid", J.i(o, "rid"));
        out.addProperty("enableNums", types.size());
        return J.ok(out);
    }

    private JsonObject uploadsOfHotel(JsonObject u, String hotelid, int page) {
        Map<String, JsonObject> byOrder = new LinkedHashMap<String, JsonObject>();
        for (JsonObject up : uploadsOf(u)) {
            if (!J.s(up, "hotelid").equals(hotelid)) {
                continue;
            }
            String oid = J.s(up, "orderid");
            JsonObject item = byOrder.get(oid);
            if (item == null) {
                JsonObject o = st.find("orders", "orderid", oid);
                JsonObject h = st.hotel(hotelid);
                item = J.o("orderid", oid, "xinghao", J.s(st.room(h, J.s(o, "rid")), "title"), "rztm", J.s(o, "tm1"), "pics", new JsonArray());
                byOrder.put(oid, item);
            }
            JsonObject type = st.find("photoTypes", "key", J.s(up, "sid"));
            JsonObject p = J.o("type", J.s(type, "name"), "yuanyin", J.s(up, "yuanyin"), "shenhe", J.s(up, "shenhe"), "pic", J.s(up, "url"), "bigpic", J.s(up, "url"));
            p.addProperty("sheshi_id", J.i(up, "sid"));
            p.addProperty("reupload", J.i(up, "shenhe") < 0 ? 1 : 0);
            p.addProperty("jiangjin", J.i(up, "jiangjin"));
            J.a(item, "pics").add(p);
        }
        return J.ok(Store.page(new ArrayList<JsonObject>(byOrder.values()), page, 10, "list"));
    }
}
