package eye.service;

public class ServiceUtil {
	private static boolean skipWaitCheck;

	/**
	 * The next check for a request made on the event thread is skipped.
	 */
	public static void suppressNextWaitCheck() {
		skipWaitCheck = true;
	}

	/**
	 * False once after suppressNextWaitCheck.
	 */
	public static synchronized boolean checkWait() {
		boolean check = !skipWaitCheck;
		skipWaitCheck = false;
		return check;
	}
}
