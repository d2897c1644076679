// Stand-in for the Android data-binding runtime (android.databinding.ViewDataBinding).
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings: keeps the root view, maps the views with ids into the slots the
 * binding reads, and runs the bindings on the main thread after a rebind request.
 */
public abstract class ViewDataBinding {
    private final View root;
    private boolean rebindPending;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (this) { // this is rebind, as in requestRebind
                rebindPending = false;
            }
            executeBindings();
        }
    };

    /**
     * bindingComponent and localFieldCount are ignored here, while Android's ViewDataBinding keeps
     * the component and sets up listeners for that many observed fields.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Keeps this binding on its root view. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Runs executeBindings once on the main thread, however many requests come first. */
    protected void requestRebind() {
        synchronized (rebind) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        new Handler(Looper.getMainLooper()).post(rebind);
    }

    /**
     * Walks the tree under root: slot 0 is the root, and each view whose id is in viewsWithIds
     * goes into that id's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // includes is ignored here and views are found only by their ids; Android's mapBindings
        // also fills slots from views tagged by the generated layout and from included layouts.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Layouts included with a binding of their own (none of the app's layouts has any). */
    public static class IncludedLayouts {
    }
}
