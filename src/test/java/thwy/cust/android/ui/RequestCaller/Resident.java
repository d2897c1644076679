/*
 * Turns rows of the stub server's seed into the app's user, community and house beans with the
 * server's own Gson, and saves them through UserModel, so an activity built afterwards finds a
 * logged-in resident. It must be called before the activity is built, because the screens read
 * these beans during setup.
 */
package thwy.cust.android.ui.RequestCaller;

import com.google.gson.Gson;

import stubserver.StubServer;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * Stores the seed's resident 1001 (community 101, house 7001) as the app keeps a logged-in user.
 */
public final class Resident {

    private Resident() {
    }

    public static void store(StubServer server, boolean withHouse) {
        Gson gson = server.gson();
        UserModel model = new UserModel();
        model.saveUserBean(gson.fromJson(server.row("users", "Id", "1001"), UserBean.class));
        model.saveCommunityBean(gson.fromJson(server.row("communities", "CommID", "101"), CommunityBean.class));
        if (withHouse) {
            model.saveHousesBean(gson.fromJson(server.row("houses", "RoomID", "7001"), HousesBean.class));
        } else {
            // The house is deleted rather than left alone, so a house saved by an earlier call
            // cannot remain and turn a no-house test into a with-house one.
            model.deleteAllHousesBean();
        }
    }
}
