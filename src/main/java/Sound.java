import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays the WAV files under drive/Ievonbot/sound. One track plays at a time: bgm() loops the
 * background track and music(name) puts the named track in its place; snare() clicks once.
 */
public class Sound {

	static Clip track;
	
	public void bgm()
	{
		music("bgm");
	}
	
	public void music(String name)
	{
		if(track != null){
			track.close();
		}
		track = play(name);
		if(track != null){
			track.loop(Clip.LOOP_CONTINUOUSLY);
		}
	}
	
	public void snare()
	{
		Clip clip = play("snare");
		if(clip != null){
			clip.addLineListener(e -> { if(e.getType() == LineEvent.Type.STOP) clip.close(); });
			clip.start();
		}
	}
	
	Clip play(String name)
	{
		try
		{
			AudioInputStream audioIn = AudioSystem.getAudioInputStream(new File(Ievonbot.drive+"/Ievonbot/sound/"+name+".wav"));
			Clip clip = AudioSystem.getClip();
			clip.open(audioIn);
			return clip;
		}
		catch(Exception e)
		{
			System.out.println("ERROR : unable to play sound "+name);
			e.printStackTrace();
			return null;
		}
	}
}
