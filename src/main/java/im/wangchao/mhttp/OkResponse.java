package im.wangchao.mhttp;

import okhttp3.Response;

/**
 * Description : Response
 */
public interface OkResponse {
    /**
     * Returns the request that initiated this response.
     */
    OkRequest request();

    /**
     * Returns the underlying OkHttp response.
     */
    Response response();
}
