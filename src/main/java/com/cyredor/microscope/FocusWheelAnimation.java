/*
 * Animates a focus wheel drawn from a horizontal strip of equal frames, stepping the frame forward
 * and then back once after start. load sizes one frame from the caller's width and height, scaled
 * by the bitmap height over a 240 reference. update advances the frame whenever accumulated time
 * passes maxDelay and moves the source rectangle onto it. draw copies that frame into the given
 * destination rectangle. load must run before update or draw so the frame size and bitmap are set.
 */
package com.cyredor.microscope;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class FocusWheelAnimation {
    
    /**
     * Static, so every instance shares the bitmap from the last load, which BitmapCache supplies.
     */
    private static Bitmap wheelBitmap;
    
    Context context;

    private int scaledHeight;
    private int scaledWidth;
    private int step;
    private int maxSteps;
    private float accumulator = 0;
    private float maxDelay;
    private boolean forward = true;
    private boolean running = false;
    private int remainingCycles;

    // Para soporte de escalado
    private Rect srcRect = new Rect(0, 0, 0, 0);
    Rect dstRect = new Rect(0, 0, 0, 0);
    
    public void load(Context context, int height, int width, int maxDelay, int maxSteps) {
    	this.context = context;
        wheelBitmap = BitmapCache.getFocusWheelBitmap(context);

        float bmpWidth = wheelBitmap.getWidth();
        float bmpHeight = wheelBitmap.getHeight();
        float scaleFactor = bmpHeight / 240f; // Referencia: alto = 240

        System.out.print("W: " + bmpWidth + " H: " + bmpHeight);

        scaledHeight = (int) (height * scaleFactor);
        scaledWidth = (int) (width * scaleFactor);

        System.out.print("W: " + width + " H: " + height);

        // Preparar srcRect inicial
        srcRect.top = 0;
        srcRect.bottom = scaledHeight;
        srcRect.left = 0;
        srcRect.right = scaledWidth;
        
        this.maxDelay=maxDelay;
        this.maxSteps=maxSteps;
    }

    /**
     * Example with maxSteps 4: step climbs 1, 2, 3, reaches 4, drops back to 3 and turns. It then
     * descends 2, 1, 0, returns to 1, turns and uses up the cycle. The next elapsed delay stops
     * the animation with frame 1 showing. Each move resets the accumulator, so at most one frame
     * moves per delay.
     */
    public void update(float deltaTime) {
        if (running) {
            accumulator += deltaTime;

            if (accumulator > maxDelay) {
                if (remainingCycles > 0) {
                    if (forward) {
                        step++;
                        accumulator = 0;
                        if (step >= maxSteps) {
                            step--;
                            forward = !forward;
                        }
                    } else {
                        step--;
                        accumulator = 0;
                        if (step <= 0) {
                            step++;
                            forward = !forward;
                            remainingCycles--;
                        }
                    }
                } else {
                    running = false;
                }
            }
        }

        // Runs even when stopped, so the source rectangle always matches step.
        srcRect.left = step * scaledWidth;
        srcRect.right = srcRect.left + scaledWidth;
    }

    /**
     * Step and direction are not reset, so a second start continues from where the last run
     * stopped.
     */
    public void start() {
        remainingCycles = 1;
        running = true;
    }

    public void draw(Canvas canvas, int x1, int y1, int x2, int y2) {
        dstRect.set(x1, y1, x2, y2);
        canvas.drawBitmap(wheelBitmap, srcRect, dstRect, null);
    }
}
