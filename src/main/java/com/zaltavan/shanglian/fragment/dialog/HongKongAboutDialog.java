/*
 * Shows a fixed notice about recipient identity documents for overseas shipments; both buttons
 * only dismiss it, and it takes no arguments and notifies no listener.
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

public class HongKongAboutDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.hong_kong_about_dialog_layout, null);
        builder.setView(dialogLayout);

        Dialog dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.commodity_add_dialog_white_twelve_bg_shape);
        }

        TextView tvDialogTitle = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_title);
        // Each paragraph starts with full-width spaces as its indent, and paragraphs are split by
        // \r\n.
        tvDialogTitle.setText("　　海外直邮产品，请上传收件人身份证正反面照片！\r\n　　接海关通知，海外直邮身份证号码核验：凡是发现身份证号码和收件人不符的，海关一律拒绝放行或退港，所以请大家订购课程订单的时候一定要提供正确的身份证号码对应的收件人完整姓名，谢谢！\r\n　　因证件和姓名不符的订单产生费用需要自行承担！");

        TextView tvDialogCancel = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_cancel);
        tvDialogCancel.setOnClickListener(v -> {
            // The null and isShowing checks skip dismissing when the fragment has no dialog or it
            // is already hidden.
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        });

        TextView tvDialogConfirm = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_confirm);
        tvDialogConfirm.setOnClickListener(v -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        });

        return dialog;
    }
}
