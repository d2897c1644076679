/*
 * Loads seed rows from the stub server into UserModel for the open-door tests.
 */
package thwy.cust.android.ui.OpenDoor;

import com.google.gson.Gson;

import stubserver.StubServer;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/** Stores a seed user, community and house as the app keeps the logged-in user. */
final class DoorTestData {

    private DoorTestData() {
    }

    /**
     * Each id must name a seed row in its table; the server's own Gson turns the row into the
     * bean, so the fields are read as the server wrote them.
     */
    static void store(StubServer server, String userId, String commId, String roomId) {
        Gson gson = server.gson();
        UserModel model = new UserModel();
        model.saveUserBean(gson.fromJson(server.row("users", "Id", userId), UserBean.class));
        model.saveCommunityBean(gson.fromJson(server.row("communities", "CommID", commId), CommunityBean.class));
        model.saveHousesBean(gson.fromJson(server.row("houses", "RoomID", roomId), HousesBean.class));
    }
}
