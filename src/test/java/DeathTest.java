/*
 * Checks death on level index 1. With health set to 20, walking right costs one of three lives,
 * and the revival restores 200 health. A death on the last life ends the game.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeathTest {
	@Test
	public void aLostLifeRevivesAndTheLastEndsInGameOverThenANewGame() {
		Phone phone = new Phone();
		phone.play(1);
		phone.set("health", (short) 20);
		phone.hold(Phone.RIGHT, () -> phone.get("playerX") >= 60);
		Phone.waitFor(() -> phone.get("alive") == 0);
		assertEquals(2, phone.get("lives"));
		Phone.waitFor(() -> phone.get("alive") == 1);
		assertEquals(200, phone.get("health"));

		phone.set("lives", (short) 1);
		phone.set("health", (short) 20);
		// State 7 comes before the title screen. From that screen, one fire press opens a new
		// game's story on level 0 with three lives.
		Phone.waitFor(() -> phone.get("gameState") == 7);
		Phone.waitFor(() -> phone.get("gameState") == 0);
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> phone.get("storyVisible") == 1);
		assertEquals(0, phone.get("currentLevel"));
		assertEquals(3, phone.get("lives"));
	}
}
