/*
 * Shows a title and a message in a dialog pinned to the top of the screen, and later closes it.
 * Both methods share one static dialog field, so each show call replaces the reference and close
 * only dismisses the most recently shown dialog.
 */
package util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teprinciple.updateapputils.R;

public class NotificationDialog {

    private static AlertDialog alertDialog;

    public static void showNotificationDialog(Context mContext, String notificationTitle, String notificationContent) {
        alertDialog = new AlertDialog.Builder(mContext).create();
        Window  window = alertDialog.getWindow();
        window.setGravity(Gravity.TOP);
        // Zero decor padding so the content fills the window width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 93% of the default display width, truncated to int: a 1080-pixel display gives
        // 1004 (1004.4 cut down).
        lp.width =(int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.93); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.bg_notification_dialog);
        window.setElevation(16);
        //获取dialog布局
        View dialogView = View.inflate(mContext, R.layout.view_notification_dialog, null);
        TextView titleTv = dialogView.findViewById(R.id.notification_title);
        TextView contentTv = dialogView.findViewById(R.id.notification_content);
        // 设置标题和内容
        titleTv.setText(notificationTitle);
        contentTv.setText(notificationContent);
        // 将自定义的布局文件设置给dialog
        alertDialog.setView(dialogView);
        // The animation style is set before show(), when the window's enter animation runs.
        window.setWindowAnimations(R.style.dialog_animation);
        alertDialog.show();


    }

    public static void closeNotificationDialog() {
        // The null check covers a call before any dialog was shown; isShowing skips a dialog
        // already dismissed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
