/*
 * Returns to the menu from play on level 0 and switches the music through the sound screen, state
 * 2. By keys, down and fire leave the player PREFETCHED, and up and fire start it again. By taps,
 * two taps at y 150 stop it and two at y 130 start it.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {
	@Test
	public void offAndOnSwitchTheMusicByKeysAndByTaps() {
		Phone phone = new Phone();
		phone.play(0);
		Player music = (Player) phone.field("bgmPlayer");
		phone.hold(Phone.SOFT_RIGHT, () -> phone.get("gameState") == 0);
		// The music must be playing again on the menu before the switch is tested.
		Phone.waitFor(() -> music.getState() == Player.STARTED);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		assertEquals(2, phone.get("gameState"));
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		assertEquals(0, phone.get("gameState"));
		assertEquals(Player.PREFETCHED, music.getState());
		phone.press(Phone.FIRE);
		phone.press(Phone.UP);
		phone.press(Phone.FIRE);
		assertEquals(Player.STARTED, music.getState());

		phone.press(Phone.FIRE);
		phone.tap(120, 150);
		phone.tap(120, 150);
		Phone.waitFor(() -> phone.get("gameState") == 0);
		assertEquals(Player.PREFETCHED, music.getState());
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.tap(120, 130);
		phone.tap(120, 130);
		Phone.waitFor(() -> phone.get("gameState") == 0);
		assertEquals(Player.STARTED, music.getState());
	}
}
