import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator as the phone does, and plays on its canvas. */
class Phone {
	final GameCanvas canvas;

	Phone() {
		Headless.main(new String[] { "--usesystemclassloader", "main" });
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof main && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
		canvas = (GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static void waitFor(BooleanSupplier state) {
		long end = System.currentTimeMillis() + 60000;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("state not reached");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	int get(String name) {
		Object value = field(name);
		return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).intValue();
	}

	Object field(String name) {
		try {
			Field f = GameCanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(canvas);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
