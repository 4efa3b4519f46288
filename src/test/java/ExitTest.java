/*
 * Up from the first menu item wraps to the last item, which ends the MIDlet.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void theExitItemEndsTheMidlet() {
		Phone phone = new Phone();
		phone.menu();
		phone.press(Phone.UP);
		phone.press(Phone.FIRE);
		Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof main));
	}
}
