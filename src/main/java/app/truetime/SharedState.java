/*
 * Declares two private static fields, an instance slot and an Encoder, and no methods.
 */
package app.truetime;

public class SharedState {
    private static SharedState instance;
    private static Encoder helper;    
}
