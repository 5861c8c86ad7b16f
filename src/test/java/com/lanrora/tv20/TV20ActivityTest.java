package com.lanrora.tv20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import tv20.host.ShadowInfernalActivity;
import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class TV20ActivityTest
{
	@Test
	public void startHandsTheEngineTheDeviceAndStopEndsTheAnalyticsSession() throws Exception
	{
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));

		ActivityController<? extends Activity> controller = TV20Start.launch().setup();

		List<String> received = ShadowInfernalActivity.received;
		assertTrue(received.contains("setAppVersion[1.0]"));
		assertTrue(received.contains("setUserEmail[player@example.com]"));
		assertTrue(received.contains("setDeviceModelName[" + Build.MODEL + "]"));
		assertTrue(received.contains("setInternalDataPath[" + controller.get().getFilesDir().getPath() + "]"));
		assertTrue(FlurryAgent.isSessionActive());
		assertTrue(logged("FlurryAgent", "Session started with API key " + TV20Activity.FLURRY_API_CODE));
		assertTrue(logged("InfernalActivity", "License checker says no"));

		controller.pause().stop();
		assertFalse(FlurryAgent.isSessionActive());
		controller.destroy();
	}

	static boolean logged(String tag, String message)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}
}
