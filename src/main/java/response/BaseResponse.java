/*
 * With no setter or constructor, data stays null unless a reflection-based parser fills the field.
 */
package response;

/**
 * The service's reply {"Result": .., "data": ..}, read for its data (a message or a state text).
 */
public class BaseResponse
{
    private Object data;

    public Object getData()
    {
        return data;
    }
}
