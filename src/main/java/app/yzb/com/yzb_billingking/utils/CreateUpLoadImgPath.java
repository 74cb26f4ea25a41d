/*
 * Builds a relative upload path for a picture. The path starts at the fixed yzbfile folder, then
 * the city, then optional sort, store and picture-type folders. The file name joins a seconds
 * timestamp, RandomUtils.createRandom(5), APP.uid and ".jpg".
 */
package app.yzb.com.yzb_billingking.utils;

import app.yzb.com.yzb_billingking.APP;

public class CreateUpLoadImgPath {
    private static String baseFile = "yzbfile";

    public CreateUpLoadImgPath() {
    }

    /**
     * @param cityId   城市id
     * @param sort     图片分类
     * @param storeId  门店id
     * @param picType  已知类型的图片 身份证analytical／执业证 practice／行驶证印章 stamp／
     * @return 图片存储的完整路径
     */
    public static String getImgPath(String cityId, String sort, String storeId, String picType) {
        StringBuffer stringPath = new StringBuffer();
        stringPath.append(baseFile).append("/");
        stringPath.append(cityId).append("/");
        // An empty sort, storeId or picType skips its folder, but cityId is appended even when
        // empty; for example ("12", "", "7", "stamp") gives yzbfile/12/7/stamp/<name>.jpg.
        if (!sort.isEmpty())
            stringPath.append(sort).append("/");
        if (!storeId.isEmpty())
            stringPath.append(storeId).append("/");
        if (!picType.isEmpty())
            stringPath.append(picType).append("/");
        stringPath.append(getPicName() + APP.uid + ".jpg");

        return stringPath.toString();
    }

    private static String getPicName() {
        long time = System.currentTimeMillis() / 1000;
        String str = String.valueOf(time);
        String random = RandomUtils.createRandom(5);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(str).append(random);
        return stringBuffer.toString();
    }
}
