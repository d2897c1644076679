// Stand-in for the door SDK's per-key device callback.
package callback;

public interface DeviceCallback {
}
