/*
 * Shows alerts in two places: a floating JIDE popup over the active window, and a docked
 * "Messages" list that keeps a history. It also keeps a plain-text log of that history for copying
 * to the clipboard. addAlert sends a UserException's own text to both places, while any other
 * Throwable gets a generic popup text and its stack trace in the history. show must run first: it
 * docks the panel and then builds the list, which sets the loaded flag that addAlert asserts. The
 * popup and its content panel are static, so alerts that arrive while a popup is visible stack
 * into that same popup.
 */
package eye.swing;

import com.google.common.base.Stopwatch;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.EyeMultilineLabel;
import com.jidesoft.swing.PartialLineBorder;

import eye.swing.widget.EyeBorderPanel;
import eye.swing.widget.EyePanel;
import eye.swing.widget.LinkButton;
import eye.swing.widget.MigPanel;
import eye.util.ExceptionUtil;
import eye.util.StringUtil;
import eye.util.UserException;
import eye.util.logging.Log;
import eye.util.swing.BrowserUtil;
import eye.vodel.page.Env;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.miginfocom.layout.CC;
import net.miginfocom.layout.LC;

import org.apache.commons.lang3.StringUtils;
import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.VerticalLayout;
import org.jsoup.Jsoup;

public class AlertPanel extends EyeBorderPanel {
	/**
	 * Every recorded entry is preceded by this separator, so the log text starts with one.
	 */
	private static final Object MESSAGE_SEPERATOR = "\n---------------------------------\n";
	/**
	 * Static and shared by every instance; it is reused as long as it is still showing.
	 */
	private static JidePopup lastAlert;
	JPanel alertList;
	/**
	 * The content of lastAlert, static with it.
	 */
	static MigPanel content;
	Docker docker;
	private EyeDock alertFrame;
	boolean loaded;
	/**
	 * Together with lastMessageDate, this drops a repeat of the same popup text within one second.
	 */
	String lastMessage;
	Date lastMessageDate;
	/**
	 * Holds the text of every recorded entry with no cap, unlike alertList; it is copied by
	 * copyToClipboard() and emptied by clearAll.
	 */
	StringBuilder messages = new StringBuilder();

	public AlertPanel() {
	}

	public void addAlert(Throwable t) {
		assert loaded;
		if (t instanceof UserException) {
			UserException userException = (UserException) t;
			String text = t.getMessage();
			// An empty message hides the current popup and records nothing.
			if (StringUtil.isEmpty(text)) {
				hideAlert();
			} else {
				showAlert(text, userException.expected);
				if (userException.getCause() != null) {
					// The cause is only logged when the exception is expected and its cause is not
					// a UserException; in every other case its stack trace goes into the history.
					if (!(userException.expected && !(userException.getCause() instanceof UserException))) {
						recordAlert("Caused by:"
								+ ExceptionUtil.toStringWithStackTrace(userException.getCause()));
					} else {
						Log.info(userException.getCause(), "control.flow");
					}
				}
				// The cause is recorded before the message, so the log text lists it first, but
				// because the list inserts at index 0 the message appears above it.
				recordAlert(t.getMessage());
			}
		} else {

			showAlert(
					"Sorry, something went wrong with your last action. Check logs for more details",
					false);
			recordAlert(ExceptionUtil.toStringWithStackTrace(t));

		}
	}

	public void clearAll() {
		alertList.removeAll();
		messages.setLength(0);
		refresh();
	}

	public void copyToClipboard() {
		copyToClipboard(messages.toString());
	}

	public void copyToClipboard(String msg) {

		StringSelection stringSelection = new StringSelection(msg);
		java.awt.datatransfer.Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();

		clpbrd.setContents(stringSelection, stringSelection);
	}

	public JComponent create() {
		createContent();
		loaded = true;
		return alertList;
	}

	public void hideAlert() {
		if (lastAlert != null && lastAlert.isShowing()) {
			lastAlert.hidePopup();
		}
	}

	public boolean isDocked() {
		return alertFrame.isDocked();
	}

	/**
	 * Docking must come before create, because create sets loaded.
	 */
	public void show(Docker d) {
		docker = d;
		dock();
		create();
	}

	/**
	 * Clamps the width between MESSAGE_WIDTH_MIN and MESSAGE_WIDTH: a narrower preferred width is
	 * raised to the minimum, and a wider one is cut to the maximum.
	 */
	protected int calcMessageWidth(Dimension preferredSize) {
		return Math.max(
				(int) Math.min(Sizes.MESSAGE_WIDTH, preferredSize.getWidth()),
				Sizes.MESSAGE_WIDTH_MIN);
	}

	private void createAlertPanel() {
		alertList = new JPanel();
		alertList.setBackground(Color.white);
		alertList.setLayout(new VerticalLayout(3));
		center(alertList);
	}

	private JComponent createComponent(final String msg) {
		JComponent component;
		// A case-insensitive "<HTML>" prefix selects a read-only editor pane with working
		// hyperlinks; any other text becomes an unwrapped label.
		if (StringUtils.startsWithIgnoreCase(msg, "<HTML>")) {
			JXEditorPane pane = new JXEditorPane("text/html", msg) {
				@Override
				public Dimension getPreferredSize() {
					// keep the width within the message width limits
					Dimension preferredSize = super.getPreferredSize();
					preferredSize.width = calcMessageWidth(preferredSize);
					return preferredSize;
				}
			};
			ColorService.makeTransparent(pane);
			pane.addHyperlinkListener(new EyeHyperlinkListener());
			pane.setEditable(false);
			component = pane;
		} else {

			EyeMultilineLabel label = new EyeMultilineLabel(msg);
			label.setFocusable(true);
			label.setLineWrap(false);
			component = label;
		}

		component.setOpaque(false);
		// A press on any entry copies only that entry's text.
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				copyToClipboard(msg);
			}
		});
		return component;
	}

	private void createContent() {
		createAlertPanel();
		EyePanel panel = new EyePanel(new FlowLayout(FlowLayout.LEADING));
		panel.add(new LinkButton("copy to clipboard", new Runnable() {

			@Override
			public void run() {
				copyToClipboard();
			}
		}));
		EyeButton clearButton = new EyeButton("clear all") {

			@Override
			public void actionPerformed(ActionEvent e) {
				clearAll();
			}
		};
		panel.add(clearButton);
		clearButton.setHorizontalTextPosition(SwingConstants.RIGHT);
		clearButton.setHorizontalAlignment(SwingConstants.RIGHT);
		north(panel);
	}

	private void dock() {
		// Docks on the west at MESSAGE_WIDTH, is marked unavailable at first, and is left out of
		// export.
		alertFrame = docker.west("Messages", "lib/images/messages.png", this, Sizes.MESSAGE_WIDTH);
		alertFrame.setAvailable(false);
		alertFrame.setInitIndex(100);
		alertFrame.includedInExport = false;
	}

	private void recordAlert(final String message) {
		try {
			messages.append(MESSAGE_SEPERATOR);
			messages.append(message);

			JComponent component = createComponent(message);
			component.setOpaque(true);
			component.setBackground(ColorService.alertBackground);
			component.setBorder(Styles.alertBorder);
			// Removing index 100 while there are more than 100 children drops the oldest entries
			// at the bottom, so after the add the list holds at most 101.
			while (alertList.getComponentCount() > 100) {
				alertList.remove(100);
			}
			alertList.add(component, 0);
			revalidate();
			repaint();
		} catch (Throwable e1) {
			Log.warning("while adding message", e1);
		}
	}

	private void showAlert(String htmlMessage, final boolean expected) {
		showAlert(htmlMessage, expected, false);
	}

	private void showAlert(String htmlMessage, final boolean expected, final boolean secondChance) {
		assert SwingUtilities.isEventDispatchThread();
		// The processed text is the form used both for the duplicate check and for display.
		final String message = Sizes.addSizesToHtml(htmlMessage);

		// For example, the same text at t and again at t+500 ms is skipped, but at t+1500 ms it is
		// shown.
		if (lastMessage != null && lastMessage.equals(message)
				&& System.currentTimeMillis() - lastMessageDate.getTime() < 1000) {
			// skip double messasges
			return;
		}
		lastMessage = message;
		lastMessageDate = new Date();
		final Stopwatch elapsed = Stopwatch.createStarted();
		final JidePopup popup;
		// A popup that is still showing is reused, and the new message is added as one more row in
		// the static content panel.
		if (lastAlert != null && lastAlert.isShowing()) {
			popup = lastAlert;
		} else {

			popup = new JidePopup() {
				@Override
				public void firePopupMenuWillBecomeInvisible() {
					if (secondChance) {
						return;
					}
					// if people click really fast the popup sometimes flickers off
					// and this gives it a second chance.
					if (elapsed.elapsed(TimeUnit.SECONDS) < 1 && Env.getPage().isLive()) {
						new LazyAction(100) {
							@Override
							public void run() {
								lastMessage = null;
								showAlert(message, expected, true);
							}
						};
					}

					super.firePopupMenuWillBecomeInvisible();
				}
			};
			popup.setResizable(true);
			popup.setMovable(true);
			content = new MigPanel(
					new LC().fill().topToBottom().gridGap("0", "0").insets("0px 0px"));
			popup.getContentPane().add(content);
		}

		final JComponent component = createComponent(message);
		ColorService.makeTransparent(component);
		EyePanel panel = new EyePanel();
		component.setBorder(null);
		panel.setBorder(Styles.alertBorder);
		panel.setLayout(new BorderLayout());

		panel.setUI(ColorService.alertUI.copy());
		// Each message is a full-width row whose height is capped at 400px.
		content.add(panel, new CC().wrap().alignX("center").spanX().flowX().growX().height("::400px"));
		// Unexpected alerts get a footer with a support contact, and a click on it opens the mail
		// client.
		if (!expected) {
			JEditorPane bug = new JEditorPane("text/html",
					"<i>please contact <a href='bogus'>support@vendor.example </a> for help");
			bug.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					Desktop d = Desktop.getDesktop();
					try {
						d.mail(new URI("mailto:support@vendor.example"));
					} catch (IOException e1) {
						throw ExceptionUtil.wrap(e1);
					} catch (URISyntaxException e1) {
						throw ExceptionUtil.wrap(e1);
					}
				}
			});
			panel.add(bug, BorderLayout.SOUTH);
		}

		// When the text has a link, a click opens the href of its first anchor (parsed with
		// Jsoup); any failure is only logged.
		if (message.contains("</a>")) {

			component.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					try {
						BrowserUtil.launch(Jsoup.parse(message).getElementsByTag("a").first()
								.attr("href"));
					} catch (Throwable e1) {
						Log.severe(e1);
					}
				}

			});
		}

		component.setToolTipText("<HTML>Click outside to hide. <br>"
				+ "Click inside to copy message to clipboard. <br/>"
				+ " Don't worry, you can see it again in the "
				+ " messages tab.");
		popup.setPopupBorder(new PartialLineBorder(ColorService.alertBorder.darker(), 2, true));
		popup.setBackground(ColorService.alertBorder);
		final JScrollPane scroller = EyeSwingUtil.wrapWithScrollPane(component);
		panel.add(scroller);
		// The focus settings are applied only to a newly built popup.
		if (popup != lastAlert) {
			popup.setDefaultFocusComponent(null);
			popup.setReturnFocusToOwner(false);
			popup.setRequestFocusEnabled(false);
			popup.setFocusable(true);
		}

		popup.DISTANCE_TO_SCREEN_BORDER = Sizes.getFrameHeight(.5);

		Component behind = EyeSwingUtil.getActiveWindow();
		// If the main frame is active, the popup is placed north of it. A plain JDialog titled
		// "Warning" is swapped for the main frame, and any other window gets the popup centred on
		// it.
		if (behind == S.frame) {
			// the main frame is focused
			popup.showPopup(SwingConstants.NORTH, S.frame);
		} else {
			if (behind.getClass().equals(JDialog.class)
					&& ((JDialog) behind).getTitle().equals("Warning")) {
				behind = S.frame;
			}
			popup.showPopup(SwingConstants.CENTER, behind);
		}
		// Scrolls back to the top once layout has settled, but only while the scroller is showing.
		new LazyAction() {
			@Override
			public void run() {
				if (scroller.isVisible() && scroller.isShowing()) {
					scroller.getViewport().setViewPosition(new Point(0, 0));
				}
			}
		};

		// Remembered so that the next alert can stack into this popup or hide it.
		lastAlert = popup;
	}
}
