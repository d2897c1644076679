/*
 * Read-only record of one door card, holding the card, door and person identifiers, the mode and
 * the key material, all as strings. It has no logic: choosing a card by mode and using the key are
 * left to callers.
 */
package thwy.cust.android.bean.OpenDoor;

/**
 * 门禁卡: one door card of the door card list. Mode is matched against the reply's top-level
 * "Mode" to pick the card of this app.
 */
public class OpenBean
{
    private String CardId;
    private String DoorId;
    private String PersonCode;
    private String PersonId;
    private String Mode;
    private String SecretKey;
    private String PhysicalNo;

    public String getCardId()
    {
        return CardId;
    }

    public String getDoorId()
    {
        return DoorId;
    }

    public String getPersonCode()
    {
        return PersonCode;
    }

    public String getPersonId()
    {
        return PersonId;
    }

    public String getMode()
    {
        return Mode;
    }

    public String getSecretKey()
    {
        return SecretKey;
    }

    public String getPhysicalNo()
    {
        return PhysicalNo;
    }
}
