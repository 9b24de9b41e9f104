package eye;

import eye.client.connection.ClientConnectionService;
import eye.client.service.stock.EqClientAuthService;
import eye.page.folio.PortfolioPage;
import eye.page.stock.PickFilterPage;
import eye.page.stock.StockPickPage;
import eye.swing.AlertPanel;
import eye.swing.Docker;
import eye.swing.PageView;
import eye.swing.S;
import eye.swing.Sizes;
import eye.swing.Styles;
import eye.swing.SwingRenderingService;
import eye.vodel.page.Env;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The start: signs in from the settings eye.user and eye.password, connects to the app's server at
 * play.url, and shows the page that the arguments name (portfolio, prof, pick or stock, then its
 * label) with the Debug menu.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> start(args[0], args[1]));
	}

	public static PageView start(String kind, String label) {
		new EqClientAuthService(System.getProperty("eye.user", EyeConstants.GLOBAL),
				System.getProperty("eye.password", ""));
		ClientConnectionService.PLAY_URL = System.getProperty("play.url");
		new ClientConnectionService();
		Styles.init();
		S.frame = new JFrame("Eye " + EyeConstants.VERSION);
		S.frame.setSize(Sizes.PAGE_WIDTH, Sizes.PAGE_HEIGHT);
		S.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		S.docker = new Docker(S.frame);
		AlertPanel alerts = new AlertPanel();
		alerts.show(S.docker);
		Env.renderingService = new SwingRenderingService(alerts);
		PageView pageView = new PageView();
		S.frame.add(pageView);
		pageView.show(kind.equals("pick") ? new PickFilterPage(label)
				: kind.equals("stock") ? new StockPickPage(label) : new PortfolioPage(label, kind.equals("prof")));
		pageView.showDebugMenu();
		S.frame.setVisible(true);
		return pageView;
	}
}
