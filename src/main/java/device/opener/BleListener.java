/*
 * Callbacks for start, finish, stop and integer status, passed to OpenHub.
 */
package device.opener;

public interface BleListener{
	public abstract void onStart();
	public abstract void onFinish();
	public abstract void onStop(); 
	public abstract void onStatus(int status);
}
