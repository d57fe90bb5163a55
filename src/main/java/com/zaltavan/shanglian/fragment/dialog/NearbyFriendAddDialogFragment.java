/*
 * Asks the user to confirm adding a friend whose name is set with setFriendName before the dialog
 * is created. The confirm button dismisses and then calls the confirm listener; the cancel button
 * only dismisses and reports nothing.
 */
package com.zaltavan.shanglian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;

public class NearbyFriendAddDialogFragment extends DialogFragment {

    private String friendName;

    public NearbyFriendAddDialogFragment() {
    }

    /**
     * Maps null or empty to "", so a missing name gives empty quotes in the message rather than
     * the text null.
     */
    public String getFriendName() {
        return TextUtils.isEmpty(friendName) ? "" : friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.nearby_add_friend_dialog_layout, null);
        builder.setView(dialogLayout);

        Dialog dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.commodity_add_dialog_white_twelve_bg_shape);
        }

        TextView tvDialogContent = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_content);
        // For the name "Tom" this builds 添加“Tom”为您的好友. The name is read only here, so calling
        // setFriendName after creation does not change the shown text.
        String content = "添加“" + getFriendName() + "”为您的好友";
        tvDialogContent.setText(content);

        TextView tvDialogCancel = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_cancel);
        // Cancel has no callback; callers learn only of a confirm.
        tvDialogCancel.setOnClickListener(v -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        });

        TextView tvDialogConfirm = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_confirm);
        tvDialogConfirm.setOnClickListener(v -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            // Runs after dismiss, so the listener acts while the dialog is already closing.
            if (onDialogConfirmListener != null) {
                onDialogConfirmListener.dialogConfirm();
            }
        });

        return dialog;
    }

    public interface OnDialogConfirmListener {
        void dialogConfirm();
    }

    private OnDialogConfirmListener onDialogConfirmListener;

    public void setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        this.onDialogConfirmListener = listener;
    }
}
