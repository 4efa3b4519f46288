/*
 * Checks that up pressed twice from the first menu item wraps round to the about item. That item
 * opens state 4, and fire returns to state 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutTest {
	@Test
	public void aboutShowsAndFireReturns() {
		Phone phone = new Phone();
		phone.menu();
		phone.press(Phone.UP);
		phone.press(Phone.UP);
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> phone.field("aboutLines") != null);
		assertEquals(4, phone.get("gameState"));
		phone.press(Phone.FIRE);
		assertEquals(0, phone.get("gameState"));
	}
}
