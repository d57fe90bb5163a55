// Stand-in for the image loader bundled with RongCloud IMKit 2.x (a cloud IM kit that can't be had
// here): how ImageLoader shows one image.
package io.rong.imageloader.core;

public class DisplayImageOptions {
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final int imageOnLoading;
    final int imageOnFail;

    private DisplayImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        imageOnLoading = builder.imageOnLoading;
        imageOnFail = builder.imageOnFail;
    }

    public static class Builder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private int imageOnLoading;
        private int imageOnFail;

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder showImageOnLoading(int imageRes) {
            imageOnLoading = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageOnFail = imageRes;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
