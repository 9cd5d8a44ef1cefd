/*
 * Drives MRequest against a local MockWebServer under Robolectric, with one shared callback that
 * records the outcome and the thread that delivered it. Each test sends a request and waits
 * through await for onSuccess or onFailure. It then checks the delivered value, the thread and
 * what the server recorded.
 */
package im.wangchao.mhttp;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.*;

import im.wangchao.mhttp.internal.Version;
import im.wangchao.mhttp.internal.exception.*;
import okhttp3.FormBody;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MRequestTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Volatile because callbacks write these on OkHttp or main-looper threads while the test
     * thread reads them.
     */
    private volatile Thread thread;
    private volatile Object result;
    private final BitmapCallbackHandler callback = new BitmapCallbackHandler() {
        @Override
        protected void onSuccess(Bitmap bitmap, OkResponse response) {
            thread = Thread.currentThread();
            result = bitmap;
        }

        @Override
        protected void onFailure(OkResponse response, Throwable e) {
            thread = Thread.currentThread();
            result = e;
        }
    };

    private MRequest.Builder request() {
        return MRequest.builder().url(server.url("/")).callback(callback);
    }

    private Object await() throws InterruptedException {
        // Main-looper callbacks run while the looper is idled here; polling stops at a result or
        // after 300 rounds of about 10 ms, returning null if nothing arrived.
        for (int i = 0; result == null && i < 300; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void getDecodesImageOnMainThread() throws Exception {
        Buffer png = new Buffer();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        server.enqueue(new MockResponse().setBody(png));
        RequestParams params = new RequestParams();
        // The space is percent-encoded in the query, giving /?q=a%20b.
        params.put("q", "a b");
        MRequest request = request().requestParams(params).build();
        assertEquals(request.url(), request.newBuilder().build().url());
        request.send();
        assertEquals(3, ((Bitmap) await()).getWidth());
        // MAIN is the builder default, so the callback must arrive on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread);
        RecordedRequest recorded = server.takeRequest();
        assertEquals("/?q=a%20b", recorded.getPath());
        assertEquals(callback.accept(), recorded.getHeader("Accept"));
        assertEquals(Version.userAgent(), recorded.getHeader("User-Agent"));
    }

    @Test
    public void postSendsParamsAndFailsOn404() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        RequestParams params = new RequestParams();
        params.put("name", "value");
        // With only string fields the body is a form; adding the file below switches it to
        // multipart.
        assertTrue(params.requestBody() instanceof FormBody);
        params.put("file", new File("pom.xml"), "text/xml");
        request().method("POST").requestParams(params).build().send();
        // A 404 is not successful, so the parser is skipped and onFailure gets a
        // ResponseFailException.
        assertTrue(await() instanceof ResponseFailException);
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("value") && body.contains("pom.xml") && body.contains("<modelVersion>"));
        assertTrue(params.has("name") && params.has("file"));
        params.remove("name");
        params.remove("file");
        assertFalse(params.has("name") || params.has("file"));
        assertThrows(FileNotFoundException.class, () -> params.put("file", new File("missing"), "text/xml"));
    }

    @Test
    public void cancelAndTimeoutFailInBackground() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        // NO_RESPONSE keeps the call pending, so cancel ends it with an IOException that
        // BACKGROUND mode delivers inline on an OkHttp thread.
        request().callbackThreadMode(ThreadMode.BACKGROUND).build().send().cancel();
        assertTrue(await() instanceof IOException);
        assertNotSame(Looper.getMainLooper().getThread(), thread);
        // Reset so that await waits for the second request's outcome rather than returning the
        // first.
        result = null;
        // With no answer from the server, the one-second call timeout ends this request with an
        // IOException.
        request().timeout(1).build().send();
        assertTrue(await() instanceof IOException);
    }
}
