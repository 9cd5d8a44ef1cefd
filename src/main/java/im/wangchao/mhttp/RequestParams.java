/*
 * Collects string fields and file parts in insertion order and turns them into either URL query
 * parameters or a request body. formatURLParams uses only the string fields. requestBody picks a
 * url-encoded form when no file was added, and multipart otherwise.
 */
package im.wangchao.mhttp;

import java.io.*;
import java.util.*;

import okhttp3.*;
import okio.*;

/**
 * Description : Request params
 */
public class RequestParams implements OkRequestParams {
    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, MultipartBody.Part> fileParams = new LinkedHashMap<>();

    @Override public void put(String key, Object value) { stringParams.put(key, value.toString()); }

    @Override public void put(String key, InputStream stream, String name, String type) {
        fileParams.put(key, MultipartBody.Part.createFormData(key, name, new RequestBody() {
            @Override public MediaType contentType() { return MediaType.parse(type); }

            // Reads the stream to its end and closes it, so this part can be written only once.
            @Override public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(stream)) {
                    sink.writeAll(source);
                }
            }
        }));
    }

    /**
     * The file is opened here, so a missing file throws at put time rather than when the request
     * is sent.
     */
    @Override public void put(String key, File file, String type) throws FileNotFoundException {
        put(key, new FileInputStream(file), file.getName(), type);
    }

    @Override public void remove(String key) { stringParams.remove(key); fileParams.remove(key); }
    @Override public boolean has(String key) { return stringParams.containsKey(key) || fileParams.containsKey(key); }

    @Override public HttpUrl formatURLParams(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        // setQueryParameter replaces any existing values of the same name already in the URL.
        stringParams.forEach(builder::setQueryParameter);
        return builder.build();
    }

    @Override public RequestBody requestBody() {
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        stringParams.forEach(form::add);
        stringParams.forEach(multipart::addFormDataPart);
        fileParams.values().forEach(multipart::addPart);
        // Both builders are filled, but multipart is used as soon as any file exists, with the
        // string fields first and the files after them.
        return fileParams.isEmpty() ? form.build() : multipart.build();
    }
}
