import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator as the phone does, and plays on its canvas. */
class Phone {
	/**
	 * These are the device codes for the arrows, fire and right soft key; digit and star keys go
	 * as their character codes, 53 for '5' and 42 for '*'.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_RIGHT = -7;

	final GameCanvas canvas;

	Phone() {
		// Runs with no window and loads the MIDlet class main from the test classpath.
		Headless.main(new String[] { "--usesystemclassloader", "main" });
		// The canvas can be read only once the MIDlet has made it current.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof main && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
		canvas = (GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static void waitFor(BooleanSupplier state) {
		// A one-minute ceiling makes a state that is never reached fail rather than hang; the poll
		// runs every 2 ms.
		long end = System.currentTimeMillis() + 60000;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("state not reached");
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A short press: held until the game has taken the key and ended the rain or breath it started, then released. */
	void press(int key) {
		canvas.keyPressed(key);
		// The key is released only after the game has taken it and left actions 6 and 7.
		waitFor(() -> get("pendingKey") != key && get("playerAction") != 6 && get("playerAction") != 7);
		canvas.keyReleased(key);
	}

	/** Holds a key until the game reaches a state. */
	void hold(int key, BooleanSupplier state) {
		canvas.keyPressed(key);
		waitFor(state);
		canvas.keyReleased(key);
	}

	/** Waits for the game loop to run a number of ticks. */
	void ticks(int count) {
		int start = get("frameCounter");
		// A frame counter below the start means it was reset, which also ends the wait.
		waitFor(() -> get("frameCounter") >= start + count || get("frameCounter") < start);
	}

	void tap(int x, int y) {
		// Only a press is sent, never a release.
		canvas.pointerPressed(x, y);
	}

	/** From the title screen to the revealed menu. */
	void menu() {
		waitFor(() -> get("gameState") == 0);
		press(FIRE);
	}

	/** From the title screen into play on level 1, past its story and title, then on to a level as its exit does. */
	void play(int level) {
		menu();
		press(FIRE);
		waitFor(() -> get("storyVisible") == 1);
		press(FIRE);
		waitFor(() -> get("levelIntroActive") == 0 && get("storyVisible") == 0);
		// A new game has already loaded level 0.
		if (level > 0) {
			load(level);
		}
	}

	/**
	 * Sets the level and the load flag that the loop acts on, as reaching an exit does.
	 */
	void load(int level) {
		set("currentLevel", level);
		set("levelNeedsLoad", true);
		// Waits for the level title to open and then close.
		waitFor(() -> get("levelIntroActive") == 1);
		waitFor(() -> get("levelIntroActive") == 0);
	}

	/** Walks up to an enemy, facing it, and strikes until it dies. */
	void beat(short[] enemy) {
		while (enemy[1] == 1) {
			// Compares the enemy's x + 20 with the player's centre at x + 35 to pick the side to
			// face.
			boolean left = enemy[2] + 20 < get("playerX") + 35;
			hold(left ? LEFT : RIGHT, () -> get("facingLeft") == (left ? 1 : 0) && enemy[11] == 2);
			press(53);
		}
	}

	int get(String name) {
		Object value = field(name);
		// Booleans read as 1 or 0, so every field compares as an int.
		return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).intValue();
	}

	Object field(String name) {
		try {
			return declared(name).get(canvas);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void set(String name, Object value) {
		try {
			// The value must be of the field's own type, hence the short casts for health and
			// energy.
			declared(name).set(canvas, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	short[][] entities() {
		return (short[][]) field("entities");
	}

	private static Field declared(String name) throws NoSuchFieldException {
		// Finds only fields declared in GameCanvas itself, not inherited ones.
		Field f = GameCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
