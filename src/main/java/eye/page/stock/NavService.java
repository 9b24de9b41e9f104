package eye.page.stock;

import eye.service.EyeService;
import eye.service.ServiceEnv;
import eye.vodel.page.Env;
import eye.vodel.page.Page;

import java.util.function.Consumer;

/**
 * Navigation: shows a page through the page view that registered itself, and knows the page shown.
 */
public class NavService extends EyeService {
	public Consumer<Page> view;
	public Page shown;

	public static NavService get() {
		return ServiceEnv.get(NavService.class);
	}

	public void show(Page page) {
		view.accept(page);
	}

	public void updateWithNotify(String message) {
		show(Env.getPage());
		Env.report(message);
	}
}
