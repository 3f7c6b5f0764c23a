/*
 * Runs one of two startup tasks for the Helpshift support SDK, chosen by the action given at
 * construction. Action 0 forwards a type value and two strings to GameApp as push-notification
 * values, but only while the app is running. Any other action builds a configuration map, installs
 * Helpshift with it and attaches an event listener. The type value does double duty: it is the
 * notification type in the first branch and the orientation selector in the second.
 */
package unnamed;

import android.content.res.Resources;

import com.helpshift.Helpshift;
import com.sellerex.titan.GameApp;

import java.util.HashMap;

public final class HelpshiftStarter implements Runnable {
	/**
	 * 0 forwards push-notification values; every other value runs the Helpshift install branch.
	 */
	public final int action;
	/**
	 * In the install branch, 1 sets screenOrientation 1 and 2 sets it to 0; any other value leaves
	 * orientation out of the map.
	 */
	public final int type;
	public final String appKey;
	public final String appDomain;

	/**
	 * Arguments are not in field order: str becomes appKey, notification_type becomes type,
	 * app_version becomes action and email becomes appDomain.
	 */
	public HelpshiftStarter(String str, int notification_type, int app_version, String email) {
		this.action = app_version;
		this.type = notification_type;
		this.appKey = str;
		this.appDomain = email;
	}

	@Override
	public final void run() {
		int action = this.action;
		String str = this.appDomain;
		String domain = this.appKey;
		int type = this.type;
		switch (action) {
			case 0:
				// If the app instance is missing, the native library isn't loaded or the app is
				// stopped, the values are dropped without retry.
				if (GameApp.getInstance() != null && GameApp.isNativeLibraryLoaded() && !GameApp.getInstance().isStopped()) {
					GameApp.setPushNotificationValues(type, domain, str);
				}
				break;
			default:
				try {
					HashMap map = new HashMap();
					try {
						// getIdentifier returns 0 when no drawable named ic_notification exists,
						// so the icon key is only added when the resource is present.
						int identifier = GameApp.getInstance().getResources().getIdentifier("ic_notification", "drawable",
								GameApp.getInstance().getPackageName());
						if (identifier != 0) {
							map.put("notificationIcon", Integer.valueOf(identifier));
						}
					} catch (Resources.NotFoundException unused) {
					}
					map.put("enableInAppNotification", Boolean.TRUE);
					map.put("enableLogging", Boolean.TRUE);
					if (type == 1) {
						map.put("screenOrientation", 1);
					} else if (type == 2) {
						map.put("screenOrientation", 0);
					}
					// appKey is passed as the first string and appDomain as the second.
					Helpshift.install(GameApp.getInstance().getApplication(), domain, str, map);
					// The listener is attached only if the install took effect.
					if (Helpshift.isInstalled()) {
						Helpshift.setHelpshiftEventsListener(new HelpshiftEventsHandler());
					}
				} catch (Exception e2) {
					io.sentry.android.core.SentryLogcatAdapter.e("HelpshiftTitan", "HelpshiftTitan.start", e2);
					GameApp.debuggerException(e2);
				}
				break;
		}
	}
}
