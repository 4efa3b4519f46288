/*
 * Lays each drop kind in slot 0 ahead of the player on level 0 and walks onto it. Kind 0 adds 10
 * energy, 1 fills health to 200 and 2 adds 40 health capped at 200. Kind 3 fills energy to 160 and
 * kind 4 adds a life.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PickupRulesTest {
	@Test
	public void eachDropKindHasItsEffectWithinTheCaps() {
		Phone phone = new Phone();
		phone.play(0);
		assertEquals(110, pickUp(phone, 0, 200, 100, "energy"));
		assertEquals(200, pickUp(phone, 1, 100, 100, "health"));
		assertEquals(140, pickUp(phone, 2, 100, 100, "health"));
		assertEquals(200, pickUp(phone, 2, 180, 100, "health"));
		assertEquals(160, pickUp(phone, 3, 100, 100, "energy"));
		assertEquals(4, pickUp(phone, 4, 100, 100, "lives"));
	}

	/** Lays a drop just ahead of the player and walks onto it. */
	private static int pickUp(Phone phone, int kind, int health, int energy, String field) {
		phone.set("health", (short) health);
		phone.set("energy", (short) energy);
		int[] drop = ((int[][]) phone.field("itemDrops"))[0];
		// A drop 20 past playerX + 35 at y 432 is reached by holding right until the slot's kind
		// turns -1.
		drop[0] = phone.get("playerX") + 35 + 20;
		drop[1] = 432;
		drop[2] = kind;
		phone.hold(Phone.RIGHT, () -> drop[2] == -1);
		return phone.get(field);
	}
}
