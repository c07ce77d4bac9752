/*
 * Static helpers that display an image in an ImageView through Glide, loaded from a URL string or
 * from an in-memory byte array. Every static method builds one request chain: with(context) ties
 * the request to that context's lifecycle, load picks the source, crossFade sets the fade-in
 * duration, bitmapTransform applies exactly one transformation (crop, rounded corners, mask,
 * grayscale, square crop or blur), and into starts the load and targets the view. The instance
 * method LoadSwitch pauses or resumes the requests held for a context.
 */
package com.Glide.Tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.MaskTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class glide {
    /**
     * 加载网络图片（默认）
     * */
    public static void Default(Context Context, int Fillet, int CornerType, int animate, String u, ImageView i) {
        // The animate value goes to crossFade as a duration in milliseconds, so 300 fades the
        // image in over 0.3 s and 0 shows it at once.
        Glide.with(Context).load(u).crossFade(animate).bitmapTransform(new CropTransformation(Context)).into(i);
    }
    /**
     * 加载网络图片（圆角）
     * @param Radius 圆角大小
     * @param Margin 圆角边距
     **/
    public static void Fillet(Context Context, int Radius, int Margin, int animate, String u, ImageView i) {
        // Radius and Margin are passed to RoundedCornersTransformation as corner radius and
        // margin, both in pixels.
        Glide.with(Context).load(u).crossFade(animate).bitmapTransform(new RoundedCornersTransformation(Context, Radius, Margin)).into(i);
    }
    /**
     *加载网络图片（遮罩）
     * @param mask 遮罩位置
     * */
    public static void MaskTrans(Context con, int mask, int sign, int anim, String s, ImageView i) {
        // The mask argument is handed to MaskTransformation as a drawable resource id, whose shape
        // decides which parts of the loaded image stay visible.
        Glide.with(con).load(s).crossFade(anim).bitmapTransform(new MaskTransformation(con, mask)).into(i);
    }
    /**
     *加载网络图片（灰度）
     * */
    public static void Scale(Context con, int mask, int sign, int anim, String s, ImageView i) {
        // GrayscaleTransformation drops the colour, so the view shows only the brightness of each
        // pixel.
        Glide.with(con).load(s).crossFade(anim).bitmapTransform(new GrayscaleTransformation(con)).into(i);
    }
    /**
     *@Description 加载网络图片（正方形）
     **/
    public static void Square(Context con, int mask, int sign, int anim, String s, ImageView i) {
        // CropSquareTransformation cuts a centred square whose side is the shorter edge, so a
        // 400x300 picture becomes 300x300.
        Glide.with(con).load(s).crossFade(anim).bitmapTransform(new CropSquareTransformation(con)).into(i);
    }
    /**
     * 加载网络图片（模糊）
     * @param Radius 模糊半径
     * @param Sampling 采样系数
     * **/
    public static void Vague(Context con, int Radius, int Sampling, int anim, String s, ImageView i) {
        // BlurTransformation shrinks the bitmap by Sampling before blurring with Radius, so
        // Sampling 4 on an 800x600 image blurs a 200x150 copy; larger values are cheaper but
        // coarser.
        Glide.with(con).load(s).crossFade(anim).bitmapTransform(new BlurTransformation(con, Radius, Sampling)).into(i);
    }
    /**
     * 加载本地资源（默认）
     * */
    public static void BitmapDefault(Context con, int Fillet, int CornerType, int anim, byte[] byteLocal, ImageView i) {
        // The byte array is decoded as encoded image data already in memory, so no network request
        // is made; the rest of the chain matches Default.
        Glide.with(con).load(byteLocal).crossFade(anim).bitmapTransform(new CropTransformation(con)).into(i);
    }
    /**
     * 加载本地资源（圆角）
     * @param Margin 圆角边距
     * BitmapFillet --- 输入圆角半径数值；输入圆角边距
     * @param Radius 半径
     **/
    public static void BitmapFillet(Context con, int Radius, int Margin, int anim, byte[] bl, ImageView i) {
        // Same rounded-corner chain as Fillet, only with a byte array as the source.
        Glide.with(con).load(bl).crossFade(anim).bitmapTransform(new RoundedCornersTransformation(con, Radius, Margin)).into(i);
    }
    /**
     * 加载本地资源（遮罩）
     * @param mask 遮罩位置
     * @param anim 过渡时间
     * @param con 上下文
     * @param bl 本地资源（字节流形式）
     * @param i 图片放置位置
     * */
    public static void BitmapMaskTrans(Context con, int mask, int sign, int anim, byte[] bl, ImageView i) {
        Glide.with(con).load(bl).crossFade(anim).bitmapTransform(new MaskTransformation(con, mask)).into(i);
    }

    /**
     * 加载本地资源（灰度）
     **/
    public static void BitmapScale(Context con, int Fillet, int CornerType, int anim, byte[] bb, ImageView i) {
        Glide.with(con).load(bb).crossFade(anim).bitmapTransform(new GrayscaleTransformation(con)).into(i);
    }
    /**
     * @Description 加载本地资源（正方形）
     **/
    public static void BitmapSquare(Context con, int Fillet, int CornerType, int anim, byte[] bf, ImageView i) {
        Glide.with(con).load(bf).crossFade(anim).bitmapTransform(new CropSquareTransformation(con)).into(i);
    }

    /**
     * 加载本地资源（模糊）
     * @param Radius 模糊半径
     * @param Sampling 采样系数
     * **/
    public static void BitmapVague(Context con, int Radius, int Sampling, int anim, byte[] b, ImageView i) {
        Glide.with(con).load(b).crossFade(anim).bitmapTransform(new BlurTransformation(con, Radius, Sampling)).into(i);
    }

    /**
     * A value of 1 pauses and any other value, such as 0 or 2, resumes; the pause covers the
     * requests Glide manages for this context until resumed.
     */
    public void LoadSwitch(Context con, int i){
        if (i==1){
            Glide.with(con).pauseRequests();
        }else{
            Glide.with(con).resumeRequests();
        }
    }
}
