// Stand-in for the com.youth.banner library (Transformer: page change animations).
package com.youth.banner;

/** Page change animations the banner is asked for; the stand-in switches pages without one. */
public enum Transformer {
    /**
     * The library has more transformers.
     */
    Default
}
