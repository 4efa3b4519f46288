import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AttacksTest {
	@Test
	public void strikeRainAndBreathHitTheBossAndSpendEnergyThatStarRefills() {
		Phone phone = new Phone();
		phone.play(4);
		short[] boss = phone.entities()[1];
		// Stops short of the boss and lets it close in, so it stands where the flame reaches it.
		phone.hold(Phone.RIGHT, () -> boss[2] < phone.get("playerX") + 100);
		Phone.waitFor(() -> boss[11] == 2);
		phone.press(53);
		assertEquals(950, boss[8]);
		// The rain lands where its arrows fall at its end, so a cast may miss.
		for (int cast = 0; cast < 3 && boss[8] == 950; cast++) {
			phone.press(55);
			// The rain costs 50 of the 160 energy, and the star key refills it before the next
			// cast.
			assertEquals(110, phone.get("energy"));
			phone.hold(42, () -> phone.get("energy") == 160);
		}
		// One rain that lands takes 150, from 950 to 800.
		assertEquals(800, boss[8]);
		phone.press(57);
		assertEquals(80, phone.get("energy"));
		// This breath takes 105, from 800 to 695.
		assertEquals(695, boss[8]);
	}
}
