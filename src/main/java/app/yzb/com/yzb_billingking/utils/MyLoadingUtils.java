/*
 * Declares an empty class with no fields or methods.
 */
package app.yzb.com.yzb_billingking.utils;

public class MyLoadingUtils {
}
