/*
 * Maps a layout resource id to the binding class for that layout and returns the instance bound to
 * the given root view. Each case calls the binding's static bind with the caller's component, so
 * whatever that component supplies reaches the binding. Because this is a switch on R.layout
 * constants, those ids must be compile-time constants in this module. A layout that uses data
 * binding needs its own case here, otherwise this method returns null for it.
 */
package android.databinding;

import android.view.View;

import thwy.cust.android.R;

/**
 * Layout id to binding class, as the data-binding compiler would generate it. One case per
 * layout (add a line per new binding); each binding's bind() checks the layout tag on the root.
 */
public class DataBinderMapper {

    /**
     * The id alone picks the binding class; nothing here compares it with the view that is passed
     * in.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Binding class names do not always follow the layout name, e.g. fragment_shop maps to
        // ShopFragmentBinding and activity_payment to PaymentBinding, so each case names its class
        // explicitly.
        switch (layoutId) {
            case R.layout.item_accuse: return app.databinding.AccuseItemBinding.bind(view, component);
            case R.layout.fragment_design: return app.databinding.FragmentDesignBinding.bind(view, component);
            case R.layout.fragment_index: return app.databinding.FragmentIndexBinding.bind(view, component);
            case R.layout.fragment_lease: return app.databinding.FragmentLeaseBinding.bind(view, component);
            case R.layout.activity_webview: return app.databinding.ActivityWebviewBinding.bind(view, component);
            case R.layout.fragment_presenter_user: return app.databinding.FragmentPresenterUserBinding.bind(view, component);
            case R.layout.fragment_remove_user: return app.databinding.FragmentRemoveUserBinding.bind(view, component);
            case R.layout.fragment_shop: return app.databinding.ShopFragmentBinding.bind(view, component);
            case R.layout.include_titlebar: return app.databinding.TitleBarBinding.bind(view, component);
            case R.layout.fragment_user: return app.databinding.UserFragmentBinding.bind(view, component);
            case R.layout.activity_main: return app.databinding.ActivityMainBinding.bind(view, component);
            case R.layout.activity_login: return app.databinding.ActivityLoginBinding.bind(view, component);
            case R.layout.dialog_type_select: return app.databinding.DialogTypeSelectBinding.bind(view, component);
            case R.layout.activity_request_caller: return app.databinding.ActivityRequestCallerBinding.bind(view, component);
            case R.layout.activity_request: return app.databinding.ActivityRequestBinding.bind(view, component);
            case R.layout.activity_repair_detail: return app.databinding.ActivityRepairDetailBinding.bind(view, component);
            case R.layout.dialog_phone_list: return app.databinding.DialogPhoneListBinding.bind(view, component);
            case R.layout.activity_repair: return app.databinding.ActivityRepairBinding.bind(view, component);
            case R.layout.activity_payment: return app.databinding.PaymentBinding.bind(view, component);
            case R.layout.layout_pay: return app.databinding.PayBinding.bind(view, component);
            case R.layout.activity_payresult: return app.databinding.PayResultBinding.bind(view, component);
            case R.layout.activity_bill_info: return app.databinding.ActivityBillInfoBinding.bind(view, component);
            case R.layout.activity_open_door: return app.databinding.ActivityOpenDoorBinding.bind(view, component);
            case R.layout.activity_fl_open: return app.databinding.ActivityFlOpenBinding.bind(view, component);
            case R.layout.activity_qrcode: return app.databinding.ActivityQrCodeBinding.bind(view, component);
            case R.layout.dialog_bluetooth: return app.databinding.DialogBluetoothBinding.bind(view, component);
            case R.layout.dialog_open_list: return app.databinding.DialogOpenListBinding.bind(view, component);
            case R.layout.activity_my_post: return app.databinding.MyPostBinding.bind(view, component);
            case R.layout.activity_notify: return app.databinding.ActivityNotifyBinding.bind(view, component);
            case R.layout.item_house_remove: return app.databinding.ItemHouseRemoveBinding.bind(view, component);
            case R.layout.item_house_user: return app.databinding.ItemHouseUserBinding.bind(view, component);
            // Null is returned for any id not listed, so a caller cannot tell a layout without
            // data binding from one whose case is absent.
            default: return null;
        }
    }
}
