package com.base.library.net;

/**
 * The envelope every reply shares ({"errorCode":..,"msg":..,"body":{..}}); each result bean
 * extends it with its own body.
 */
public class GsonBaseProtocol {
    private String errorCode;
    private String msg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
