// Part of the stand-in server (see StubServer): door cards with the community's open mode,
// remote opening, customer QR text, and the door devices with their SDK keys, action ids and QR text.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DoorCommands {

    /** A new action id, kept so the QR commands can check it. */
    static String newActionId(StubServer server) {
        JsonArray actions = server.table("door_actions");
        JsonObject action = new JsonObject();
        action.addProperty("ActionId", "ACT" + (actions.size() + 1));
        actions.add(action);
        return action.get("ActionId").getAsString();
    }

    /** True when the user has a house in the community. */
    static boolean livesIn(StubServer server, String userId, String commId) {
        for (JsonElement house : server.rows("houses", "UserID", userId)) {
            if (house.getAsJsonObject().get("CommID").getAsString().equals(commId)) {
                return true;
            }
        }
        return false;
    }

    /** The card of the community with the id, or null. */
    static JsonObject card(StubServer server, String cardId, String commId) {
        JsonObject card = server.row("door_cards", "CardId", cardId);
        return card != null && card.get("CommID").getAsString().equals(commId) ? card : null;
    }

    /** QR text of the SDK keys and a known action id, or null when one of them is unknown. */
    static String jinDiQr(StubServer server, StubServer.Request request, String kind) {
        if (request.attr("SDKKeys").isEmpty() || server.row("door_actions", "ActionId", request.attr("ActionId")) == null) {
            return null;
        }
        StringBuilder devices = new StringBuilder();
        for (String key : request.attr("SDKKeys").split(",")) {
            JsonObject device = server.row("door_devices", "SDKKey", key);
            if (device == null) {
                return null;
            }
            devices.append(devices.length() == 0 ? "" : ".").append(device.get("DeviceCode").getAsString());
        }
        return "LL|" + kind + "|" + request.attr("ActionId") + "|" + devices + "|" + request.attr("EndTime")
                + "|" + (System.currentTimeMillis() / 1000);
    }

    static void register(StubServer server) {
        // The cards of the mobile in the community; "Mode" (in every reply) names the cards the
        // owner app opens with.
        server.on("Entrance_JunFa", "GetDoorCardList", request -> {
            JsonObject mode = server.row("door_modes", "CommID", request.attr("CommID"));
            String openMode = mode == null ? "" : mode.get("Mode").getAsString();
            if (server.row("users", "Mobile", request.attr("Mobile")) == null) {
                return StubServer.fail("用户不存在").with("Mode", openMode);
            }
            JsonArray cards = new JsonArray();
            for (JsonElement card : server.rows("door_cards", "Mobile", request.attr("Mobile"))) {
                if (card.getAsJsonObject().get("CommID").getAsString().equals(request.attr("CommID"))) {
                    cards.add(card);
                }
            }
            return StubServer.ok(cards).with("Mode", openMode);
        });

        // Opens the card's door: the opening is recorded.
        server.on("Entrance_JunFa", "RemoteOpenDoor", request -> {
            JsonObject card = card(server, request.attr("CardId"), request.attr("CommID"));
            if (card == null || !card.get("DoorId").getAsString().equals(request.attr("DoorId"))) {
                return StubServer.fail("门禁卡不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("CardId", request.attr("CardId"));
            record.addProperty("DoorId", request.attr("DoorId"));
            record.addProperty("Time", VisitorCommands.now());
            server.table("door_open_records").add(record);
            return StubServer.ok(request.attr("DoorId") + "已开门");
        });

        // The QR text of the card's person, valid for five minutes.
        server.on("Entrance_JunFa", "CustomerQRCode", request -> {
            JsonObject card = card(server, request.attr("CardID"), request.attr("CommID"));
            if (card == null || !card.get("PersonCode").getAsString().equals(request.attr("PersonCode"))) {
                return StubServer.fail("门禁卡不存在");
            }
            long until = System.currentTimeMillis() / 1000 + 5 * 60;
            return StubServer.ok("JF|" + request.attr("CommID") + "|" + card.get("PhysicalNo").getAsString() + "|"
                    + request.attr("PersonCode") + "|" + request.attr("RoomID") + "|" + until);
        });

        // The community's devices with their keys and a new action id, for a user living there.
        server.on("LingLingEntrance", "GetSDKKeysAndActionId", request -> {
            if (!livesIn(server, request.attr("UserID"), request.attr("CommID"))) {
                return StubServer.fail("暂无此小区开门权限");
            }
            JsonArray keys = new JsonArray();
            for (JsonElement device : server.rows("door_devices", "CommID", request.attr("CommID"))) {
                JsonObject key = new JsonObject();
                key.add("SDKKey", device.getAsJsonObject().get("SDKKey"));
                key.addProperty("DeviceID", device.getAsJsonObject().get("DeviceId").getAsString());
                keys.add(key);
            }
            JsonObject data = new JsonObject();
            data.addProperty("ActionId", newActionId(server));
            data.add("SDKKeys", keys);
            return StubServer.ok(data);
        });

        server.on("Entrance_JinDi", "GetDeviceList", request -> {
            if (!livesIn(server, request.attr("UserID"), request.attr("CommID"))) {
                return StubServer.fail("暂无此小区开门权限");
            }
            JsonArray devices = new JsonArray();
            for (JsonElement row : server.rows("door_devices", "CommID", request.attr("CommID"))) {
                JsonObject device = row.getAsJsonObject().deepCopy();
                device.remove("SDKKey");
                devices.add(device);
            }
            return StubServer.ok(devices);
        });

        // The keys of the devices named by their ids (comma-separated).
        server.on("Entrance_JinDi", "GetSDKKey", request -> {
            JsonArray keys = new JsonArray();
            for (String id : request.attr("DeviceIds").split(",")) {
                JsonObject device = server.row("door_devices", "DeviceId", id.trim());
                if (device != null) {
                    JsonObject key = new JsonObject();
                    key.add("DeviceId", device.get("DeviceId"));
                    key.add("SDKKey", device.get("SDKKey"));
                    keys.add(key);
                }
            }
            return keys.size() == 0 ? StubServer.fail("设备不存在") : StubServer.ok(keys);
        });

        server.on("Entrance_JinDi", "GetActionId", request -> StubServer.ok(newActionId(server)));

        server.on("Entrance_JinDi", "CustomerQRCode", request -> {
            String qr = jinDiQr(server, request, "C");
            return qr == null ? StubServer.fail("门禁设备或动作无效") : StubServer.ok(qr);
        });

        server.on("Entrance_JinDi", "VisitorQRCode", request -> {
            String qr = jinDiQr(server, request, "V");
            return qr == null ? StubServer.fail("门禁设备或动作无效") : StubServer.ok(qr);
        });
    }
}
