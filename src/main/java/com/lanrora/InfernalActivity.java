/*
 * Hosts a native game library inside a NativeActivity and connects it to Android services through
 * static native setters and public methods the native side calls. On start it pushes device facts,
 * storage paths, the app version and the first Google account name into native code. It then picks
 * push messaging, using ADM when its classes exist and the device supports it and GCM otherwise,
 * and starts an orientation listener whose latest angle can be polled. onCreate starts a license
 * check that can supply the expansion-file download link and binds the Google Play billing
 * service, whose handle mService the Google purchase methods use. Google and Amazon purchases
 * share skuList, responseList, purchaseData and dataSignature: Google results return through
 * onActivityResult, Amazon results through InfernalPurchaseObserver, and both end in native
 * purchase callbacks, while dialogs and toasts are posted to the UI thread with static flags for
 * polling.
 */
package com.lanrora;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.amazon.device.messaging.ADM;
import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class InfernalActivity extends NativeActivity
{
	protected static final String TAG = "InfernalActivity";
	// Placeholder salt; replace with the app's own random bytes.
	private static final byte[] SALT = new byte[] {
	  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	  0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

	/**
	 * Appended to the external storage root and followed by the package name to form the directory
	 * that getOBBFilename checks.
	 */
	private static final String EXP_PATH = "/Android/obb/";

	private LicenseCheckerCallback mLicenseCheckerCallback;
	private LicenseChecker mChecker;
	private APKExpansionPolicy mPolicy;
	private Handler mHandler;
	
	/**
	 * Set from the license policy when the check allows; obbDownloadLink receives the same value
	 * for getOBBDownloadLink.
	 */
	public String expansionURL;
	
	/**
	 * Null until onServiceConnected runs after the bind in onCreate, and null again after a
	 * disconnect; getSKUDetails, buySKU, restorePurchases and onActivityResult call it without a
	 * null check, so they must run only while the service is bound.
	 */
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	/**
	 * For Google purchases these hold the purchase JSON and its signature; on the Amazon path
	 * dataSignature holds the request ID from initiatePurchaseRequest and purchaseData holds the
	 * receipt token or the string "false".
	 */
	String purchaseData;
	String dataSignature;
	/**
	 * Entry i describes SKU i: getSKUDetails fills it from Google Play, or addAmazonSKU seeds it
	 * and onItemDataResponse overwrites it in place.
	 */
	ArrayList<String> responseList;
	/**
	 * SKU names appended by addSKU and addAmazonSKU; their order defines the indexes used with
	 * responseList.
	 */
	ArrayList skuList;
	/**
	 * Cleared when a purchase starts and set true when onActivityResult or onPurchaseResponse
	 * delivers a result.
	 */
	boolean gotCallback;
	String obbDownloadLink;
	String strMainPath;
	/**
	 * Last angle from the orientation listener in degrees, or
	 * OrientationEventListener.ORIENTATION_UNKNOWN when the device lies flat.
	 */
	int currentOrient=0;
	
	/**
	 * Chosen in onStart; at most one of the two ends up true, because GCM is tried only when ADM
	 * was not accepted.
	 */
	boolean gcmSupported;
	boolean admSupported;
	
	/**
	 * Static so gotADM, which runs without an instance, can drop messages before onStart finishes
	 * or after onDestroy.
	 */
	static boolean appRunning = false;
	
	/**
	 * Filled by onGetUserIdResponse and passed with both Amazon purchase callbacks.
	 */
	String amazonUserId;
	/**
	 * Set by restoreAmazonPurchases to the SKU being restored and the caller's code, then cleared
	 * once a matching receipt is reported.
	 */
	String amazonCode;
	String amazonCustomId;
	
	/**
	 * Holds the same names as skuList, as the Set that initiateItemDataRequest takes.
	 */
	Set<String> skuSet;
	
	/**
	 * On API 19 and above, true hides the navigation and status bars in sticky immersive mode,
	 * while false swaps in layout-only flags so the bars reappear but content keeps laying out as
	 * if they were hidden; older versions are left untouched.
	 */
	public void setFullscreenMode(boolean yesNo) {
		
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
			if (yesNo == true) {
				getWindow().getDecorView().setSystemUiVisibility(
					      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					      | View.SYSTEM_UI_FLAG_FULLSCREEN
					      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			} else {
				getWindow().getDecorView().setSystemUiVisibility(
					      View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		}
		
	}

	/**
	 * On API 19 and above, hooks the decor view so that any visibility change dropping the
	 * fullscreen flag is answered by reapplying the same three flags setFullscreenMode(true) uses.
	 */
	public void uiChangeListener() {

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
			final View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener
			        (new View.OnSystemUiVisibilityChangeListener() {
			            @Override
			            public void onSystemUiVisibilityChange(int visibility) {
			                // Re-hide the system bars whenever they become visible again.
			                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			                	decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							      | View.SYSTEM_UI_FLAG_FULLSCREEN
							      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			                }
			            }
			        });
		}
		
	}

	/**
	 * Runs the native setters before super.onStart(), then registers the purchasing observer,
	 * chooses push messaging and starts the orientation listener; appRunning becomes true only at
	 * the end, so gotADM ignores messages until this has finished.
	 */
	@Override
	protected void onStart()
	{
		try
		{
			// The lib_name meta-data is only logged; if the package lookup throws, setAppVersion
			// is skipped as well.
			ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			Object libName = ai.metaData.get("android.app.lib_name");
			Log.d(TAG, "Loaded library: " + libName);
			String versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			setAppVersion(versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// Only the first account of type com.google is used; with none, setUserEmail is not
		// called.
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		if (accounts.length > 0)
		{
			Account account = accounts[0];
			setUserEmail(account.name);
		}

		setDeviceModelName(android.os.Build.MODEL);
		setDeviceOSVersion(android.os.Build.VERSION.RELEASE);
		setInternalDataPath(getFilesDir().getPath());
		// getExternalFilesDir returns null when shared storage is unavailable, and the external
		// path is then not set on this start.
		File externalFilesDir = getExternalFilesDir(null);
		if (externalFilesDir != null)
		{
			setExternalDataPath(externalFilesDir.getPath());
		}
		setDevicePixelDensity(getResources().getDisplayMetrics().density);
		
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Log.d(TAG, "width : " + metrics.widthPixels + " height : " + metrics.heightPixels + " xdpi : " + metrics.xdpi + " ydpi : " + metrics.ydpi);
		// Pixels divided by dots per inch gives each side in inches, for example 1080 px at 480
		// xdpi is 2.25 in and 1920 px at 480 ydpi is 4.0 in; both sides go to native code rather
		// than a computed diagonal.
		float sizeX = metrics.widthPixels / metrics.xdpi;
		float sizeY = metrics.heightPixels / metrics.ydpi;
		setDeviceDiagonalSize(sizeX, sizeY);
		
		super.onStart();

		// Registered on each onStart; item data, purchase, purchase update and user ID responses
		// from the Amazon library arrive at this observer.
		PurchasingManager.registerObserver(new InfernalPurchaseObserver());

		admSupported = false;
		gcmSupported = false;
		
		try {
			// Class.forName throws when the ADM classes are not on the class path, so reaching the
			// next statement means they are present; it never returns null, which leaves the check
			// below always true.
			Class<?> admClass = Class.forName("com.amazon.device.messaging.ADM");
			if (admClass != null)
			{
				admSupported = true;
			}
		} catch(Exception e) {
			admSupported = false;
		}
		
		if (admSupported) {
			// Reset so that ADM stays selected only when an ADM instance reports support without
			// throwing.
			admSupported = false;
			Log.d(TAG, "ADM available");
			try {
				final ADM adm = new ADM(this);
				if (adm.isSupported() == true)
				{
					admSupported = true;
					// Without a stored ID, registration is started and the resulting ID is not
					// handled in this method; an existing ID goes straight to native code.
					if (adm.getRegistrationId() == null) {
						// Register Device
						adm.startRegister();
						Log.d(TAG, "ADM registration started");
					} else {
						Log.d(TAG, "ADM already registered");
						setDeviceADMRegistrationId(adm.getRegistrationId());
					}
					
				} else {
					Log.d(TAG, "ADM available but not supported. That's odd.");
				}
			} catch (Exception e) {
				admSupported = false;
				Log.d(TAG, "ADM exception" + e.toString());
			}
		}
		
		// GCM is assumed supported unless checkDevice or checkManifest throws, which they do for a
		// device or manifest that cannot use it.
		if (admSupported == false) {
			gcmSupported = true;
			try {
				GCMRegistrar.checkDevice(this);
				GCMRegistrar.checkManifest(this);
			} catch (Exception e) {
				gcmSupported = false;
			}
		}
		
		if (admSupported == true) {
			Log.d(TAG, "ADM is available on this device");
		}

		if (gcmSupported == true) {
			Log.d(TAG, "GCM is available on this device");
		}
		
		// Created once per activity instance, so later onStart calls reuse it; onResume enables it
		// and onPause disables it.
		if (orientationEventListener == null) {
			Log.d(TAG, "Creating orientationListener");
			orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL)
			{
			   @Override
			   public void onOrientationChanged(int orientation)
			   {
			   	// Stored as is, so getRealtimeOrientation returns exactly what the sensor callback
			   	// last delivered.
			   	currentOrient = orientation;
			   }
			 };
			orientationEventListener.enable();
		}

		uiChangeListener();
		
		appRunning = true;
	}

	
	/**
	 * Starts the license check and the billing bind; both complete asynchronously, so
	 * obbDownloadLink stays empty and mService stays null until their callbacks run.
	 */
	@Override
	protected void onCreate(Bundle savedState)
	{
		Log.d(TAG, "onCreate called");

		super.onCreate(savedState);
		
		if (admSupported == true) {
		     
		}
		
		obbDownloadLink = "";
		
		try
		{
			String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

			mLicenseCheckerCallback = new MyLicenseCheckerCallback();
			mPolicy = new APKExpansionPolicy(this, new AESObfuscator(SALT, getPackageName(), android_id));
			mChecker = new LicenseChecker(this, mPolicy, BASE64_PUBLIC_KEY);

			// Clearing the policy's stored state before the check makes the expansion URL come
			// from this response rather than from earlier stored values.
			mPolicy.resetPolicy();
			mChecker.checkAccess(mLicenseCheckerCallback);
		}
		catch(Exception ex)
		{
			// Any failure while setting up or starting the check is only logged, which leaves
			// obbDownloadLink empty.
			Log.d(TAG, "License check did not work");
		}
		
		mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                    mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, 
               IBinder service) {
                    mService = IInAppBillingService.Stub.asInterface(service);
            }
		};
		
		// The explicit package limits the intent to the com.android.vending billing service, and
		// BIND_AUTO_CREATE starts that service if it is not running.
		Intent serviceIntent =
		        new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		
		setFullscreenMode(true);
	}

	/**
	 * Releases the license checker's connection, drops fullscreen flags and unbinds the billing
	 * service; appRunning turns false so gotADM stops forwarding messages.
	 */
	@Override
	protected void onDestroy()
	{
		if (mChecker != null) {
			mChecker.onDestroy();
		}
		setFullscreenMode(false);
		Log.d(TAG, "onDestroy called");
		super.onDestroy();

		if (mServiceConn != null) {
			unbindService(mServiceConn);
		}
		
		appRunning = false;
	}

	@Override
	protected void onResume()
	{
		Log.d(TAG, "InfernalActivity.onResume");
		super.onResume();
		// The listener is non-null here because onStart, which creates it, always runs before
		// onResume.
		orientationEventListener.enable();
		setFullscreenMode(true);
	}

	@Override
	protected void onPause()
	{
		Log.d(TAG, "InfernalActivity.onPause");
		super.onPause();
		orientationEventListener.disable();
		setFullscreenMode(false);
	}

	/**
	 * For projectName "game" and a true debugBuild, System.loadLibrary looks for
	 * libgame_droid_debug.so, otherwise for libgame_droid.so; debugBuild is unboxed and must not
	 * be null.
	 */
	public static void loadLibrary(String projectName, Boolean debugBuild)
	{
		if(debugBuild)
		{
			Log.d(TAG, "InfernalActivity (DEBUG) begins.");
			System.loadLibrary(projectName + "_droid_debug");
		}
		else
		{
			Log.d(TAG, "InfernalActivity (RELEASE) begins.");
			System.loadLibrary(projectName + "_droid");
		}
	}
	
	/**
	 * Resolves a resource by name at runtime; an unknown name gives identifier 0, and the lookup
	 * then throws Resources.NotFoundException.
	 */
	protected String getResourceString(String name)
	{
		return getResources().getString(getResources().getIdentifier(name, "string", getPackageName()));
	}

	protected Drawable getResourceDrawable(String name)
	{
		return getResources().getDrawable(getResources().getIdentifier(name, "drawable", getPackageName()));
	}

	/**
	 * Receives the license result; only allow stores anything, copying the first expansion file's
	 * URL, index 0, into expansionURL and obbDownloadLink, while the other two outcomes just log.
	 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		public void allow(int reason) {
			Log.d(TAG, "License checker says yes");
			expansionURL = mPolicy.getExpansionURL(0);
			Log.d(TAG, "Expansion URL is " + expansionURL);
			obbDownloadLink = expansionURL;
		}

		public void dontAllow(int reason) {
			Log.d(TAG, "License checker says no");
		}

		public void applicationError(int arg0) {
			Log.d(TAG, "License checker says error " + arg0);
		}

	}
	
	/**
	 * Bound to the loaded native library; calling one whose symbol is not loaded throws
	 * UnsatisfiedLinkError.
	 */
	protected static native void sendJoystickInternal(float a, float b, float c, float d, float e, float f, float g, float h);
	protected static native void setKeyboardInputText(String text);
	protected static native void setKeyboardDone();
	protected static native void copyVideoBuffer(Object videoBuffer);
	protected static native void setDeviceGCMRegistrationId(String registrationId);
	protected static native void setDeviceADMRegistrationId(String registrationId);
	protected static native void purchaseDoneCallback(String purchaseData, String dataSignature);
	protected static native void purchaseAmazonDoneCallback(String purchaseReceiptId, String customData, String userId);
	protected static native void setDeviceDiagonalSize(float sizeX, float sizeY);
	protected static native void setDeviceOSVersion(String osVersion);
	protected static native void setDevicePixelDensity(float devicePixelDensity);
	protected static native void setDeviceModelName(String deviceModelName);
	
	protected static native void setInternalDataPath(String internalDataPath);
	protected static native void setExternalDataPath(String externalDataPath);
	protected static native void setAppVersion(String appVersion);
	protected static native void setUserEmail(String userEmail);
	protected static native void setKeyEventMultiple(String inputKeys);
	
	/**
	 * Receives push messages; gotADM routes ADM messages through it as well.
	 */
	protected static native void addGCM(String sender, String message);
	
	protected String keyboardString = null;
	/**
	 * Records currentValue in keyboardString, then asks the input method manager to show the
	 * keyboard for the decor view with no flags.
	 */
	public void showSoftwareKeyboard(String currentValue, int secure, int limitChars, int maxCharacters)
	{
		keyboardString = currentValue;
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View currentView = getWindow().getDecorView();
		imm.showSoftInput(currentView, 0);
	}

	public void hideSoftwareKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The decor view's window token identifies which window's keyboard to hide.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
	public void setKeyboardInputTextBounds(int left, int top, int right, int bottom, int bgColorA, int bgColorR, int bgColorG) {};
	
	/**
	 * With no app able to handle the URL, startActivity throws ActivityNotFoundException, which is
	 * not caught here.
	 */
	public void openURL(String url)
	{
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Static so the dialog state can be read by isMessageBoxDone and getMessageBoxResult;
	 * messageBoxResult keeps the last answer and starts as true.
	 */
	static AlertDialog alertDialog = null;
	static boolean messageBoxActive = false;
	static boolean messageBoxResult = true;
	static Toast toast = null;
	
	public void showMessageBox(String title, String message, boolean yesNo)
	{
		/* The dialog is shown on the UI thread, so isMessageBoxDone() stays false
		 * until the user has pressed a button.
		 * 
		 * Note: the result is true for OK, false for cancel.
		 */
		final String _title = title;
		final String _message = message;
		final boolean _yesNo = yesNo;
		final InfernalActivity activity = this;

		// Set on the calling thread before the dialog is posted, so a poll made right after this
		// call already reports not done.
		messageBoxActive = true;
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showMessageBoxCallback(_title, _message, _yesNo);
			}
		});
	}

	/**
	 * Runs on the UI thread; each button clears alertDialog and messageBoxActive and records true
	 * for yes or OK and false for no, while setCancelable(false) blocks back-button dismissal,
	 * which would otherwise leave messageBoxActive stuck at true.
	 */
	protected void showMessageBoxCallback(String title, String message, boolean yesNo)
	{
		// The drawable named icon and the strings menu_yes, menu_no and menu_ok must exist in the
		// package, or getResourceDrawable or getResourceString throws.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(message)
		.setIcon(getResourceDrawable("icon"));

		if(yesNo)
		{
			builder.setPositiveButton(getResourceString("menu_yes"), new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int id) {
			    	   alertDialog = null;
			    	   messageBoxActive = false;
			    	   messageBoxResult = true;
			       }
			   });

			builder.setNegativeButton(getResourceString("menu_no"), new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int id) {
			    	   alertDialog = null;
			    	   messageBoxActive = false;
			           messageBoxResult = false;
			       }
			   });
		}
		else
		{
			builder.setPositiveButton(getResourceString("menu_ok"), new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int id) {
			    	   alertDialog = null;
			    	   messageBoxActive = false;
			           messageBoxResult = true;
			       }
			   });
		} 

		builder.setCancelable(false);

		alertDialog = builder.create();
		alertDialog.show();
	}

	public boolean isMessageBoxDone()
	{
		return !messageBoxActive;
	}
	
	public boolean getMessageBoxResult()
	{
		return messageBoxResult;
	}
	
	public void showFullScreenAd()
	{	
	}
	
	/**
	 * isFullScreenAdDone always reports done and isFullScreenAdReady never reports ready.
	 */
	public boolean isFullScreenAdDone()
	{
		return true;
	}
	
	public boolean isFullScreenAdReady()
	{
		return false;
	}
	
	public void setAdUniqueId(String adUniqueId) {
		
	}
	
	public void setAdColonySlot(int slotNum) {
		
	}

	/**
	 * message must be non-null, since equals is called on it inside the posted runnable.
	 */
	public void showAndroidMessage(String message) {
		
		Log.d(TAG, "showAndroidMessage" + message);
		
		// The toast is shown on the UI thread; an empty message only cancels the current one.
		final String _message = message;
		final InfernalActivity activity = this;
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (toast!=null) {
					toast.cancel();
					toast = null;
				}
				if (!(_message.equals(""))) {
					toast = Toast.makeText(activity, _message, Toast.LENGTH_LONG);
					toast.show();
				}
			}
		});
	}
	
	/**
	 * ACTION_MULTIPLE events carry a whole string of characters, such as text committed at once,
	 * which is forwarded intact; every event still reaches super, so normal key handling is
	 * unchanged.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		if (event.getAction()==KeyEvent.ACTION_MULTIPLE) {
			String inputKeys = event.getCharacters();
			setKeyEventMultiple(inputKeys);
		}
		
		
		return super.dispatchKeyEvent(event);
	}
	
	OrientationEventListener orientationEventListener = null;
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		// Only joystick-class sources are handled here; other motion falls through to the default
		// handler.
		if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_MOVE :
					// Batched samples are sent oldest first and the current values last, so native
					// code sees each position in order; every call passes X, Y, Z, RZ, BRAKE, GAS,
					// HAT_X and HAT_Y in that order.
					for (int i = 0; i < event.getHistorySize(); i++)
					{
						float jx = event.getHistoricalAxisValue(MotionEvent.AXIS_X, i);
						float jy = event.getHistoricalAxisValue(MotionEvent.AXIS_Y, i);
						float jrx = event.getHistoricalAxisValue(MotionEvent.AXIS_Z, i);
						float jry = event.getHistoricalAxisValue(MotionEvent.AXIS_RZ, i);
						float jlt = event.getHistoricalAxisValue(MotionEvent.AXIS_BRAKE, i);
						float jrt = event.getHistoricalAxisValue(MotionEvent.AXIS_GAS, i);
						float jhx = event.getHistoricalAxisValue(MotionEvent.AXIS_HAT_X, i);
						float jhy = event.getHistoricalAxisValue(MotionEvent.AXIS_HAT_Y, i);
						sendJoystickInternal(jx, jy, jrx, jry, jlt, jrt, jhx, jhy);
					}

					float jx = event.getAxisValue(MotionEvent.AXIS_X);
					float jy = event.getAxisValue(MotionEvent.AXIS_Y);
					float jrx = event.getAxisValue(MotionEvent.AXIS_Z);
					float jry = event.getAxisValue(MotionEvent.AXIS_RZ);
					float jlt = event.getAxisValue(MotionEvent.AXIS_BRAKE);
					float jrt = event.getAxisValue(MotionEvent.AXIS_GAS);
					float jhx = event.getAxisValue(MotionEvent.AXIS_HAT_X);
					float jhy = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
					sendJoystickInternal(jx, jy, jrx, jry, jlt, jrt, jhx, jhy);
					// Only ACTION_MOVE is consumed; other joystick actions go to super.
					return true;
			}
		}
		return super.onGenericMotionEvent(event);
	}
	
	public void showBars() {
	}

	public void hideBars() {
	}

	protected String getGCMRegistrationId() {
		return "";
	}
	
	/**
	 * Static entry for ADM messages; it drops them unless an activity is between onStart and
	 * onDestroy, and otherwise hands them to native code through addGCM.
	 */
	public static void gotADM(String sender, String message) {
		if (appRunning == true) {
			addGCM(sender, message);
		}

	}
	
	
	/**
	 * Returns the value the orientation listener last stored; it stays unchanged while onPause has
	 * the listener disabled.
	 */
	public int getRealtimeOrientation() {
		
		return currentOrient;
		
	}

	/**
	 * Builds the main expansion path from the version code, for example versionCode 12 with
	 * package com.lanrora gives storage/Android/obb/com.lanrora/main.12.com.lanrora.obb. Only the
	 * directory's existence is checked, not the file's. An empty string comes back if the version
	 * lookup fails, storage is not mounted or the directory is missing, and strMainPath keeps the
	 * last result.
	 */
	public String getOBBFilename() { 
		Context context = this.getApplicationContext();
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		int versionCode;
		strMainPath = "";
		
		try {
		 versionCode = pm.getPackageInfo(packageName, 0).versionCode;
			Log.d(TAG, "Version code : " + versionCode);

		} catch (Exception e) {
			Log.d(TAG, "Failed to get version code");
			 return "";
		} 

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		 File rootPath = Environment.getExternalStorageDirectory();
		 File expPath = new File(rootPath.toString() + EXP_PATH + packageName);

		 if (expPath.exists()) {
		  strMainPath = expPath + File.separator + "main." + versionCode + "." + packageName + ".obb";
		  Log.d(TAG, "Full path is : " + strMainPath);
		  return strMainPath;
			}
			}
				    Log.d(TAG, "Failed to get version code 2");
			 return "";
			    }

	/**
	 * Empty until the license check calls allow.
	 */
	public String getOBBDownloadLink() { 
		return obbDownloadLink;
	}
			
			/**
			 * Handles the result of the purchase flow buySKU starts with request code 1001.
			 */
			@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
			{
			  super.onActivityResult(requestCode, resultCode, data);
			  if (requestCode == 1001)
			  {
			    gotCallback = true;
			    // RESPONSE_CODE defaults to 0 when absent and is only logged; the null checks on
			    // the data and signature decide whether native code hears of the purchase.
			    int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			    purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			    dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			    Log.d(TAG, "Got callback, response is " + responseCode);
			    Log.d(TAG, "purchaseData=" + purchaseData);
			    Log.d(TAG, "dataSignature=" + dataSignature);
			    
			    Log.d(TAG, "This would be a good point to callback the C++ code...");
			    if ((purchaseData != null) && (dataSignature != null))
			    {
				    // Native code is told of the purchase before consumption is attempted, so a
				    // failed consume still reports the purchase.
				    purchaseDoneCallback(purchaseData, dataSignature);
				    
				    try {
						JSONObject o = new JSONObject(purchaseData);
						String purchaseToken = o.getString("purchaseToken");
						String productId = o.getString("productId");
						Log.d(TAG, "Attempting to mark purchase as consumable...token=" + purchaseToken);
						  try {

							  // The premium unlock stays owned; every other product is consumed.
							  if (!productId.equals("unlock_premium"))
							  {
								  // Billing API version 3; a response of 0 means consumed, which
								  // lets the same product be bought again.
								  int response = mService.consumePurchase(3, getPackageName(), purchaseToken);
								  if (response == 0)
								  {
									  Log.d(TAG, "Purchase marked as consumable");
								  }
								  else
								  {
									  Log.d(TAG, "Purchase not marked as consumable, code is " + response);
								  }
							  }

						  } catch (RemoteException e) {
							  Log.d(TAG, "Unable to set as consumable");
						    }

			    } catch (JSONException e) {
			    	Log.d(TAG, "JSON exception, unable to get token");
			    }
			    
			  }
			}
			
			
		}
	
	/**
	 * Appends to the list getSKUDetails sends; duplicate names are kept.
	 */
	public void addSKU(String skuName)
	{
		Log.d(TAG, "addSKU : " + skuName);

		if (skuList == null)
		{
			skuList = new ArrayList<String>();
		}
		skuList.add(skuName);
	}
	
	/**
	 * Queries Google Play for each name in skuList as in-app products; on response 0 it replaces
	 * responseList with the returned JSON strings and returns their count, which can be smaller
	 * than skuList when some names are unknown. Any other response or a RemoteException returns 0
	 * and leaves responseList as it was.
	 */
	public int getSKUDetails()
	{
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		
		int toReturn = 0;
		
		Log.d(TAG, "Attempting to contact Google Play to get SKU details");
		
		try
		{
		Bundle skuDetails = mService.getSkuDetails(3,
                                           getPackageName(), "inapp", querySkus);
    
		int response = skuDetails.getInt("RESPONSE_CODE");
		Log.d(TAG, "SKU response is " + response);
		if (response == 0)
		{
		   responseList
		      = skuDetails.getStringArrayList("DETAILS_LIST");
	
		   for (String thisResponse : responseList) {
		     JSONObject object = null;
			try {
				object = new JSONObject(thisResponse);
			    String sku = object.getString("productId");
			    String price = object.getString("price");
			    Log.d(TAG, "SKU : " + sku + ", PRICE : " + price);
				} catch (JSONException e) {
				   Log.d(TAG, "JSON exception");
				}

		   }
		   toReturn = responseList.size();
		}
		else
		{
			toReturn = 0;
		}
		
		
		}
		catch (RemoteException e)
		{
			Log.d(TAG, "NO SKU Response");
		}

		return toReturn;
	}
	
	/**
	 * skuIndex must be below the count from the last getSKUDetails call, or get throws
	 * IndexOutOfBoundsException.
	 */
	public String getSKUInfo(int skuIndex)
	{
		Log.d(TAG, "getSKUInfo " + skuIndex);
		String toReturn = responseList.get(skuIndex);

		Log.d(TAG, "Attempting to return : " + toReturn);
		
		return toReturn;
	}
	
	/**
	 * Starts the Play purchase UI and returns true when it was launched, not when the purchase
	 * finished, which onActivityResult reports later; code goes in as the developer payload. A
	 * non-zero response, a missing BUY_INTENT or either exception gives false.
	 */
	public boolean buySKU(String sku, String code)
	{
		Log.d(TAG, "buySKU, sku = " + sku + "code = " + code);
		
		boolean success = true;
		purchaseData = "";
		dataSignature = "";
		gotCallback = false;
		
		try
		{
		Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), sku, "inapp", code);
		int responseBuy = buyIntentBundle.getInt("RESPONSE_CODE");
		if (responseBuy == 0)
		{
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			if (pendingIntent == null) {
				success = false;
			} else {
				try {
					// The request code 1001 is what onActivityResult matches on.
					startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
				} catch (IntentSender.SendIntentException e1) {
					Log.d(TAG, "Got exception from startIntentSenderForResult");
					success = false;
				}
			}
		}
		else
		{
			success = false;
		}
		
		}
		catch (RemoteException e)
		{
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Walks owned in-app items page by page through the continuation token and, at the first item
	 * whose SKU equals sku, reports its data and signature to native code and returns true. It
	 * returns false when no page holds the SKU or a RemoteException occurs; code is only logged.
	 */
	public boolean restorePurchases(String sku, String code) {

		Log.d(TAG, "restorePurchases, sku = " + sku + "code = " + code);
		String continuationToken = null;
		
		boolean success = false;
		
		try {

			do {

			Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", continuationToken); 
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				
				ArrayList<String> ownedSkus = 
				ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				 ArrayList<String>  purchaseDataList = 
				ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				 ArrayList<String>  signatureList = 
				ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				 continuationToken = 
				ownedItems.getString("INAPP_CONTINUATION_TOKEN");

				Log.d(TAG, "Got "  + purchaseDataList.size() + " purchases");
				Log.d(TAG, "Got "  + signatureList.size() + " purchases");
				
				// The three lists are parallel: index i in each refers to the same purchase.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
				String purchaseData = purchaseDataList.get(i);
				String dataSignature = signatureList.get(i);
				String sku2 = ownedSkus.get(i);


				Log.d(TAG, "purchaseData=" + purchaseData);

				if (sku2.equals(sku))
				{
					purchaseDoneCallback(purchaseData, dataSignature);
					return true;
				}
				}
			}

			} while (continuationToken != null);

			}
		catch (RemoteException e) {
			
		}

		return success;
	}
	
	
	/**
	 * Appends the name to skuList and skuSet and adds a default entry to responseList, keeping
	 * responseList index i aligned with skuList index i so onItemDataResponse can replace entries
	 * in place.
	 */
	public void addAmazonSKU(String skuName)
	{
		Log.d(TAG, "addAmazonSKU : " + skuName);

		if (skuList == null)
		{
			skuList = new ArrayList<String>();
		}
		skuList.add(skuName);
		
		if (skuSet == null)
		{
			skuSet = new HashSet<String>();
		}
		skuSet.add(skuName);
		
		if (responseList == null)
		{
			responseList = new ArrayList<String>();
		}
		
		responseList.add("\"title\":\"no title\",\"description\":\"no description\",\"price\":\"9.99\",\"productId\":\"asdf\"");
	}
	
	int numberOfItemsReturned = -1;
	/**
	 * Starts an asynchronous item data request and polls numberOfItemsReturned, which
	 * onItemDataResponse sets, for up to two completed 500 ms sleeps. A result of -1 means no
	 * answer arrived in time or the status was neither failed nor successful, and 0 means the
	 * request failed.
	 */
	public int getAmazonSKUDetails()
	{
		numberOfItemsReturned = -1;
		
		try {
			PurchasingManager.initiateItemDataRequest(skuSet);
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
		
		int tries = 0;
		while ((numberOfItemsReturned < 0) && (tries<2))
		{
			try {
			Thread.sleep(500);
			++tries;
			} catch (Exception e) {
				
			}
		}
		
		return numberOfItemsReturned;
	}
	
	/**
	 * Returns either the default entry from addAmazonSKU or the item data that onItemDataResponse
	 * wrote at the same index.
	 */
	public String getAmazonSKUInfo(int skuIndex)
	{
		Log.d(TAG, "getSKUInfo " + skuIndex);
		String toReturn = responseList.get(skuIndex);

		Log.d(TAG, "Attempting to return : " + toReturn);
		
		return toReturn;
	}
	
	/**
	 * Always returns true; the outcome arrives in onPurchaseResponse. The user ID request started
	 * first fills amazonUserId when its response arrives, and the purchase request ID is kept in
	 * dataSignature for matching.
	 */
	public boolean buyAmazonSKU(String sku, String code)
	{
		Log.d(TAG, "buySKU, sku = " + sku + " code = " + code);
		
		boolean success = true;
		purchaseData = "";
		dataSignature = "";
		gotCallback = false;
		
		PurchasingManager.initiateGetUserIdRequest();
		
		dataSignature = PurchasingManager.initiatePurchaseRequest(sku);
		
		return success;
	}
	
	/**
	 * Records the SKU and code for onPurchaseUpdatesResponse and requests purchase updates from
	 * the beginning; it always returns true, and any matching receipt is reported to native code
	 * later.
	 */
	public boolean restoreAmazonPurchases(String sku, String code) {

		Log.d(TAG, "restoreAmazonPurchases, sku = " + sku + "code = " + code);
		amazonCode = sku;
		amazonCustomId = code;
		
		PurchasingManager.initiateGetUserIdRequest();
		
		PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
		
		return true;
	}
	
	  /**
	   * Receives asynchronous Amazon purchasing responses and writes their results into the
	   * activity's fields and native callbacks.
	   */
	  private class InfernalPurchaseObserver extends BasePurchasingObserver {

		    public InfernalPurchaseObserver() {
		        super(InfernalActivity.this);
		    }

		    /**
		     * Process responses to item data requests started by getAmazonSKUDetails().
		     */
		    @Override
		    public void onItemDataResponse(ItemDataResponse itemDataResponse)
		    {
		        ItemDataResponse.ItemDataRequestStatus status = itemDataResponse.getItemDataRequestStatus();
		        if (status == ItemDataResponse.ItemDataRequestStatus.FAILED)
		        {
		            Log.d(TAG, "onItemDataResponse FAILED");
		            numberOfItemsReturned = 0;
		        }
		        else if (status == ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL || status == ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL_WITH_UNAVAILABLE_SKUS)
		        {
		        	Log.d(TAG, "onItemDataResponse Successful");

		            // Get the item data from the response's item data map.
		            final Map<String, Item> itemData = itemDataResponse.getItemData();
		            
		            // Counts only the items returned, so with SUCCESSFUL_WITH_UNAVAILABLE_SKUS it
		            // can be below skuList.size().
		            numberOfItemsReturned = itemData.size(); 

		            // Items are matched by name through skuList, so each entry stays at its own
		            // index; names with no returned item keep their existing entry.
		            for (int i = 0; i < skuList.size(); ++i)
		            {
		            Item item = itemData.get(skuList.get(i));
		            if (item != null)
		            {
		       	     responseList.set(i, "\"title\":\"" + item.getTitle() + "\",\"description\":\"" + item.getDescription() + "\",\"price\":\"" + item.getPrice() + "\",\"productId\":\"" + item.getSku() + "\"");
		            }
		            else
		            {
			       	     Log.d(TAG, "Didn't find it");		            	
		            }
		            }
	               
	                Log.d(TAG, "onItemDataResponse complete");
	                Log.d(TAG,responseList.toString());
		           
            
		        }
		    }


		    /**
		     * Process responses to purchase requests started by buyAmazonSKU().
		     */
		    @Override
		    public void onPurchaseResponse(PurchaseResponse purchaseResponse)
		    {
		        Log.d(TAG, "Purchase Response received");
		    	
		        PurchaseResponse.PurchaseRequestStatus status = purchaseResponse.getPurchaseRequestStatus();

			      // dataSignature holds the request ID from buyAmazonSKU; a response for another
			      // request marks purchaseData "false", though a SUCCESSFUL status below still
			      // overwrites it with the receipt token.
			      if (!dataSignature.equals(purchaseResponse.getRequestId()))
			      {
			    	  Log.d(TAG, "Got a different purchase receipt than we thought. Bad. They are " + dataSignature + " " + purchaseResponse.getRequestId());
			    		purchaseData = "false";
			      }

		        
		        
		        if (status == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL)
		        {
		            final Receipt receipt = purchaseResponse.getReceipt();

		            purchaseData = receipt.getPurchaseToken();

            	    // Sends the receipt token, the request ID and the last stored user ID.
            	    purchaseAmazonDoneCallback(purchaseData, dataSignature, amazonUserId);
		            
		        }
		        if (status == PurchaseResponse.PurchaseRequestStatus.ALREADY_ENTITLED)
		        {
		    		purchaseData = "false";
		        }
		        if (status == PurchaseResponse.PurchaseRequestStatus.FAILED)
		        {
		    		purchaseData = "false";
		        }
		        if (status == PurchaseResponse.PurchaseRequestStatus.INVALID_SKU)
		        {
		    		purchaseData = "false";
		        }
		        
		        // Set whatever the status, after purchaseData has been settled.
		        gotCallback = true;
		    }

		    /**
		     * Process responses to purchase updates requests started by restoreAmazonPurchases().
		     */
		    @Override
		    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response)
		    {
		        PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus status = response.getPurchaseUpdatesRequestStatus();
		        if (status == PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL)
		        {
		            Set<String> revokedSkus = response.getRevokedSkus();
		            if (revokedSkus != null)
		            {
		                if (revokedSkus.size() > 0)
		                {
		                    for (int i = 0; i < revokedSkus.size(); i++)
		                    {
		                        String sku = (String) revokedSkus.toArray()[i];
		                        
		                        if (sku.equals(amazonCode))
		                        {
		                        }
		                    }
		                }
		            }
		            Set<Receipt> receipts = response.getReceipts();
		            if (receipts != null)
		            {
		                if (receipts.size() > 0)
		                {
		                    // Report the receipt of the SKU being restored.
		                    for (Receipt r : receipts)
		                    {
		                        // Receipts are matched against the SKU saved by
		                        // restoreAmazonPurchases, and the code saved there is passed as
		                        // the callback's second value.
		                        if (r.getSku().equals(amazonCode))
		                        {
		                            purchaseAmazonDoneCallback(r.getPurchaseToken(), amazonCustomId, amazonUserId);
		                            
		                            // Clear so the receipt is only reported once.
		                            amazonCode = "";
		                            amazonCustomId = "";
		                        }
		                    }
		                }
		            }
		        }
	
		        // More pages are requested from the returned offset, and each page comes back
		        // through this same method.
		        if (response.isMore())
		        {
		            PurchasingManager.initiatePurchaseUpdatesRequest(response.getOffset());
		        }
		    }

		    /**
		     * Process the response to a user ID request.
		     */
		    @Override
		    public void onGetUserIdResponse(GetUserIdResponse getUserIdResponse)
		    {
		        GetUserIdResponse.GetUserIdRequestStatus status = getUserIdResponse.getUserIdRequestStatus();
		        Log.d(TAG, "Got userId Response");
		        
		        if (status == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL)
		        {
		            Log.d(TAG, "And it was successful");
		        	// Kept for later purchase callbacks; a failed request leaves the previous
		        	// value, which is null if no request has succeeded.
		        	amazonUserId = getUserIdResponse.getUserId();

		        }

		        else
		        {
		            Log.d(TAG, "And it was not successful");
		        }
		    }
		}
	
}
