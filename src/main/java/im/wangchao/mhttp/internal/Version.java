package im.wangchao.mhttp.internal;

/**
 * Description : Get Version
 */
public class Version {

    /**
     * Throws even when reached by reflection, so this holder of static members can never be
     * instantiated.
     */
    private Version() {
        throw new AssertionError();
    }

    /**
     * getUserAgent
     *
     * @return UserAgent which MHttp use
     */
    public static String userAgent() {
        return "MHttp/1.3.5";
    }
}
