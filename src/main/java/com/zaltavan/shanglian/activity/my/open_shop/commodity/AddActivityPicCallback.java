/*
 * Handles the two picture-source choices from a popup for the image adapter's activity: picking
 * images from the gallery, or taking a photo with the camera. Gallery picks are limited to the
 * activity's remaining slot count. Both paths report under the activity's current pick request
 * code. The camera path first requests the CAMERA permission, and only when it is granted does it
 * start the capture and keep the capture path on the activity.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.utils.PopupUtils;

class AddActivityPicCallback implements PopupUtils.PicSelectCallback {
    final CommodityAddActivity.CommodityImageAdapter owner;

    AddActivityPicCallback(CommodityAddActivity.CommodityImageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void album() {
        PictureSelector.create(owner.activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(owner.activity.remainingSlots)
                .previewEggs(true)
                .isCamera(false)
                .compress(true)
                .forResult(owner.activity.pickRequestCode);
    }

    @Override
    public void capture() {
        new RxPermissions(owner.activity).requestEach("android.permission.CAMERA").subscribe(permission -> {
            if (permission.granted) {
                CommodityAddActivity activity = owner.activity;
                // The returned path is saved on the activity only for request codes 1 and 2; for
                // any other code it is discarded.
                String capturePath = PopupUtils.capturePic(activity, activity.pickRequestCode);
                // Request code 1 is the main picture, 2 the detail picture
                if (owner.activity.pickRequestCode == 1) {
                    owner.activity.picCameraPath = capturePath;
                } else if (owner.activity.pickRequestCode == 2) {
                    owner.activity.detailCameraPath = capturePath;
                }
            } else {
                // When the permission is denied, no capture starts and only a toast is shown.
                owner.activity.toast("授权相机权限才能拍照");
            }
        });
    }
}
