/*
 * Beats the row-1 entity on level index 4. It then expects the ending flag, element 1 of rows 2
 * and 3 set to 0, and the MIDlet no longer running.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class EndingTest {
	@Test
	public void beatingTheBigBossRemovesRowsTwoAndThreeShowsTheEndingAndEndsTheProgram() {
		Phone phone = new Phone();
		phone.play(4);
		short[][] rows = phone.entities();
		phone.beat(rows[1]);
		Phone.waitFor(() -> phone.get("endingShown") == 1);
		assertEquals(0, rows[2][1]);
		assertEquals(0, rows[3][1]);
		Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof main));
	}
}
