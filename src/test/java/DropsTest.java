/*
 * On level index 4, kills the guard in entity row 4 with one 57-key attack and then 53-key
 * strikes. It waits for a drop at the guard's x, walks onto it and checks that kind's effect.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DropsTest {
	@Test
	public void aKilledGuardLeavesAnItemThatWalkingOntoTakes() {
		Phone phone = new Phone();
		phone.play(4);
		short[] guard = phone.entities()[4];
		phone.hold(Phone.RIGHT, () -> guard[11] == 2);
		phone.press(57);
		while (guard[1] == 1) {
			phone.press(53);
		}
		int[][] drops = (int[][]) phone.field("itemDrops");
		Phone.waitFor(() -> drops[0][2] != -1);
		int kind = drops[0][2];
		assertEquals(guard[2], drops[0][0]);
		int health = phone.get("health");
		// The drop's x is compared with playerX + 35 to pick a direction. The hold ends when the
		// slot's kind reads -1, which is when the drop has been taken.
		phone.hold(drops[0][0] < phone.get("playerX") + 35 ? Phone.LEFT : Phone.RIGHT, () -> drops[0][2] == -1);
		if (kind == 1) {
			assertEquals(200, phone.get("health"));
		} else if (kind == 2) {
			assertEquals(Math.min(200, health + 40), phone.get("health"));
		} else {
			assertEquals(3, kind);
			assertEquals(160, phone.get("energy"));
		}
	}
}
