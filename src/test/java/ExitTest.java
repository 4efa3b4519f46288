import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void theExitItemEndsTheMidlet() {
		Phone phone = new Phone();
		Phone.waitFor(() -> phone.get("gameState") == 0);
		phone.press(Phone.FIRE);
		phone.press(Phone.UP);
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof main));
	}
}
