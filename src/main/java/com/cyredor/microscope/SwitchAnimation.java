/*
 * Draws a two-frame switch sprite, showing frame 0 or frame 1. load decodes the strip and scales
 * the caller's frame width and height by the bitmap height over a 71-pixel reference. setFlipped
 * moves the source rectangle to frame 1 when true and to frame 0 otherwise. draw copies that frame
 * into the given destination rectangle, so load must run first.
 */
package com.cyredor.microscope;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import microscope.outil.pro.R;

public class SwitchAnimation {
    String message = "";
    private Bitmap bitmap;
    private int frameWidth;
    private int frameHeight;
    private int frame;
    Context context;
    private Rect srcRect = new Rect(0, 0, 0, 0);
    Rect dstRect = new Rect(0, 0, 0, 0);

    public void load(Context context, int height, int width) {
        this.context = context;
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.interruptor_tira);
        float bmpWidth = bitmap.getWidth();
        float bmpHeight = bitmap.getHeight();
        float scaleFactor = bmpHeight / 71f; // Referencia: alto = 71

        message = "W: " + bmpWidth + " H: " + bmpHeight;
        Log.d("InterruptorAnimado", message);

        // Example: a strip decoded 142 pixels high gives a factor of 2, so a 40x71 request becomes
        // an 80x142 frame in bitmap pixels. Note that load takes height before width.
        frameHeight = (int) (height * scaleFactor);
        frameWidth = (int) (width * scaleFactor);

        message = "Width: " + width + " Height: " + height;
        Log.d("InterruptorAnimado", message);

        srcRect.top = 0;
        srcRect.bottom = frameHeight;
        srcRect.left = 0;
        srcRect.right = frameWidth;
    }

    public void setFlipped(boolean flipped) {
        frame = flipped ? 1 : 0;
        srcRect.left = frame * frameWidth;
        srcRect.right = srcRect.left + frameWidth;
    }

    public void draw(Canvas canvas, int x1, int y1, int x2, int y2) {
        dstRect.set(x1, y1, x2, y2);
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
    }
}
