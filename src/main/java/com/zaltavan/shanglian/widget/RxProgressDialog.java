/*
 * Loading dialog built entirely in code: a dark rounded vertical panel with a spinner above a
 * label that starts with a loading message. Touches outside do not dismiss it. setLoadingText
 * swaps the message, or hides the label when given null or empty text. All sizes are dp values
 * converted by dp().
 */
package com.zaltavan.shanglian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时的加载框：转圈 + 提示文字。RxHelper、HttpUtils 等共用。
 */
public class RxProgressDialog extends Dialog {

    private final TextView mTvLoading;

    public RxProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This only blocks outside touches; cancelable is left at the Dialog default here.
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = dp(context, 20);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(dp(context, 110));
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha CC, so the content behind the panel stays faintly visible.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        mTvLoading = new TextView(context);
        mTvLoading.setTextColor(Color.WHITE);
        mTvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvLoading.setGravity(Gravity.CENTER);
        mTvLoading.setText("加载中…");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 10);
        root.addView(mTvLoading, lp);

        setContentView(root);
    }

    public void setLoadingText(String text) {
        if (TextUtils.isEmpty(text)) {
            // GONE also removes the label's top margin, so the panel shrinks to just the spinner.
            mTvLoading.setVisibility(View.GONE);
        } else {
            mTvLoading.setText(text);
            mTvLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scales by density and rounds; for example, 40 dp at density 2.75 gives 110 px.
     */
    private static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
