/*
 * Fills the member page of the main screen and routes its taps. A single listener compares the
 * tapped view against the binding's rows and opens the matching screen. On logout it clears the
 * stored user and house and goes back to login. The name, role and address shown are reloaded from
 * UserModel on every resume and every time the page becomes visible.
 */
package thwy.cust.android.ui.Main.UserFragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.UserFragmentBinding;
import receipt.view.ReceiptHistoryActivity;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyPost.MyPostActivity;
import thwy.cust.android.ui.Notify.NotifyActivity;

/**
 * 我的: the member page of the main screen.
 */
public class UserFragment extends Fragment {

    /**
     * Set in onCreateView. showUser and the click listener both read it, so neither may run before
     * the view is created.
     */
    private UserFragmentBinding binding;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.myPostLayout) {
                    open(MyPostActivity.class);
                } else if (v == binding.receiptLayout) {
                    open(ReceiptHistoryActivity.class);
                } else if (v == binding.allWorkLayout) {
                    open(AllworkActivity.class);
                } else if (v == binding.notifySetLayout) {
                    open(NotifyActivity.class);
                } else if (v == binding.logoutButton) {
                    // The next user must not inherit this user's house; the community stays.
                    UserModel userModel = new UserModel();
                    userModel.deleteAllUser();
                    userModel.deleteAllHousesBean();
                    ((MainActivity) getActivity()).toLoginActivity();
                }
            }
        };
        // All five views share one listener that dispatches by identity, so a new clickable row
        // must be added both here and to the listener's chain.
        for (View view : new View[]{binding.myPostLayout, binding.receiptLayout, binding.allWorkLayout,
                binding.notifySetLayout, binding.logoutButton}) {
            view.setOnClickListener(listener);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The main screen keeps every page resumed: the page is filled again each time it is shown.
        if (isVisibleToUser && isResumed()) {
            showUser();
        }
    }

    private void showUser() {
        // The stored user and house may have changed on another screen since the page was made.
        UserModel userModel = new UserModel();
        UserBean user = userModel.loadUserBean();
        HousesBean house = userModel.loadHousesBean();
        // Without a house, the name falls back to the mobile number, or to empty when there is no
        // user, and the role and address stay empty.
        String name = user == null ? "" : user.getMobile();
        String identity = "";
        String address = "";
        if (house != null) {
            address = house.getCommName() + " " + house.getRoomName();
            // The name on the house goes with the user's role in it, in RepairPresenter's order.
            if (Integer.valueOf(house.getIsHousehold()) > 0) {
                name = house.getMemberName();
                identity = "家属";
            } else if (Integer.valueOf(house.getIsTenant()) > 0) {
                name = house.getTenantName();
                identity = "租户";
            } else if (Integer.valueOf(house.getIsCust()) > 0) {
                name = house.getCustName();
                identity = "业主";
            }
        }
        binding.usernameText.setText(name);
        binding.userIdentityText.setText(identity);
        binding.houseAddrText.setText(address);
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the target instead of stacking another copy when it is already on top
        // of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), screen);
        startActivity(intent);
    }
}
