/*
 * Asks the user to confirm a deletion, reusing the nearby add-friend dialog layout with fixed
 * title and message text. Cancel just dismisses the dialog. Confirm dismisses it and then notifies
 * the registered listener, if any.
 */
package com.zaltavan.shanglian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;

/**
 * 删除确认弹窗
 */
public class CommodityDeleteDialogFragment extends DialogFragment {
    private OnDialogConfirmListener dialogConfirmListener;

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
        TextView tvTitle = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_title);
        TextView tvContent = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_content);
        TextView tvCancel = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_cancel);
        TextView tvConfirm = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_confirm);

        // The layout's own text is always replaced by these fixed delete messages.
        tvTitle.setText("是否确认删除");
        tvContent.setText("删除后无法恢复");
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so the listener can't rely on it still
            // showing.
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            if (dialogConfirmListener != null) {
                dialogConfirmListener.dialogConfirm();
            }
        });
        return dialog;
    }

    public interface OnDialogConfirmListener {

        /**
         * Takes no arguments, because the caller already knows which item is being deleted.
         */
        void dialogConfirm();
    }

    /**
     * 弹窗确认监听器
     */
    public void setOnDialogConfirmListener(OnDialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }
}
