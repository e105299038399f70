/*
 * Robolectric tests that create, start and resume the game activity for each test, then drive
 * billing, background messages, volume keys and sound through it. idle() runs everything queued on
 * the main looper, so handler work is done before the asserts run.
 */
package tangram.engine.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.zdkj.yanyuxy.mobile.YayoGameMidlet;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameToolsTest
{
	/**
	 * setup() runs onCreate, which installs systools.sstl and Billing before any test uses them.
	 */
	private final ActivityController<YayoGameMidlet>	controller	= Robolectric.buildActivity(YayoGameMidlet.class).setup();
	private final YayoGameMidlet						activity	= this.controller.get();
	
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void billing()
	{
		// The billing stub answers every purchase unpaid, and once the looper runs the test
		// expects payResult 0 with paying cleared.
		Billing.handler.sendEmptyMessage(3);
		idle();
		assertEquals(0, systools.sstl.payResult);
		assertFalse(Billing.paying);
		new PayCallback().onResult(1, "003", null);
		assertEquals(1, systools.sstl.payResult);
		// A pay while one is pending gets no answer
		systools.sstl.payResult=-1;
		Billing.paying=true;
		Billing.pay(2);
		assertEquals(-1, systools.sstl.payResult);
		// paying is static, so it is reset here to keep this state from reaching other tests.
		Billing.paying=false;
	}
	
	@Test
	public void messages() throws Exception
	{
		ArrayBlockingQueue<String> bodies=new ArrayBlockingQueue<String>(1);
		// Port 0 lets the system pick a free loopback port, which is read back to build the URL.
		HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body=new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			bodies.add(body);
		});
		server.start();
		((systoolsex)systools.sstl).putXml("<score>9</score>", "http://127.0.0.1:"+server.getAddress().getPort()+"/");
		idle();
		// The POST runs on its own thread, so poll waits up to 10 seconds; a timeout gives null
		// and fails the assert.
		assertEquals("<score>9</score>", bodies.poll(10, TimeUnit.SECONDS));
		server.stop(0);
		((systoolsex)systools.sstl).showHintDialog();
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
	
	@Test
	public void volumeKeys()
	{
		AudioManager am=(AudioManager)this.activity.getSystemService(Context.AUDIO_SERVICE);
		int volume=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// A null event works here because the volume branches use only the key code; each press is
		// expected to move the music stream by exactly one step.
		assertTrue(this.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertEquals(volume+1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(this.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null));
		assertEquals(volume, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
	
	@Test
	public void musicStopsOnPauseAndPlaysOnResume()
	{
		// Every source gets a 1000 ms duration and no preparation delay, so the shadow MediaPlayer
		// can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SoundManager sound=this.activity.soundManager;
		sound.loadSound("m.ogg", (byte)1, (short)2);
		sound.playSound(2, -1);
		assertTrue(sound.musicPlayer.isPlaying());
		// A one-off track replaces the loop, and asking for the loop again brings it back
		sound.loadSound("e.ogg", (byte)1, (short)3);
		sound.playSound(3, 0);
		// A loop count of -1 is expected to bring back the looping track after the one-off track
		// with count 0.
		sound.playSound(2, -1);
		assertTrue(sound.musicPlayer.isLooping());
		// Pausing is expected to drop the player entirely, and resuming is expected to build a new
		// one that plays.
		this.controller.pause();
		assertNull(sound.musicPlayer);
		this.controller.resume();
		assertTrue(sound.musicPlayer.isPlaying());
		this.controller.destroy();
		assertNull(sound.musicPlayer);
	}
	
	@Test
	public void stoppedEffectResumes()
	{
		SoundManager sound=this.activity.soundManager;
		sound.loadSound("e.ogg", (byte)0, (short)1);
		// Reads the private soundPool field and its shadow's played list to count how many times
		// the pool actually started a sound.
		List<?> played=ReflectionHelpers.getField(shadowOf((android.media.SoundPool)ReflectionHelpers.getField(sound, "soundPool")), "playedSounds");
		sound.playSound(1, 0);
		assertEquals(1, played.size());
		sound.stopSound(1);
		sound.playSound(1, 1);
		// The count stays at 1, so playing a stopped effect again is expected to start no new play
		// on the pool.
		assertEquals(1, played.size());
	}
}
