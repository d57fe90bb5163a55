/*
 * A drop-down popup menu that opens chat and contact screens from the given activity. The
 * constructor inflates the layout, makes the popup focusable and dismissable by an outside tap,
 * and wires each row to start an activity. Each row then closes the popup. showPopupWindow toggles
 * it under an anchor view.
 */
package com.zaltavan.shanglian.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.connection.MyBinaryCodeActivity;
import com.zaltavan.shanglian.activity.connection.SearchFriendActivity;
import com.zaltavan.shanglian.activity.connection.SecretSettingActivity;
import com.zaltavan.shanglian.activity.connection.SelectFriendsActivity;

public class MorePopWindow extends PopupWindow {
    private static final int defaultValue = 1;


    @SuppressLint("InflateParams")
    public MorePopWindow(final Activity activity) {

// 导入布局
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, so its root layout params come from the width
        // and height set below.
        View pwView = inflater.inflate(R.layout.popupwindow_add, null);

// 设置宽高
        this.setContentView(pwView);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable lets a tap outside the popup, or back, close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // Color 0 is fully transparent. A non-null background is what lets outside taps dismiss a
        // PopupWindow on older platform versions.
        ColorDrawable dw = new ColorDrawable(0);
//设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.AnimationPreview);//设置动画

        RelativeLayout re_chatroom = pwView.findViewById(R.id.re_chatroom);

        RelativeLayout re_scanner = pwView.findViewById(R.id.re_scanner);
        RelativeLayout re_setting = pwView.findViewById(R.id.re_setting);
        RelativeLayout re_addfriends = pwView.findViewById(R.id.re_addfriends);

        RelativeLayout re_scan = pwView.findViewById(R.id.re_scan);
        RelativeLayout re_my_qr_Code = pwView.findViewById(R.id.re_my_qr_code);
        RelativeLayout re_add_group = pwView.findViewById(R.id.re_add_group);

        // This row and the chatroom row open the same screen. Only this one adds createGroup=true.
        re_addfriends.setOnClickListener(view -> {
            Intent intent = new Intent(new Intent(activity, SelectFriendsActivity.class));
            intent.putExtra("createGroup",true);
            activity.startActivity(intent);
            dismiss();
        });

        re_chatroom.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, SelectFriendsActivity.class));
            dismiss();
        });

        re_scanner.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, SearchFriendActivity.class));
            dismiss();
        });
        // This row only closes the popup.
        re_add_group.setOnClickListener(v -> dismiss());
        re_scan.setOnClickListener(v -> {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // The scan result is delivered to the activity's onActivityResult under this request
            // code, so the handler there must check the same value.
            activity.startActivityForResult(intent,0xC0DE);
            dismiss();
        });
        re_my_qr_Code.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, MyBinaryCodeActivity.class));
            dismiss();
        });
        re_setting.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, SecretSettingActivity.class));
            dismiss();
        });


    }

    /*显示和关闭弹窗*/
    public void showPopupWindow(View parent) {
        // Each call flips the state. It shows the popup directly below the anchor when hidden and
        // dismisses it when visible.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
