/*
 * Taps follow the same reveal, select and open order as keys. A tap at y 100 selects item 2 and a
 * second tap opens help. The same two taps at y 130 open about, and any tap closes either screen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTouchTest {
	@Test
	public void aTapRevealsTheMenuOneTapSelectsASecondOpensAndHelpOrAboutReturnOnAnyTap() {
		Phone phone = new Phone();
		Phone.waitFor(() -> phone.get("gameState") == 0);
		phone.tap(10, 300);
		assertEquals(1, phone.get("menuStarted"));
		assertEquals(0, phone.get("gameState"));
		phone.tap(120, 100);
		assertEquals(2, phone.get("menuIndex"));
		assertEquals(0, phone.get("gameState"));
		phone.tap(120, 100);
		assertEquals(3, phone.get("gameState"));
		phone.tap(5, 5);
		assertEquals(0, phone.get("gameState"));
		phone.tap(120, 130);
		phone.tap(120, 130);
		assertEquals(4, phone.get("gameState"));
		phone.tap(230, 310);
		assertEquals(0, phone.get("gameState"));
	}
}
