/*
 * Asks the user for one line of text in a dialog and returns it through a listener after removing
 * all whitespace. The title and hint come from the arguments set in newInstance, and the maximum
 * length comes from a setter read when the dialog is created. The keyboard is raised once the
 * dialog shows, and hideSoft closes it only when the visible frame suggests it is open.
 */
package com.zaltavan.shanglian.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;

/**
 * 添加商品分类和添加说明评价
 * 弹窗
 */
public class CommodityClassifyAddAndExplainEvaluateDialogFragment extends DialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_HINT_TEXT = "hintText";
    private EditText inputEditText;
    /**
     * Integer.MAX_VALUE means no length filter is installed.
     */
    private int maxInputLength = Integer.MAX_VALUE;
    private int inputType = 0;

    private OnDialogConfirmListener dialogConfirmListener;

    /**
     * 软键盘是否弹起
     */
    private boolean isKeyboardShown() {
        Activity activity = getActivity();
        if (activity != null) {
            View rootView = activity.getWindow().getDecorView();
            // This is the decor view's full height, which is compared with the bottom of the
            // visible frame.
            int softKeyboardHeight = rootView.getHeight();
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int visibleBottom = rect.bottom;
            // 软键盘的高度在屏幕高度的三分之一以上
            return softKeyboardHeight * 2 / 3 > visibleBottom;
        }
        // Without an activity the keyboard is assumed shown, so hideSoft still tries to hide it.
        return true;
    }

    /**
     * 添加商品分类新建的
     * 标题、提示语
     */
    public static CommodityClassifyAddAndExplainEvaluateDialogFragment newInstance(String title, String hintText) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_HINT_TEXT, hintText);
        CommodityClassifyAddAndExplainEvaluateDialogFragment dialogFragment = new CommodityClassifyAddAndExplainEvaluateDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * 输入类型,默认为0
     */
    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * 最大输入长度
     * 默认是无限
     */
    public int getMaxInputLength() {
        return maxInputLength;
    }

    /**
     * The value is only read in onCreateDialog, so it must be set before the dialog is created.
     */
    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (isKeyboardShown()) {
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.commodity_classify_add_dialog_layout, null);
        builder.setView(dialogLayout);
        Dialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.commodity_add_dialog_white_twelve_bg_shape);
            //解决dialog加载布局中EditText无法输入文字的问题
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tvTitle = dialogLayout.findViewById(R.id.tv_add_commodity_classify_dialog_title);
        inputEditText = dialogLayout.findViewById(R.id.et_add_commodity_classify_dialog_content);
        TextView tvCancel = dialogLayout.findViewById(R.id.tv_add_commodity_classify_dialog_cancel);
        final TextView tvConfirm = dialogLayout.findViewById(R.id.tv_add_commodity_classify_dialog_confirm);
        //最大输入长度
        if (getMaxInputLength() != Integer.MAX_VALUE) {
            InputFilter[] filters = {new InputFilter.LengthFilter(getMaxInputLength())};
            inputEditText.setFilters(filters);
        }

        //弹窗显示后再弹出软键盘
        dialog.setOnShowListener(dialog1 -> {
            // The focus request and keyboard call wait until the dialog window is shown, so the
            // edit text is attached when it takes focus.
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputEditText, 0);
        });

        Bundle argument = getArguments();
        if (argument != null) {
            String title = argument.getString(KEY_TITLE);
            String hintText = argument.getString(KEY_HINT_TEXT);
            tvTitle.setText(title);
            inputEditText.setHint(hintText);
        }

        tvCancel.setOnClickListener(v -> {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        });
        // Calling findViewById on the confirm view with its own id returns that same view.
        tvConfirm.findViewById(R.id.tv_add_commodity_classify_dialog_confirm).setOnClickListener(v -> {
            String content = inputEditText.getText().toString().trim();
            if (dialogConfirmListener != null) {
                //去除所有空白字符
                String remove = content.replaceAll("\\s*", "");
                dialogConfirmListener.dialogConfirm(remove);
            }
        });
        return dialog;
    }

    public interface OnDialogConfirmListener {

        void dialogConfirm(String content);
    }

    /**
     * 弹窗确认监听器
     */
    public void setOnDialogConfirmListener(OnDialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }
}
