/*
 * Stand-in for GalleryPick's IHandlerCallBack (com.yancy.gallerypick.inter): told when picking
 * starts, the paths of the images picked, a cancel or an error, and when picking is over.
 */
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
