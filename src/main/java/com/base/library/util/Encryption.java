package com.base.library.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The form the presenters' request parameters are sent in (ApiService takes them as a @FieldMap).
 * The cipher and its key are not in the sources (CommonUrl.ENCRYPTION_KEY is a placeholder), so
 * the parameters, sign included, go out as they are: the form fields the server reads.
 */
public class Encryption {
    public static HashMap<String, Object> mapEncrypt(Map<String, Object> map) {
        return new HashMap<>(map);
    }
}
