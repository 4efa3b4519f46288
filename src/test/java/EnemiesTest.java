/*
 * On level index 1, watches the row-3 entity's x reach 540 and come back below it. Walking right
 * then costs 25 health on the first contact and 40 more further on.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnemiesTest {
	@Test
	public void walkersPatrolAndCloseInToHitThornsHurtOnContact() {
		Phone phone = new Phone();
		phone.play(1);
		short[] bat = phone.entities()[3];
		Phone.waitFor(() -> bat[2] >= 540);
		Phone.waitFor(() -> bat[9] == 0 && bat[2] < 540);

		short[] walker = phone.entities()[12];
		phone.hold(Phone.RIGHT, () -> phone.get("playerX") >= 60);
		Phone.waitFor(() -> phone.get("health") < 200);
		assertEquals(175, phone.get("health"));
		assertEquals(0, walker[9]);

		phone.hold(Phone.RIGHT, () -> phone.get("playerX") >= 340);
		Phone.waitFor(() -> phone.get("health") < 175);
		assertEquals(135, phone.get("health"));
	}
}
