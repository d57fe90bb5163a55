/*
 * Shows a modal alert with one single-line text field plus a confirm and a cancel button, and
 * hands the trimmed text to a callback when confirm is tapped. The class holds no state beyond its
 * lazily created singleton, and each showEditDialog call builds a new field, container and dialog.
 */
package com.zaltavan.shanglian.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 带输入框的确认对话框
 */
public class DialogWithYesOrNoUtils {

    /**
     * 点确定时回调输入的文字
     */
    public interface DialogCallBack {
        void executeEditEvent(String editText);
    }

    private static DialogWithYesOrNoUtils instance;

    private DialogWithYesOrNoUtils() {
    }

    public static DialogWithYesOrNoUtils getInstance() {
        if (instance == null) {
            instance = new DialogWithYesOrNoUtils();
        }
        return instance;
    }

    /**
     * @param hintText 输入框提示
     * @param okText   确定按钮文字
     */
    public void showEditDialog(Context context, String hintText, String okText, DialogCallBack callBack) {
        EditText editText = new EditText(context);
        editText.setHint(hintText);
        editText.setSingleLine(true);
        FrameLayout container = new FrameLayout(context);
        // 20 dp is converted to pixels with the screen density and rounded. For example, density 3
        // gives 60 px of side padding and 30 px on top.
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(editText);

        new AlertDialog.Builder(context)
                .setView(container)
                .setPositiveButton(okText, (dialog, which) -> {
                    if (callBack != null) {
                        // The text is trimmed first, so whitespace-only input arrives as an empty
                        // string. With a null callback the button only closes the dialog.
                        callBack.executeEditEvent(editText.getText().toString().trim());
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
