/*
 * Opens a portfolio, a pick filter and a stock-pick page in turn, checking each time that a view
 * of the matching class is showing in the frame, then returns to the page current at the start.
 * Navigation runs on the event thread through invokeAndWait while run() waits on the background
 * thread.
 */
package eye.client.service.wizard;

import eye.page.folio.PortfolioPage;
import eye.page.stock.NavService;
import eye.page.stock.PickFilterPage;
import eye.page.stock.StockPickPage;
import eye.swing.S;
import eye.swing.common.screen.controltree.CuzTreeView;
import eye.swing.folio.PortfolioSummaryView;
import eye.swing.pick.FilterSummaryView;
import eye.vodel.page.Env;
import eye.vodel.page.Page;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

/**
 * Opens a page of each kind in the page view, then the page it started from.
 */
public class UISmokeTestService extends SmokeTestBase {
	@Override
	protected void run() throws Exception {
		// Taken before the first open, since each open replaces the current page.
		Page start = Env.getPage();
		open(new PortfolioPage("Smoke Test", false), PortfolioSummaryView.class);
		open(new PickFilterPage("Smoke Test"), FilterSummaryView.class);
		open(new StockPickPage("Smoke Test"), CuzTreeView.class);
		SwingUtilities.invokeAndWait(() -> NavService.get().show(start));
	}

	private void open(Page page, Class<?> view) throws Exception {
		SwingUtilities.invokeAndWait(() -> NavService.get().show(page));
		// Polls up to 100 times at 100 ms, about ten seconds, for NavService.shown to become this
		// page; the check runs either way once the loop ends.
		for (int i = 0; i < 100 && NavService.get().shown != page; i++) {
			Thread.sleep(100);
		}
		check(view.getSimpleName() + " shows", shows(S.frame.getContentPane(), view));
	}

	/**
	 * Depth-first search of the component tree, matching only the exact class, not a subclass, and
	 * only while it is showing.
	 */
	private static boolean shows(Container c, Class<?> view) {
		for (Component child : c.getComponents()) {
			// && binds before ||, so this reads: exact class and showing, or a container whose
			// subtree matches.
			if (child.getClass() == view && child.isShowing()
					|| child instanceof Container && shows((Container) child, view)) {
				return true;
			}
		}
		return false;
	}
}
