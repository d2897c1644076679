/*
 * Holds no members; the private constructor keeps it from being instantiated.
 */
package app.door.protocol;

public class ProtocolUtil  {
    private ProtocolUtil(){}
}
