package app.yzb.com.yzb_billingking.utils;

import android.widget.PopupWindow;

/**
 * The filter popup window that the material screens of the other version declare a field of.
 * They never create one: each builds its filter popup as a plain PopupWindow of its own.
 */
public class ScreenPopWindow extends PopupWindow {
}
