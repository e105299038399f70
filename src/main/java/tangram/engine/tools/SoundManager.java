/*
 * Plays game audio from assets through one of two paths, chosen per slot in 100-entry tables. Type
 * 0 slots are short effects held in a SoundPool limited to 5 streams, and type 1 slots are tracks
 * played by a single MediaPlayer. loadSound must run first to record a slot's type and asset path.
 * It loads only effects; tracks are opened when played. The id of a looping track is remembered,
 * so stopMusic can release the player and resumeMusic can rebuild it. The volume methods step the
 * system music stream by one.
 */
package tangram.engine.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zdkj.yanyuxy.mobile.YayoGameMidlet;

import java.io.FileDescriptor;
import java.util.HashMap;

public final class SoundManager
{
	private SoundPool		soundPool;
	private HashMap<Integer, Integer>	soundMap;
	private Context			context;
	private final int		maxSounds	= 5;
	/**
	 * Holds the last SoundPool stream id per slot. 0 means none, and playSound then starts a new
	 * stream instead of resuming.
	 */
	private int[]			streamIds	= new int[100];
	/**
	 * A type of 0 means a short SoundPool effect and 1 means a MediaPlayer track. Unloaded slots
	 * also read 0.
	 */
	private int[]			soundTypes	= new int[100];
	private int[]			reserved	= new int[100];
	private String[]		assetPaths	= new String[100];
	public MediaPlayer		musicPlayer=null;
	private int				currentMusicIndex	= -1;
	/**
	 * Resynced from AudioManager before each step and passed as both the left and right volume to
	 * SoundPool.play.
	 */
	int						volume;
	
	public SoundManager(Context context)
	{
		this.context=context;
		soundPool=new SoundPool(this.maxSounds, AudioManager.STREAM_MUSIC, 0);
		this.soundMap=new HashMap<Integer,Integer>();
		// 设置音量与当前音量同步
		AudioManager am=(AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		this.volume=am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public final void increaseVolume()
	{ // 增大音量
		AudioManager am=(AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		this.volume=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(this.volume<am.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
		{
			this.volume++;
		}
		am.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume, 0);
	}
	
	public final void decreaseVolume()
	{// 减小音量
		AudioManager am=(AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		this.volume=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(this.volume>0)
		{
			this.volume--;
		}
		am.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume, 0);
	}
	
	/**
	 * soundId indexes the 100-entry tables, so it must be 0..99. If the asset fails to open, the
	 * error is printed and the slot gets no soundMap entry.
	 */
	public final void loadSound(final String filename, final byte soundType, final short soundId)
	{
		this.soundTypes[soundId]=soundType;
		this.assetPaths[soundId]=filename;
		if(soundType==0)
		{// 短音效
			try
			{
				AssetFileDescriptor assetFileDescriptor=YayoGameMidlet.ygm.getResources().getAssets().openFd(this.assetPaths[soundId]);
				this.soundMap.put((int)soundId, this.soundPool.load(assetFileDescriptor, 1));
				this.streamIds[soundId]=0;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public final void playSound(final int soundId, final int times)
	{
		if(this.soundTypes[soundId]==1)
		{// 播放长音效
			if(this.musicPlayer!=null)
			{
				// Only a looping track records currentMusicIndex. Replaying that looping id leaves
				// it running while it still loops, while any other id replaces the player.
				if(this.currentMusicIndex!=soundId||!this.musicPlayer.isLooping())
				{
					this.musicPlayer.stop();
					this.musicPlayer.release();
					this.musicPlayer=null;
				}
			}
			try
			{
				if(this.musicPlayer==null)
				{
					this.musicPlayer=new MediaPlayer();
					AssetFileDescriptor assetFileDescriptor=YayoGameMidlet.ygm.getAssets().openFd(this.assetPaths[soundId]);
					FileDescriptor fileDescriptor=assetFileDescriptor.getFileDescriptor();
					this.musicPlayer.setDataSource(fileDescriptor, assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
					assetFileDescriptor.close();
					this.musicPlayer.prepare();
					// A times value of -1 marks background music: it loops and its id becomes
					// currentMusicIndex for stopMusic and resumeMusic. Any other value plays it
					// once.
					if(times==-1)
					{
						this.musicPlayer.setLooping(true);
						this.currentMusicIndex=soundId;
					}
					else
					{
						this.musicPlayer.setLooping(false);
					}
					this.musicPlayer.start();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		else
		{// 播放短音效
			// A stored positive stream id with nonzero times resumes the paused stream. Otherwise
			// a new stream starts with times as the SoundPool loop count; for example, 0 plays
			// once and -1 loops.
			if(this.streamIds[soundId]>0&&times!=0)
			{
				this.soundPool.resume(this.streamIds[soundId]);
			}
			else
			{
				this.streamIds[soundId]=this.soundPool.play(this.soundMap.get(soundId), this.volume, this.volume, 1, times, 1.0f);
			}
		}
	}
	
	public final void stopMusic()
	{// 停止播放背景音乐
		// Acts only for a recorded looping id above 0, so music in slot 0 is not stopped here. The
		// index is kept so resumeMusic can reopen the track.
		if(this.currentMusicIndex>0)
		{
			if(this.musicPlayer!=null)
			{
				this.musicPlayer.stop();
				this.musicPlayer.release();
				this.musicPlayer=null;
			}
		}
	}
	
	public final void resumeMusic()
	{
		if(this.currentMusicIndex>0)
		{
			if(this.soundTypes[this.currentMusicIndex]==1)
			{
				// 载入音乐
				if(this.musicPlayer==null)
				{
					try
					{
						this.musicPlayer=new MediaPlayer();
						AssetFileDescriptor assetFileDescriptor=YayoGameMidlet.ygm.getAssets().openFd(this.assetPaths[this.currentMusicIndex]);
						FileDescriptor fileDescriptor=assetFileDescriptor.getFileDescriptor();
						this.musicPlayer.setDataSource(fileDescriptor, assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
						assetFileDescriptor.close();
						this.musicPlayer.prepare();
						this.musicPlayer.setLooping(true);
						this.musicPlayer.start();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public final void stopSound(final int soundId)
	{
		if(this.soundTypes[soundId]==1)
		{
			if(this.musicPlayer!=null)
			{
				this.musicPlayer.stop();
				this.musicPlayer.release();
				this.musicPlayer=null;
				// Forgetting the index means resumeMusic will not restart this track.
				this.currentMusicIndex=-1;
			}
		}
		else
		{
			// Effects are paused rather than stopped, so a later playSound with nonzero times
			// resumes the same stream.
			this.soundPool.pause(this.streamIds[soundId]);
		}
	}
	
	public final void release()
	{
		// Covers all 100 slots; unloaded slots read type 0 and hold stream id 0.
		for(int i=0;i<100;i++)
		{
			if(this.soundTypes[i]==0)
			{
				this.soundPool.stop(this.streamIds[i]);
			}
		}
		this.soundPool.release();
		if(this.musicPlayer!=null)
		{
			this.musicPlayer.stop();
			this.musicPlayer.release();
			this.musicPlayer=null;
		}
	}
}
