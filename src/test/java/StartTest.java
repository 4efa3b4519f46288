/*
 * The game must show state -1 first, then reach state 0 with the title background loaded.
 */
import org.junit.Test;

public class StartTest {
	@Test
	public void bothSplashScreensLeadToTheTitleScreen() {
		Phone phone = new Phone();
		Phone.waitFor(() -> phone.get("gameState") == -1);
		Phone.waitFor(() -> phone.get("gameState") == 0 && phone.field("titleBackground") != null);
	}
}
