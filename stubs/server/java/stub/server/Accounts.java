// Backend stand-in: accounts — login, register, password reset, one-time code, profile, feedback, guests, cash account, cards.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * handle routes requests by path. Login, registration, password reset and feedback need no
 * session. Every other name in the known /v30/member/ list needs st.auth to find a user, and any
 * other path returns null. Users are JSON objects in the Store's users list, and these methods
 * change them in place; guests, cards and money flows are nested inside each user, while
 * withdrawals and feedback sit in lists of their own. Reset and withdrawal codes last ten minutes,
 * are printed to standard output and kept in printed, and are removed once used. The spendable
 * figure is txMoney plus the cash-back of stayed orders whose zhiti is "0"; a withdrawal takes
 * either one such order's cash-back, marking it drawn, or part of txMoney, then adds a withdrawal
 * under review and an expense flow. mobileToken answers with a six-digit HMAC-SHA1 code of the
 * user's secret and the current minute.
 */
final class Accounts {
    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    private static final int MIN_WITHDRAW = 200;
    private final Store st;
    /** The code last printed for each mobile. */
    final Map<String, String> printed = new HashMap<String, String>();

    Accounts(Store st) {
        this.st = st;
    }

    JsonObject handle(String path, Req r) {
        if (path.equals("/v30/member/userLogin.php")) {
            return login(r);
        } else if (path.equals("/v30/member/userRegister.php")) {
            return register(r);
        } else if (path.equals("/v30/member/sendResetPasswordCode.php")) {
            return sendResetCode(r);
        } else if (path.equals("/v30/member/userResetPassword.php")) {
            return resetPassword(r);
        } else if (path.equals("/v30/misc/feedBack.php")) {
            return feedback(r);
        }
        if (!path.startsWith("/v30/member/")) {
            return null;
        }
        String name = path.substring("/v30/member/".length());
        List<String> known = java.util.Arrays.asList("mobileToken.php", "userInfo.php", "userGetCommonGuest.php",
                "userAddCommonGuest.php", "userModifyCommonGuest.php", "userDelCommonGuest.php", "getUserToplist.php",
                "getUserMoneyFlow.php", "getUserMoneyFlowDetail.php", "sendTixianCode.php", "userDoFanxian.php",
                "userCards.php", "userPermanenHotels.php");
        if (!known.contains(name)) {
            return null;
        }
        JsonObject u = st.auth(r);
        if (u == null) {
            return J.fail("登录已失效，请重新登录");
        }
        if (name.equals("mobileToken.php")) {
            return J.ok(new com.google.gson.JsonPrimitive(oneTimeCode(u, System.currentTimeMillis() / 60000)));
        } else if (name.equals("userInfo.php")) {
            return r.get("action").equals("modify") || r.method.equals("POST") ? updateProfile(u, r) : profile(u);
        } else if (name.equals("userGetCommonGuest.php")) {
            JsonArray out = new JsonArray();
            for (JsonObject g : J.list(J.a(u, "guests"))) {
                out.add(J.pick(g, "id", "name", "phone"));
            }
            return J.ok(out);
        } else if (name.equals("userAddCommonGuest.php")) {
            if (!r.has("name")) {
                return J.fail("请填写入住人姓名");
            }
            JsonArray gs = J.a(u, "guests");
            String id = Store.nextId(gs, "id");
            gs.add(J.o("id", id, "name", r.get("name").trim(), "phone", r.get("mobile")));
            return J.ok("添加成功", J.o("id", id));
        } else if (name.equals("userModifyCommonGuest.php")) {
            JsonObject g = Store.find(J.a(u, "guests"), "id", r.get("gid"));
            if (g == null) {
                return J.fail("入住人不存在");
            }
            if (!r.has("newname")) {
                return J.fail("请填写入住人姓名");
            }
            g.addProperty("name", r.get("newname").trim());
            if (r.has("mobile")) {
                g.addProperty("phone", r.get("mobile"));
            }
            return J.ok("修改成功", null);
        } else if (name.equals("userDelCommonGuest.php")) {
            JsonObject g = Store.find(J.a(u, "guests"), "id", r.get("gid"));
            if (g == null) {
                return J.fail("入住人不存在");
            }
            J.a(u, "guests").remove(g);
            return J.ok("删除成功", null);
        } else if (name.equals("getUserToplist.php")) {
            return account(u);
        } else if (name.equals("getUserMoneyFlow.php")) {
            String type = r.get("type");
            List<JsonObject> flows = new ArrayList<JsonObject>();
            for (JsonObject f : J.list(J.a(u, "flows"))) {
                if (!type.equals("income") && !type.equals("expense") || type.equals(J.s(f, "kind"))) {
                    flows.add(J.pick(f, "id", "amount", "type", "uptime"));
                }
            }
            Collections.reverse(flows);
            return J.ok(Store.page(flows, r.getInt("page", 1), 10, "flows"));
        } else if (name.equals("getUserMoneyFlowDetail.php")) {
            JsonObject f = Store.find(J.a(u, "flows"), "id", r.get("id"));
            if (f == null) {
                return J.fail("没有该条记录");
            }
            return J.ok(J.pick(f, "type", "amount", "showStyle", "bak", "picid", "orderid", "hotelname", "uptime", "email", "operator", "txid"));
        } else if (name.equals("sendTixianCode.php")) {
            String code = st.newCode();
            u.add("withdrawCode", J.o("code", code, "until", System.currentTimeMillis() + CODE_LIFE_MS));
            System.out.println("captcha for " + J.s(u, "mobile") + ": " + code);
            printed.put(J.s(u, "mobile"), code);
            return J.ok("验证码已发送至" + J.s(u, "mobile"), null);
        } else if (name.equals("userDoFanxian.php")) {
            return withdraw(u, r);
        } else if (name.equals("userCards.php")) {
            JsonArray cards = J.a(u, "cards");
            if (r.get("action").equals("del")) {
                JsonObject c = Store.find(cards, "id", r.get("id"));
                if (c == null || !J.s(c, "delkey").equals(r.get("delkey"))) {
                    return J.fail("银行卡不存在");
                }
                cards.remove(c);
                return J.ok("删除成功", null);
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : J.list(cards)) {
                out.add(J.pick(c, "id", "bank", "last_four_no", "delkey"));
            }
            return J.ok(out);
        } else {
            Set<String> seen = new LinkedHashSet<String>();
            List<JsonObject> out = new ArrayList<JsonObject>();
            List<JsonObject> mine = Orders.ofUser(st, u);
            for (int k = mine.size() - 1; k >= 0; k--) {
                JsonObject o = mine.get(k);
                if ((Store.stayed(o) || J.s(o, "orderstatus").equals("已入住")) && seen.add(J.s(o, "hotelid"))) {
                    out.add(J.o("hotelid", J.s(o, "hotelid"), "hotelname", J.s(st.hotel(J.s(o, "hotelid")), "hotelname")));
                }
            }
            return J.ok(Store.page(out, r.getInt("page", 1), 10, "hotels"));
        }
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = J.pick(u, "userid", "username", "mobile", "nickname", "key");
        o.addProperty("money", J.money(J.d(u, "txMoney") + cashBack(u)));
        o.addProperty("has_card", J.a(u, "cards").size() > 0 ? "1" : "0");
        return o;
    }

    private JsonObject login(Req r) {
        JsonObject u = st.userByMobile(r.get("mobile").trim());
        if (u == null || !J.s(u, "password").equals(r.get("password"))) {
            return J.fail("手机号或密码错误");
        }
        return J.ok("登录成功", userInfo(u));
    }

    private static String checkPassword(Req r) {
        String pw = r.get("password");
        if (pw.length() < 6 || pw.length() > 16) {
            return "密码长度应为6-16位";
        }
        if (!pw.equals(r.get("repassword"))) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    private JsonObject register(Req r) {
        String mobile = r.get("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return J.fail("手机号格式不正确");
        }
        String bad = checkPassword(r);
        if (bad != null) {
            return J.fail(bad);
        }
        if (st.userByMobile(mobile) != null) {
            return J.fail("该手机号已注册");
        }
        JsonArray users = st.list("users");
        JsonObject u = J.o("userid", Store.nextId(users, "userid"), "mobile", mobile, "password", r.get("password"),
                "username", mobile, "nickname", "", "realname", "", "sex", "0", "birthday", "", "email", "",
                "key", st.newToken(), "secret", st.newToken());
        u.addProperty("txMoney", 0);
        u.add("cards", new JsonArray());
        u.add("guests", new JsonArray());
        u.add("flows", new JsonArray());
        users.add(u);
        return J.ok("注册成功", userInfo(u));
    }

    private JsonObject sendResetCode(Req r) {
        JsonObject u = st.userByMobile(r.get("mobile").trim());
        if (u == null) {
            return J.fail("该手机号未注册");
        }
        String code = st.newCode();
        u.add("resetCode", J.o("code", code, "until", System.currentTimeMillis() + CODE_LIFE_MS));
        System.out.println("captcha for " + J.s(u, "mobile") + ": " + code);
        printed.put(J.s(u, "mobile"), code);
        return J.ok("验证码已发送", null);
    }

    /** True when the stored code object matches and has not expired (the caller removes it once used). */
    private static boolean codeOk(JsonObject u, String field, String given) {
        JsonObject c = u.has(field) ? u.getAsJsonObject(field) : null;
        return c != null && given.trim().length() > 0 && J.s(c, "code").equals(given.trim())
                && Long.parseLong(J.s(c, "until")) >= System.currentTimeMillis();
    }

    private JsonObject resetPassword(Req r) {
        JsonObject u = st.userByMobile(r.get("mobile").trim());
        if (u == null) {
            return J.fail("该手机号未注册");
        }
        String bad = checkPassword(r);
        if (bad != null) {
            return J.fail(bad);
        }
        if (!codeOk(u, "resetCode", r.get("verifyCode"))) {
            return J.fail("验证码错误或已过期");
        }
        u.remove("resetCode");
        u.addProperty("password", r.get("password"));
        u.addProperty("key", st.newToken());
        return J.ok("密码重置成功", null);
    }

    /** Six digits from HMAC-SHA1 of the user's secret and the minute counter (rotates every 60 s). */
    static String oneTimeCode(JsonObject u, long counter) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(J.s(u, "secret").getBytes(Req.UTF8), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(counter).array());
            int off = h[h.length - 1] & 0xf;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format("%06d", bin % 1000000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject profile(JsonObject u) {
        u.addProperty("updatekey", st.newToken());
        JsonObject p = J.pick(u, "username", "nickname", "realname", "sex", "birthday", "email", "updatekey");
        p.addProperty("sex", J.i(u, "sex"));
        return J.ok(p);
    }

    private JsonObject updateProfile(JsonObject u, Req r) {
        if (r.has("updatekey") && !r.get("updatekey").equals(J.s(u, "updatekey"))) {
            return J.fail("资料已在别处修改，请刷新后重试");
        }
        if (r.has("email") && !r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return J.fail("邮箱格式不正确");
        }
        if (r.has("birthday") && Store.date(r.get("birthday")) == null) {
            return J.fail("生日格式不正确");
        }
        for (String f : new String[] {"realname", "nickname", "sex", "birthday", "email"}) {
            if (r.get(f).trim().length() > 0) {
                u.addProperty(f, r.get(f).trim());
            }
        }
        u.addProperty("updatekey", st.newToken());
        return J.ok("修改成功", null);
    }

    private JsonObject feedback(Req r) {
        if (r.get("content").trim().length() == 0) {
            return J.fail("反馈内容不能为空");
        }
        JsonArray fb = st.list("feedback");
        JsonObject f = new JsonObject();
        for (String k : new String[] {"mobile", "content", "app_name", "tem_no", "tem_resol", "tem_title", "os_version", "version"}) {
            f.addProperty(k, r.get(k));
        }
        f.addProperty("id", Store.nextId(fb, "id"));
        f.addProperty("time", Store.now());
        fb.add(f);
        st.log("feedback " + f);
        return J.ok("感谢您的反馈", null);
    }

    /** Cash-back of the user's stayed orders not yet drawn directly. */
    double cashBack(JsonObject u) {
        double sum = 0;
        for (JsonObject o : Orders.ofUser(st, u)) {
            if (Store.stayed(o) && J.s(o, "zhiti").equals("0")) {
                sum += J.d(o, "fanxian");
            }
        }
        return sum;
    }

    /** Cash-back and rewards the user has earned (income flows). */
    private static double earned(JsonObject u) {
        double sum = 0;
        for (JsonObject f : J.list(J.a(u, "flows"))) {
            if (J.s(f, "kind").equals("income")) {
                sum += J.d(f, "amount");
            }
        }
        return sum;
    }

    /** What the user has drawn (withdrawals not cancelled). */
    private double withdrawn(JsonObject u) {
        double sum = 0;
        for (JsonObject w : J.list(st.list("withdrawals"))) {
            if (J.s(w, "userid").equals(J.s(u, "userid")) && !J.s(w, "status").equals("已取消")) {
                sum += J.d(w, "money");
            }
        }
        return sum;
    }

    /** Share (percent) of the other users with less: the "击败N%的用户" figures. */
    private String beaten(JsonObject u, boolean drawn) {
        double mine = drawn ? withdrawn(u) : earned(u);
        int others = 0;
        int less = 0;
        for (JsonObject o : J.list(st.list("users"))) {
            if (o != u) {
                others++;
                less += (drawn ? withdrawn(o) : earned(o)) < mine ? 1 : 0;
            }
        }
        return String.valueOf(others == 0 ? 0 : less * 100 / others);
    }

    private JsonObject account(JsonObject u) {
        double tx = J.d(u, "txMoney");
        double fx = cashBack(u);
        // money: what can be drawn (balance + cash-back not yet drawn); fxMoney/txMoney: earned / drawn so far
        JsonObject a = J.o("money", J.money(tx + fx), "fxMoney", J.money(earned(u)), "txMoney", J.money(withdrawn(u)),
                "txlessRate", beaten(u, true), "fxlessRate", beaten(u, false),
                "enable_zhiti", fx > 0 ? "1" : "0", "enable_tixian", tx >= MIN_WITHDRAW ? "1" : "0",
                "disable_zhiti_msg", fx > 0 ? "" : "暂无可直接提取的返现",
                "disable_tixian_msg", tx >= MIN_WITHDRAW ? "" : "余额满" + MIN_WITHDRAW + "元才可提现");
        return J.ok(a);
    }

    private JsonObject withdraw(JsonObject u, Req r) {
        if (!codeOk(u, "withdrawCode", r.get("sms_code"))) {
            return J.fail("短信验证码错误或已过期");
        }
        double money;
        try {
            money = Double.parseDouble(r.get("money").trim());
        } catch (NumberFormatException e) {
            return J.fail("提现金额不正确");
        }
        if (money <= 0) {
            return J.fail("提现金额不正确");
        }
        for (String f : new String[] {"bankName", "kaihuhang", "holderName", "cardId"}) {
            if (!r.has(f)) {
                return J.fail("请填写完整的银行卡信息");
            }
        }
        String orderid = r.get("orderid");
        JsonObject order = null;
        if (orderid.length() > 0) {
            order = st.find("orders", "orderid", orderid);
            if (order == null || !J.s(order, "userid").equals(J.s(u, "userid"))) {
                return J.fail("订单不存在");
            }
            if (!Store.stayed(order) || !J.s(order, "zhiti").equals("0") || J.d(order, "fanxian") <= 0) {
                return J.fail("该订单的返现不可提取");
            }
            if (!J.s(order, "form_md").equals(r.get("form_md"))) {
                return J.fail("提现信息已过期，请刷新订单");
            }
            if (money > J.d(order, "fanxian")) {
                return J.fail("超出该订单可提取的返现");
            }
            order.addProperty("zhiti", "1");
        } else {
            if (money > J.d(u, "txMoney")) {
                return J.fail("余额不足");
            }
            u.addProperty("txMoney", J.d(u, "txMoney") - money);
        }
        u.remove("withdrawCode");
        JsonArray ws = st.list("withdrawals");
        String wid = Store.nextId(ws, "id");
        JsonObject w = J.o("id", wid, "userid", J.s(u, "userid"), "orderid", orderid, "money", J.money(money), "status", "审核中", "time", Store.now());
        for (String f : new String[] {"bankName", "kaihuhang", "holderName", "cardId", "provinceid", "cityid", "contact", "identityCardId"}) {
            w.addProperty(f, r.get(f));
        }
        ws.add(w);
        JsonArray flows = J.a(u, "flows");
        JsonObject f = J.o("id", Store.nextId(flows, "id"), "type", order != null ? "返现直提" : "提现", "kind", "expense",
                "amount", "-" + J.money(money), "uptime", Store.now(), "bak", "审核中", "orderid", orderid,
                "hotelname", order != null ? J.s(st.hotel(J.s(order, "hotelid")), "hotelname") : "", "txid", wid);
        f.addProperty("showStyle", 5);
        flows.add(f);
        return J.ok("提现申请已提交，等待审核", null);
    }
}
