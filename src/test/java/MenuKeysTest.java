/*
 * Checks that the first key on the title screen only reveals the menu. Up from item 0 wraps to 4
 * and down wraps back to 0, and each of items 1 to 3 opens with fire and closes with fire.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuKeysTest {
	@Test
	public void firstKeyOnlyRevealsTheMenuUpAndDownWrapFireOpens() {
		Phone phone = new Phone();
		Phone.waitFor(() -> phone.get("gameState") == 0);
		phone.press(Phone.DOWN);
		assertEquals(1, phone.get("menuStarted"));
		assertEquals(0, phone.get("menuIndex"));
		phone.press(Phone.UP);
		assertEquals(4, phone.get("menuIndex"));
		phone.press(Phone.DOWN);
		assertEquals(0, phone.get("menuIndex"));
		// Sound, help and about are states 2, 3 and 4.
		for (int item = 1; item <= 3; item++) {
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			assertEquals(item + 1, phone.get("gameState"));
			phone.press(Phone.FIRE);
			assertEquals(0, phone.get("gameState"));
		}
	}
}
