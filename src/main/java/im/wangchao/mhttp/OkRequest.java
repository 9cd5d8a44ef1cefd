package im.wangchao.mhttp;

import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description : ProtoType for OkRequest
 */
public interface OkRequest<T, R> {
    /**
     * Request
     */
    Request request();

    /**
     * URL
     */
    HttpUrl url();

    /**
     * The request method for this request
     */
    String method();

    /**
     * @see #header(String)
     * @see #headers(String)
     */
    Headers headers();

    /**
     * Get the current header by key
     *
     * @param key header key
     * @return the header value
     */
    String header(String key);

    /**
     * Return all the current header values for key
     */
    List<String> headers(String key);

    /**
     * Return RequestBody
     *
     * @return request body
     */
    RequestBody body();

    /**
     * Return the request tag.
     */
    Object tag();

    /**
     * @return the request callback
     */
    OkCallback callback();

    /**
     * {@link OkRequest#callback()} call thread mode
     *
     * @return enum ThreadMode
     */
    ThreadMode callbackThreadMode();

    /**
     * Return current {@link CacheControl}
     */
    CacheControl cacheControl();

    /**
     * is-https
     */
    boolean isHttps();

    /**
     * Return current Request's TimeOut
     *
     * @return time out duration
     */
    int timeout();

    /**
     * NewBuilder create a branch builder
     *
     * @return Builder instance
     */
    T newBuilder();

    /**
     * send request
     * @return http request task
     */
    R send();

    /**
     * cancel call
     * @return http request task
     */
    R cancel();
}
