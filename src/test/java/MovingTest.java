/*
 * On level 0, runs right with key 54 until the camera scrolls, then runs left. A placed wall tile
 * must stop the run, and the test then jumps with key 50 and holds key 56 until playerAction reads
 * 4.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MovingTest {
	@Test
	public void runJumpCrouchAndFallBelowTheMap() {
		Phone phone = new Phone();
		phone.play(0);
		phone.hold(54, () -> phone.get("playerX") >= 300);
		assertTrue(phone.get("cameraX") > 0);
		phone.hold(Phone.LEFT, () -> phone.get("playerX") <= 200);
		assertEquals(1, phone.get("facingLeft"));
		// A wall tile 14 at foot level stops a run to the left, as it does one to the right.
		((int[]) phone.field("tileMap"))[18 * 80 + 6] = 14;
		phone.canvas.keyPressed(Phone.LEFT);
		phone.ticks(30);
		phone.canvas.keyReleased(Phone.LEFT);
		assertTrue(phone.get("playerX") >= 144);
		phone.press(50);
		Phone.waitFor(() -> phone.get("playerY") <= 300);
		Phone.waitFor(() -> phone.get("jumping") == 0 && phone.get("playerY") == 372);
		phone.hold(56, () -> phone.get("playerAction") == 4);
		// Setting y to 440 puts the player below the map. That costs a life and respawns the
		// player at y 372 with the camera back at 0.
		phone.set("playerY", 440);
		Phone.waitFor(() -> phone.get("lives") == 2);
		assertEquals(372, phone.get("playerY"));
		assertEquals(0, phone.get("cameraX"));
	}
}
