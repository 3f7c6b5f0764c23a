/*
 * Hosts the game's rendering surface and passes its lifecycle and input to native code through
 * GameApp's static native calls. Touch positions, mouse positions and the reported surface size
 * are multiplied by scaleFactorX and scaleFactorY. setFixedSize derives those factors from the
 * requested buffer size over the real display size, so native code receives buffer pixels rather
 * than view pixels. Surface and touch callbacks reach native code only after GameApp reports the
 * native library loaded. Multi-window and picture-in-picture changes only update public flags.
 */
package com.sellerex.titan;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashSet;

import tlb.ClassRegistrar;

import unnamed.SurfaceLayoutListener;

public class GL2JNISurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Ratio of fixed buffer size to real display size on each axis, 1 until setFixedSize gets
     * positive sizes. Example: a 1280-pixel-wide buffer on a 2560-pixel-wide display gives 0.5, so
     * a touch at x=1000 reaches native code as 500.
     */
    public float scaleFactorX = 1f;
    public float scaleFactorY = 1f;

    /**
     * Written by onMultiWindowModeChanged. The pending flag is only ever set to true, on leaving
     * multi-window mode, and nothing in this class clears it.
     */
    public boolean inMultiWindowMode = false;
    public boolean multiWindowExitPending = false;

    /**
     * Same pattern as the multi-window pair, driven by onPictureInPictureModeChanged.
     */
    public boolean inPictureInPictureMode = false;
    public boolean pictureInPictureExitPending = false;

    /**
     * Filled with pointer ids 0 to 9 by the constructor. Nothing in this class removes or returns
     * ids.
     */
    public final HashSet freeTouchIds = new HashSet(10);

    /**
     * Last holder handed to a surface callback; null after surfaceDestroyed.
     */
    public SurfaceHolder holder;

    public GL2JNISurfaceView(Context context)
    {
        super(context);

        setId(R.id.stage);
        // Registers this view for its own surface callbacks, which drive the native surface calls
        // below.
        getHolder().addCallback(this);

        for (int i = 0; i < 10; i++)
        {
            freeTouchIds.add(i);
        }


        addOnLayoutChangeListener(new SurfaceLayoutListener(this, 0));
    }

	/**
	 * Overrides View.getScaleX to return the buffer scale factor instead of the view transform.
	 * MoviePlayerSurface divides by this value to map buffer coordinates back to view pixels.
	 */
	@Override
	public float getScaleX()
	{
		return scaleFactorX;
	}

	@Override
	public float getScaleY()
	{
		return scaleFactorY;
	}

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // A joystick event is consumed only when its action equals KeyEvent.ACTION_MULTIPLE. Any
        // other joystick event returns false, leaving it to other handlers.
        if (event.isFromSource(InputDevice.SOURCE_JOYSTICK)) {
            if (event.getAction() != KeyEvent.ACTION_MULTIPLE) {
                return false;
            }

            int historySize = event.getHistorySize();

            for (int i = 0; i < historySize; ++i) {
            }

            return true;

        } else {
            // For pointer-class sources, hover and scroll send the scaled pointer position. Scroll
            // also sends the raw, unscaled horizontal and vertical scroll axes. Any other pointer
            // action returns false.
            if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_SCROLL:
                        GameApp.nOnMouseHoverEvent(event.getX() * scaleFactorX, event.getY() * scaleFactorY);
                        GameApp.nOnMouseEvent(event.getAxisValue(MotionEvent.AXIS_HSCROLL), event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                        return true;
                    case MotionEvent.ACTION_HOVER_MOVE:
                    case MotionEvent.ACTION_HOVER_ENTER:
                    case MotionEvent.ACTION_HOVER_EXIT:
                        GameApp.nOnMouseHoverEvent(event.getX() * scaleFactorX, event.getY() * scaleFactorY);
                        return true;
                }
                return false;
            }
        }

        // Reached only for sources that are neither joystick nor pointer class.
        return super.onGenericMotionEvent(event);
    }

    @TargetApi(24)
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig)
    {
        inMultiWindowMode = isInMultiWindowMode;

        if (!isInMultiWindowMode)
            multiWindowExitPending = true;
    }

    @TargetApi(26)
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        inPictureInPictureMode = isInPictureInPictureMode;

        if (!isInPictureInPictureMode)
            pictureInPictureExitPending = true;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false here declines the gesture, so this view gets no further events for it
        // until the library is loaded.
        if (!GameApp.isNativeLibraryLoaded()) {
            return false;
        }

        TouchEvent touchEvent = new TouchEvent();

        // actionIndex picks out the pointer that went down or up. Moves ignore it and report every
        // pointer.
        int actionIndex = event.getActionIndex();
        int actionMasked = event.getActionMasked();
        int pointerId = event.getPointerId(actionIndex);

        switch (actionMasked)
        {
            // A first or additional finger down sends only that pointer. The int cast truncates
            // the scaled position, so 333.7 becomes 333.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            	touchEvent.type = TouchEvent.TYPE_DOWN;
                touchEvent.x = (int)(event.getX(actionIndex) * scaleFactorX);
                touchEvent.y = (int)(event.getY(actionIndex) * scaleFactorY);
                touchEvent.id = pointerId;
                break;
            // A move carries all active pointers, so each is sent inside the loop. touchEvent is
            // then left null, which skips the shared send after the switch.
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); ++i)
                {
                    touchEvent = new TouchEvent();
                    touchEvent.type = 2;
                    touchEvent.id = event.getPointerId(i);
                    touchEvent.x = (int)(event.getX(i) * scaleFactorX);
                    touchEvent.y = (int)(event.getY(i) * scaleFactorY);
                    GameApp.nOnTouchEvent(touchEvent.type, touchEvent.x, touchEvent.y, touchEvent.id);
                    touchEvent = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            	touchEvent.type = 1;
                touchEvent.x = (int)(event.getX(actionIndex) * scaleFactorX);
                touchEvent.y = (int)(event.getY(actionIndex) * scaleFactorY);
                touchEvent.id = pointerId;
                break;
            case MotionEvent.ACTION_CANCEL:
            	// Cancel is sent with x, y and id still at their default 0.
            	touchEvent.type = 3;
                break;
        }

        // touchEvent is null only after a move, whose pointers were already sent.
        if (touchEvent != null) {
            GameApp.nOnTouchEvent(touchEvent.type, touchEvent.x, touchEvent.y, touchEvent.id);
        }

        // Returns true so this view keeps getting the rest of the gesture once the library is
        // loaded.
        return true;
    }

    /**
     * Mutable holder for one touch: type code, pointer id and scaled integer position. Its fields
     * are passed to native code one by one.
     */
    public static class TouchEvent
    {
        public int type;
        public int id;
        public int x;
        public int y;

        static
        {
            ClassRegistrar.register(TouchEvent.class, 20);
        }

        public TouchEvent()
        {

        }

        public static final int
                TYPE_CANCEL = 0,
                TYPE_DOWN = 0,
                TYPE_MOVE = 0,
                TYPE_UP = 0;
    }

    public static class TouchInfo
    {
        public int idx;
        public int uniqueId;

        public TouchInfo(int _idx, int _uniqueId)
        {
            idx = _idx;
            uniqueId = _uniqueId;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder _holder)
    {
        // The holder is stored before the library check, so it stays current even before native
        // code is loaded.
        holder = _holder;
        if (GameApp.isNativeLibraryLoaded()) {
            GameApp.nOnSurfaceCreated(_holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder _holder, int format, int width, int height)
    {
        holder = _holder;

        // Uses the view's own size scaled into buffer pixels, not the callback's width and height.
        // Example: a 2560x1440 view at scale 0.5 reports 1280x720.
        int finalW, finalH;
        finalW = (int) (getWidth() * scaleFactorX);
        finalH = (int) (getHeight() * scaleFactorY);

        if (GameApp.isNativeLibraryLoaded()) {
            GameApp.nOnSurfaceChanged(_holder.getSurface(), finalW, finalH);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder _holder)
    {
        // The field is cleared first, while _holder still supplies the Surface being destroyed to
        // native code.
        holder = null;
        if (GameApp.isNativeLibraryLoaded()) {
            GameApp.nOnSurfaceDestroyed(_holder.getSurface());
        }
    }

    public void setFixedSize(int w, int h)
    {
        // Non-positive sizes are ignored and the factors stay as they were. Otherwise the buffer
        // size is fixed and each factor becomes buffer over real display pixels, e.g. 1920/2880 ≈
        // 0.667. getRealMetrics counts the full display, including system bars.
        if (w > 0 && h > 0)
        {
            Display display = GameApp.getInstance().getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);

            getHolder().setFixedSize(w, h);
            scaleFactorX = (float)w / (float)dm.widthPixels;
            scaleFactorY = (float)h / (float)dm.heightPixels;
        }
    }
}
