/*
 * Draws one eyepiece image chosen from a horizontal sprite strip. load decodes the strip and sizes
 * a frame from the bitmap's size relative to a 432 by 144 reference, in which each frame is 144
 * wide, so the strip holds three frames. advance selects a frame by index and moves the source
 * rectangle onto it. draw scales that frame into the given destination with bitmap filtering. load
 * must run before advance or draw.
 */
package com.cyredor.microscope;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import microscope.outil.pro.R;

public class OcularAnimation {
    String message = "";
    private Bitmap bitmap;
    int bitmapWidth;
    int bitmapHeight;
    private int spriteWidth;
    private int spriteHeight;
    private int frameIndex;
    private float accumulated;
    private float frameDuration = 500;
    private int frameTotal = 3;
    Context context;
    float scaleX;
    float scaleY;

    // Para soporte de escalado
    private Rect srcRect = new Rect(0, 0, 0, 0);
    Rect dstRect = new Rect(0, 0, 0, 0);

    Paint paint;

    /**
     * Filtering smooths the frame when draw scales it to a destination of a different size.
     */
    public OcularAnimation() {
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }
    
    public void load(Context context) {
    	this.context = context;
    	bitmap = BitmapFactory.decodeResource(
    	        context.getResources(), R.drawable.oculares_tira);
    	bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();  

        // Calcular factores de escala
        scaleX = bitmapWidth / 432f;
        scaleY = bitmapHeight / 144f;

        // Ajustar el tamaño escalado del sprite
        spriteWidth = (int)(scaleX * 144f);
        spriteHeight = (int)(scaleY * 144f);

        message =   "ancho= " + bitmapWidth + ", alto= " + bitmapHeight; 
        Log.d("OcularesAnimado", message);
        message =   "scaleX= " + scaleX + ", scaleY= " + scaleY; 
        Log.d("OcularesAnimado", message);
        message =   "spriteWidth= " + bitmapWidth + ", spriteHeight= " + spriteHeight;
        Log.d("OcularesAnimado", message);

        // Preparar srcRect inicial
        srcRect.top = 0;
        srcRect.bottom = spriteHeight;     
        srcRect.left = 0;
        srcRect.right = spriteWidth;
    }

    /**
     * The frame comes from index alone, which is not bounded here, so callers must keep it within
     * the strip's frames.
     */
    public void advance(float delta, int index) {
        accumulated += delta;
        frameIndex = index;
        srcRect.left = frameIndex * spriteWidth;
        srcRect.right = srcRect.left + spriteWidth;
    }

    public void draw(Canvas canvas, int x1, int y1, int x2, int y2) {
        dstRect.set(x1, y1, x2, y2);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }
}
