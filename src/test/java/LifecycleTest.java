/*
 * Drives the MIDlet lifecycle through MicroEmulator's access object. Pausing freezes frameCounter
 * and leaves the music PREFETCHED. Starting again restarts the music and keeps state 1 on the same
 * canvas, and destroying it clears the player and ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class LifecycleTest {
	@Test
	public void pauseHoldsTheLoopAndMusicStartResumesThemOnTheSameScreenDestroyEnds() throws Exception {
		Phone phone = new Phone();
		phone.play(0);
		Player music = (Player) phone.field("bgmPlayer");
		MIDletAccess access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
		access.pauseApp();
		int frame = phone.get("frameCounter");
		// No change in frameCounter across 500 ms shows that the loop did not run while paused.
		Thread.sleep(500);
		assertEquals(frame, phone.get("frameCounter"));
		assertEquals(Player.PREFETCHED, music.getState());
		access.startApp();
		phone.ticks(5);
		assertEquals(Player.STARTED, music.getState());
		assertEquals(1, phone.get("gameState"));
		assertSame(phone.canvas, Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent());
		access.destroyApp(true);
		Phone.waitFor(() -> phone.field("bgmPlayer") == null && !(MIDletBridge.getCurrentMIDlet() instanceof main));
	}
}
