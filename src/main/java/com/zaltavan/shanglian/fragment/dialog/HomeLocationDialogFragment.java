/*
 * Asks whether to switch to a given city, showing the city name in a highlight colour. The switch
 * button sets confirmed, dismisses and then calls the confirm listener. onDismiss calls the cancel
 * listener only while confirmed is false, so the keep button and any other dismissal report a
 * cancel, while switching reports only a confirm.
 */
package com.zaltavan.shanglian.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.ResUtils;

public class HomeLocationDialogFragment extends DialogFragment {

    private static final String CITY_KEY = "city";

    /**
     * Set only by the switch button; it tells onDismiss that the dismissal came from confirming.
     */
    private boolean confirmed;

    public HomeLocationDialogFragment() {}

    public static HomeLocationDialogFragment newInstance(String city) {
        Bundle args = new Bundle();
        args.putString(CITY_KEY, city);
        HomeLocationDialogFragment fragment = new HomeLocationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.home_location_dialog_layout, null);
        builder.setView(dialogLayout);

        Dialog dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.commodity_add_dialog_white_twelve_bg_shape);
        }

        Bundle arguments;
        if ((arguments = getArguments()) != null) {
            String city = arguments.getString(CITY_KEY);
            TextView tvDialogCity = dialogLayout.findViewById(R.id.et_dialog_city);

            // One span colours the whole city string, from 0 to its length.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));
            SpannableString spannableString = new SpannableString(city);
            spannableString.setSpan(colorSpan, 0, city.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvDialogCity.setText(spannableString);
        }

        TextView tvDialogUnSwitch = dialogLayout.findViewById(R.id.tv_dialog_un_switch);
        // Only dismisses; the cancel callback comes from onDismiss because confirmed is still
        // false.
        tvDialogUnSwitch.setOnClickListener(v -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        });

        TextView tvDialogSwitch = dialogLayout.findViewById(R.id.tv_dialog_switch);
        tvDialogSwitch.setOnClickListener(v -> {
            // Must be set before dismiss so that onDismiss sees it and skips the cancel listener.
            confirmed = true;
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            if (onDialogConfirmListener != null) {
                onDialogConfirmListener.dialogConfirm();
            }
        });

        return dialog;
    }

    /**
     * DialogFragment calls this whenever its dialog is dismissed, by these buttons or otherwise.
     * It fires the cancel listener unless the switch button set confirmed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDialogCancelListener != null && !confirmed) {
            onDialogCancelListener.dialogCancel();
        }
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

    private OnDialogConfirmListener onDialogConfirmListener;

    public void setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        this.onDialogConfirmListener = listener;
    }
}
