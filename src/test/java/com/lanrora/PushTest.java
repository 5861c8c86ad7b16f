/*
 * Robolectric tests of which push service the activity picks and of how ADM ids and messages reach
 * the engine. GCM is expected only when com.google.android.gsf is installed, and ADM only on an
 * Amazon manufacturer. Both are checked at launch, so a test changes the device and then launches
 * again.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.amazon.device.messaging.ADM;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import tv20.host.ShadowInfernalActivity;
import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	@Test
	public void gcmIsSupportedOnlyWithTheGoogleServicesFramework() throws Exception
	{
		InfernalActivity activity = (InfernalActivity) TV20Start.launch().setup().get();
		assertFalse(activity.admSupported);
		assertFalse(activity.gcmSupported);

		PackageInfo framework = new PackageInfo();
		framework.packageName = "com.google.android.gsf";
		// Installing the framework package and then launching again is expected to turn GCM
		// support on.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(framework);
		activity = (InfernalActivity) TV20Start.launch().setup().get();
		assertTrue(activity.gcmSupported);
	}

	@Test
	public void admRegistersOnAnAmazonDeviceAndHandsTheIdToTheEngineNextStart() throws Exception
	{
		ShadowBuild.setManufacturer("Amazon");
		ActivityController<?> controller = TV20Start.launch().setup();
		InfernalActivity activity = (InfernalActivity) controller.get();
		assertTrue(activity.admSupported);
		assertFalse(activity.gcmSupported);
		// A new ADM object reads the id from the app's preferences, where registration at launch
		// stored it.
		String registrationId = new ADM(activity).getRegistrationId();
		assertNotNull(registrationId);
		assertTrue(ShadowInfernalActivity.received.stream().noneMatch(call -> call.startsWith("setDeviceADMRegistrationId")));

		// The id is expected to be absent after the first start and sent only on the next start.
		controller.pause().stop().restart().resume();
		assertTrue(ShadowInfernalActivity.received.contains("setDeviceADMRegistrationId[" + registrationId + "]"));
	}

	@Test
	public void admMessagesReachTheEngineOnlyWhileTheAppRuns() throws Exception
	{
		ActivityController<?> controller = TV20Start.launch().setup();
		// gotADM is static. After destroy, the second message is expected to be dropped, leaving
		// one addGCM call.
		InfernalActivity.gotADM("lanrora", "A new level is out");
		controller.pause().stop().destroy();
		InfernalActivity.gotADM("lanrora", "Come back");

		assertEquals(List.of("addGCM[lanrora, A new level is out]"),
				ShadowInfernalActivity.received.stream().filter(call -> call.startsWith("addGCM")).toList());
	}
}
