/*
 * Returns a blurred, downscaled copy of a bitmap using RenderScript's blur intrinsic. The result
 * is 40% of the input size, so callers that need the full size must stretch it.
 */
package io.bhex.baselib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmap {

    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 25f;

    /**
     * TargetApi only silences lint and nothing here checks the API level, while
     * ScriptIntrinsicBlur needs API 17.
     */
    @TargetApi(17)
    public static Bitmap blur(Context context, Bitmap img) {
        // For a 1000x500 input this gives 400x200, so the blur runs over fewer pixels.
        int width = Math.round(img.getWidth() * BITMAP_SCALE);
        int height = Math.round(img.getHeight() * BITMAP_SCALE);
        //处理缩小后的图片
        Bitmap inputBmp = Bitmap.createScaledBitmap(img, width, height, false);
        //得到待处理的图片
        Bitmap outputBmp = Bitmap.createBitmap(inputBmp);
        //创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        //创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation inAlloc = Allocation.createFromBitmap(rs, inputBmp);
        Allocation outAlloc = Allocation.createFromBitmap(rs, outputBmp);
        //设置渲染的模糊程度, 25f是最大模糊度
        blurScript.setRadius(BLUR_RADIUS);
        //设置blurScript对象的输入内存
        blurScript.setInput(inAlloc);
        //将输出数据保存到输出内存中
        blurScript.forEach(outAlloc);
        //将输出内存中的数据复制到outputBmp
        outAlloc.copyTo(outputBmp);
        return outputBmp;
    }
}
