// Stand-in for the JS BLE door client's result callback.
package js.ble.service.client;

public interface JsBleResultCallBack {
    void setResult(int code);
}
