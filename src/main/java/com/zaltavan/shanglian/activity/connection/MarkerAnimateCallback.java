package com.zaltavan.shanglian.activity.connection;

import com.amap.api.maps.AMap;

/**
 * Camera callback for the first zoom of the map select screen. The camera listener is attached
 * only after the zoom has finished, so the zoom itself starts no address search.
 */
class MarkerAnimateCallback implements AMap.CancelableCallback {

    /**
     * Holds the activity until the zoom ends or is cancelled.
     */
    final MapSelectActivity activity;

    MarkerAnimateCallback(MapSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // From here on every camera move, including drags, reaches the activity.
        activity.aMap.setOnCameraChangeListener(activity);
    }

    @Override
    public void onCancel() {
        // A cancelled zoom still needs the listener, or dragging the map would never update the
        // address.
        activity.aMap.setOnCameraChangeListener(activity);
    }
}
