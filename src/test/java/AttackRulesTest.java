import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AttackRulesTest {
	@Test
	public void attacksNeedEnergyAndTheStrikingSideChargeStopsAt160() {
		Phone phone = new Phone();
		phone.play(4);
		// Each breath costs 80, so two of them spend the full 160 energy.
		phone.press(57);
		phone.press(57);
		assertEquals(0, phone.get("energy"));
		// Key 7 is the rain, which needs energy, so at zero it never starts and animTick stays 0.
		phone.canvas.keyPressed(55);
		phone.ticks(10);
		assertEquals(0, phone.get("animTick"));
		// Holding the breath key at zero energy charges nothing.
		phone.canvas.keyPressed(57);
		phone.ticks(10);
		phone.canvas.keyReleased(57);
		assertEquals(0, phone.get("energy"));
		// The star key charges energy up to 160, and holding it longer adds nothing.
		phone.hold(42, () -> phone.get("energy") == 160);
		phone.canvas.keyPressed(42);
		phone.ticks(10);
		phone.canvas.keyReleased(42);
		assertEquals(160, phone.get("energy"));

		// A thorn strike mid-breath skips the enemies on the breath's last frame; the breath still
		// ends once, and the keys work again.
		phone.hold(Phone.RIGHT, () -> phone.get("playerX") >= 60);
		Phone.waitFor(() -> phone.get("invulnerableTimer") == 0);
		phone.entities()[0][13] = 14;
		phone.press(57);
		phone.ticks(20);
		assertEquals(80, phone.get("energy"));

		// Past the boss, a strike facing away misses; turned round, strike and breath land.
		short[] boss = phone.entities()[1];
		phone.hold(Phone.RIGHT, () -> phone.get("playerX") > boss[2] + 20);
		Phone.waitFor(() -> boss[11] == 2);
		phone.press(53);
		assertEquals(1000, boss[8]);
		phone.hold(Phone.LEFT, () -> phone.get("facingLeft") == 1);
		phone.press(53);
		// A strike takes 50 and the breath 120 here: 1000, then 950, then 830.
		assertEquals(950, boss[8]);
		phone.press(57);
		assertEquals(830, boss[8]);
	}
}
