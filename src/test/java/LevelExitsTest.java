/*
 * Crosses levels 0 to 4 through their exits. Level 0 needs a climb and the row-12 entity beaten.
 * Level 2 needs the row-9 entity beaten and a walk left, and level 3 needs a climb.
 */
import org.junit.Test;

public class LevelExitsTest {
	@Test
	public void eachLevelsExitLoadsTheNextLevel() {
		Phone phone = new Phone();
		phone.play(0);
		phone.hold(Phone.RIGHT, () -> phone.get("playerX") >= 1700);
		climb(phone, () -> phone.get("playerY") == 36);
		phone.beat(phone.entities()[12]);
		phone.hold(Phone.RIGHT, () -> phone.get("currentLevel") == 1);
		arrive(phone);
		phone.hold(Phone.RIGHT, () -> phone.get("currentLevel") == 2);
		arrive(phone);
		Phone.waitFor(() -> phone.get("playerY") == 516);
		phone.beat(phone.entities()[9]);
		phone.hold(Phone.LEFT, () -> phone.get("currentLevel") == 3);
		arrive(phone);
		climb(phone, () -> phone.get("currentLevel") == 4);
		arrive(phone);
	}

	/** Jumps from floor to floor until the state is reached. */
	private static void climb(Phone phone, java.util.function.BooleanSupplier state) {
		// Each pass presses up once and waits for the jump to end before it tests the state again.
		while (!state.getAsBoolean()) {
			phone.press(Phone.UP);
			Phone.waitFor(() -> phone.get("jumping") == 0);
		}
	}

	/**
	 * A level load counts as finished once the level intro has started and then ended.
	 */
	private static void arrive(Phone phone) {
		Phone.waitFor(() -> phone.get("levelIntroActive") == 1);
		Phone.waitFor(() -> phone.get("levelIntroActive") == 0);
	}
}
