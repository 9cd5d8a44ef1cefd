/*
 * Builds an immutable OkHttp request from the builder's settings and sends it asynchronously with
 * a per-request call timeout. Builder.build adds a default User-Agent and the callback's Accept
 * header. It then puts the RequestParams in the query string for GET and HEAD, or in the body
 * otherwise. send calls the callback's onStart before enqueueing, so the callback's executor is
 * ready before any response arrives; cancel acts on the Call that send stored.
 */
package im.wangchao.mhttp;

import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import im.wangchao.mhttp.internal.Version;
import okhttp3.*;

/**
 * Description : Request
 */
public final class MRequest implements OkRequest<MRequest.Builder, MRequest> {
    /**
     * Shared base client; send derives a client from it for each call, so only the timeout differs
     * between calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;
    private final OkRequestParams requestParams;
    private final OkCallback callback;
    private final ThreadMode callbackThreadMode;
    private final int timeout;
    /**
     * Null until send runs; each send replaces it, so cancel reaches the most recent call.
     */
    private Call call;

    public static Builder builder() { return new Builder(); }

    private MRequest(Request request, Builder builder) {
        this.request = request;
        requestParams = builder.requestParams;
        callback = builder.callback;
        callbackThreadMode = builder.callbackThreadMode;
        timeout = builder.timeout;
    }

    @Override public Request request() { return request; }
    @Override public HttpUrl url() { return request.url(); }
    @Override public String method() { return request.method(); }
    @Override public Headers headers() { return request.headers(); }
    @Override public String header(String key) { return request.header(key); }
    @Override public List<String> headers(String key) { return request.headers(key); }
    @Override public RequestBody body() { return request.body(); }
    @Override public Object tag() { return request.tag(); }
    @Override public OkCallback callback() { return callback; }
    @Override public ThreadMode callbackThreadMode() { return callbackThreadMode; }
    @Override public CacheControl cacheControl() { return request.cacheControl(); }
    @Override public boolean isHttps() { return request.isHttps(); }
    @Override public int timeout() { return timeout; }

    /**
     * Copies the built URL, which for GET already carries the query parameters. build then sets
     * them again with setQueryParameter, which replaces rather than duplicates, so q=a b still
     * gives /?q=a%20b once. The copied headers already hold User-Agent and Accept, so build keeps
     * them.
     */
    @Override public Builder newBuilder() {
        return new Builder().url(url()).headers(headers()).method(method()).requestParams(requestParams)
                .tag(tag()).callback(callback).callbackThreadMode(callbackThreadMode).timeout(timeout);
    }

    @Override public MRequest send() {
        callback.onStart(this);
        // callTimeout is counted in seconds and covers the whole call, from connecting to reading
        // the body.
        call = CLIENT.newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build().newCall(request);
        call.enqueue(callback);
        return this;
    }

    @Override public MRequest cancel() { call.cancel(); return this; }

    public static final class Builder implements OkBuilder<Builder, MRequest> {
        private HttpUrl url;
        private Headers.Builder headers = new Headers.Builder();
        /**
         * Defaults: GET, an empty RequestParams, callbacks on the main thread and a 30-second call
         * timeout.
         */
        private String method = "GET";
        private OkRequestParams requestParams = new RequestParams();
        private Object tag;
        private OkCallback callback;
        private ThreadMode callbackThreadMode = ThreadMode.MAIN;
        private int timeout = 30;

        @Override public Builder url(HttpUrl url) { this.url = url; return this; }
        @Override public Builder url(String url) { return url(HttpUrl.get(url)); }
        @Override public Builder url(URL url) { return url(HttpUrl.get(url)); }
        /**
         * header replaces every value of the name, while addHeader appends another value.
         */
        @Override public Builder header(String name, String value) { headers.set(name, value); return this; }
        @Override public Builder addHeader(String name, String value) { headers.add(name, value); return this; }
        @Override public Builder removeHeader(String name) { headers.removeAll(name); return this; }
        /**
         * Replaces the whole header builder, discarding headers set earlier on this builder.
         */
        @Override public Builder headers(Headers headers) { this.headers = headers.newBuilder(); return this; }
        @Override public Builder cacheControl(CacheControl cacheControl) { return header("Cache-Control", cacheControl.toString()); }
        @Override public Builder method(String method) { this.method = method; return this; }
        @Override public Builder requestParams(OkRequestParams okRequestParams) { requestParams = okRequestParams; return this; }
        @Override public Builder tag(Object tag) { this.tag = tag; return this; }
        @Override public Builder callback(OkCallback callback) { this.callback = callback; return this; }
        public Builder callbackThreadMode(ThreadMode callbackThreadMode) { this.callbackThreadMode = callbackThreadMode; return this; }
        public Builder timeout(int timeout) { this.timeout = timeout; return this; }

        @Override public MRequest build() {
            // A User-Agent set by the caller is kept; the library value is only a fallback.
            if (headers.get("User-Agent") == null) {
                headers.set("User-Agent", Version.userAgent());
            }
            // The callback's Accept value overrides any Accept header set by the caller; a null
            // callback or a null accept leaves the headers unchanged.
            if (callback != null && callback.accept() != null) {
                headers.set("Accept", callback.accept());
            }
            // The comparison is exact, so only upper-case GET and HEAD put parameters in the URL;
            // any other method sends them as a body.
            boolean inUrl = method.equals("GET") || method.equals("HEAD");
            return new MRequest(new Request.Builder().headers(headers.build()).tag(tag)
                    .url(inUrl ? requestParams.formatURLParams(url) : url)
                    .method(method, inUrl ? null : requestParams.requestBody()).build(), this);
        }
    }
}
