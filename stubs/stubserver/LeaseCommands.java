// Part of the stand-in server (see StubServer): cities and communities, rental listings, goods,
// cart and collections.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

class LeaseCommands {

    static void register(StubServer server) {
        // The cities that have communities, each once.
        server.on("Location", "GetCityList_new", request -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement row : server.table("communities")) {
                JsonElement city = row.getAsJsonObject().get("City");
                if (city != null && !city.isJsonNull()) {
                    names.add(city.getAsString());
                }
            }
            JsonArray cities = new JsonArray();
            for (String name : names) {
                JsonObject city = new JsonObject();
                city.addProperty("City", name);
                cities.add(city);
            }
            return StubServer.ok(cities);
        });
        server.on("Location", "GetCommList_new", request -> StubServer.ok(server.rows("communities", "City", request.attr("City"))));

        // Listings in the accepted state of one deal type, narrowed by every filter that is set;
        // sale prices are stored in 万元 and the bounds come in 元. One page of PageSize rows.
        server.on("Rental", "RentalList", request -> {
            long start = Long.parseLong(request.attr("StartAmount"));
            long end = Long.parseLong(request.attr("EndAmount"));
            int page = Integer.parseInt(request.attr("Page"));
            int size = Integer.parseInt(request.attr("PageSize"));
            JsonArray found = new JsonArray();
            for (JsonElement element : server.rows("rentals", "BussType", request.attr("BussType"))) {
                JsonObject row = element.getAsJsonObject();
                double price = row.get("Price").getAsDouble() * ("转让".equals(request.attr("BussType")) ? 10000 : 1);
                if (matches(row, "ProcessState", request.attr("ProcessState")) && matches(row, "City", request.attr("City"))
                        && matches(row, "CommunityId", request.attr("CommunityId")) && matches(row, "HouseType", request.attr("HouseType"))
                        && price >= start && price <= end) {
                    found.add(row);
                }
            }
            JsonArray reply = new JsonArray();
            for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
                reply.add(found.get(i));
            }
            return StubServer.ok(reply);
        });

        server.on("ResourcesDetails", "GetResourcesDetailsModel", request -> {
            JsonObject goods = server.row("goods", "ResourcesID", request.attr("ResourcesID"));
            if (goods == null) {
                return StubServer.fail("商品不存在");
            }
            JsonArray reply = new JsonArray();
            reply.add(goods);
            return StubServer.ok(reply);
        });

        // Each chosen "PropertyId:SpecId" must be one of the goods' specs; the same goods with the
        // same specs again adds to the count.
        server.on("ShoppingCar", "SetShoppingCar", request -> {
            JsonObject goods = server.row("goods", "ResourcesID", request.attr("ResourcesID"));
            if (goods == null) {
                return StubServer.fail("商品不存在");
            }
            String specs = request.attr("PropertysId");
            for (String pair : specs.isEmpty() ? new String[0] : specs.split(",")) {
                if (!hasSpec(goods, pair)) {
                    return StubServer.fail("商品属性不存在");
                }
            }
            for (JsonElement element : server.rows("carts", "UserId", request.attr("UserId"))) {
                JsonObject row = element.getAsJsonObject();
                if (matches(row, "ResourcesID", request.attr("ResourcesID")) && row.get("PropertysId").getAsString().equals(specs)) {
                    row.addProperty("Count", row.get("Count").getAsInt() + 1);
                    return StubServer.ok("加入购物车成功");
                }
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"UserId", "ResourcesID", "BussId", "PropertysId", "CorpID"}) {
                row.addProperty(field, request.attr(field));
            }
            row.addProperty("Count", 1);
            server.table("carts").add(row);
            return StubServer.ok("加入购物车成功");
        });

        // Collecting goods already collected takes it out again.
        server.on("ResourcesDetails", "SetResourcesCollection", request -> {
            JsonObject row = collection(server, request);
            if (row != null) {
                server.table("collections").remove(row);
                return StubServer.ok("取消收藏成功");
            }
            row = new JsonObject();
            for (String field : new String[]{"UserId", "ResourcesID", "BussId"}) {
                row.addProperty(field, request.attr(field));
            }
            server.table("collections").add(row);
            return StubServer.ok("收藏成功");
        });
        server.on("ResourcesDetails", "GetResourcesIsCollected", request ->
                StubServer.ok(collection(server, request) != null ? "收藏中" : "未收藏"));
    }

    /** An empty filter matches every row. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value.isEmpty() || (row.has(field) && row.get(field).getAsString().equals(value));
    }

    private static boolean hasSpec(JsonObject goods, String pair) {
        for (JsonElement property : goods.getAsJsonArray("Property")) {
            for (JsonElement spec : property.getAsJsonObject().getAsJsonArray("ds_Propertys")) {
                if (pair.equals(spec.getAsJsonObject().get("PropertyId").getAsString() + ":" + spec.getAsJsonObject().get("SpecId").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject collection(StubServer server, StubServer.Request request) {
        for (JsonElement row : server.rows("collections", "UserId", request.attr("UserId"))) {
            if (matches(row.getAsJsonObject(), "ResourcesID", request.attr("ResourcesID"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
