package im.wangchao.mhttp;

import okhttp3.Callback;

/**
 * Description : Request callback
 */
public interface OkCallback extends Callback {
    /** Called on the sending thread. */
    void onStart(OkRequest request);

    /** Accept header value, or null for none. */
    String accept();
}
