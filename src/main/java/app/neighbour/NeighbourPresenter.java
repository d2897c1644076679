/*
 * Declares only Callback, which passes a notice click's bean or an empty-message text.
 */
package app.neighbour;

import thwy.cust.android.bean.Community.NotifyInfoBean;

/**
 * 邻里: what the screen showing the neighbours' posts is told.
 */
public class NeighbourPresenter {

    public interface Callback {
        void onNotifyClick(NotifyInfoBean bean);

        void onMessageEmpty(String msg);
    }
}
