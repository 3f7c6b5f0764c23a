/*
 * Full-screen, transparent dialog that holds the text field for on-screen keyboard input, with an
 * action button, in a layout filling the window. The static current refers to the live dialog from
 * construction until onStop. setImeOptions and getKeyboardSize act through it. Text and filters
 * placed in pendingText and pendingFilters before creation are applied once in onCreate and then
 * cleared. Touches reaching the layout post a DismissKeyboardTask, and the button posts
 * TitanEditText.okRunnable.
 */
package com.sellerex.titan;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import tlb.WindowHelper;

import unnamed.DismissKeyboardTask;

@SuppressWarnings("CanBeFinal")
public class KeyboardDialog extends Dialog
{
	public static KeyboardDialog current;

	public final Button actionButton;
	public final TitanEditText editText;
	public final KeyboardLayout container;
	public final GameApp gameApp;

    public Typeface typeface;
    public static String pendingText;
    public static InputFilter[] pendingFilters;
    public final int screenWidth;

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/**
	 * Static, so options set before a dialog exists are applied in its onCreate.
	 */
	public static int imeOptions;

    /**
     * Reused by every getKeyboardSize call instead of allocating a new Rect.
     */
    public static final Rect visibleDisplayFrame = new Rect();

    public KeyboardDialog(GameApp context)
    {
        super(context, R.style.KeyboardDialog);
        gameApp = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        editText = new TitanEditText(context);
        editText.setOnEditorActionListener(new EditorActionListener());
        editText.setOnKeyListener(new TitanEditText$$ExternalSyntheticLambda0());
        editText.addTextChangedListener(new TextChangeWatcher(editText));

        actionButton = new Button(context);

        container = new KeyboardLayout(context);

		Point size = new Point();
		context.getWindowManager().getDefaultDisplay().getSize(size);

		// Captured once at construction; it does not follow later rotation.
		this.screenWidth = size.x;

        // Set at construction, so current refers to this dialog even before it is shown.
        current = this;
    }

    // Converts dp to pixels
    public static int dpToPx(int dp)
    {
        // Uses the system display density and rounds half up. Example: 10 dp at density 2.75 gives
        // 27.5, plus 0.5 is 28.0, cast to 28.
        Resources resources = GameApp.getInstance().getResources();
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static float getKeyboardSize(int screenHeight)
    {
        // Gives 0 unless the keyboard is flagged visible and a dialog with a field exists.
        // Otherwise the result is screenHeight minus the visible frame height, plus the field's
        // own height. Example: 2400 screen, visible frame 0 to 1500 and a 120-pixel field gives
        // 900 + 120 = 1020. Negative results clamp to 0.
        if (VirtualKeyboardHandler.visible && current != null && current.editText != null)
        {
            Rect r = visibleDisplayFrame;
            current.editText.getWindowVisibleDisplayFrame(r);
            int height = current.editText.getHeight();
            float size = (screenHeight - (r.bottom - r.top)) + height;
            return (size < 0) ? 0 : size;
        }
        return 0;
    }

    public static void setImeOptions(int options)
    {
        // Kept for later dialogs and applied at once to an open field.
        imeOptions = options;
        if (current != null && current.editText != null)
            current.editText.setImeOptions(imeOptions);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        typeface = editText.getTypeface();
        editText.setFocusable(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        editText.setSingleLine();

        // Every touch that reaches the container posts a dismiss task and is consumed.
        container.setOnTouchListener((v, event) -> {
            gameApp.runOnUiThread(new DismissKeyboardTask(true, false));
            return true;
        });

        actionButton.setId(View.generateViewId());
        actionButton.setOnClickListener(v -> gameApp.runOnView(TitanEditText.okRunnable));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(actionButton);
        container.addView(editText);
        container.setFitsSystemWindows(true);
        setContentView(container, layoutParams);

		// Pending values are applied once and then cleared, so a later dialog does not reuse them.
		if (pendingText != null)
        {
			editText.setText(pendingText);
			pendingText = null;
		}
		
		if (pendingFilters != null)
		{
			editText.setFilters(pendingFilters);
			pendingFilters = null;
		}
		
		editText.setImeOptions(imeOptions);
		
		// Outside taps do not cancel the dialog; dismissal goes through the container's touch
		// listener instead.
		setCanceledOnTouchOutside(false);		
		
		updateUIFlags();
	}

    @Override
	public final void onStop()
	{
		super.onStop();
		// Only pendingText and current are cleared; pendingFilters and imeOptions persist for the
		// next dialog.
		pendingText = null;
		current = null;
	}

	public void updateUIFlags()
	{
		Window window = getWindow();
		WindowHelper.applyOption(window, 2);
	    // ColorDrawable(0) is fully transparent, so the game shows through around the field.
	    window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Below Android 11, translucent status and navigation flags are added as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

		WindowHelper.setFlags(window, 1024, 1024);
	}
}
