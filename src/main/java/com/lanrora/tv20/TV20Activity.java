/*
 * Loads the native "tv20" library when the class loads, then adds app-specific steps to
 * InfernalActivity's lifecycle. It marks the app as running between onCreate and onDestroy, and
 * brackets Flurry reporting between onStart and onStop. It also keeps the screen awake while the
 * activity is visible.
 */
package com.lanrora.tv20;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.lanrora.InfernalActivity;
import com.lanrora.InfernalFlurry;

public class TV20Activity extends InfernalActivity
{
    static
    {
        // Runs once when the class loads, before any instance exists, so the native code is in
        // place before onCreate.
        loadLibrary("tv20", false);
    }
    
    static final String APP_CODE_NAME = "tv20";
    static final String FLURRY_API_CODE = "FLURRY_API_KEY";
    /**
     * Static, so it tracks process-wide state: set true in onCreate and false in onDestroy.
     */
    static boolean appRunning = false;
    static boolean fullScreenAdActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d("InfernalActivity", "TV20Activity.onCreate");
        
        super.onCreate(savedInstanceState);
        
        appRunning = true;
    }
    
    @Override
    protected void onStart()
    {
    	Log.d("InfernalActivity", "TV20Activity.onStart");
        
        super.onStart();
        
        // Called after super.onStart and paired with InfernalFlurry.onStop in onStop, so each
        // visible period is reported once.
        InfernalFlurry.onStart(this, FLURRY_API_CODE);
        
        // Re-applied on every start; the flag keeps the display awake while this window is
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        Log.d("InfernalActivity", "TV20Activity.onStartFinished");
    }
    
    @Override
    protected void onPause()
    {
    	Log.d("InfernalActivity", "TV20Activity.onPause");
  
    	super.onPause();
        
        Log.d("InfernalActivity", "TV20Activity.onPauseFinished");
    }
    
    @Override
    protected void onResume()
    {        
        Log.d("InfernalActivity", "TV20Activity.onResume");
        
        super.onResume();
        
        Log.d("InfernalActivity", "TV20Activity.onResumeFinished");
    }
    
    @Override
    protected void onStop()
    {
    	Log.d("InfernalActivity", "TV20Activity.onStop");
    	
    	super.onStop();
    	
    	InfernalFlurry.onStop(this);
    	
    	Log.d("InfernalActivity", "TV20Activity.onStopFinished");
    }
    
    @Override
    protected void onDestroy()
    {
    	Log.d("InfernalActivity", "TV20Activity.onDestroy");
        
        // Cleared before super.onDestroy, so anything checking it during base teardown already
        // sees false.
        appRunning = false;
        
        super.onDestroy();      
    }
}
