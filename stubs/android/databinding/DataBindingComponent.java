// Stand-in for the Android data-binding runtime (android.databinding.DataBindingComponent).
package android.databinding;

/**
 * Holder of binding adapters. The app's bindings use no adapters, so it carries nothing.
 */
public interface DataBindingComponent {
}
