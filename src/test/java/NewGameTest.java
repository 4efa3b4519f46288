/*
 * Starts a new game and lets the story scroll past index 5, then skips it with key 53. Level 0
 * must then open at y 372 with the camera at 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void storyScrollsUntilSkippedThenLevelOneOpensAtItsSpawn() {
		Phone phone = new Phone();
		phone.menu();
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> phone.get("storyVisible") == 1 && phone.get("scrollIndex") > 5);
		phone.press(53);
		Phone.waitFor(() -> phone.get("levelIntroActive") == 1 && phone.get("storyVisible") == 0);
		Phone.waitFor(() -> phone.get("levelIntroActive") == 0);
		assertEquals(0, phone.get("currentLevel"));
		assertEquals(372, phone.get("playerY"));
		assertEquals(0, phone.get("cameraX"));
	}
}
