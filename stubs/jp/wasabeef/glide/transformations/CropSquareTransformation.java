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
public class CropSquareTransformation extends BitmapTransformation {
    public CropSquareTransformation(Context context) {
        super(context);
    }

    /** Crops the centred square whose side is the image's shorter side. */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // centerCrop gets null here, so it allocates a new bitmap; the library passes a bitmap
        // from Glide's pool.
        return TransformationUtils.centerCrop(null, toTransform, size, size);
    }

    @Override
    public String getId() {
        return "CropSquareTransformation()";
    }
}
