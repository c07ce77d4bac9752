package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Stand-in for glide-transformations 2.x, whose Context-constructor API is not served:
 * a Glide 3 BitmapTransformation with only the members that com.Glide.Tool.glide calls.
 */
public class CropTransformation extends BitmapTransformation {
    public CropTransformation(Context context) {
        super(context);
    }

    /** Crops the centre of the image to the target size. */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        return "CropTransformation()";
    }
}
