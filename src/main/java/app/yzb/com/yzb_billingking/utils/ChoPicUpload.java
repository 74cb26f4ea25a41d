package app.yzb.com.yzb_billingking.utils;

import android.app.Activity;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * Opens GalleryPick for the photo fields. The chosen paths come back through the caller's
 * IHandlerCallBack; compressing and uploading them is the caller's work.
 */
public class ChoPicUpload {
    private static ChoPicUpload instance;

    public static ChoPicUpload getInstance() {
        if (instance == null) {
            instance = new ChoPicUpload();
        }
        return instance;
    }

    /**
     * @param activity      打开图库的页面
     * @param isMultiSelect 是否多选
     * @param maxSize       最多选择几张
     * @param isCrop        选完是否裁剪(头像、门头等)
     * @param isShowCamera  图库里是否显示拍照入口
     * @param callBack      选图结果回调
     * @param pathList      已选图片，打开时回显
     * @param type          1为图库 0为照相机
     */
    public void setParamaterAndInit(Activity activity, boolean isMultiSelect, int maxSize, boolean isCrop,
                                    boolean isShowCamera, IHandlerCallBack callBack, List<String> pathList, int type) {
        GalleryConfig config = new GalleryConfig.Builder()
                .iHandlerCallBack(callBack)
                .pathList(pathList)
                .multiSelect(isMultiSelect, maxSize)
                .crop(isCrop)
                .isShowCamera(isShowCamera)
                .build();
        if (type == 0) {
            GalleryPick.getInstance().setGalleryConfig(config).openCamera(activity);
        } else {
            GalleryPick.getInstance().setGalleryConfig(config).open(activity);
        }
    }
}
