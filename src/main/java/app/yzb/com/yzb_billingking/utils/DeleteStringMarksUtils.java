/*
 * Strips one character from each end of a string, and turns null or empty into empty.
 */
package app.yzb.com.yzb_billingking.utils;

public class DeleteStringMarksUtils {

    //删除字符串首尾各一个字符
    public static String getPictureUrlString(String pictureUrlString) {
        StringBuffer stringBuffer = new StringBuffer(pictureUrlString == null ? "" : pictureUrlString);
        // The input needs at least two characters; "[a,b]" becomes "a,b".
        if (pictureUrlString != null && !pictureUrlString.equals("")) {
            stringBuffer.deleteCharAt(0);
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }
}
