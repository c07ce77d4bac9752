package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Stand-in for glide-transformations 2.x, whose Context-constructor API is not served:
 * a Glide 3 BitmapTransformation with only the members that com.Glide.Tool.glide calls.
 */
public class MaskTransformation extends BitmapTransformation {
    private final Context context;
    private final int maskId;

    public MaskTransformation(Context context, int maskId) {
        super(context);
        this.context = context.getApplicationContext();
        this.maskId = maskId;
    }

    /** Crops the image to the target size and keeps it only where the mask drawable is opaque. */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Here a new bitmap is always made and the pool goes unused; the library takes its bitmap
        // from Glide's bitmap pool.
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable mask = context.getDrawable(maskId);
        mask.setBounds(0, 0, outWidth, outHeight);
        mask.draw(canvas);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight), 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }
}
