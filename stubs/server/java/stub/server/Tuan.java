// Backend stand-in: group-buy (团购) — deal search and detail, buying, order list/detail/hide, coupon refunds, help text.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Tuan {
    private final Store st;
    private final Hotels hotels;

    Tuan(Store st, Hotels hotels) {
        this.st = st;
        this.hotels = hotels;
    }

    /** The order's coupons still to be used (not used, refunded or expired). */
    static List<JsonObject> usable(JsonObject order) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : J.list(J.a(order, "coupons"))) {
            LocalDate exp = Store.date(J.s(c, "expire_time"));
            if (J.s(c, "state").equals("未消费") && exp != null && !exp.isBefore(Store.today())) {
                out.add(c);
            }
        }
        return out;
    }

    private static boolean open(JsonObject p) {
        return Long.parseLong(J.s(p, "end_time")) > System.currentTimeMillis() / 1000;
    }

    JsonObject handle(String path, Req r) {
        if (path.equals("/v30/tuan/search.php")) {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (Hotels.Hit hit : hotels.search(r, Hotels.TUAN)) {
                JsonObject o = hotels.common(hit.hotel);
                o.addProperty("hotelid", J.s(hit.hotel, "id"));
                o.addProperty("minprice", String.valueOf(hit.price));
                o.addProperty("juli", Hotels.juli(hit));
                items.add(o);
            }
            return J.ok(Store.page(items, r.getInt("page", 1), 10, "products"));
        } else if (path.equals("/v30/tuan/getTeams.php")) {
            JsonArray out = new JsonArray();
            for (JsonObject p : J.list(st.list("tuanProducts"))) {
                if (J.s(p, "hotelid").equals(r.get("hotelid")) && open(p)) {
                    JsonObject o = J.pick(p, "title", "tuan_price", "market_price", "sold_nums", "gogo", "jumpurl", "tip", "comefrom");
                    o.addProperty("id", J.s(p, "product_id"));
                    out.add(o);
                }
            }
            return J.ok(out);
        } else if (path.equals("/v30/tuan/getProductInfo.php")) {
            JsonObject p = st.find("tuanProducts", "product_id", r.get("product_id"));
            if (p == null) {
                return J.fail("团购不存在");
            }
            JsonObject h = st.hotel(J.s(p, "hotelid"));
            JsonObject o = J.pick(p, "tuan_price", "market_price", "sold_nums", "end_time", "valid_begin_time", "valid_end_time",
                    "notice", "reminder", "services", "septips", "invoice_text", "guarantees", "tags");
            o.addProperty("id", J.s(p, "product_id"));
            o.addProperty("productName", J.s(p, "title"));
            o.addProperty("shopname", J.s(h, "hotelname"));
            o.addProperty("address", J.s(h, "address"));
            o.addProperty("telphone", J.s(h, "telphone"));
            o.addProperty("now", String.valueOf(System.currentTimeMillis() / 1000));
            o.add("shops", J.arr(Arrays.asList(J.o("shopname", J.s(h, "hotelname"), "address", J.s(h, "address"), "telphone", J.s(h, "telphone")))));
            return J.ok(o);
        } else if (path.equals("/v30/tuan/getHelp.php")) {
            return J.ok(J.o("info", J.s(st.db, "tuanHelp")));
        }
        List<String> member = Arrays.asList("beforeOrder.php", "order.php", "getOrderList.php", "getOrderinfo.php", "hideOrder.php",
                "getCouponsByOrderId.php", "refundCoupon.php");
        if (!path.startsWith("/v30/tuan/") || !member.contains(path.substring("/v30/tuan/".length()))) {
            return null;
        }
        String name = path.substring("/v30/tuan/".length());
        JsonObject u = st.auth(r);
        if (u == null) {
            return J.fail("登录已失效，请重新登录");
        }
        if (name.equals("beforeOrder.php")) {
            return beforeOrder(u, r);
        } else if (name.equals("order.php")) {
            return order(u, r);
        } else if (name.equals("getOrderList.php")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : ofUser(u)) {
                if (!J.s(t, "hidden").equals("1") && (!r.get("type").equals("unpay") || J.s(t, "state").equals("未付款"))) {
                    JsonObject p = st.find("tuanProducts", "product_id", J.s(t, "product_id"));
                    JsonObject o = J.pick(t, "id", "ocode", "product_id", "hotelid", "quantity", "state", "total_price", "mobile");
                    o.addProperty("productname", J.s(p, "title"));
                    o.addProperty("end_time", J.s(p, "valid_end"));
                    int left = usable(t).size();
                    o.addProperty("coupon_state", J.s(t, "state").equals("未付款") ? "" : left > 0 ? left + "张未消费" : "已使用完");
                    out.add(0, o);
                }
            }
            return J.ok(Store.page(out, r.getInt("page", 1), 10, "orders"));
        }
        JsonObject t = st.find("tuanOrders", "id", r.get("id"));
        if (t == null || !J.s(t, "userid").equals(J.s(u, "userid")) || r.has("ocode") && !r.get("ocode").equals(J.s(t, "ocode"))) {
            return J.fail("订单不存在");
        }
        JsonObject p = st.find("tuanProducts", "product_id", J.s(t, "product_id"));
        if (name.equals("getOrderinfo.php")) {
            JsonObject o = J.pick(t, "product_id", "hotelid", "mobile", "pay_time", "quantity", "total_price", "state");
            o.addProperty("order_id", J.s(t, "id"));
            o.addProperty("productname", J.s(p, "title"));
            o.addProperty("address", J.s(st.hotel(J.s(t, "hotelid")), "address"));
            o.addProperty("notice", J.s(p, "notice"));
            o.addProperty("enable_refund", J.s(p, "refundable").equals("1") && !usable(t).isEmpty() ? 1 : 0);
            o.add("guarantee", J.a(p, "guarantees").deepCopy());
            JsonArray cs = new JsonArray();
            for (JsonObject c : J.list(J.a(t, "coupons"))) {
                cs.add(J.pick(c, "coupon_id", "expire_time", "state"));
            }
            o.add("coupons", cs);
            return J.ok(o);
        } else if (name.equals("hideOrder.php")) {
            if (!usable(t).isEmpty()) {
                return J.fail("还有未消费的团购券，不能删除");
            }
            t.addProperty("hidden", "1");
            return J.ok("删除成功", null);
        } else if (name.equals("getCouponsByOrderId.php")) {
            if (!J.s(p, "refundable").equals("1")) {
                return J.fail("该团购不支持退款");
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : usable(t)) {
                out.add(J.pick(c, "coupon_id", "price", "secret", "expire_time"));
            }
            return J.ok(out);
        } else {
            return refund(t, p, r);
        }
    }

    private List<JsonObject> ofUser(JsonObject u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : J.list(st.list("tuanOrders"))) {
            if (J.s(t, "userid").equals(J.s(u, "userid"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** Coupons the user holds or has reserved for the product (refunded ones excluded). */
    private int bought(JsonObject u, String productId, JsonObject except) {
        int n = 0;
        for (JsonObject t : ofUser(u)) {
            if (t == except || !J.s(t, "product_id").equals(productId)) {
                continue;
            }
            JsonArray coupons = J.a(t, "coupons");
            if (coupons.size() == 0) {
                n += J.i(t, "quantity");
            }
            for (JsonObject c : J.list(coupons)) {
                n += J.s(c, "state").equals("已退款") ? 0 : 1;
            }
        }
        return n;
    }

    private JsonObject unpaid(JsonObject u, String productId) {
        for (JsonObject t : ofUser(u)) {
            if (J.s(t, "product_id").equals(productId) && J.s(t, "state").equals("未付款") && !J.s(t, "hidden").equals("1")) {
                return t;
            }
        }
        return null;
    }

    private JsonObject beforeOrder(JsonObject u, Req r) {
        JsonObject p = st.find("tuanProducts", "product_id", r.get("product_id"));
        if (p == null) {
            return J.fail("团购不存在");
        }
        JsonObject pending = unpaid(u, J.s(p, "product_id"));
        LocalDate end = Instant.ofEpochSecond(Long.parseLong(J.s(p, "end_time"))).atZone(ZoneId.systemDefault()).toLocalDate();
        JsonObject o = J.o("id", pending == null ? "" : J.s(pending, "id"), "quantity", pending == null ? "0" : J.s(pending, "quantity"),
                "mobile", J.s(pending == null ? u : pending, "mobile"), "is_closed", open(p) ? "0" : "1", "closed_time", end.format(Store.DAY));
        o.addProperty("total_limit", Math.max(0, J.i(p, "total_limit") - J.i(p, "sold_nums")));
        o.addProperty("single_limit", J.i(p, "single_limit"));
        o.addProperty("single_max_limit", Math.max(0, J.i(p, "single_max_limit") - bought(u, J.s(p, "product_id"), pending)));
        return J.ok(o);
    }

    private JsonObject order(JsonObject u, Req r) {
        JsonObject p = st.find("tuanProducts", "product_id", r.get("productid"));
        if (p == null) {
            return J.fail("团购不存在");
        }
        if (!open(p)) {
            return J.fail("该团购已结束");
        }
        int qty = r.getInt("quantity", 0);
        JsonObject t = r.has("id") && !r.get("id").equals("0") ? st.find("tuanOrders", "id", r.get("id")) : null;
        if (t != null && (!J.s(t, "userid").equals(J.s(u, "userid")) || !J.s(t, "state").equals("未付款")
                || !J.s(t, "product_id").equals(J.s(p, "product_id")))) {
            return J.fail("订单已付款或不存在");
        }
        int max = J.i(p, "single_max_limit") - bought(u, J.s(p, "product_id"), t);
        if (qty < J.i(p, "single_limit") || qty > max) {
            return J.fail(max < J.i(p, "single_limit") ? "已达到每人限购数量" : "购买数量应为" + J.i(p, "single_limit") + "-" + max + "份");
        }
        if (qty > J.i(p, "total_limit") - J.i(p, "sold_nums")) {
            return J.fail("团购库存不足");
        }
        String mobile = r.get("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return J.fail("请填写正确的手机号");
        }
        int price = J.i(p, "tuan_price");
        if (t == null) {
            JsonArray all = st.list("tuanOrders");
            String id = Store.nextId(all, "id");
            t = J.o("id", id, "ocode", "T" + Store.today().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + id,
                    "userid", J.s(u, "userid"), "product_id", J.s(p, "product_id"), "hotelid", J.s(p, "hotelid"), "state", "未付款",
                    "pay_time", "", "hidden", "0", "coupons", new JsonArray());
            all.add(t);
        }
        t.addProperty("quantity", qty);
        t.addProperty("mobile", mobile);
        t.addProperty("total_price", String.valueOf(price * qty));
        JsonObject res = J.o("price", String.valueOf(price), "quantity", String.valueOf(qty), "total_fee", String.valueOf(price * qty),
                "subject", J.s(p, "title"), "id", J.s(t, "id"), "ocode", J.s(t, "ocode"));
        return J.ok("下单成功", res);
    }

    private JsonObject refund(JsonObject t, JsonObject p, Req r) {
        if (!J.s(p, "refundable").equals("1")) {
            return J.fail("该团购不支持退款");
        }
        List<JsonObject> can = usable(t);
        List<JsonObject> chosen = new ArrayList<JsonObject>();
        for (String id : r.get("ids").split(",")) {
            if (id.trim().length() == 0) {
                continue;
            }
            JsonObject c = Store.find(J.arr(can), "coupon_id", id.trim());
            if (c == null) {
                return J.fail("团购券" + id.trim() + "不能退款");
            }
            chosen.add(c);
        }
        if (chosen.isEmpty()) {
            return J.fail("请选择要退款的团购券");
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : chosen) {
            c.addProperty("state", "已退款");
            c.addProperty("reason", r.get("reason"));
            out.add(J.pick(c, "coupon_id", "price", "state"));
        }
        boolean anyUsed = false;
        for (JsonObject c : J.list(J.a(t, "coupons"))) {
            anyUsed |= !J.s(c, "state").equals("已退款");
        }
        if (!anyUsed) {
            t.addProperty("state", "已退款");
        }
        return J.ok("退款申请已提交", out);
    }
}
