package im.wangchao.mhttp;

/**
 * the callback's thread mode
 */
public enum ThreadMode {

    /**
     * OkCallback will run in sender thread
     */
    SENDING,

    /**
     * OkCallback will be called in android's main thread.
     */
    MAIN,

    /**
     * OkCallback will be called in a background thread.
     */
    BACKGROUND
}
