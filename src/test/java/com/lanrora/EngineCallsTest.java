/*
 * Robolectric tests of the calls the engine makes on the game activity and of the input it
 * forwards: message boxes, toasts, URLs, system bars, the soft keyboard, key and joystick events,
 * orientation and the expansion file path. Each test launches through TV20Start and keeps the
 * controller for lifecycle steps. Engine calls are read from ShadowInfernalActivity.received,
 * which joystickCalls filters by name.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv20.host.ShadowInfernalActivity;
import tv20.host.TV20Start;

@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest
{
	/**
	 * These are the immersive flags expected while the game runs, and the test compares them with
	 * the decor view's whole flag word.
	 */
	static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	ActivityController<? extends InfernalActivity> controller;
	InfernalActivity activity;

	@Before
	public void launch() throws Exception
	{
		controller = (ActivityController<? extends InfernalActivity>) TV20Start.launch().setup();
		activity = controller.get();
	}

	@Test
	public void messageBoxIsDoneWithTheButtonsResult()
	{
		// The last argument asks for two buttons, and the box stays not done until a click is
		// handled on the main looper.
		activity.showMessageBox("Quit", "Leave the game?", true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", shadowOf(dialog).getTitle().toString());
		assertEquals("Leave the game?", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertFalse(activity.isMessageBoxDone());
		press(dialog, DialogInterface.BUTTON_NEGATIVE, "No");
		assertTrue(activity.isMessageBoxDone());
		assertFalse(activity.getMessageBoxResult());

		activity.showMessageBox("Quit", "Leave the game?", true);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE, "Yes");
		assertTrue(activity.getMessageBoxResult());

		// With false, only the OK button is expected to show, so the negative button exists but is
		// GONE.
		activity.showMessageBox("Saved", "Your game is saved.", false);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(activity.isMessageBoxDone());
		press(dialog, DialogInterface.BUTTON_POSITIVE, "OK");
		assertTrue(activity.isMessageBoxDone());
		assertTrue(activity.getMessageBoxResult());
	}

	/**
	 * Checks the label before clicking so a swapped button fails here, then idles the main looper
	 * so the listener's effect can be seen.
	 */
	static void press(AlertDialog dialog, int which, String label)
	{
		assertEquals(label, dialog.getButton(which).getText().toString());
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void androidMessageShowsALongToastAndAnEmptyOneOnlyCancels()
	{
		activity.showAndroidMessage("Level up");
		Toast shown = ShadowToast.getLatestToast();
		assertEquals("Level up", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, shown.getDuration());

		// An empty text is expected to cancel the toast on screen without showing a new one, so
		// the shown count stays at 1.
		activity.showAndroidMessage("");
		assertTrue(shadowOf(shown).isCancelled());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void openUrlViewsTheUrl()
	{
		activity.openURL("https://lanrora.com/tv20");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://lanrora.com/tv20"), view.getData());
	}

	@Test
	public void barsStayHiddenWhileTheGameRuns()
	{
		View decor = activity.getWindow().getDecorView();
		assertEquals(HIDDEN, decor.getSystemUiVisibility());

		// On pause, the hide flags are expected to drop, leaving only the three layout flags.
		controller.pause();
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
				decor.getSystemUiVisibility());

		// A change that shows the bars is expected to make the activity set the hidden flags
		// again.
		decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
		assertEquals(HIDDEN, decor.getSystemUiVisibility());
	}

	@Test
	public void keyboardShowsAndHidesAndMultipleKeysReachTheEngine()
	{
		InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.showSoftwareKeyboard("name", 0, 1, 12);
		assertTrue(shadowOf(input).isSoftInputVisible());
		activity.hideSoftwareKeyboard();
		assertFalse(shadowOf(input).isSoftInputVisible());

		// This KeyEvent constructor makes an ACTION_MULTIPLE event that carries a string, and the
		// test expects the string to reach the engine in one call.
		activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "日本", 0, 0));
		assertTrue(ShadowInfernalActivity.received.contains("setKeyEventMultiple[日本]"));
	}

	@Test
	public void joystickMoveSendsEachSampleInTheEnginesAxisOrder()
	{
		// After addBatch, the first sample (0.1 to 0.8) becomes history and -0.1 to -0.8 becomes
		// current, so the oldest sample is expected first, as its own call.
		MotionEvent move = joystick(InputDevice.SOURCE_JOYSTICK, 0.1f);
		move.addBatch(SystemClock.uptimeMillis(), new MotionEvent.PointerCoords[] { coords(-0.1f) }, 0);

		assertTrue(activity.onGenericMotionEvent(move));
		assertEquals(List.of("sendJoystickInternal[0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8]",
				"sendJoystickInternal[-0.1, -0.2, -0.3, -0.4, -0.5, -0.6, -0.7, -0.8]"), joystickCalls());

		// A move from a mouse source is expected to be ignored, so the count stays at 2.
		activity.onGenericMotionEvent(joystick(InputDevice.SOURCE_MOUSE, 0.1f));
		assertEquals(2, joystickCalls().size());
	}

	/** A move whose axes x, y, z, rz, brake, gas, hat x and hat y hold step, 2 step, 3 step ... 8 step. */
	static MotionEvent joystick(int source, float step)
	{
		MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		properties.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
		long now = SystemClock.uptimeMillis();
		// The arguments are one pointer, meta and button state 0, x and y precision 1, device 0,
		// edge flags 0, the given source and flags 0.
		return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] { properties },
				new MotionEvent.PointerCoords[] { coords(step) }, 0, 0, 1, 1, 0, 0, source, 0);
	}

	static MotionEvent.PointerCoords coords(float step)
	{
		int[] axes = { MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
				MotionEvent.AXIS_BRAKE, MotionEvent.AXIS_GAS, MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y };
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		for (int i = 0; i < axes.length; i++)
		{
			// Rounding to one decimal matters because 0.1f times 3 is not exactly 0.3.
			// Math.round(3.0000001) / 10f gives 0.3, so the values print as they do in the
			// expected strings.
			coords.setAxisValue(axes[i], Math.round(step * (i + 1) * 10) / 10f);
		}
		return coords;
	}

	static List<String> joystickCalls()
	{
		return ShadowInfernalActivity.received.stream().filter(call -> call.startsWith("sendJoystickInternal")).toList();
	}

	@Test
	public void realtimeOrientationIsTheListenersLastAngle()
	{
		// The listener is called directly with 270 degrees, without any sensor input.
		activity.orientationEventListener.onOrientationChanged(270);
		assertEquals(270, activity.getRealtimeOrientation());
	}

	@Test
	public void obbFilenameNamesTheMainExpansionFileWhenItsFolderExists()
	{
		// Storage must be mounted, and while the obb folder is missing the name is expected to be
		// empty.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals("", activity.getOBBFilename());

		File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.lanrora.tv20");
		assertTrue(folder.mkdirs());
		// Once Android/obb/<package> exists, the expected name is main.1.<package>.obb, and no
		// download link is expected.
		assertEquals(new File(folder, "main.1.com.lanrora.tv20.obb").getPath(), activity.getOBBFilename());
		assertEquals("", activity.getOBBDownloadLink());
	}
}
