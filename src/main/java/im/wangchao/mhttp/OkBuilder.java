package im.wangchao.mhttp;

import java.net.URL;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * Description : OkRequest Builder
 */
public interface OkBuilder<T, R> {
    /**
     * Sets the URL target of this request.
     *
     * @param url the server target of this request.
     * @return T the Builder instance
     */
    T url(HttpUrl url);

    /**
     * @see #url(HttpUrl)
     */
    T url(String url);

    /**
     * @see #url(HttpUrl)
     */
    T url(URL url);

    /**
     * Sets the header named {@code name} to {@code value}.
     *
     * @param name  the name of header to change
     * @param value the content of header to change
     * @return T the Builder instance
     */
    T header(String name, String value);

    /**
     * Adds a header with {@code name} and {@code value}.
     *
     * @param name  the name of header to add
     * @param value the content of header to add
     * @return T the Builder instance
     */
    T addHeader(String name, String value);

    /**
     * Remove all headers on this builder named {@code name}.
     *
     * @param name the name of header to remove
     * @return T the Builder instance
     */
    T removeHeader(String name);

    /**
     * Sets the headers of this builder to {@code headers}.
     *
     * @param headers the content of header to replace
     * @return T the Builder instance
     */
    T headers(Headers headers);

    /**
     * Sets the cacheControl to use for this request.
     *
     * @param cacheControl the cacheControl from these request
     * @return T the Builder instance
     */
    T cacheControl(CacheControl cacheControl);

    /**
     * Sets the method of this request.
     *
     * @param method request method
     * @return T the Builder instance
     */
    T method(String method);

    /**
     * Sets the request params.
     *
     * @param okRequestParams request params
     * @return T the Builder instance
     */
    T requestParams(OkRequestParams okRequestParams);

    /**
     * Attaches {@code tag} to the request.
     *
     * @param tag the tag object of the request.
     * @return T the Builder instance
     */
    T tag(Object tag);

    /**
     * set okCallback
     *
     * @param callback callback
     * @return T the Builder instance
     */
    T callback(OkCallback callback);

    /**
     * Create R
     *
     * @return the built object
     */
    R build();
}
