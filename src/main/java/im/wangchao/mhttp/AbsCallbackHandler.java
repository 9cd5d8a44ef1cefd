/*
 * Parses responses off the main thread and delivers them through the executor chosen by the
 * request's thread mode. MRequest.send calls onStart before enqueueing. Server error codes, parser
 * exceptions and IOExceptions from the call all end in the abstract onFailure.
 */
package im.wangchao.mhttp;

import android.os.*;

import java.io.IOException;
import java.util.concurrent.Executor;

import im.wangchao.mhttp.internal.exception.*;
import okhttp3.*;

/**
 * Description : Parses a response and calls back
 */
public abstract class AbsCallbackHandler<T> implements OkCallback {
    private OkRequest request;
    private Executor executor;

    @Override public void onStart(OkRequest request) {
        this.request = request;
        ThreadMode mode = request.callbackThreadMode();
        // BACKGROUND runs callbacks inline on OkHttp's thread; MAIN posts to the main looper; any
        // other mode posts to the looper of the thread that called onStart.
        executor = mode == ThreadMode.BACKGROUND ? Runnable::run
                : new Handler(mode == ThreadMode.MAIN ? Looper.getMainLooper() : Looper.myLooper())::post;
    }

    @Override public String accept() { return null; }

    @Override public void onResponse(Call call, Response response) {
        OkResponse okResponse = new MResponse(request, response);
        try {
            T result = response.isSuccessful() ? backgroundParser(okResponse) : null;
            executor.execute(response.isSuccessful() ? () -> onSuccess(result, okResponse)
                    : () -> onFailure(okResponse, new ResponseFailException()));
        } catch (Exception e) {
            executor.execute(() -> onFailure(okResponse, new ParserException()));
        } finally {
            // The response is closed here, so callbacks posted to a Handler run after the close
            // and must not read the body; read it in backgroundParser instead.
            response.close();
        }
    }

    @Override public void onFailure(Call call, IOException e) {
        executor.execute(() -> onFailure(new MResponse(request, null), e));
    }

    protected abstract T backgroundParser(OkResponse response) throws Exception;

    protected abstract void onSuccess(T data, OkResponse response);

    protected abstract void onFailure(OkResponse response, Throwable e);
}
