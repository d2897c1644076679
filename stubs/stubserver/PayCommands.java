// Part of the stand-in server (see StubServer): property fees, fee orders (Alipay, WeChat), points,
// shop pay orders, receipts and invoices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class PayCommands {

    static void register(StubServer server) {
        // Unpaid total of the room's fees, as text with two decimals.
        server.on("FeesManager_th", "GetFeesStatistics", request -> {
            double total = 0;
            for (JsonElement fee : server.rows("fees", "RoomID", request.attr("RoomID"))) {
                if (!fee.getAsJsonObject().get("Paid").getAsBoolean()) {
                    total += fee.getAsJsonObject().get("DebtsAmount").getAsDouble();
                }
            }
            return StubServer.ok(String.format("%.2f", total));
        });
        // The room's unpaid fees grouped by month, oldest first ([{Fees: [..]}]).
        server.on("FeesManager_th", "GetDebtsFeesList", request -> StubServer.ok(byMonth(server, request.attr("RoomID"), false, "Fees")));
        // The room's paid fees grouped by month, newest first ([{Bills: [..]}]).
        server.on("FeesManager_th", "GetFeesHistoryList", request -> StubServer.ok(byMonth(server, request.attr("RoomID"), true, "Bills")));

        // Fee orders: the asked fees must all be unpaid; the order stays unpaid (no payment is
        // ever reported to this stand-in), except an order of zero total, which settles its fees.
        server.on("Alipay", "GenerateOrder", request -> {
            JsonObject order = feeOrder(server, request, "Alipay");
            if (order == null) {
                return StubServer.fail("费用不存在或已缴");
            }
            JsonObject info = new JsonObject();
            info.addProperty("partner", "2088000000000000");
            info.addProperty("seller_id", "pay@estate.example");
            info.addProperty("out_trade_no", order.get("OrderId").getAsString());
            info.addProperty("subject", "物业缴费");
            info.addProperty("body", order.get("FeesIds").getAsString());
            info.addProperty("total_fee", String.format("%.2f", order.get("Amount").getAsDouble()));
            info.addProperty("notify_url", "http://127.0.0.1:" + StubServer.PORT + "/notify");
            info.addProperty("service", "mobile.securitypay.pay");
            info.addProperty("payment_type", "1");
            info.addProperty("_input_charset", "utf-8");
            info.addProperty("it_b_pay", "30m");
            // The sign here is only the hex hash code of the fields added so far. In Alipay's
            // mobile.securitypay.pay protocol, sign_type RSA names an RSA signature made with the
            // merchant's private key over the sorted request parameters.
            info.addProperty("sign", Integer.toHexString(info.toString().hashCode()));
            info.addProperty("sign_type", "RSA");
            return StubServer.ok(list(info));
        });
        server.on("WeiXinPay", "GenerateOrder", request -> {
            JsonObject order = feeOrder(server, request, "WeiXinPay");
            if (order == null) {
                return StubServer.fail("费用不存在或已缴");
            }
            JsonObject info = new JsonObject();
            info.addProperty("appid", "wx0000000000000000");
            info.addProperty("partnerid", "1900000109");
            info.addProperty("prepayid", "wx" + order.get("OrderId").getAsString());
            info.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            info.addProperty("timestamp", System.currentTimeMillis() / 1000);
            // This sign is only the hex hash code of the other fields. WeChat Pay's app payment
            // signs the sorted parameters, with the merchant key appended, as an uppercase MD5 or
            // HMAC-SHA256 digest. Its app request also carries a package field of Sign=WXPay,
            // which this reply does not add.
            info.addProperty("sign", Integer.toHexString(info.toString().hashCode()));
            return StubServer.ok(list(info));
        });

        // Points account of a mobile: balance and the fee names points may pay.
        server.on("AppPoint_JF", "GetPointBalanceAndSupportCosts", request -> {
            JsonObject account = server.row("points", "Mobile", request.attr("Mobile"));
            return account == null ? StubServer.fail("未找到积分账户") : StubServer.ok(account);
        });
        // Pays the asked unpaid fees with UsePoint points (one point a yuan), taken from the balance.
        server.on("AppPoint_JF", "PointPay", request -> {
            JsonObject account = server.row("points", "Mobile", request.attr("Mobile"));
            int use = Integer.parseInt(request.attr("UsePoint"));
            JsonArray fees = unpaid(server, request.attr("FeesIds"), request.attr("RoomID"));
            if (account == null || fees == null) {
                return StubServer.fail("积分账户或费用有误");
            }
            if (use > account.get("PointBalance").getAsInt() || use < sum(fees)) {
                return StubServer.fail("积分不足");
            }
            account.addProperty("PointBalance", account.get("PointBalance").getAsInt() - use);
            for (JsonElement fee : fees) {
                fee.getAsJsonObject().addProperty("Paid", true);
            }
            return StubServer.ok("积分抵扣成功");
        });

        // Shop orders: the merchant's pay channels, the order and its pay page, its state
        // (1 unpaid, 3 paid: only a test sets the state of a stored order).
        server.on("Orders", "CheckPayInfo", request -> {
            JsonObject merchant = server.row("merchants", "BussId", request.attr("BussId"));
            return StubServer.ok(merchant == null ? new JsonArray() : list(merchant));
        });
        server.on("CebpayBusinessOrder", "GenerateOrder", request -> {
            if (server.row("merchants", "BussId", request.attr("BussId")) == null) {
                return StubServer.fail("商家不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("OrderId", "S" + (server.table("shopOrders").size() + 1));
            order.addProperty("BussId", request.attr("BussId"));
            order.addProperty("UserId", request.attr("UserId"));
            order.addProperty("ProductList", request.attr("ProductList"));
            order.addProperty("CorpID", request.attr("CorpID"));
            order.addProperty("State", 1);
            server.table("shopOrders").add(order);
            return StubServer.ok(list(gdInfo(order)));
        });
        server.on("CebpayBusinessOrder", "GoOnGenerateOrder", request -> {
            JsonObject order = server.row("shopOrders", "OrderId", request.attr("OrderId"));
            return order == null ? StubServer.fail("订单不存在") : StubServer.ok(list(gdInfo(order)));
        });
        server.on("CebpayBusinessOrder", "GetOrderState", request -> {
            JsonObject order = server.row("shopOrders", "OrderId", request.attr("OrderId"));
            return order == null ? StubServer.fail("订单不存在") : StubServer.ok(order.get("State").getAsInt());
        });

        // Receipts of the user's room, a page at a time; Invoiced "0" asks for those not invoiced.
        server.on("EInvoiceManage_JF", "GetReceHistory", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement row : server.rows("receipts", "RoomID", request.attr("RoomID"))) {
                JsonObject receipt = row.getAsJsonObject();
                if (receipt.get("UserID").getAsString().equals(request.attr("UserID"))
                        && (request.attr("Invoiced").isEmpty() || receipt.get("IsInvoiced").getAsString().equals(request.attr("Invoiced")))) {
                    found.add(receipt);
                }
            }
            int size = Integer.parseInt(request.attr("PageSize"));
            int from = (Integer.parseInt(request.attr("PageIndex")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, found.size()); i++) {
                page.add(found.get(i));
            }
            return StubServer.ok(page).with("PageCount", (found.size() + size - 1) / size);
        });
        // ReceID lists receipts as "FType|ReceID" joined by commas.
        server.on("EInvoiceManage_JF", "GetCanInvioceAmount", request -> {
            double amount = 0;
            for (JsonObject receipt : receipts(server, request.attr("ReceID"))) {
                amount += receipt.get("TotalAmount").getAsDouble();
            }
            return StubServer.ok(Math.round(amount * 100) / 100.0);
        });
        server.on("EInvoiceManage_JF", "MakeInvoice", request -> {
            JsonArray chosen = new JsonArray();
            for (JsonObject receipt : receipts(server, request.attr("ReceID"))) {
                chosen.add(receipt);
            }
            if (chosen.size() == 0 || request.attr("CustName").isEmpty() || request.attr("Phone").isEmpty() || request.attr("Email").isEmpty()) {
                return StubServer.fail("开票信息不完整");
            }
            JsonObject invoice = new JsonObject();
            for (String tag : new String[]{"ReceID", "CustName", "TaxpayerNumber", "Phone", "Email", "BankName", "BankAccount", "Address", "Remark"}) {
                invoice.addProperty(tag, request.attr(tag));
            }
            server.table("invoices").add(invoice);
            for (JsonElement receipt : chosen) {
                receipt.getAsJsonObject().addProperty("IsInvoiced", 1);
            }
            return StubServer.ok("开票申请已提交");
        });
    }

    private static JsonArray list(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static JsonArray byMonth(StubServer server, String roomId, boolean paid, String field) {
        Map<String, JsonArray> months = new TreeMap<>(paid ? Collections.<String>reverseOrder() : null);
        for (JsonElement row : server.rows("fees", "RoomID", roomId)) {
            JsonObject fee = row.getAsJsonObject();
            if (fee.get("Paid").getAsBoolean() == paid) {
                String month = fee.get("FeesDueDate").getAsString().substring(0, 7);
                if (!months.containsKey(month)) {
                    months.put(month, new JsonArray());
                }
                months.get(month).add(fee);
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonArray fees : months.values()) {
            JsonObject group = new JsonObject();
            group.add(field, fees);
            groups.add(group);
        }
        return groups;
    }

    /** The fees named by the comma-separated ids, when all exist, are unpaid (and in the room, if given). */
    private static JsonArray unpaid(StubServer server, String feesIds, String roomId) {
        JsonArray fees = new JsonArray();
        for (String id : feesIds.split(",")) {
            JsonObject fee = server.row("fees", "FeesID", id);
            if (fee == null || fee.get("Paid").getAsBoolean() || !(roomId.isEmpty() || fee.get("RoomID").getAsString().equals(roomId))) {
                return null;
            }
            fees.add(fee);
        }
        return fees;
    }

    private static double sum(JsonArray fees) {
        double total = 0;
        for (JsonElement fee : fees) {
            total += fee.getAsJsonObject().get("DebtsAmount").getAsDouble();
        }
        return total;
    }

    private static JsonObject feeOrder(StubServer server, StubServer.Request request, String channel) {
        JsonArray fees = unpaid(server, request.attr("FeesIds"), "");
        if (fees == null) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", channel + (server.table("feeOrders").size() + 1));
        order.addProperty("Channel", channel);
        order.addProperty("CustID", request.attr("CustID"));
        order.addProperty("FeesIds", request.attr("FeesIds"));
        order.addProperty("Amount", sum(fees));
        server.table("feeOrders").add(order);
        if (sum(fees) == 0) {
            for (JsonElement fee : fees) {
                fee.getAsJsonObject().addProperty("Paid", true);
            }
        }
        return order;
    }

    private static JsonObject gdInfo(JsonObject order) {
        String orderId = order.get("OrderId").getAsString();
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("channel_id", order.get("CorpID").getAsString());
        payInfo.addProperty("trade_type", "H5");
        payInfo.addProperty("pay_url", "http://127.0.0.1:" + StubServer.PORT + "/web/cashier?OrderId=" + orderId);
        payInfo.addProperty("transaction_number", Integer.toHexString(order.toString().hashCode()));
        JsonObject info = new JsonObject();
        info.addProperty("OrderId", orderId);
        info.addProperty("OrderSN", "SN" + orderId);
        info.add("PayInfo", payInfo);
        return info;
    }

    /** The receipts not yet invoiced named in "FType|ReceID,..." . */
    private static List<JsonObject> receipts(StubServer server, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String pair : ids.split(",")) {
            JsonObject receipt = server.row("receipts", "ReceID", pair.substring(pair.indexOf('|') + 1));
            if (receipt != null && receipt.get("IsInvoiced").getAsInt() == 0) {
                found.add(receipt);
            }
        }
        return found;
    }
}
