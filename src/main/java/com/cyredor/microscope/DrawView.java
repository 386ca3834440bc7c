/*
 * Draws an illustrated microscope on a SurfaceView and turns taps into power and focus events.
 * Layout positions are fixed fractions of the measured size, computed in computeLayout during
 * onMeasure. surfaceCreated builds the focus-wheel, switch and ocular animations, and onTick
 * advances them only after that. The state field chooses what onDraw shows: the ocular border and
 * zoom label in STATE_MAIN, or the tube and a moving ocular in STATE_PRIMARY and STATE_SECONDARY.
 * For those two states, prepareTransition fixes the start and end rectangles and setDelta moves
 * between them. Touch handling tracks one pointer and forwards switch and button hits to the
 * CustomEventListener.
 */
package com.cyredor.microscope;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.DecelerateInterpolator;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback,TickListener {

    static Typeface typeface;
    static final int textColor = Color.parseColor("#FFCEBF5D");

    /**
     * Positions as fractions of width and height. Index i of topMarkers gives the top-left corner
     * and index i of bottomMarkers the bottom-right corner of ocular rectangle i, one for each
     * zoomLabels entry. Example: at width 720, topMarkers[0] gives x = 24.
     */
    public static final PointF[] topMarkers = {new PointF(0.033333335f, 0.75208336f), new PointF(0.36666667f, 0.75208336f), new PointF(0.7f, 0.75208336f)};
    public static final PointF[] bottomMarkers = {new PointF(0.3f, 0.90208334f), new PointF(0.6333333f, 0.90208334f), new PointF(0.96666664f, 0.90208334f)};
    int width;
    int height;
    int labelX;
    int labelY;
    int lensCenterX;
    int lensCenterY;
    int rectLeft;
    int rectTop;
    int rectRight;
    int rectBottom;
    int ocularLeft;
    int ocularTop;
    int ocularRight;
    int ocularBottom;
    int switchLeft;
    int switchTop;
    int switchRight;
    int switchBottom;
    Point[] ocularTopPoints;
    Point[] ocularBottomPoints;
    int button1Left;
    int button1Top;
    int button1Right;
    int button1Bottom;
    int button2Left;
    int button2Top;
    int button2Right;
    int button2Bottom;
    int circleRadius;
    CustomEventListener eventListener;
    /**
     * Pointer id of the single finger being tracked; set only when no pointer is tracked.
     */
    int activePointerId;
    String log = "";
    /**
     * microscopio encendido
     */
    boolean powerOn;
    FocusWheelAnimation focusWheelAnimation;
    SwitchAnimation switchAnimation;
    OcularAnimation ocularAnimation;
    boolean ready = false;
    /**
     * estado del ocular anterior
     */
    int indexOcularActual = 0;

    /**
     * estado del nuevo ocular
     */
    int indexOcularNuevo = 0;

    /**
     * etiqueta de los oculares
     */
    String zoomLabels[] = {"5x", "10x", "20x"};

    /**
     * avance de la animación
     */
    float delta = 0f;
    float deltaAnterior = 0f;

    /**
     * coordenadas de la transición de los oculares
     */
    Point startPoint1 = new Point();
    Point startPoint2 = new Point();
    Point endPoint1 = new Point();
    Point endPoint2 = new Point();
    Point currentPoint1 = new Point();
    Point currentPoint2 = new Point();
    public float animationTime = 0f;

    /**
     * estado actual de la vista
     */
    private int state = ViewState.STATE_MAIN;

    /**
     * Set in surfaceCreated after all three animations exist. onTick does no work before that.
     */
    boolean surfaceReady = false;

    Context context;
    float scaledDensity;

    /**
     * pintura gris general
     */
    Paint grayPaint;

    /**
     * pintura para la etiqueta de zoom
     */
    Paint textPaint;

    /**
     * rectangulo reutilizable
     */
    Rect drawRect;

    /**
     * Paints are built once here and reused by every draw. typeface is static, so a font loaded by
     * any instance is shared. In the layout editor no font is loaded, and textPaint falls back to
     * the default unless an earlier instance set one.
     */
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().addCallback(this);

        scaledDensity = getResources().getDisplayMetrics().scaledDensity;

        grayPaint = new Paint();
        grayPaint.setColor(Color.GRAY);
        grayPaint.setAntiAlias(true);
        grayPaint.setFilterBitmap(true);
        grayPaint.setDither(true);

        if (!isInEditMode()) {
            loadFont();
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        // Text size is 30 scaled pixels; for example, a scaledDensity of 2.0 gives 60 px.
        textPaint.setTextSize(30 * scaledDensity);
        textPaint.setTypeface(typeface);
        textPaint.setAlpha(180);

        drawRect = new Rect();
        activePointers = new SparseArray<PointF>();

        // A SurfaceView skips onDraw by default; this makes onDraw run on invalidate.
        setWillNotDraw(false);
    }

    public void setOnCustomEventListener(CustomEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The numeric arguments are passed through to each animation's load; surfaceReady is set
        // only after all three exist.
        focusWheelAnimation = new FocusWheelAnimation();
        focusWheelAnimation.load(getContext(), 240, 540, 100, 4);

        switchAnimation = new SwitchAnimation();
        switchAnimation.load(getContext(), 71, 153);

        ocularAnimation = new OcularAnimation();
        ocularAnimation.load(getContext());

        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    void loadFont() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Rajdhani-Bold.ttf");
    }

    /**
     * Uses the raw spec sizes, and computeLayout reruns on every measure pass so all positions
     * follow the latest size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        computeLayout();
    }

    /**
     * Each coordinate is a fixed fraction of width or height, truncated to int. Example at
     * 720x1280: the lens circle is centered at (354, 337) with radius 333, and the switch spans
     * (240, 737) to (473, 860).
     */
    void computeLayout() {

        lensCenterX = (int) (0.4925926f * width);
        lensCenterY = (int) (0.26354167f * height);

        labelX = (int) (0.5092593f * width);
        labelY = (int) (0.038541667f * height);

        rectLeft = (int) (0.027777778f * width);
        rectTop = (int) (0.0072916667f * height);
        rectRight = (int) (0.9851852f * width);
        rectBottom = (int) (0.54375f * height);

        ocularTopPoints = new Point[topMarkers.length];
        ocularBottomPoints = new Point[bottomMarkers.length];

        for (int i = 0; i < topMarkers.length; i++) {
            ocularTopPoints[i] = new Point((int) (topMarkers[i].x * width), (int) (topMarkers[i].y * height));
        }

        for (int i = 0; i < bottomMarkers.length; i++) {
            ocularBottomPoints[i] = new Point((int) (bottomMarkers[i].x * width), (int) (bottomMarkers[i].y * height));
        }

        ocularLeft = (int) (0.035185184f * width);
        ocularTop = (int) (0.46875f * height);
        ocularRight = (int) (0.962963f * width);
        ocularBottom = (int) (0.7114583f * height);

        switchLeft = (int) (0.33333334f * width);
        switchTop = (int) (0.57604164f * height);
        switchRight = (int) (0.6574074f * width);
        switchBottom = (int) (0.671875f * height);

        button1Left = (int) (0.044444446f * width);
        button1Top = (int) (0.46458334f * height);
        button1Right = (int) (0.2777778f * width);
        button1Bottom = (int) (0.73125f * height);

        button2Left = (int) (0.71666664f * width);
        button2Top = (int) (0.46458334f * height);
        button2Right = (int) (0.95f * width);
        button2Bottom = (int) (0.73125f * height);

        circleRadius = (int) (0.46296296f * width);
    }

    public int getEstado() {
        return state;
    }

    /**
     * Stores the state and posts a redraw. prepareTransition is not called here, so the ocular
     * points keep whatever the last prepareTransition or setDelta left.
     */
    public void setEstado(int estado) {
        this.state = estado;
        postInvalidate();
    }

    /**
     * The focus wheel is painted first and the background bitmap drawn over it; the switch and the
     * state layer go on top. In edit mode only the background is drawn, since the animations exist
     * only after surfaceCreated.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            drawFocusWheel(canvas);
        }

        drawBackground(canvas);

        if (!isInEditMode()) {
            drawSwitch(canvas);
        }

        if (!isInEditMode()) {

            if (state == ViewState.STATE_MAIN) {

                drawIdle(canvas);

            } else if (state == ViewState.STATE_SECONDARY || state == ViewState.STATE_PRIMARY) {
                drawActive(canvas);
                drawOcular(canvas);
            }
        }
    }

    void drawBackground(Canvas canvas) {
        drawRect.set(0, 0, width, height);
        if (BitmapCache.getMicroscopeBitmap(context, width, height) != null) {
            canvas.drawBitmap(BitmapCache.getMicroscopeBitmap(context, width, height), null, drawRect, grayPaint);
        }
    }

    void drawFocusWheel(Canvas canvas) {
        focusWheelAnimation.draw(canvas, ocularLeft, ocularTop, ocularRight, ocularBottom);
    }

    void drawIdle(Canvas canvas) {
        drawRect.set(rectLeft, rectTop, rectRight, rectBottom);

        if (BitmapCache.getOcularBorderBitmap(context) != null) {
            canvas.drawBitmap(BitmapCache.getOcularBorderBitmap(context), null, drawRect, grayPaint);
        }

        // The label index must stay within 0..2 to match zoomLabels.
        drawCenteredText(canvas, textPaint, zoomLabels[indexOcularActual], labelX, labelY);
    }

    /**
     * Centers by measured text bounds: x moves left by half the width and the baseline moves down
     * by half the height. Example: 80x30 bounds around (550, 74) draw at (510, 89).
     */
    public static void drawCenteredText(Canvas canvas, Paint paint, String text, int centerX, int centerY) {
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int width = textBounds.width();
        int height = textBounds.height();
        int textX = centerX - (width / 2);
        int textY = centerY + (height / 2);

        canvas.drawText(text, textX, textY, paint);
    }

    void drawActive(Canvas canvas) {
        drawRect.set(rectLeft, rectTop, rectRight, rectBottom);
        if (BitmapCache.getTubeBitmap(context) != null) {
            canvas.drawBitmap(BitmapCache.getTubeBitmap(context), null, drawRect, grayPaint);
        }
    }

    /**
     * The corners come from currentPoint1 and currentPoint2, which setDelta updates.
     */
    void drawOcular(Canvas canvas) {
        ocularAnimation.draw(canvas, currentPoint1.x, currentPoint1.y, currentPoint2.x, currentPoint2.y);
    }

    void drawSwitch(Canvas canvas) {
        switchAnimation.draw(canvas, switchLeft, switchTop, switchRight, switchBottom);
    }


    /**
     * STATE_PRIMARY moves from the full tube rectangle to the marker rectangle of
     * indexOcularActual. STATE_SECONDARY moves from the marker rectangle of indexOcularNuevo back
     * to the tube rectangle. In any other state the start and end points keep their old values.
     * delta is reset and the current points are placed on the start so the first frame matches.
     * ocularTopPoints must already exist, which means computeLayout has run.
     */
    void prepareTransition() {
        delta = 0f;

        if (state == ViewState.STATE_PRIMARY) {

            startPoint1.x = rectLeft;
            startPoint1.y = rectTop;
            startPoint2.x = rectRight;
            startPoint2.y = rectBottom;

            endPoint1.x = ocularTopPoints[indexOcularActual].x;
            endPoint1.y = ocularTopPoints[indexOcularActual].y;
            endPoint2.x = ocularBottomPoints[indexOcularActual].x;
            endPoint2.y = ocularBottomPoints[indexOcularActual].y;

        } else if (state == ViewState.STATE_SECONDARY) {

            startPoint1.x = ocularTopPoints[indexOcularNuevo].x;
            startPoint1.y = ocularTopPoints[indexOcularNuevo].y;
            startPoint2.x = ocularBottomPoints[indexOcularNuevo].x;
            startPoint2.y = ocularBottomPoints[indexOcularNuevo].y;

            endPoint1.x = rectLeft;
            endPoint1.y = rectTop;
            endPoint2.x = rectRight;
            endPoint2.y = rectBottom;
        }

        currentPoint1.x = startPoint1.x;
        currentPoint1.y = startPoint1.y;
        currentPoint2.x = startPoint2.x;
        currentPoint2.y = startPoint2.y;
    }


    public int getIndexOcularActual() {
        return indexOcularActual;
    }

    public void setIndexOcularActual(int indexOcularActual) {
        this.indexOcularActual = indexOcularActual;
    }

    public int getIndexOcularNuevo() {
        return indexOcularNuevo;
    }

    public void setIndexOcularNuevo(int indexOcularNuevo) {
        this.indexOcularNuevo = indexOcularNuevo;
    }

    public float getDelta() {
        return delta;
    }

    /**
     * delta is progress in 0..1. DecelerateInterpolator with factor 1 maps t to 1-(1-t)^2, so the
     * motion slows near the end. Example at 720x1280 in STATE_PRIMARY with index 0: delta 0.5
     * becomes 0.75, so the top edge moves from y 9 toward 962 and lands at 9+953*0.75 = 723.
     */
    public void setDelta(float delta) {
        this.delta = delta;

        float deltainterpolate = new DecelerateInterpolator(1).getInterpolation(delta);

        currentPoint1.x = (int) (startPoint1.x + (endPoint1.x - startPoint1.x) * deltainterpolate);
        currentPoint1.y = (int) (startPoint1.y + (endPoint1.y - startPoint1.y) * deltainterpolate);
        currentPoint2.x = (int) (startPoint2.x + (endPoint2.x - startPoint2.x) * deltainterpolate);
        currentPoint2.y = (int) (startPoint2.y + (endPoint2.y - startPoint2.y) * deltainterpolate);

        log = "delta=" + delta + ", deltainterpolate=" + deltainterpolate;
        Log.i("DrawView", log);

        postInvalidate();
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    public void setEncendido(boolean encendido) {
        this.powerOn = encendido;
    }

    /**
     * Nothing happens until surfaceCreated has run. Each tick the switch picture is synced to
     * powerOn. The ocular advances only in the two animated states, using the current index for
     * PRIMARY and the new index for SECONDARY.
     */
    @Override
    public void onTick(long timeElapsed) {

        if (surfaceReady) {

            animationTime += 2f;

            if (focusWheelAnimation != null) {
                focusWheelAnimation.update(timeElapsed);
            }

            if (switchAnimation != null) {
                switchAnimation.setFlipped(powerOn);
            }

            if (ocularAnimation != null) {
                if (state == ViewState.STATE_PRIMARY) {
                    ocularAnimation.advance(timeElapsed, indexOcularActual);
                } else if (state == ViewState.STATE_SECONDARY) {
                    ocularAnimation.advance(timeElapsed, indexOcularNuevo);
                }
            }

            postInvalidate();
        }
    }

    /**
     * Raw SparseArray of PointF keyed by pointer id. It holds at most one entry, because a pointer
     * is added only when the array is empty.
     */
    private SparseArray activePointers;

    /**
     * Only a finger that goes down while nothing is tracked is recorded and hit-tested; later
     * fingers are ignored until the tracked one is removed. The method returns true in every case,
     * so the view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (activePointers.size() == 0) {

                    // big hack: only remember the first active fingerID
                    activePointerId = pointerId;
                    PointF point = new PointF();
                    point.x = event.getX(pointerIndex);
                    point.y = event.getY(pointerIndex);
                    Log.d("DrawView", "x=" + point.x + ",y=" + point.y);

                    activePointers.put(pointerId, point);

                    // Either branch notifies the listener after the flag changes, so the listener
                    // can read isPowerOn for the new value.
                    if (isInSwitchArea(point.x, point.y)) {
                        // tap on the switch toggles the power
                        if (!powerOn) {
                            turnOn();
                            if (eventListener != null) {
                                eventListener.onPowerChanged();
                            }
                        } else {
                            turnOff();
                            if (eventListener != null) {
                                eventListener.onPowerChanged();
                            }
                        }
                    }

                    // The button area is either side rectangle or the lens circle; a hit starts
                    // the focus-wheel animation and reports a button press.
                    if (isInButtonArea(point.x, point.y)) {
                        if (focusWheelAnimation != null) {
                            focusWheelAnimation.start();
                        }

                        if (eventListener != null) {
                            eventListener.onButtonPressed();
                        }
                    }
                }

                // fall through: also refresh the tracked pointer positions
            }
            // Reached both directly and by fall-through from a down event, and it updates only
            // tracked pointers.
            case MotionEvent.ACTION_MOVE: {

                for (int size = event.getPointerCount(), i = 0; i < size; i++) {
                    PointF point = (PointF) activePointers.get(event.getPointerId(i));

                    if (point != null) {
                        point.x = event.getX(i);
                        point.y = event.getY(i);
                    }
                }

                // trigger redraw on UI thread
                this.invalidate();

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Releasing any other pointer leaves the tracked one in place; a cancel drops it.
                if (pointerId == activePointerId || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // Removes by the tracked id, so on a cancel the tracked pointer is dropped
                    // whichever finger the event names.
                    activePointers.remove(activePointerId);
                }

                this.invalidate();
                break;
            }

            default: {
                this.invalidate();
                break;
            }
        }

        return true;
    }

    /**
     * Only the flag, log, vibration and redraw change here; the switch picture follows on the next
     * onTick through setFlipped.
     */
    private void turnOn() {
        powerOn = true;
        log = "encendido=" + powerOn;
        Log.d("DrawView", log);

        vibrate(15);

        invalidate();
    }

    private void turnOff() {
        powerOn = false;
        log = "encendido=" + powerOn;
        Log.d("DrawView", log);

        vibrate(15);

        invalidate();
    }

    /**
     * esta en la area del interruptor para encendido/apagado。
     * @return (x,y) 一部のエリア、trueを戻ります。
     */
    private boolean isInSwitchArea(float x, float y) {
        if (x >= switchLeft && x <= switchRight && y >= switchTop && y <= switchBottom) {
            return true;
        }

        return false;
    }

    /**
     * esta en el area del buton para cambiar de zoom.
     * @return (x,y) 一部のエリア、trueを戻ります。
     */
    private boolean isInButtonArea(float x, float y) {

        if (x >= button1Left && x <= button1Right && y >= button1Top && y <= button1Bottom) {
            return true;
        }

        if (x >= button2Left && x <= button2Right && y >= button2Top && y <= button2Bottom) {
            return true;
        }

        // Compares squared distances, so a point on or inside the circle counts. Example at
        // 720x1280: (354, 600) is 263 from the center, within radius 333.
        if (Math.pow(x - lensCenterX, 2) + Math.pow(y - lensCenterY, 2) <= Math.pow(circleRadius, 2)) {
            return true;
        }

        return false;
    }

    /**
     * Vibrates for duration milliseconds, which needs the VIBRATE permission.
     */
    private void vibrate(int duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(duration);
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }
}
