/*
 * Describes one device: an int id, a name, a code, an action id, a single SDK key string and a
 * list of SDKKeysBean entries. Each entry pairs a key with a device id string. Both classes
 * implement Serializable, so the whole object, nested list included, can go through Java
 * serialization when the list's own class is serializable.
 */
package thwy.cust.android.bean.OpenDoor;

import java.io.Serializable;
import java.util.List;

public class JinDiDeViceBean implements Serializable
{
    private String ActionId;
    private List<SDKKeysBean> SDKKeys;
    /**
     * DeviceId here is an int while SDKKeysBean.DeviceID is a String, so matching an entry to this
     * device needs a conversion by the caller.
     */
    private int    DeviceId;
    private String DeviceName;
    private String DeviceCode;
    private String SDKKey;


    public String getSDKKey()
    {
        return SDKKey;
    }

    public void setSDKKey(String SDKKey)
    {
        this.SDKKey = SDKKey;
    }

    public String getActionId()
    {
        return ActionId;
    }

    public void setActionId(String actionId)
    {
        ActionId = actionId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<SDKKeysBean> getSDKKeys()
    {
        return SDKKeys;
    }

    public void setSDKKeys(List<SDKKeysBean> SDKKeys)
    {
        this.SDKKeys = SDKKeys;
    }

    public int getDeviceId()
    {
        return DeviceId;
    }

    public void setDeviceId(int deviceId)
    {
        DeviceId = deviceId;
    }

    public String getDeviceName()
    {
        return DeviceName;
    }

    public void setDeviceName(String deviceName)
    {
        DeviceName = deviceName;
    }

    public String getDeviceCode()
    {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode)
    {
        DeviceCode = deviceCode;
    }

    /**
     * Static nested, so entries can be created without an outer JinDiDeViceBean.
     */
    public static class SDKKeysBean implements Serializable
    {
        private String SDKKey;
        private String DeviceID;

        public String getSDKKey()
        {
            return SDKKey;
        }

        public void setSDKKey(String SDKKey)
        {
            this.SDKKey = SDKKey;
        }

        public String getDeviceID()
        {
            return DeviceID;
        }

        public void setDeviceID(String DeviceID)
        {
            this.DeviceID = DeviceID;
        }
    }
}
