/*
 * Camera-animation callback for MapSelectActivity: once a map camera animation finishes, it
 * registers the activity as the map's camera-change listener, while a cancelled animation changes
 * nothing.
 */
package com.zaltavan.shanglian.activity.connection;

import com.amap.api.maps.AMap;

class MapCameraCallback implements AMap.CancelableCallback {

    final MapSelectActivity activity;

    MapCameraCallback(MapSelectActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }

    public void onFinish() {
        activity.aMap.setOnCameraChangeListener(activity);
    }
}
