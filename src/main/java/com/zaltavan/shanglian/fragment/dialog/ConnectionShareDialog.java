/*
 * Confirms sharing a link by showing its image and name, which newInstance stores in the arguments
 * and onCreateDialog reads back. Cancel dismisses the dialog, while send only calls the registered
 * listener and leaves closing the dialog to it.
 */
package com.zaltavan.shanglian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.GlideUtils;

/**
 * 连接分享确认分享弹窗
 */
public class ConnectionShareDialog extends DialogFragment {
    private static final String KEY_IMG = "img";
    private static final String KEY_NAME = "name";
    private OnDialogConfirmListener dialogConfirmListener;

    public static ConnectionShareDialog newInstance(String img, String name) {
        Bundle args = new Bundle();
        args.putString(KEY_IMG, img);
        args.putString(KEY_NAME, name);
        ConnectionShareDialog connectionShareDialog = new ConnectionShareDialog();
        connectionShareDialog.setArguments(args);
        return connectionShareDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.connection_share_dialog_layout, null);
        builder.setView(dialogLayout);
        AlertDialog alertDialog = builder.create();
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.commodity_add_dialog_white_twelve_bg_shape);
            // Clearing this flag lets views in the dialog take text input focus.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // The arguments are read without a null check, so the dialog must be created through
        // newInstance.
        Bundle argument = getArguments();
        ImageView ivConnectionShareImg = dialogLayout.findViewById(R.id.iv_connection_share_img);
        // The image string and target view are handed to GlideUtils.load.
        GlideUtils.load(getActivity(), argument.getString(KEY_IMG), ivConnectionShareImg);
        TextView tvConnectionShareName = dialogLayout.findViewById(R.id.tv_connection_share_name);
        tvConnectionShareName.setText(argument.getString(KEY_NAME));
        TextView tvCancel = dialogLayout.findViewById(R.id.tv_connection_share_dialog_cancel);
        TextView tvSend = dialogLayout.findViewById(R.id.tv_connection_share_dialog_send);
        tvCancel.setOnClickListener(v -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });
        // Send doesn't dismiss the dialog, and without a listener the tap does nothing.
        tvSend.setOnClickListener(v -> {
            if (dialogConfirmListener != null) {
                dialogConfirmListener.dialogConfirm();
            }
        });
        return alertDialog;
    }

    public interface OnDialogConfirmListener {

        void dialogConfirm();
    }

    /**
     * 弹窗确认监听器
     */
    public void setOnDialogConfirmListener(OnDialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }
}
