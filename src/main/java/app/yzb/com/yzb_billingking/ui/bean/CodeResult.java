/*
 * Wraps a single string value, codeKey, with a getter and a setter and no other behavior.
 */
package app.yzb.com.yzb_billingking.ui.bean;

public class CodeResult {
    /**
     * Null until setCodeKey is called.
     */
    private String codeKey;

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }
}
