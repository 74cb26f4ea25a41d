/*
 * Turns a birthday string into a whole age in years, followed by "岁". Only the first ten
 * characters are read as yyyy-MM-dd, so a value with a time after the date still works.
 */
package app.yzb.com.yzb_billingking.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CountAge {
    /*
        根据生日(yyyy-MM-dd开头)计算周岁
     */
    public static String dag(String birthday) {
        // An unreadable date, or one in the future, counts as 0.
        int age = 0;
        // A null or shorter string skips parsing and gives "0岁".
        if (birthday != null && birthday.length() >= 10) {
            try {
                Calendar birth = Calendar.getInstance();
                birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday.substring(0, 10)));
                Calendar now = Calendar.getInstance();
                // First the plain year difference. For someone born in May, checked in March of a
                // year 34 later, this gives 34, and the check below lowers it to 33.
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                // One year less until this year's birthday has come.
                if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                        || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                        && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
                // A birthday later than today gives a negative difference, which is shown as 0.
                if (age < 0) {
                    age = 0;
                }
            } catch (Exception e) {
            }
        }
        return age + "岁";
    }
}
