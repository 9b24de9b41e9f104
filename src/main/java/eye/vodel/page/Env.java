package eye.vodel.page;

import eye.service.ServiceEnv;
import eye.util.UserException;
import eye.vodel.Vodel;

/**
 * The current page, and the rendering service that shows it.
 */
public class Env {
	public static RenderingService renderingService;
	private static Page page;

	public static Page getPage() {
		return page;
	}

	public static void setPage(Page page) {
		Env.page = page;
	}

	/**
	 * Changes with the page, so that work for a page that has gone can be dropped.
	 */
	public static int getPageHash() {
		return System.identityHashCode(page);
	}

	public static RenderingService getRenderingService() {
		return renderingService;
	}

	public static RuntimeException report(String message) {
		return renderingService.report(message);
	}

	public static void adminReport(String message, Throwable t) {
		ServiceEnv.adminReport(new UserException(message, t));
	}

	/**
	 * The vodel that the page registered under the name.
	 */
	public static Vodel require(String name) {
		return page.vodels.get(name);
	}
}
