package app.yzb.com.yzb_billingking.exception;

/**
 * A failed request with the HTTP status code it failed with.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
