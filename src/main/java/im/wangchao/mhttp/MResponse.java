/*
 * Pairs the sending request with OkHttp's response; the response is null when the call failed
 * before any response arrived.
 */
package im.wangchao.mhttp;

import okhttp3.Response;

/**
 * Description : Response
 */
final class MResponse implements OkResponse {
    private final OkRequest request;
    private final Response response;

    MResponse(OkRequest request, Response response) {
        this.request = request;
        this.response = response;
    }

    @Override public OkRequest request() { return request; }
    @Override public Response response() { return response; }
}
