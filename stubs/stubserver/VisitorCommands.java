// Part of the stand-in server (see StubServer): visitor passes and invitations, the user's rooms,
// and incidents (report, the user's list, detail with its schedule, cancel, evaluation, image
// upload).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class VisitorCommands {

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A schedule step of an incident. */
    static JsonObject step(String content, String phone) {
        JsonObject step = new JsonObject();
        step.addProperty("DateTime", now());
        step.addProperty("Content", content);
        step.addProperty("Phone", phone);
        return step;
    }

    static void register(StubServer server) {
        // A visitor pass (visitor given) or the person's own pass: kept as a page whose address
        // is the answer. The inviting mobile must be a user, the room one of the community's.
        server.on("Entrance_JunFa", "VisitorQRCode", request -> {
            JsonObject user = server.row("users", "Mobile", request.attr("Mobile"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            String visitor = request.attr("VisitorName");
            JsonObject pass = new JsonObject();
            pass.addProperty("CommID", request.attr("CommID"));
            pass.addProperty("Mobile", request.attr("Mobile"));
            pass.addProperty("PersonCode", request.attr("PersonCode"));
            pass.addProperty("VisitorName", visitor);
            pass.addProperty("VisitorMobile", request.attr("VisitorMobile"));
            pass.addProperty("Usable", request.attr("Usable"));
            pass.addProperty("RoomID", request.attr("RoomID"));
            String room = "";
            if (!visitor.isEmpty()) {
                JsonObject house = server.row("houses", "RoomID", request.attr("RoomID"));
                if (house == null || !HomeCommands.commId(server, request.attr("CommID")).equals(house.get("CommID").getAsString())) {
                    return StubServer.fail("房屋不存在");
                }
                room = house.get("CommName").getAsString() + " " + house.get("RoomName").getAsString();
            }
            JsonArray passes = server.table("visitor_passes");
            String code = request.attr("CommID") + "-" + (passes.size() + 1);
            pass.addProperty("Code", code);
            passes.add(pass);
            String page = "<html><body><h3>" + (visitor.isEmpty() ? "通行证" : "访客通行证") + "</h3><p>" + room + "</p><p>"
                    + (visitor.isEmpty() ? request.attr("Mobile") : visitor + " " + request.attr("VisitorMobile"))
                    + "</p><p>可用次数: " + (request.attr("Usable").isEmpty() ? "1" : request.attr("Usable"))
                    + "</p><p>" + code + "</p></body></html>";
            return StubServer.ok(server.keepFile("pass_" + code + ".html", page.getBytes(StandardCharsets.UTF_8)));
        });

        // An invitation of a visitor to the house of the relation, for its dates.
        server.on("Visitor_th", "CreateVisitor", request -> {
            JsonObject house = server.row("houses", "RelationID", request.attr("RelationID"));
            if (server.row("users", "Id", request.attr("UserID")) == null || house == null) {
                return StubServer.fail("用户或房屋不存在");
            }
            if (request.attr("VisitorName").isEmpty()) {
                return StubServer.fail("请输入访客姓名");
            }
            JsonArray visitors = server.table("visitors");
            JsonObject visitor = new JsonObject();
            visitor.addProperty("Id", String.valueOf(visitors.size() + 1));
            visitor.addProperty("CommID", HomeCommands.commId(server, request.attr("CommunityId")));
            visitor.addProperty("UserID", request.attr("UserID"));
            for (String field : new String[]{"RoomID", "RoomSign", "CustID", "CustName"}) {
                visitor.add(field, house.get(field));
            }
            visitor.addProperty("VisitorName", request.attr("VisitorName"));
            visitor.addProperty("VisitorSex", Integer.parseInt(request.attr("VisitorSex")));
            visitor.addProperty("StartDate", request.attr("StartDate"));
            visitor.addProperty("EndDate", request.attr("EndDate"));
            visitor.addProperty("ScanDate", "");
            visitor.addProperty("IsDelete", 0);
            visitors.add(visitor);
            return StubServer.ok(visitor);
        });

        // The houses of the community bound to the user (by user id or by mobile).
        server.on("RoomManager_th", "GetBindingRoomList", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement row : server.rows("houses", "CommID", HomeCommands.commId(server, request.attr("CommunityId")))) {
                JsonObject house = row.getAsJsonObject();
                JsonElement user = house.get("UserID");
                JsonElement mobile = house.get("CustMobile");
                if ((user != null && user.getAsString().equals(request.attr("UserID")))
                        || (mobile != null && mobile.getAsString().equals(request.attr("Mobile")))) {
                    found.add(house);
                }
            }
            return StubServer.ok(found);
        });

        server.on("IncidentAcceptManager_th", "GetIncidentType", request ->
                StubServer.ok(server.rows("incident_types", "Duty", request.attr("Duty"))));

        server.on("IncidentAcceptManager_th", "GetIncidentRegional", request ->
                StubServer.ok(server.rows("incident_regionals", "CommID", HomeCommands.commId(server, request.attr("CommunityId")))));

        // The uploaded images are kept; the answer is their addresses joined by ",".
        server.on("Files", "SaveIncidentAcceptFiles", request -> {
            if (request.files.isEmpty()) {
                return StubServer.fail("没有上传的文件");
            }
            StringBuilder addresses = new StringBuilder();
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                addresses.append(addresses.length() == 0 ? "" : ",").append(server.keepFile(file.getKey(), file.getValue()));
            }
            return StubServer.ok(addresses.toString());
        });

        // A new incident, open (Status 0), its schedule starting with the report.
        server.on("IncidentAcceptManager_th", "IncidentAccept_jf", request -> {
            if (request.attr("IncidentContent").isEmpty()) {
                return StubServer.fail("请输入报事内容");
            }
            String type = request.attr("BigCorpTypeID");
            if (!type.isEmpty() && server.row("incident_types", "CorpTypeID", type) == null) {
                return StubServer.fail("报事类别不存在");
            }
            JsonArray incidents = server.table("incidents");
            JsonObject incident = new JsonObject();
            incident.addProperty("IncidentID", "I" + (incidents.size() + 1));
            incident.addProperty("IncidentNum", "BS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (incidents.size() + 1));
            incident.addProperty("CommID", HomeCommands.commId(server, request.attr("CommunityId")));
            for (String field : new String[]{"IncidentContent", "IncidentImgs", "IncidentMan", "IncidentPlace", "BigCorpTypeID", "RoomID", "Phone"}) {
                incident.addProperty(field, request.attr(field));
            }
            incident.addProperty("IncidentDate", now());
            incident.addProperty("Status", 0);
            incident.addProperty("ServiceQuality", "");
            incident.addProperty("CustComments", "");
            JsonArray schedule = new JsonArray();
            schedule.add(step("业主提交报事", request.attr("Phone")));
            incident.add("Schedule", schedule);
            incidents.add(incident);
            return StubServer.ok("报事提交成功");
        });

        // The user's incidents in the community (those reported with the user's mobile), newest first,
        // a page (1-based) at a time.
        server.on("IncidentAcceptManager_th", "GetIncidentHistoryList_jf", request -> {
            JsonObject user = server.row("users", "Id", request.attr("UserID"));
            if (user == null) {
                return StubServer.fail("用户不存在");
            }
            JsonArray mine = new JsonArray();
            for (JsonElement incident : server.rows("incidents", "Phone", user.get("Mobile").getAsString())) {
                if (incident.getAsJsonObject().get("CommID").getAsString().equals(HomeCommands.commId(server, request.attr("CommunityId")))) {
                    mine.add(incident);
                }
            }
            return StubServer.ok(HomeCommands.newestFirst(mine, request.attr("PageIndex"), request.attr("PageSize")));
        });

        server.on("IncidentAcceptManager_th", "GetIncidentDetail_jf", request -> {
            JsonObject incident = server.row("incidents", "IncidentID", request.attr("IncidentID"));
            if (incident == null || !incident.get("CommID").getAsString().equals(HomeCommands.commId(server, request.attr("CommunityId")))) {
                return StubServer.fail("报事不存在");
            }
            return StubServer.ok(incident);
        });

        // Only an open incident can be cancelled.
        server.on("IncidentAcceptManager_th", "IncidentCancel", request -> {
            JsonObject incident = server.row("incidents", "IncidentID", request.attr("IncidentId"));
            if (incident == null || !incident.get("CommID").getAsString().equals(HomeCommands.commId(server, request.attr("CommunityId")))) {
                return StubServer.fail("报事不存在");
            }
            if (incident.get("Status").getAsInt() != 0) {
                return StubServer.fail("报事已受理,不能取消");
            }
            incident.addProperty("Status", 3);
            incident.getAsJsonArray("Schedule").add(step("业主取消报事", ""));
            return StubServer.ok("报事已取消");
        });

        // A finished incident is appraised once, with a rating of 1..5.
        server.on("IncidentAccept", "SubmitProposal", request -> {
            JsonObject incident = server.row("incidents", "IncidentID", request.attr("IncidentID"));
            if (incident == null || !incident.get("CommID").getAsString().equals(HomeCommands.commId(server, request.attr("CommID")))) {
                return StubServer.fail("报事不存在");
            }
            int quality = Integer.parseInt(request.attr("ServiceQuality"));
            if (incident.get("Status").getAsInt() != 2 || !incident.get("ServiceQuality").getAsString().isEmpty()
                    || quality < 1 || quality > 5) {
                return StubServer.fail("该报事不能评价");
            }
            incident.addProperty("ServiceQuality", String.valueOf(quality));
            incident.addProperty("CustComments", request.attr("CustComments"));
            incident.getAsJsonArray("Schedule").add(step("业主评价 " + quality + " 星", ""));
            return StubServer.ok("评价成功");
        });
    }
}
