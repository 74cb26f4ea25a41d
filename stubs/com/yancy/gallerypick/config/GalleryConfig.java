/*
 * Stand-in for GalleryPick's GalleryConfig (com.yancy.gallerypick.config): how one pick runs, made
 * with new GalleryConfig.Builder()...build(): the callback, the paths already picked, single or
 * multiple choice up to a count, cropping and the camera entry. The stand-in picker
 * (GalleryPick) reads the callback and the count; it shows no grid, camera or crop screen.
 */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {

    final IHandlerCallBack iHandlerCallBack;
    final List<String> pathList;
    final boolean multiSelect;
    final int maxSize;
    final boolean crop;
    final boolean showCamera;

    private GalleryConfig(Builder builder) {
        iHandlerCallBack = builder.iHandlerCallBack;
        pathList = builder.pathList;
        multiSelect = builder.multiSelect;
        maxSize = builder.maxSize;
        crop = builder.crop;
        showCamera = builder.showCamera;
    }

    public static class Builder {
        private IHandlerCallBack iHandlerCallBack;
        private List<String> pathList = new ArrayList<>();
        private boolean multiSelect;
        private int maxSize = 1;
        private boolean crop;
        private boolean showCamera;

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        /** The paths picked before, shown as chosen when the picker opens. */
        public Builder pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
