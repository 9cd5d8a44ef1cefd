package im.wangchao.mhttp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Description : Params
 */
public interface OkRequestParams {
    /**
     * Adds a string request parameter.
     *
     * @param key
     * @param value Force use toString();
     */
    void put(String key, Object value);

    /**
     * Adds a file request parameter.
     *
     * @param key
     * @param stream InputStream to upload
     * @param name   File Name
     * @param type   File content type, ie. "video/mpeg"
     */
    void put(String key, InputStream stream, String name, String type);

    /**
     * Adds a file request parameter.
     *
     * @param key
     * @param file File to upload
     * @param type File content type, ie. "video/mpeg"
     */
    void put(String key, File file, String type) throws FileNotFoundException;

    /**
     * Remove a parameter from the request.
     *
     * @param key the key name for the parameter to remove
     */
    void remove(String key);

    /**
     * Check if a parameter is defined.
     *
     * @param key the key name for the parameter to check existence
     * @return Boolean
     */
    boolean has(String key);

    /**
     * Format URL Params
     *
     * @param url URL with out Params
     * @return URL with params
     */
    HttpUrl formatURLParams(HttpUrl url);

    /**
     * return request body
     * @return RequestBody
     */
    RequestBody requestBody();
}
