/*
 * The start: runs the app in Robolectric as a device would. The Play billing stand-in answers the
 * billing BIND intent, the launcher intent starts the app's activity, which goes through create,
 * start and resume, then pause, stop and destroy, while the app's log is printed.
 * Run it with: mvn -q test -Dtest=TV20Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package tv20.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TV20Start
{
	/** The Play billing service the app is bound to by the last launch. */
	public static InAppBillingService billing;

	/** Binds the Play billing stand-in and builds the activity of the launcher intent, with a new engine record. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException
	{
		Application application = RuntimeEnvironment.getApplication();
		billing = Robolectric.setupService(InAppBillingService.class);
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", InAppBillingService.class.getName()), billing.onBind(bind));
		ShadowInfernalActivity.received.clear();
		Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
	}

	@Test
	public void start() throws ClassNotFoundException
	{
		ShadowLog.stream = System.out;
		launch().setup().pause().stop().destroy();
		System.out.println("The engine received: " + ShadowInfernalActivity.received);
	}
}
