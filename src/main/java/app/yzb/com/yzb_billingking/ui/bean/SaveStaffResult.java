/*
 * Serializable class without fields; an instance holds only its type.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class SaveStaffResult implements Serializable {
}
