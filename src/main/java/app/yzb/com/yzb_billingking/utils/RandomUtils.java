/*
 * Builds strings of random decimal digits, for example for codes, from one shared Random.
 */
package app.yzb.com.yzb_billingking.utils;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /**
     * 生成指定位数的随机数字串，例如 5 位得到 "03917"
     */
    public static String createRandom(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each position takes a digit from 0 to 9 on its own, so leading zeros stay and a
            // length of 0 gives "".
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
