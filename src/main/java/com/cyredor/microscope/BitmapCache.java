/*
 * Lazily decodes drawable resources into process-wide static bitmaps and returns the same instance
 * on later calls. A bitmap is decoded again only when its field is null or the bitmap has been
 * recycled. Four getters decode at full resolution. The microscope getter instead goes through
 * decodeScaledBitmap, which reads the image bounds first, picks a power-of-two sample size with
 * computeSampleSize, then decodes the reduced bitmap.
 */
package com.cyredor.microscope;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import microscope.outil.pro.R;

public class BitmapCache {
	
    private static Bitmap maskBitmap;
    private static Bitmap microscopeBitmap;
    private static Bitmap tubeBitmap;
    private static Bitmap ocularBorderBitmap;
    private static Bitmap focusWheelBitmap;

    public static Bitmap getMaskBitmap(Context context) {
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mascara4);
        }
        return maskBitmap;
    }

    /**
     * The width and height only matter on the first decode; until the bitmap is recycled, later
     * calls return the cached one whatever size they ask for.
     */
    public static Bitmap getMicroscopeBitmap(Context context, int width, int height) {
        if (microscopeBitmap == null || microscopeBitmap.isRecycled()) {
            microscopeBitmap = decodeScaledBitmap(context.getResources(), R.drawable.microscopio, width, height);
        }
        return microscopeBitmap;
    }

    public static Bitmap getTubeBitmap(Context context) {
        if (tubeBitmap == null || tubeBitmap.isRecycled()) {
            tubeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tubo_interior2);
        }
        return tubeBitmap;
    }

    public static Bitmap getOcularBorderBitmap(Context context) {
        if (ocularBorderBitmap == null || ocularBorderBitmap.isRecycled()) {
            ocularBorderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.borde_ocular);
        }
        return ocularBorderBitmap;
    }
    
    public static Bitmap getFocusWheelBitmap(Context context) {
        if (focusWheelBitmap == null || focusWheelBitmap.isRecycled()) {
            focusWheelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rueda_enfoque_tira);
        }
        return focusWheelBitmap;
    }
    
    public static Bitmap decodeScaledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        // Primero decodificamos solo los bounds
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        options.inDither=false;
        options.inPurgeable=true;
        options.inInputShareable=true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculamos el inSampleSize ideal
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        // Ahora sí cargamos el bitmap completo con el tamaño reducido
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // Calcula el factor de reducción
    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The sample size doubles while both half-dimensions divided by it stay above the request,
        // so the decoded image stays larger than the requested size on each axis. Example: a
        // 2000x1000 image with a 500x250 request gives halves of 1000x500. Since 1000/1>500 and
        // 500/1>250, the size becomes 2. Then 1000/2 is not above 500, so 2 is returned and the
        // decode is 1000x500.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        // Stays 1 when the image already fits within the requested size on both axes.
        return inSampleSize;
    }


}
