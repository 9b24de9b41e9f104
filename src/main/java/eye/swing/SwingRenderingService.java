package eye.swing;

import eye.util.ExceptionUtil;
import eye.util.Interupt;
import eye.util.UserException;
import eye.util.logging.Log;
import eye.vodel.page.RenderingService;

import javax.swing.SwingUtilities;

/**
 * Runs work on the event thread and hands every report to the AlertPanel.
 */
public class SwingRenderingService implements RenderingService {
	private final AlertPanel alerts;

	public SwingRenderingService(AlertPanel alerts) {
		this.alerts = alerts;
	}

	@Override
	public void runOnRenderingThread(Runnable work, boolean wait) {
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else if (!wait) {
			SwingUtilities.invokeLater(work);
		} else {
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception e) {
				throw ExceptionUtil.wrap(e);
			}
		}
	}

	@Override
	public RuntimeException report(String message) {
		return report(new UserException(message, true));
	}

	/**
	 * An Interupt, work for a page that has gone, is not shown.
	 */
	@Override
	public RuntimeException report(Throwable t) {
		if (!(t instanceof Interupt)) {
			if (!(t instanceof UserException)) {
				Log.warning(t);
			}
			runOnRenderingThread(() -> alerts.addAlert(t), false);
		}
		return ExceptionUtil.wrap(t);
	}
}
