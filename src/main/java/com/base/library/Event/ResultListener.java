package com.base.library.Event;

import com.base.library.net.GsonBaseProtocol;

/**
 * The outcome of one request run by RetrofitClient: the parsed reply, or the message to show.
 */
public interface ResultListener {
    void success(GsonBaseProtocol mGsonBaseProtocol);

    void error(String mErrorProtocal);
}
