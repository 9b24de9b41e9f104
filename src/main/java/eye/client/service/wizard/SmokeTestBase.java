package eye.client.service.wizard;

import eye.service.ServiceEnv;
import eye.swing.PageWorker;
import eye.util.UserException;

/**
 * Checks run in the background; the count that passed is reported, or the first that failed.
 */
public abstract class SmokeTestBase {
	private int passed;

	public static void launch(Class<? extends SmokeTestBase> type) {
		new PageWorker() {
			@Override
			protected void doInBackground() throws Exception {
				SmokeTestBase test = type.getDeclaredConstructor().newInstance();
				test.run();
				ServiceEnv.report(test.passed + " checks passed");
			}
		};
	}

	protected abstract void run() throws Exception;

	protected void check(String name, boolean ok) {
		if (!ok) {
			throw new UserException("Check failed: " + name, false);
		}
		passed++;
	}
}
