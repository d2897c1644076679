/*
 * Shows a modal AlertDialog with a title and the full text of a string resource found by name. The
 * user can only close it with the buttons, and each button reports to the callback.
 */
package util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * 声明对话框：显示名为 statementName 的字符串资源里的声明全文，须点"同意"或"不同意"才能关闭。
 */
public class AgreementDialog {

    public interface AgreementDialogCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * @param showDisagree 是否显示"不同意"按钮
     * @param colorRes     "同意"按钮的文字颜色
     */
    public void show(Activity activity, final AgreementDialogCallback callback, String title, boolean showDisagree,
                     String statementName, int colorRes) {
        // The resource is looked up by name at run time. getIdentifier returns 0 when no resource
        // has that name, and the message is then empty.
        int textId = activity.getResources().getIdentifier(statementName, "string", activity.getPackageName());
        // setCancelable(false) ignores back presses and taps outside the dialog. When showDisagree
        // is false, "同意" is the only way to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(textId == 0 ? "" : activity.getString(textId))
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAgree();
                    }
                });
        if (showDisagree) {
            builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onDisagree();
                }
            });
        }
        // The button colour is set after show, because AlertDialog creates its buttons only once
        // the dialog is shown. colorRes is a colour resource id resolved with
        // ContextCompat.getColor.
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, colorRes));
    }
}
