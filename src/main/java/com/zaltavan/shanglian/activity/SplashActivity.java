/*
 * Shows a full-screen splash image and, after a fixed delay, moves on to the main screen. initData
 * makes the status bar transparent and asks the presenter for the splash picture. The presenter's
 * callSuccess loads the returned image address into the image view with Glide. A delayed task
 * started in initData opens MainActivity and closes this screen, whether or not the picture has
 * arrived.
 */
package com.zaltavan.shanglian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.Article;
import com.zaltavan.shanglian.mvp.presenter.activity.SplashPresenter;
import com.zaltavan.shanglian.mvp.view.activity.SplashView;
import com.zaltavan.shanglian.utils.UIUtils;

import java.util.Map;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    @BindView(R.id.activity_image_id)
    ImageView mActivityImageId;
    protected Context context;

    @Override
    public void success(Article article) {
    }


    @Override
    public void callSuccess(Map<String, String> map) {
        ImageView iv = findViewById(R.id.activity_image_id);
        String images;
        // The image address is the "splash_pic" entry of the map the presenter returns.
        images=map.get("splash_pic");
        Glide.with(iv.getContext())
                .load(images)
                .into(iv);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Left empty so the back key does nothing during the splash; the screen closes only through
     * the delayed task in initData.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initData() {
        reSetStatus = true;
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The layout-fullscreen and layout-stable flags let content draw behind the status bar,
        // which is then made transparent so the image shows beneath it.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The picture request and the timer below run independently; navigation does not wait for
        // callSuccess.
        mPresenter.getSplashPic("");
        // After a delay of 3000, MainActivity starts and finish removes the splash from the back
        // stack, so back from the main screen does not return here.
        UIUtils.postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }, 3000);
    }
}
