/*
 * Component interface exposing the Activity of the scope it belongs to.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

public interface BaseComponent {

    Activity activity();
}
