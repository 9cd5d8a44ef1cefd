package im.wangchao.mhttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Description : 图片加载回调器
 */
public abstract class BitmapCallbackHandler extends AbsCallbackHandler<Bitmap> {

    /**
     * 设置接收类型
     *
     * @return 接受类型
     */
    @Override
    public String accept() {
        return "image/png,image/jpeg,image/*";
    }

    @Override
    protected Bitmap backgroundParser(OkResponse response) throws Exception {
        return BitmapFactory.decodeStream(response.response().body().byteStream());
    }

    /**
     * Get Bitmap ok
     *
     * @param bitmap   bitmap
     * @param response response
     */
    @Override
    protected void onSuccess(Bitmap bitmap, OkResponse response) {

    }

    /**
     * On connect Fail
     *
     * @param response response
     * @param e        Exception
     */
    @Override
    protected void onFailure(OkResponse response, Throwable e) {

    }
}
