/*
 * Runnable that LockManager starts on a THREAD_OD thread; run passes the stored request and
 * listener to the manager's OpenController.open.
 */
package device.opener;

class OpenTask implements Runnable {
    final LockManager manager;
    final OpenRequest request;
    final OpenCallbackAdapter listener;

    OpenTask(LockManager manager, OpenRequest request,OpenCallbackAdapter listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.openController.open(request, listener);
    }
}
