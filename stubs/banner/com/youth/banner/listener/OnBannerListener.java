// Stand-in for Banner 1.x (com.youth.banner.listener): tap callback with the 0-based image index.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
