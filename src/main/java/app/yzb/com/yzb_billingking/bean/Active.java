package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * A reply that carries nothing beyond the envelope: errorCode and msg tell how the request went.
 */
public class Active extends GsonBaseProtocol {
}
