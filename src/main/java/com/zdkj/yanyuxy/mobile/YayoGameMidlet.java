/*
 * Sets up the game's shared tools when the activity is created and ties the sound manager to the
 * activity lifecycle. onCreate stores the activity in the static ygm field, installs a systoolsex
 * as the shared systools instance, starts Billing and analytics, and builds the SoundManager.
 * Volume keys are routed to the sound manager, music stops on pause and resumes on resume, and the
 * manager is released on destroy. onShowHintDialog reads ygm, so it needs onCreate to have run
 * first.
 */
package com.zdkj.yanyuxy.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.umeng.analytics.game.UMGameAgent;

import tangram.engine.tools.Billing;
import tangram.engine.tools.SoundManager;
import tangram.engine.tools.systools;
import tangram.engine.tools.systoolsex;

/**
 * The game's launcher activity: creates the tools and joins the sound to Android.
 */
public class YayoGameMidlet extends Activity
{
	public static YayoGameMidlet	ygm;
	public SoundManager				soundManager;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ygm=this;
		// The subclass replaces any earlier instance, so later purchase results and message
		// requests all go through this one object.
		systools.sstl=new systoolsex();
		Billing.create();
		UMGameAgent.init(this);
		this.soundManager=new SoundManager(this);
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		// Volume keys return true, which consumes the event before the system handles it; every
		// other key falls through to the default handling.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
				this.soundManager.increaseVolume();
				return true;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				this.soundManager.decreaseVolume();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		this.soundManager.stopMusic();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		this.soundManager.resumeMusic();
	}
	
	@Override
	protected void onDestroy()
	{
		// The sound manager is released before super.onDestroy().
		this.soundManager.release();
		super.onDestroy();
	}
	
	public static void onShowHintDialog()
	{
		new AlertDialog.Builder(ygm).setMessage("Tip: buy items to get further.").setPositiveButton("OK", null).show();
	}
}
