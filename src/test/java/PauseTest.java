/*
 * The right soft key during the story leaves state 1 with the key still pending. During play it
 * returns to the menu, where fire on the first item resumes level 0 at the same x.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseTest {
	@Test
	public void rightSoftKeyReturnsToTheMenuAndTheFirstItemContinuesTheLevel() {
		Phone phone = new Phone();
		phone.menu();
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> phone.get("storyVisible") == 1);
		phone.hold(Phone.SOFT_RIGHT, () -> phone.get("pendingKey") == Phone.SOFT_RIGHT);
		assertEquals(1, phone.get("gameState"));
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> phone.get("levelIntroActive") == 0 && phone.get("storyVisible") == 0);

		phone.hold(Phone.RIGHT, () -> phone.get("playerX") >= 300);
		int x = phone.get("playerX");
		phone.hold(Phone.SOFT_RIGHT, () -> phone.get("gameState") == 0);
		phone.ticks(10);
		phone.press(Phone.FIRE);
		assertEquals(1, phone.get("gameState"));
		phone.ticks(10);
		assertEquals(0, phone.get("currentLevel"));
		assertEquals(x, phone.get("playerX"));
		// A levelNeedsLoad of 0 shows that resuming did not reload the level.
		assertEquals(0, phone.get("levelNeedsLoad"));
	}
}
