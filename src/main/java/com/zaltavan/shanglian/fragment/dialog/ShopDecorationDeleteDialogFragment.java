/*
 * Shows a two-button confirmation whose title and content come from newInstance arguments, reusing
 * the add-friend dialog layout and its view ids. Each button dismisses the dialog and then calls
 * its own listener, cancel or confirm. Closing the dialog any other way calls neither, since only
 * the button handlers invoke them.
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

public class ShopDecorationDeleteDialogFragment extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";

    public ShopDecorationDeleteDialogFragment() {
    }

    /**
     * Both strings go into the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so they are read back in onCreateDialog rather than held in fields.
     */
    public static ShopDecorationDeleteDialogFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(CONTENT_KEY, content);
        ShopDecorationDeleteDialogFragment fragment = new ShopDecorationDeleteDialogFragment();
        fragment.setArguments(args);
        return fragment;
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

        Bundle arguments;
        // Without arguments the title and content keep the layout's texts; a key holding null
        // leaves that TextView empty.
        if ((arguments = getArguments()) != null) {
            TextView tvDialogTitle = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_title);
            tvDialogTitle.setText(arguments.getString(TITLE_KEY));
            TextView tvDialogContent = dialogLayout.findViewById(R.id.et_nearby_add_friend_dialog_content);
            tvDialogContent.setText(arguments.getString(CONTENT_KEY));
        }

        TextView tvDialogCancel = dialogLayout.findViewById(R.id.tv_nearby_add_friend_dialog_cancel);
        tvDialogCancel.setOnClickListener(v -> {
            // Dismiss runs before the callback, and the getDialog null check covers a fragment
            // whose dialog is already gone.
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

    /**
     * Optional; when unset, tapping cancel only dismisses.
     */
    private OnDialogCancelListener onDialogCancelListener;

    public void setOnDialogCancelListener(OnDialogCancelListener listener) {
        this.onDialogCancelListener = listener;
    }

    public interface OnDialogConfirmListener {
        void dialogConfirm();
    }

    private OnDialogConfirmListener onDialogConfirmListener;

    public void setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        this.onDialogConfirmListener = listener;
    }
}
