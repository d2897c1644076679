/*
 * Serializable carrier of an open or scan type plus keys, given either as an array or as a key
 * map. Only the three-argument constructor validates: the type must be 1, 2, 8, 9, 10, 11 or 12,
 * and at least one key is required, otherwise KeyFormatException is thrown. The other constructors
 * and all setters accept any values.
 */
package device.opener;

import com.izhihuicheng.api.lling.exception.KeyFormatException;

import java.io.Serializable;
import java.util.Map;

public class OpenRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	private int type = 0;
	private String[] openKeys;
	private String[] accounts;
	private Map<String,String> keyAndLLingId;
	//创建二维码
	public OpenRequest(int type, String[] openKeys) {
		// No checks here; LockManager.openByKeys uses this constructor with type 2.
		this.type = type;
		this.openKeys = openKeys;
		this.accounts = null;
	}
	
	public OpenRequest(int type, String[] openKeys, String[] accounts) {
		// A type below 1 throws with a blank message before the switch runs.
		if (type < 1) {
			throw new KeyFormatException("  ");
		}
		switch (type) {
		case 1:
			break;
		case 2:
			break;
		case 8:
			break;
		case 9:
			break;
		case 10:
			break;
		case 11:
			break;
		case 12:
			break;
		default:
			throw new KeyFormatException("param open type error!!!");
		}
		if (openKeys == null || openKeys.length < 1) {
			throw new KeyFormatException("param openKeys error!!!");
		}
		this.type = type;
		this.openKeys = openKeys;
		this.accounts = accounts;
	}
	
	public OpenRequest(int type, Map<String, String> keyAndLLingId){
		// openKeys stays null; OpenController and ScanController read the map whenever it is
		// non-null.
		this.type = type;
		accounts = null;
		this.keyAndLLingId = keyAndLLingId;
	}
	public Map<String, String> getKeyMap(){
		return keyAndLLingId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setKeyMap(Map<String, String> keyAndLLingId){
		this.keyAndLLingId = keyAndLLingId;
	}
	public void setOpenKeys(String[] openKeys) {
		this.openKeys = openKeys;
	}
	public int getType() {
		return type;
	}
	public void setAccounts(String[] accounts) {
		this.accounts = accounts;
	}
	public String[] getOpenKeys() {
		return openKeys;
	}
	public String[] getAccounts() {
		return accounts;
	}
}
