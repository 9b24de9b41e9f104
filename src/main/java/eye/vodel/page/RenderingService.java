package eye.vodel.page;

/**
 * Where the page is shown: its thread, and the reports to the user.
 */
public interface RenderingService {
	void runOnRenderingThread(Runnable work, boolean wait);

	/**
	 * Shown as an expected message; returned so that the caller can throw it.
	 */
	RuntimeException report(String message);

	RuntimeException report(Throwable t);
}
