/*
 * Opens help, the third menu item, and checks that its eight pages clamp. Left on page 0 stays at
 * 0, nine rights stop at 7, and fire returns to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {
	@Test
	public void rightAndLeftTurnTheEightPagesWithinBoundsAndFireReturns() {
		Phone phone = new Phone();
		phone.menu();
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> phone.get("helpPageCount") == 8);
		phone.press(Phone.LEFT);
		assertEquals(0, phone.get("scrollIndex"));
		for (int page = 1; page <= 9; page++) {
			phone.press(Phone.RIGHT);
		}
		assertEquals(7, phone.get("scrollIndex"));
		phone.press(Phone.LEFT);
		assertEquals(6, phone.get("scrollIndex"));
		phone.press(Phone.FIRE);
		assertEquals(0, phone.get("gameState"));
	}
}
