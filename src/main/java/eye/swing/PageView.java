package eye.swing;

import eye.page.stock.NavService;
import eye.service.ServiceEnv;
import eye.swing.menu.DebugMenu;
import eye.swing.pick.FilterSummaryView;
import eye.swing.widget.EyeBorderPanel;
import eye.vodel.page.Env;
import eye.vodel.page.Page;

import javax.swing.JMenuBar;

/**
 * Shows the current page, loaded from the app's server.
 */
public class PageView extends EyeBorderPanel {
	public void show(Page page) {
		NavService.get().view = this::show;
		Page old = Env.getPage();
		if (old != null && old != page) {
			old.dying = true;
		}
		page.dying = false;
		page.live = true;
		Env.setPage(page);
		page.load(this::display);
	}

	/**
	 * Loads the current page again and shows it; clearServices drops the service singletons first.
	 */
	public void reload(boolean clearServices) {
		if (clearServices) {
			ServiceEnv.clear();
		}
		show(Env.getPage());
	}

	private void display() {
		Page page = Env.getPage();
		removeAll();
		center(FilterSummaryView.render(page.summary));
		refresh();
		NavService.get().shown = page;
		showDebugMenu();
	}

	/**
	 * Puts a Debug menu for the current page in the frame's menu bar.
	 */
	public void showDebugMenu() {
		JMenuBar bar = new JMenuBar();
		bar.add(new DebugMenu(this));
		S.frame.setJMenuBar(bar);
		S.frame.revalidate();
	}
}
