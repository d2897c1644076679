// Part of the stand-in server (see StubServer): the home tab (notices and reminders, staff phones,
// bound houses, opening a door device by its key) and the neighbours' posts (list, like, publish,
// my posts, delete).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeCommands {

    /** The CommID of a community given by its Id or its CommID. */
    static String commId(StubServer server, String id) {
        JsonObject community = server.row("communities", "Id", id);
        return community == null ? id : community.get("CommID").getAsString();
    }

    /** A page (1-based) of the rows, newest (last added) first. */
    static JsonArray newestFirst(JsonArray rows, String index, String size) {
        int pageSize = Integer.parseInt(size);
        int from = (Integer.parseInt(index) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + pageSize, rows.size()); i++) {
            page.add(rows.get(rows.size() - 1 - i));
        }
        return page;
    }

    /** A page (1-based) of the posts, newest first, each with its likes as the user sees them. */
    static JsonArray page(StubServer server, JsonArray posts, String userId, String index, String size) {
        JsonArray page = new JsonArray();
        for (JsonElement row : newestFirst(posts, index, size)) {
            JsonObject post = row.getAsJsonObject().deepCopy();
            JsonArray agrees = server.rows("post_agrees", "InfoID", post.get("ID").getAsString());
            boolean agreed = false;
            for (JsonElement agree : agrees) {
                agreed |= agree.getAsJsonObject().get("UserID").getAsString().equals(userId);
            }
            post.addProperty("AgreeCount", String.valueOf(agrees.size()));
            post.addProperty("IsAgree", agreed ? "1" : "0");
            page.add(post);
        }
        return page;
    }

    static void register(StubServer server) {
        // The community's notices (banner) and reminders (ticker).
        server.on("CommunityInfo_JunFa", "GetMainPageInfos", request -> {
            String comm = commId(server, request.attr("CommunityID"));
            if (server.row("communities", "CommID", comm) == null) {
                return StubServer.fail("小区不存在");
            }
            JsonObject data = new JsonObject();
            data.add("Infos", server.rows("notices", "CommID", comm));
            data.add("Remind", server.rows("reminds", "CommID", comm));
            return StubServer.ok(data);
        });

        // The staff with their mobiles when the community has any, else the community's phone.
        server.on("CommunityManager_th", "GetCommunityServiceTel", request -> {
            JsonObject community = server.row("communities", "CommID", commId(server, request.attr("CommunityId")));
            if (community == null) {
                return StubServer.fail("小区不存在");
            }
            JsonArray staff = server.rows("service_staff", "CommID", community.get("CommID").getAsString());
            return StubServer.ok(staff.size() > 0 ? staff : community.get("Tel"));
        });

        // The houses of the community whose owner's mobile is the one asked for.
        server.on("OwnerBangDing", "GetBindListfroCom", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement house : server.rows("houses", "CommID", commId(server, request.attr("CommunityId")))) {
                if (house.getAsJsonObject().get("CustMobile").getAsString().equals(request.attr("Mobile"))) {
                    found.add(house);
                }
            }
            return StubServer.ok(found);
        });

        // Opens the door device holding the key: the opening is recorded.
        server.on("Entrance_JinDi", "RemoteOpenDoor", request -> {
            JsonObject device = server.row("door_devices", "SDKKey", request.attr("SDKKey"));
            if (device == null) {
                return StubServer.fail("设备不存在");
            }
            JsonObject record = new JsonObject();
            record.add("DeviceId", device.get("DeviceId"));
            record.addProperty("Time", VisitorCommands.now());
            server.table("door_open_records").add(record);
            return StubServer.ok(device.get("DeviceName").getAsString() + "已开门");
        });

        server.on("TWBBSManager", "GetChatBarList", request -> StubServer.ok(page(server,
                server.rows("posts", "CommunityID", commId(server, request.attr("CommunityId"))),
                request.attr("UserID"), request.attr("PageIndex"), request.attr("PageSize"))));

        server.on("TWBBSManager", "GetMyPubChatBarList", request -> StubServer.ok(page(server,
                server.rows("posts", "UserID", request.attr("UserID")),
                request.attr("UserID"), request.attr("PageIndex"), request.attr("PageSize"))));

        // IsAgree 1 likes the post, 0 takes the like back.
        server.on("TWBBSManager", "AgreeInfo", request -> {
            String infoId = request.attr("InfoID");
            String userId = request.attr("UserID");
            if (server.row("posts", "ID", infoId) == null || server.row("users", "Id", userId) == null) {
                return StubServer.fail("帖子不存在");
            }
            JsonArray agrees = server.table("post_agrees");
            for (int i = agrees.size() - 1; i >= 0; i--) {
                JsonObject agree = agrees.get(i).getAsJsonObject();
                if (agree.get("InfoID").getAsString().equals(infoId) && agree.get("UserID").getAsString().equals(userId)) {
                    agrees.remove(i);
                }
            }
            if ("1".equals(request.attr("IsAgree"))) {
                JsonObject agree = new JsonObject();
                agree.addProperty("InfoID", infoId);
                agree.addProperty("UserID", userId);
                agrees.add(agree);
                return StubServer.ok("点赞成功");
            }
            return "0".equals(request.attr("IsAgree")) ? StubServer.ok("已取消点赞") : StubServer.fail("参数错误");
        });

        // A new post, or the user's own post (ID given) changed.
        server.on("TWBBSManager", "SaveChatBarInfo", request -> {
            JsonObject user = server.row("users", "Id", request.attr("UserID"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            if (request.attr("Title").isEmpty() || request.attr("Content").isEmpty()) {
                return StubServer.fail("请输入标题和内容");
            }
            JsonObject post = server.row("posts", "ID", request.attr("ID"));
            if (post == null) {
                if (!request.attr("ID").isEmpty()) {
                    return StubServer.fail("帖子不存在");
                }
                JsonArray posts = server.table("posts");
                post = new JsonObject();
                int n = posts.size() + 1;
                while (server.row("posts", "ID", "P" + n) != null) {
                    n++;
                }
                post.addProperty("ID", "P" + n);
                post.addProperty("UserID", request.attr("UserID"));
                post.addProperty("UserName", user.get("Mobile").getAsString());
                post.addProperty("CommunityID", commId(server, request.attr("CommunityId")));
                post.addProperty("ReadCount", "0");
                post.addProperty("CommentCount", "0");
                posts.add(post);
            } else if (!post.get("UserID").getAsString().equals(request.attr("UserID"))) {
                return StubServer.fail("帖子不存在");
            }
            post.addProperty("Title", request.attr("Title"));
            post.addProperty("Content", request.attr("Content"));
            post.addProperty("Images", request.attr("Images"));
            post.addProperty("PubDate", VisitorCommands.now());
            return StubServer.ok("发布成功");
        });

        // Only the poster deletes a post.
        server.on("TWBBSManager", "DeleteChatBarInfo", request -> {
            JsonObject post = server.row("posts", "ID", request.attr("ID"));
            if (post == null || !post.get("UserID").getAsString().equals(request.attr("UserID"))) {
                return StubServer.fail("帖子不存在");
            }
            server.table("posts").remove(post);
            return StubServer.ok("删除成功");
        });
    }
}
