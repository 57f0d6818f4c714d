// Backend stand-in: push messages per device token — booking success, check-in/check-out reminders, comment invitations.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Messages {
    static final String[] TYPES = {"success", "checkin", "checkout", "comment"};
    /** What the list of one type shows as each message's type, by TYPES (the index and the app's navigation keep the codes). */
    static final String[] TITLES = {"预订提醒", "入住提醒", "离店提醒", "点评提醒"};
    private final Store st;

    Messages(Store st) {
        this.st = st;
    }

    JsonObject handle(String path, Req r) {
        if (!path.startsWith("/v30/misc/") || !(path.endsWith("PushMsgIndex.php") || path.endsWith("PushMsgByType.php")
                || path.endsWith("updatePushMsg.php") || path.endsWith("getUnreadPushMsg.php"))) {
            return null;
        }
        String token = r.get("token");
        if (token.length() == 0) {
            return J.fail("缺少设备标识");
        }
        remind(token);
        if (path.equals("/v30/misc/getPushMsgIndex.php")) {
            JsonArray out = new JsonArray();
            for (String type : TYPES) {
                List<JsonObject> ms = of(token, type);
                if (!ms.isEmpty()) {
                    out.add(J.o("type", type, "unread", String.valueOf(unread(ms)), "msginfo", item(ms.get(0))));
                }
            }
            return J.ok(out);
        } else if (path.equals("/v30/misc/getPushMsgByType.php")) {
            List<JsonObject> ms = of(token, r.get("type"));
            int size = r.getInt("pagesize", 20);
            int page = Math.max(1, r.getInt("page", 1));
            JsonArray out = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(ms.size(), page * size); k++) {
                JsonObject m = item(ms.get(k));
                m.addProperty("type", TITLES[Arrays.asList(TYPES).indexOf(J.s(m, "type"))]);
                out.add(m);
            }
            return J.ok(J.o("cnt", String.valueOf(ms.size()), "unread", String.valueOf(unread(ms)), "msgs", out));
        } else if (path.equals("/v30/misc/updatePushMsg.php")) {
            JsonObject m = st.find("messages", "id", r.get("id"));
            if (m == null || !J.s(m, "token").equals(token) || J.s(m, "deleted").equals("1")) {
                return J.fail("消息不存在");
            }
            if (r.get("action").equals("del")) {
                m.addProperty("deleted", "1");
                return J.ok("删除成功", null);
            }
            m.addProperty("is_read", "1");
            return J.ok("已读", null);
        } else {
            return J.ok(J.o("cnt", String.valueOf(unread(of(token, null)))));
        }
    }

    /** The token's live messages of a type (all types when null), newest first. */
    private List<JsonObject> of(String token, String type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : J.list(st.list("messages"))) {
            if (J.s(m, "token").equals(token) && !J.s(m, "deleted").equals("1") && (type == null || type.equals(J.s(m, "type")))) {
                out.add(0, m);
            }
        }
        return out;
    }

    private static int unread(List<JsonObject> ms) {
        int n = 0;
        for (JsonObject m : ms) {
            n += J.s(m, "is_read").equals("1") ? 0 : 1;
        }
        return n;
    }

    private static JsonObject item(JsonObject m) {
        return J.pick(m, "id", "type", "hotelname", "rztm1", "rztm2", "msg", "jiangjin", "is_read", "orderid", "ocode");
    }

    /** Adds a message for the device of an order (nothing without a token). */
    void push(String token, String type, JsonObject order, String text, String jiangjin) {
        if (token == null || token.length() == 0) {
            return;
        }
        JsonArray ms = st.list("messages");
        ms.add(J.o("id", Store.nextId(ms, "id"), "token", token, "type", type, "is_read", "0", "deleted", "0",
                "orderid", J.s(order, "orderid"), "ocode", J.s(order, "ocode"), "hotelname", J.s(st.hotel(J.s(order, "hotelid")), "hotelname"),
                "rztm1", J.s(order, "tm1"), "rztm2", J.s(order, "tm2"), "msg", text, "jiangjin", jiangjin, "time", Store.now()));
    }

    /** Sends, once each, the reminders now due for the orders booked from this device. */
    private void remind(String token) {
        LocalDate today = Store.today();
        for (JsonObject o : J.list(st.list("orders"))) {
            if (!token.equals(J.s(o, "deviceToken")) || J.s(o, "orderstatus").equals("已取消")) {
                continue;
            }
            LocalDate in = Store.date(J.s(o, "tm1"));
            LocalDate out = Store.date(J.s(o, "tm2"));
            if (in != null && !today.isBefore(in.minusDays(1)) && today.isBefore(out)) {
                once(token, "checkin", o, "请于" + J.s(o, "tm1") + " " + J.s(o, "latetime") + "前到店办理入住");
            }
            if (out != null && today.equals(out)) {
                once(token, "checkout", o, "今天是离店日，请于12:00前办理退房");
            }
            if (out != null && !today.isBefore(out) && !Orders.commented(st, J.s(o, "orderid"))) {
                once(token, "comment", o, "点评本次入住可获得奖励" + J.s(st.db, "commentReward") + "元");
            }
        }
    }

    private void once(String token, String type, JsonObject order, String text) {
        for (JsonObject m : J.list(st.list("messages"))) {
            if (J.s(m, "token").equals(token) && J.s(m, "type").equals(type) && J.s(m, "orderid").equals(J.s(order, "orderid"))) {
                return;
            }
        }
        push(token, type, order, text, type.equals("comment") ? J.s(st.db, "commentReward") : "0");
    }
}
