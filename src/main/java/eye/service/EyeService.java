package eye.service;

/**
 * Base of the app's services.
 */
public class EyeService {
	/**
	 * Runs the work on a thread of its own, off the event thread.
	 */
	public void runLazy(String name, Runnable work) {
		new Thread(work, name).start();
	}
}
