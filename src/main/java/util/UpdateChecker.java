/*
 * Asks the server for the newest version and compares its VersionCode with the installed
 * versionCode. When the server's version is newer and comes with a download address, a dialog
 * offers it, and its update button opens that address in a browser. check starts the request,
 * offer runs on the callback's thread and hands the dialog to the UI thread.
 */
package util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import org.json.JSONObject;

import app.api.ServiceRequests;
import app.network.ApiSubscriber;
import io.reactivex.schedulers.Schedulers;

/**
 * 检查更新：向服务器要本版本类型的最新版本（data 里的 VersionCode 和 DownloadUrl），
 * 比已安装的版本新时提示，点"更新"用浏览器打开下载地址。
 */
public class UpdateChecker {
    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void check() {
        // The request is subscribed on the io scheduler with no observeOn, so onResult can arrive
        // off the main thread.
        new ServiceRequests().getCustUpdateInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber() {
                    // No connection, failure and finish are all ignored, so a failed check shows
                    // nothing to the user.
                    @Override
                    protected void onNoConnection() {
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFailure(Throwable exception, boolean isWeb, String desc) {
                    }

                    @Override
                    protected void onResult(boolean success, Object data) {
                        if (success && data instanceof JSONObject) {
                            // A missing key gives 0 from optInt and an empty string from
                            // optString, and offer drops both cases.
                            offer(((JSONObject) data).optInt("VersionCode"), ((JSONObject) data).optString("DownloadUrl"));
                        }
                    }
                });
    }

    private void offer(int versionCode, final String url) {
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, no offer is made.
            return;
        }
        // An equal or older version, or an empty address, ends here without a dialog.
        if (versionCode <= installed || url.isEmpty()) {
            return;
        }
        // The dialog has to be built on the UI thread, because the caller may be on an io thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have closed while the request ran, and a dialog is then not
                // shown on it.
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本")
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        })
                        .setNegativeButton("以后再说", null)
                        .show();
            }
        });
    }
}
