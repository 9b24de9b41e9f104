package eye.swing;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs run() later on the event thread.
 */
public abstract class LazyAction implements Runnable {
	public LazyAction() {
		SwingUtilities.invokeLater(this);
	}

	public LazyAction(int delayMillis) {
		Timer timer = new Timer(delayMillis, e -> run());
		timer.setRepeats(false);
		timer.start();
	}
}
