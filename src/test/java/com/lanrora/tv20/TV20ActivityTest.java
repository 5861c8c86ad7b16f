/*
 * Robolectric tests of the game's activity: what it hands the engine at start, the Flurry session
 * and license log, the accelerometer listener across pause and resume, and a start without
 * external storage. Engine calls are read from ShadowInfernalActivity.received, and logs through
 * logged.
 */
package com.lanrora.tv20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;

import com.flurry.android.FlurryAgent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import tv20.host.ShadowInfernalActivity;
import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class TV20ActivityTest
{
	@Test
	public void startHandsTheEngineTheDeviceAndStopEndsTheAnalyticsSession() throws Exception
	{
		// A Google account is added before launch so that its name can be expected as the user
		// email.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));

		ActivityController<? extends Activity> controller = TV20Start.launch().setup();

		List<String> received = ShadowInfernalActivity.received;
		assertTrue(received.contains("setAppVersion[1.0]"));
		assertTrue(received.contains("setUserEmail[player@example.com]"));
		assertTrue(received.contains("setDeviceModelName[" + Build.MODEL + "]"));
		assertTrue(received.contains("setInternalDataPath[" + controller.get().getFilesDir().getPath() + "]"));
		// Start is expected to open a Flurry session with the activity's API key and to log the
		// license check's refusal.
		assertTrue(FlurryAgent.isSessionActive());
		assertTrue(logged("FlurryAgent", "Session started with API key " + TV20Activity.FLURRY_API_CODE));
		assertTrue(logged("InfernalActivity", "License checker says no"));

		// Stopping, before destroy, is expected to end the session.
		controller.pause().stop();
		assertFalse(FlurryAgent.isSessionActive());
		controller.destroy();
	}

	@Test
	public void orientationListenerStopsWhilePausedAndStartsAgainOnResume() throws Exception
	{
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Without an accelerometer there is nothing to listen to, so one is added before launch.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		ActivityController<? extends Activity> controller = TV20Start.launch().setup();
		// One listener is expected while running, none while paused and one again after resume, so
		// resuming does not add a second.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		controller.pause();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());
	}

	@Test
	public void startWithoutExternalStorageHandsTheEngineTheRestOfTheDevice() throws Exception
	{
		// With storage state unknown, no external path is expected to be sent, while the rest,
		// such as a pixel density of 1.0, still is.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);

		TV20Start.launch().setup();
		assertTrue(ShadowInfernalActivity.received.stream().noneMatch(call -> call.startsWith("setExternalDataPath")));
		assertTrue(ShadowInfernalActivity.received.contains("setDevicePixelDensity[1.0]"));
	}

	/**
	 * True if any log under the tag has exactly this message.
	 */
	static boolean logged(String tag, String message)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}
}
