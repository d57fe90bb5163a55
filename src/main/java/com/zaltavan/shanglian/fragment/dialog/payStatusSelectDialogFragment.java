/*
 * Two-button prompt built from its own pay status layout, with title and content passed through
 * newInstance arguments into views that reuse the add-friend ids. Cancel and confirm each dismiss
 * first and then call their matching listener if one is set. Closing the dialog any other way
 * notifies neither listener.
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

public class payStatusSelectDialogFragment extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";

    public payStatusSelectDialogFragment() {
    }

    /**
     * Stores title and content under fixed keys in the arguments Bundle so they survive fragment
     * recreation and are read back when the dialog is built.
     */
    public static payStatusSelectDialogFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(CONTENT_KEY, content);
        payStatusSelectDialogFragment fragment = new payStatusSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.pay_status_select_dialog_layout, null);
        builder.setView(dialogLayout);

        Dialog dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.commodity_add_dialog_white_twelve_bg_shape);
        }

        Bundle arguments;
        // Runs only when arguments exist; created with the bare constructor, the title and content
        // keep whatever the layout holds.
        if ((arguments = getArguments()) != null) {
            TextView tvDialogTitle = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_title);
            tvDialogTitle.setText(arguments.getString(TITLE_KEY));
            TextView tvDialogContent = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_content);
            tvDialogContent.setText(arguments.getString(CONTENT_KEY));
        }

        TextView tvDialogCancel = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_cancel);
        tvDialogCancel.setOnClickListener(v -> {
            // Dismissing first means the listener runs with the dialog already closing; the checks
            // skip dismissal when there is no dialog or it is hidden.
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            if (onDialogCancelListener != null) {
                onDialogCancelListener.dialogCancel();
            }
        });

        TextView tvDialogConfirm = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_confirm);
        tvDialogConfirm.setOnClickListener(v -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            if (onDialogConfirmListener != null) {
                onDialogConfirmListener.dialogConfirm();
            }
        });

        return dialog;
    }

    public interface OnDialogCancelListener {
        void dialogCancel();
    }

    private OnDialogCancelListener onDialogCancelListener;

    public void setOnDialogCancelListener(OnDialogCancelListener listener) {
        this.onDialogCancelListener = listener;
    }

    public interface OnDialogConfirmListener {
        void dialogConfirm();
    }

    /**
     * Null until setOnDialogConfirmListener is called, and until then confirm only dismisses.
     */
    private OnDialogConfirmListener onDialogConfirmListener;

    public void setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        this.onDialogConfirmListener = listener;
    }
}
