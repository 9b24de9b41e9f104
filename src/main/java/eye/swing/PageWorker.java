package eye.swing;

import eye.service.ServiceEnv;

/**
 * Runs doInBackground() off the event thread; its failure is reported.
 */
public abstract class PageWorker {
	public PageWorker() {
		new Thread(() -> {
			try {
				doInBackground();
			} catch (Throwable t) {
				ServiceEnv.report(t);
			}
		}, "page worker").start();
	}

	protected abstract void doInBackground() throws Exception;
}
