/*
 * Places the player at level 0's far right and at level 2's left edge without beating the entity
 * that each level's exit run beats first. It checks that neither level moves on.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExitRulesTest {
	@Test
	public void exitsStayShutWhileTheirBossLives() {
		Phone phone = new Phone();
		phone.play(0);
		phone.set("cameraX", 1680);
		phone.set("cameraY", 0);
		phone.set("playerY", 36);
		phone.set("playerX", 1850);
		phone.ticks(40);
		assertEquals(0, phone.get("currentLevel"));

		phone.load(2);
		Phone.waitFor(() -> phone.get("playerY") == 516);
		phone.canvas.keyPressed(Phone.LEFT);
		phone.ticks(20);
		phone.canvas.keyReleased(Phone.LEFT);
		// The walk left stops at x 56 and the level stays at 2.
		assertEquals(56, phone.get("playerX"));
		assertEquals(2, phone.get("currentLevel"));
	}
}
