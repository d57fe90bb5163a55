/*
 * A process-wide single loading dialog with a dimmed background and an optional message line.
 * Static show calls create and display it, and static dismiss calls close it. Both go through the
 * shared sInstance reference, so a show followed by a dismiss controls one dialog at a time.
 */
package com.zaltavan.shanglian.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.ToastUtils;

public class LoadDialog extends Dialog {

    private String message;
    private boolean cancelable;
    /**
     * Holds the dialog currently shown through the static methods. It is null after any dismiss
     * path, so the next show builds a new dialog.
     */
    private static LoadDialog sInstance;
    private TextView messageView;
    public LoadDialog(Context context, boolean cancelable, String message) {
        super(context);
        this.cancelable = cancelable;
        this.message = message;
        // The theme is set before setContentView, so the inflated layout uses it.
        getContext().setTheme(android.R.style.Theme_InputMethod);
        setContentView(R.layout.layout_dialog_loading);

        // The message view is only looked up and filled when there is text, so an empty or null
        // message leaves the layout's default text.
        if(!TextUtils.isEmpty(this.message)) {
            messageView = findViewById(R.id.show_message);
            messageView.setText(this.message);
        }
        Window portrait = this.getWindow();
        WindowManager.LayoutParams wl = portrait.getAttributes();
        // This assignment replaces every existing window flag with dim-behind alone. It is not
        // combined with the old flags.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;//遮罩蒙层
        portrait.setAttributes(wl);
        // A value of -2 is WRAP_CONTENT for both width and height, so the window sizes to its
        // content.
        portrait.setLayout(-2, -2);
    }


    private static void showDialog(Context context, String message, boolean cancelable) {
        // Nothing is shown for an activity that is already finishing.
        if (context != null && context instanceof Activity && (((Activity) context).isFinishing())) {
            return;
        }

        // A second show while one is visible is ignored, even if its message differs.
        if (sInstance != null && sInstance.isShowing()) {
            return;
        }
        sInstance = new LoadDialog(context, cancelable, message);
        sInstance.show();

    }


    public static void dismiss(Context context) {

        try {
            // When the caller is finishing, the reference is dropped without calling dismiss on
            // the dialog.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                sInstance = null;
                return;
            }
            if (sInstance != null && sInstance.isShowing()) {
                Context loadDialogContext = sInstance.getContext();
                if (null != loadDialogContext && loadDialogContext instanceof Activity && ((Activity) loadDialogContext).isFinishing()) {
                    sInstance = null;
                    return;
                }
                sInstance.dismiss();
                sInstance = null;

            }
        } catch (Exception e) {
            // If dismiss throws, the reference is still cleared so that a later show is not
            // blocked.
            e.printStackTrace();
            sInstance = null;
        }
    }

    public static void show(Context context) {
        showDialog(context, null, false);
    }

    public static void show(Context context, String message) {
        showDialog(context, message, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with a toast only when cancelable is true. The static show methods
        // always pass false, so they always take the default path.
        if(keyCode == KeyEvent.KEYCODE_BACK && this.cancelable) {
            ToastUtils.showShortToast(message);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
