import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sellerex.id.IdTestKitKt;
import com.sellerex.id.SupercellId;
import com.sellerex.id.ui.IdUiTestSupportKt;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start on the Android host (Robolectric): the host creates the application from the
 * manifest, then the launcher activity is taken through its lifecycle, and how far it got is printed.
 * Then the game's part in the ID SDK, which its native code plays: the SDK is set up against the ID
 * server stand-in and its UI presented on that activity, and the screen it shows is printed.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher activity: " + (launch == null ? null : launch.getComponent().getClassName()));
        if (launch == null) {
            return;
        }
        String step = "create";
        ActivityController<? extends Activity> controller = null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            controller = Robolectric.buildActivity(cls, launch);
            controller.create();
            step = "start";
            controller.start();
            step = "resume";
            controller.resume().visible();
            Activity activity = controller.get();
            View content = activity.findViewById(android.R.id.content);
            View shown = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                    ? ((ViewGroup) content).getChildAt(0) : null;
            System.out.println("activity resumed: " + activity.getClass().getName());
            System.out.println("content view: " + (shown == null ? "none" : shown.getClass().getName()));
            step = "pause";
            controller.pause();
            step = "stop";
            controller.stop();
            step = "destroy";
            controller.destroy();
            System.out.println("activity went through its lifecycle to destroy");
        } catch (Throwable e) {
            System.out.println("stopped at " + step + ": " + e);
            StackTraceElement[] frames = e.getStackTrace();
            for (int i = 0; i < Math.min(8, frames.length); i++) {
                System.out.println("    at " + frames[i]);
            }
            for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                System.out.println("caused by: " + cause);
            }
        }
        if (controller != null) {
            presentIdUi(controller.get());
        }
    }

    private static void presentIdUi(Activity game) {
        try {
            // A configuration pointing at the ID server stand-in and a delegate that records the SDK's calls.
            IdTestKitKt.setUpGame("game-token", false);
            Fragment screen = IdUiTestSupportKt.getBody(IdUiTestSupportKt.presentFrom(game, host -> {
                SupercellId.INSTANCE.present(host, null, null);
                return Unit.INSTANCE;
            }));
            System.out.println("ID SDK screen: " + (screen == null ? "none" : screen.getClass().getName()));
        } catch (Throwable e) {
            System.out.println("ID SDK stopped: " + e);
        }
    }
}
