/*
 * Host stand-in for android.app.NativeActivity: onCreate runs Activity.onCreate and loads no native
 * engine (NativeActivity.onCreate casts the class loader to BaseDexClassLoader, which Robolectric lacks).
 */
package tv20.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity
{
	@RealObject
	private NativeActivity nativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState)
	{
		// Takes no surface or input queue, unlike NativeActivity.onCreate.
		reflector(ActivityReflector.class, nativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	public interface ActivityReflector
	{
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
