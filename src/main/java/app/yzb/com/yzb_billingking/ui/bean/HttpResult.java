package app.yzb.com.yzb_billingking.ui.bean;

/**
 * The envelope of every reply: {success, errorCode, msg, key, body}. body holds the screen's
 * result bean; key is the session key (sent back after login).
 */
public class HttpResult<T> {
    private boolean success;
    private String errorCode;
    private String msg;
    private String key;
    private T body;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getKey() {
        return key;
    }

    public T getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "HttpResult{success=" + success + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
