/*
 * Turns a yyyy-MM-dd start date into the number of whole 365-day years up to today, returned as
 * text.
 */
package app.yzb.com.yzb_billingking.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountDay {
        /*
            计算 传入的日期到当前日期相差的年数
         */
    public static String dag(String dataSta) {
        // Null, empty or unparsable input, and dates in the future, all return "0 年".
        String totaltime = "0 年";
        if (dataSta!=null&&!dataSta.isEmpty()) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Only the leading yyyy-MM-dd of the current timestamp is parsed, so today counts
                // from midnight and diff is whole days.
                Date d2 = df.parse(getCurrentDate());
                Date d1 = df.parse(dataSta);
                long diff = d2.getTime() - d1.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                if (days >= 365) {
                    int day = (int) (days % 356);
                    // Example: 800 days gives 800 / 365 = 2, so "2年"; 364 days gives "0 年".
                    int YY = (int) (days / 365);//年
                    totaltime = YY + "年";
                } else {
                    if (days >= 0) {
                        totaltime = "0 年";
                    }
                }
                System.out.println("" + days + "天" + hours + "小时" + minutes + "分");
            } catch (Exception e) {
            }
        }
        return totaltime;
    }
    public static String getCurrentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return sDateFormat.format(new Date());
    }
}
