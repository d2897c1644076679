// Part of the stand-in server (see StubServer): log in, and the update check the main screen
// makes on start.
package stubserver;

import com.google.gson.JsonObject;

class LoginCommands {

    static void register(StubServer server) {
        // A user logs in with the mobile and password stored in the "users" table; the reply is
        // the user (UserBean: Id, Mobile) without the password, with the community the user last
        // chose, if any, under "Community".
        server.on("Register", "UserLoginLocationCommunity", request -> {
            JsonObject user = server.row("users", "Mobile", request.attr("Mobile"));
            if (user == null || !user.get("Pwd").getAsString().equals(request.attr("Pwd"))) {
                return StubServer.fail("用户名或密码错误");
            }
            JsonObject reply = user.deepCopy();
            reply.remove("Pwd");
            JsonObject community = user.has("CommID") ? server.row("communities", "CommID", user.get("CommID").getAsString()) : null;
            if (community != null) {
                reply.add("Community", community);
            }
            return StubServer.ok(reply);
        });

        // The latest release of the asked version type (VersionCode, DownloadUrl).
        server.on("VersionManage", "GetCustUpdateInfo", request -> {
            JsonObject version = server.row("versions", "VersionType", request.attr("VersionType"));
            return version == null ? StubServer.fail("没有版本信息") : StubServer.ok(version);
        });
    }
}
