/*
 * Opens MapSelectActivity at once, turns its comma-separated answer into a LocationMessage, and
 * hands that to the callback held by SealUserInfoManager. The back arrow, the back key and each
 * map result all end in deliver, which reports once, clears the stored callback and closes this
 * screen.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

/**
 * Location picking for RongCloud chats (SealUserInfoManager.onStartLocation starts it). The map
 * screen picks the place; the result goes to the kit's callback as a LocationMessage, and closing
 * without a place reports a failure.
 */
public class AMAPLocationActivity extends BaseActivity<BasePresenter> {

    /**
     * onActivityResult uses this code to ignore results for any other request.
     */
    private static final int REQUEST_MAP_SELECT = 1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.amap_location_title);
    }

    @Override
    protected void initData() {
        // The picker is opened as soon as data is set up; this screen only waits for its answer.
        startActivityForResult(new Intent(this, MapSelectActivity.class), REQUEST_MAP_SELECT);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        deliver(null);
    }

    @Override
    public void onBackPressed() {
        // super is not called; deliver reports the failure and finishes the activity itself.
        deliver(null);
    }

    /**
     * MapSelectActivity answers "content" = "lat,lng,short address,full address".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MAP_SELECT) {
            return;
        }
        LocationMessage message = null;
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("content") != null) {
            // The limit of 4 keeps commas in the full address within the last part:
            // "1.5,2.5,Park,1 Main St, Town" gives parts[3] = "1 Main St, Town".
            String[] parts = data.getStringExtra("content").split(",", 4);
            try {
                double lat = Double.parseDouble(parts[0]);
                double lng = Double.parseDouble(parts[1]);
                // Prefers the full address, then the short one, and otherwise an empty string.
                String poi = parts.length > 3 ? parts[3] : (parts.length > 2 ? parts[2] : "");
                // No thumbnail: the kit then shows the address only.
                message = LocationMessage.obtain(lat, lng, poi, null);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        deliver(message);
    }

    /**
     * Tells the kit once and closes; null is a failure.
     */
    private void deliver(LocationMessage message) {
        SealUserInfoManager manager = SealUserInfoManager.getInstance();
        // With no manager or no stored callback nothing is reported, but the screen still closes.
        RongIM.LocationProvider.LocationCallback callback = manager == null ? null : manager.getLastLocationCallback();
        if (callback != null) {
            if (message != null) {
                callback.onSuccess(message);
            } else {
                callback.onFailure(getString(R.string.amap_location_fail));
            }
            // Clearing the callback stops a later deliver from answering the same request twice.
            manager.setLastLocationCallback(null);
        }
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen needs no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amap_location;
    }
}
