/*
 * Cuts a date string to its first ten characters; null and shorter strings are returned unchanged.
 */
package app.yzb.com.yzb_billingking.utils;

public class DisposeDate {
    public static String getDate(String date){
        String mDate;
        if (date != null && date.length() > 10){
            mDate = new StringBuffer(date).substring(0,10);
        }else {
            mDate = date;
        }
        return mDate;
    }
}
