/*
 * Host stand-in for the tv20_droid engine's side of InfernalActivity: each static native method that
 * the Java code calls is recorded in received, as "name[arguments]", in the order the engine gets them.
 */
package tv20.host;

import com.lanrora.InfernalActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InfernalActivity.class)
public class ShadowInfernalActivity extends ShadowNativeActivity
{
	public static final List<String> received = new CopyOnWriteArrayList<String>();

	static void receive(String name, Object... arguments)
	{
		// For example, receive("setDeviceDiagonalSize", 4.0f, 6.5f) adds
		// "setDeviceDiagonalSize[4.0, 6.5]". A call with no arguments adds
		// "mediaPlayerDoneCallback[]", and a null argument appears as the text null.
		received.add(name + Arrays.toString(arguments));
	}

	@Implementation
	protected static void sendJoystickInternal(float a, float b, float c, float d, float e, float f, float g, float h)
	{
		receive("sendJoystickInternal", a, b, c, d, e, f, g, h);
	}

	@Implementation
	protected static void setDeviceADMRegistrationId(String registrationId)
	{
		receive("setDeviceADMRegistrationId", registrationId);
	}

	@Implementation
	protected static void purchaseDoneCallback(String purchaseData, String dataSignature)
	{
		receive("purchaseDoneCallback", purchaseData, dataSignature);
	}

	@Implementation
	protected static void purchaseAmazonDoneCallback(String purchaseReceiptId, String customData, String userId)
	{
		receive("purchaseAmazonDoneCallback", purchaseReceiptId, customData, userId);
	}

	@Implementation
	protected static void setDeviceDiagonalSize(float sizeX, float sizeY)
	{
		receive("setDeviceDiagonalSize", sizeX, sizeY);
	}

	@Implementation
	protected static void setDeviceOSVersion(String osVersion)
	{
		receive("setDeviceOSVersion", osVersion);
	}

	@Implementation
	protected static void setDevicePixelDensity(float devicePixelDensity)
	{
		receive("setDevicePixelDensity", devicePixelDensity);
	}

	@Implementation
	protected static void setDeviceModelName(String deviceModelName)
	{
		receive("setDeviceModelName", deviceModelName);
	}

	@Implementation
	protected static void setInternalDataPath(String internalDataPath)
	{
		receive("setInternalDataPath", internalDataPath);
	}

	@Implementation
	protected static void setExternalDataPath(String externalDataPath)
	{
		receive("setExternalDataPath", externalDataPath);
	}

	@Implementation
	protected static void setAppVersion(String appVersion)
	{
		receive("setAppVersion", appVersion);
	}

	@Implementation
	protected static void setUserEmail(String userEmail)
	{
		receive("setUserEmail", userEmail);
	}

	@Implementation
	protected static void setKeyEventMultiple(String inputKeys)
	{
		receive("setKeyEventMultiple", inputKeys);
	}

	@Implementation
	protected static void addGCM(String sender, String message)
	{
		receive("addGCM", sender, message);
	}
}
