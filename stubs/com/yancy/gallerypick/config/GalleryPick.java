/*
 * Stand-in for GalleryPick (com.yancy.gallerypick.config), the device's image picker and camera:
 * GalleryPick.getInstance().setGalleryConfig(config).open(activity) or .openCamera(activity).
 * There is no gallery or camera: the "picked" images are the absolute paths that the system
 * property "stub.gallery" names, comma separated (open() hands back as many as the config allows,
 * one unless it is multi-select; openCamera() hands back the first as the photo taken). The
 * callback gets onStart, then onSuccess with the paths, onCancel when the property is unset or
 * empty, or onError when a named file does not exist, and last onFinish.
 */
package com.yancy.gallerypick.config;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryPick {

    public static final String GALLERY_PROPERTY = "stub.gallery";

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public void open(Activity activity) {
        deliver(config.multiSelect ? Math.max(config.maxSize, 1) : 1);
    }

    public void openCamera(Activity activity) {
        deliver(1);
    }

    private void deliver(int limit) {
        if (config == null || config.iHandlerCallBack == null) {
            return;
        }
        config.iHandlerCallBack.onStart();
        List<String> picked = new ArrayList<>();
        String setting = System.getProperty(GALLERY_PROPERTY);
        if (setting != null) {
            for (String path : setting.split(",")) {
                if (!path.trim().isEmpty() && picked.size() < limit) {
                    picked.add(path.trim());
                }
            }
        }
        if (picked.isEmpty()) {
            config.iHandlerCallBack.onCancel();
        } else if (!allExist(picked)) {
            config.iHandlerCallBack.onError();
        } else {
            config.iHandlerCallBack.onSuccess(picked);
        }
        config.iHandlerCallBack.onFinish();
    }

    private static boolean allExist(List<String> paths) {
        for (String path : paths) {
            if (!new File(path).isFile()) {
                return false;
            }
        }
        return true;
    }
}
