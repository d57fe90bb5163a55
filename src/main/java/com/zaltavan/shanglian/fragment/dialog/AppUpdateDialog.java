/*
 * Shows an update prompt with a version label, optional title and content, and a cancel button
 * that can be hidden for forced updates. Its values come from the arguments bundle that
 * newInstance fills, and onCreateDialog reads them back. Pressing update hides cancel and hands
 * the update button and two layouts to the registered listener. The listener drives the rest of
 * the update flow. onResume sizes the window each time the dialog resumes.
 */
package com.zaltavan.shanglian.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.ScreenUtils;

public class AppUpdateDialog extends DialogFragment {
    private static final String KEY_UPDATE_TITLE = "update_title";
    private static final String KEY_UPDATE_CONTENT = "update_content";
    private static final String KEY_VERSION = "version";
    private static final String KEY_ID_FORCE = "id_force";
    private OnDialogConfirmListener dialogConfirmListener;

    /**
     * The values are kept in the arguments bundle, so the fragment can rebuild the same dialog
     * after recreation.
     */
    public static AppUpdateDialog newInstance(String title, String content, String version, String id_force) {
        Bundle args = new Bundle();
        args.putString(KEY_UPDATE_TITLE, title);
        args.putString(KEY_UPDATE_CONTENT, content);
        args.putString(KEY_VERSION, version);
        args.putString(KEY_ID_FORCE, id_force);

        AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
        appUpdateDialog.setArguments(args);
        return appUpdateDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.app_update_dialog_layout, null);
        builder.setView(dialogLayout);
        AlertDialog alertDialog = builder.create();
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.commodity_add_dialog_white_twelve_bg_shape);
            // Clearing this flag lets views in the dialog take text input focus.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tvTitle = dialogLayout.findViewById(R.id.tv_update_title);
        View line = dialogLayout.findViewById(R.id.line);
        TextView tvContent = dialogLayout.findViewById(R.id.tv_update_content);
        TextView tvCancel = dialogLayout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = dialogLayout.findViewById(R.id.tv_update);
        LinearLayout showDownloadBg = dialogLayout.findViewById(R.id.show_download_bg);
        LinearLayout llBottom = dialogLayout.findViewById(R.id.ll_bottom);


        Bundle argument = getArguments();
        final TextView tvVersion = dialogLayout.findViewById(R.id.tv_version);
        if (argument != null) {
            String title = argument.getString(KEY_UPDATE_TITLE);
            String content = argument.getString(KEY_UPDATE_CONTENT);
            tvVersion.setText("V" + argument.getString(KEY_VERSION));

            //是否强制更新
            String idForce = argument.getString(KEY_ID_FORCE);

            // Whenever arguments exist, outside touches are ignored and the back key is consumed.
            // The dialog can then only be closed through the cancel button.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
                return keyCode == KeyEvent.KEYCODE_BACK;
            });

            // TextUtils.equals accepts null, so a missing flag counts as not forced and the cancel
            // button shows.
            if (TextUtils.equals(idForce, "1")) {
                line.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
            }

            // An empty or null title hides its view instead of leaving a blank line.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            } else {
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(v -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });
        // Without a listener a tap does nothing. With one, cancel and its divider are hidden
        // first, so the update can't be cancelled once it starts. The dialog stays open for the
        // listener's download display.
        tvUpdate.setOnClickListener(v -> {
            if (dialogConfirmListener != null) {
                line.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                dialogConfirmListener.dialogConfirm(tvUpdate, showDownloadBg, llBottom);
            }
        });
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // The width is 75% of the screen, for example 810 px on a 1080 px screen, with a fixed
        // height of 315 dp.
        window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.75F), DensityUtil.dp2px(315.0F));
    }

    public interface OnDialogConfirmListener {

        /**
         * Receives the update button and the two layouts, so the caller can change them while the
         * update runs.
         */
        void dialogConfirm(TextView tvUpdate, LinearLayout showDownloadBg, LinearLayout llBottom);
    }

    /**
     * 去更新
     */
    public void setOnDialogConfirmListener(OnDialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }
}
