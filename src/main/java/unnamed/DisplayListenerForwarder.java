/*
 * Relays each display add, change or remove callback from DisplayManager to the matching static
 * GameApp method, passing the display id unchanged and keeping no state of its own.
 */
package unnamed;

import android.hardware.display.DisplayManager;

import com.sellerex.titan.GameApp;

public final class DisplayListenerForwarder implements DisplayManager.DisplayListener {

    @Override
    public final void onDisplayAdded(int displayId)
    {
        GameApp.nOnDisplayAdded(displayId);
    }

    @Override
    public final void onDisplayChanged(int displayId)
    {
        GameApp.nOnDisplayChanged(displayId);
    }

    @Override
    public final void onDisplayRemoved(int displayId)
    {
        GameApp.nOnDisplayRemoved(displayId);
    }
}
