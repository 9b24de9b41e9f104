/*
 * Builds the "Debug" menu for a page view: reload and restyle actions, frame resizing, toggles for
 * static flags, smoke tests, memory reports, brokerage connection and tab-bug workarounds. Some
 * items are added only for certain pages, judged by Env.getPage() when the constructor runs, so
 * the menu matches the page current at creation. Most items are EyeMenuItem subclasses built with
 * this menu as the target, which adds them to it and routes any exception from actionPerformed to
 * an admin report.
 */
package eye.swing.menu;

import eye.client.batch.capture.CaptureClientJob;
import eye.client.connection.ClientConnectionService;
import eye.client.service.wizard.DataSmokeTestService;
import eye.client.service.wizard.SmokeTestBase;
import eye.client.service.wizard.UISmokeTestService;
import eye.page.folio.PortfolioPage;
import eye.page.stock.NavService;
import eye.page.stock.PickFilterPage;
import eye.page.stock.PickFilterSummaryVodel;
import eye.page.stock.StockPickPage;
import eye.service.AuthService;
import eye.service.ServiceEnv;
import eye.service.ServiceUtil;
import eye.service.integration.IBService;
import eye.service.integration.SimBrokerageService;
import eye.simclient.ImportOrdersForTsv;
import eye.swing.EyeDock;
import eye.swing.LazyAction;
import eye.swing.PageView;
import eye.swing.PageWorker;
import eye.swing.S;
import eye.swing.Sizes;
import eye.swing.Styles;
import eye.swing.common.graph.TimeChartView;
import eye.transfer.HttpConnectionService;
import eye.util.DateUtil;
import eye.util.ExceptionUtil;
import eye.util.MemoryUtil;
import eye.util.NumberUtil;
import eye.util.logging.Log;
import eye.util.swing.ImageUtil;
import eye.vodel.page.Env;
import eye.vodel.term.TermVodel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DebugMenu extends EyeMenu {
	static int mod = 2;
	IBService ib;

	public DebugMenu(final PageView pageView) {
		super("Debug");
		setMnemonic('d');

		// The (label, menu) constructor already adds the item to the menu, so the new instance
		// does not need to be kept.
		new EyeMenuItem("reload", this) {
			public void actionPerformed(ActionEvent arg0) {
				pageView.reload(false);
			}
		}.setMnemonic('r');

		new EyeMenuItem("Clear Services and Reload", this) {
			public void actionPerformed(ActionEvent arg0) {
				pageView.reload(true);
			}
		}.setMnemonic('c');

		add(new EyeMenuItem("Restyle", this) {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Styles are reinitialised before the reload so the rebuilt page uses the new
					// styles.
					Styles.init();
					pageView.reload(false);
				} catch (Exception e1) {
					throw ExceptionUtil.wrap(e1);
				}
			}
		});

		EyeMenu resizeMenu = new EyeMenu("Resize");
		add(resizeMenu);

		new EyeMenuItem("Resize for video", resizeMenu) {
			public void actionPerformed(ActionEvent arg0) {
				S.frame.setSize(new Dimension(1280, 720));
			}

		};
		new EyeMenuItem("Resize for default", resizeMenu) {
			public void actionPerformed(ActionEvent arg0) {
				S.frame.setSize(new Dimension(Sizes.PAGE_WIDTH,
						Sizes.PAGE_HEIGHT));
			}
		};

		new EyeMenuItem("Report Size", resizeMenu) {
			public void actionPerformed(ActionEvent arg0) {
				ServiceEnv.report("width:" + S.frame.getWidth() + "Height:"
						+ S.frame.getHeight());
			}
		};

		// Trade import and export appear only on a portfolio page; export checks the page again
		// when clicked, because the current page can change after the menu is built.
		if (Env.getPage() instanceof PortfolioPage) {
			new EyeMenuItem("import eye trades", this) {
				public void actionPerformed(ActionEvent arg0) {
					ImportOrdersForTsv.importTrades();
				}
			};

			new EyeMenuItem("export trades", this) {
				public void actionPerformed(ActionEvent arg0) {
					if (!(Env.getPage() instanceof PortfolioPage)) {
						ServiceEnv.report("Must do export from portfolio page");
						return;
					}
					ImportOrdersForTsv.exportTrades();
				}

			};
		}

		String label = Env.getPage().getLabel();
		// Label must be non-null; "Regenerate example" is offered only on pages whose label
		// contains "Operator 101", and regenExample relies on that page being a PickFilterPage.
		assert label != null;
		if (label.contains("Operator 101")) {
			new EyeMenuItem("Regenerate example", this) {
				public void actionPerformed(ActionEvent arg0) {
					regenExample();
				}
			};
		}
		add(new EyeMenuItem("Toggle HTML prettyPrint", this) {
			public void actionPerformed(ActionEvent e) {
				try {
					TermVodel.USE_HTML_PRETTY_PRINT = !TermVodel.USE_HTML_PRETTY_PRINT;
				} catch (Throwable e2) {
					Env.getRenderingService().report(e2);
				}
			}
		});

		addSeparator();

		new EyeMenuItem("Toggle Super Admin", this) {
			public void actionPerformed(ActionEvent arg0) {
				// Flips the flag on the shared auth service and reports the new value through the
				// nav service.
				AuthService.get().superAdminMode = !AuthService.get().superAdminMode;
				NavService.get().updateWithNotify(
						"Super Admin mode is now "
								+ AuthService.get().superAdminMode);
			}
		};
		addSeparator();

		new EyeMenuItem("Capture Backtest", this) {
			public void actionPerformed(ActionEvent arg0) {
				ImageUtil.clear();
				new CaptureClientJob().debug();
			}
		};

		addSeparator();

		new EyeMenuItem("Current code being tested", "F2", this) {
			public void actionPerformed(ActionEvent arg0) {
				// The warning flag and the wait-check suppression are set just before currentCode,
				// and the flag is cleared after it returns.
				HttpConnectionService.SUPRESS_EVENT_THREAD_WARNING = true;
				ServiceUtil.suppressNextWaitCheck();
				currentCode();
				HttpConnectionService.SUPRESS_EVENT_THREAD_WARNING = false;
			}
		};

		addSeparator();

		new EyeMenuItem("report on server status", this) {
			public void actionPerformed(ActionEvent arg0) {
				// The status request and its report happen in the worker's doInBackground rather
				// than directly in the click handler.
				new PageWorker() {
					String html;

					@Override
					protected void doInBackground() {
						html = ClientConnectionService.get().getHtml(
								"AdminControl/checkStatus");
						ServiceEnv.report(html);

					}
				};
			}
		};

		EyeMenuItem reportMemory = new EyeMenuItem("report memory", this) {
			@Override
			public void actionPerformed(ActionEvent e) {
				// wait until a garbage collection has actually run
				Object target = new Object();
				// Dropping the only strong reference leaves just the weak one; System.gc is only a
				// request, so the loop repeats until a collection has cleared it.
				WeakReference<Object> weakRef = new WeakReference<Object>(target);
				target = null;
				while (weakRef.get() != null) {
					System.gc();
				}

				// The same report is built twice: with "<br>" breaks for the HTML popup and with
				// newlines for the log.
				final String s = MemoryUtil.memoryReport("<br>");
				Log.info(MemoryUtil.memoryReport("\n "));
				// The popup is deferred through a LazyAction created with 1000, and the text is
				// captured in the final string s.
				new LazyAction(1000) {
					@Override
					public void run() {
						ServiceEnv.report("<HTML>" + s);
					}
				};
			}
		};

		addSeparator();

		new EyeMenuItem("Launch UI Test", this) {
			public void actionPerformed(ActionEvent arg0) {
				SmokeTestBase.launch(UISmokeTestService.class);
			}

		};

		new EyeMenuItem("Launch Data Test", this) {
			public void actionPerformed(ActionEvent arg0) {
				SmokeTestBase.launch(DataSmokeTestService.class);
			}

		};

		add(new EyeMenuItem("Connect to IB(username in clipboard,password standard)", this) {			public void actionPerformed(ActionEvent e) {
			try {
				// Puts a fixed username on the system clipboard, then reconnects only if the IB
				// service reports ready; otherwise it just logs.
				StringSelection stringSelection = new StringSelection("sampleuser42");
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, null);
				IBService ib = IBService.get();
				Log.config("start ib", "brokerage");
				if (ib.isReady()) {
					Log.config("IB connect again", "brokerage");
					ib.connect();
				} else {
					Log.config("IB is not started", "brokerage");
				}
			} catch (Throwable e2) {
				Env.getRenderingService().report(e2);
			}
			}
		});
		addSeparator();

		new EyeMenuItem("Add Memory Monitor", this) {
			public void actionPerformed(ActionEvent arg0) {
				MemoryUtil.addMemoryMonitor(300000);
			}
		};

		// Re-adding an item that is already in this menu moves it, so "report memory" ends up
		// after "Add Memory Monitor" instead of where it was built.
		add(reportMemory);
		addSeparator();

		EyeMenu tabBugMenu = new EyeMenu("For weird tab update bug");
		add(tabBugMenu);

		new EyeMenuItem("Refresh Frame", tabBugMenu) {
			public void actionPerformed(ActionEvent arg0) {
				S.frame.invalidate();
			}
		};

		new EyeMenuItem("Toogle Market is closed (for testing, goes from null-> true->false->null)", this) {
			public void actionPerformed(ActionEvent arg0) {
				// Three-state cycle: null becomes true (open), true becomes false (closed) and
				// false becomes null (override removed).
				if (SimBrokerageService.OVERRIDE_MARKET_IS_OPEN == null){
					SimBrokerageService.OVERRIDE_MARKET_IS_OPEN = true;
					Env.report("Market Override set to open");
				}
				else if (SimBrokerageService.OVERRIDE_MARKET_IS_OPEN == true){
					SimBrokerageService.OVERRIDE_MARKET_IS_OPEN = false;
					Env.report("Market Override set to closed");
				} else {
					SimBrokerageService.OVERRIDE_MARKET_IS_OPEN = null;
					Env.report("Market Override removed");
				}
			}
		};

		new EyeMenuItem("Add borders arround frame", tabBugMenu) {
			public void actionPerformed(ActionEvent arg0) {
				// Iterates every registered frame name, and only EyeDock frames get a labeled
				// border.
				for (String s : S.docker.mgr.getAllFrames()) {
					if (S.docker.mgr.getFrame(s) instanceof EyeDock) {
						((EyeDock) S.docker.mgr.getFrame(s)).showLabeledBorder();
					}
				}
			}
		};

		new EyeMenuItem("Refresh Docker (backgrounds will look odd)", tabBugMenu) {
			public void actionPerformed(ActionEvent arg0) {
				S.docker.mgr.updateComponentTreeUI();
			}
		};

		// Offered only on the two pick pages, which use the lower chart panel this flag hides.
		if (Env.getPage() instanceof PickFilterPage || Env.getPage() instanceof StockPickPage) {
			new EyeMenuItem("Toggle Results Inset Menu", this) {
				public void actionPerformed(ActionEvent arg0) {
					TimeChartView.SUPRESS_LOWER_PANEL = !TimeChartView.SUPRESS_LOWER_PANEL;
					Env.report("Supress lower panel is now :" + TimeChartView.SUPRESS_LOWER_PANEL);
				}
			};
		}
	}

	private static void currentCode() {
		// Toggles the default locale: if it is the GERMAN constant it becomes US, and any other
		// locale, including a German regional one, becomes GERMAN. NumberUtil and DateUtil are
		// reset after the change.
		if (Locale.getDefault() == Locale.GERMAN) {
			Locale.setDefault(Locale.US);
			Env.report("Set Locale to US");
		}
		else {
			Locale.setDefault(Locale.GERMAN);
			Env.report("Set Locale to Gereman");
		}
		NumberUtil.reset();
		DateUtil.reset();
	}

	private void regenExample() {
		PickFilterPage page = (PickFilterPage) Env.getPage();
		// Reads the summary description HTML, then reuses its first table or appends a white one
		// to the body.
		String html = ((PickFilterSummaryVodel) page.summary).description.getValue();
		Document doc = Jsoup.parse(html);
		Elements tables = doc.getElementsByTag("table");
		// At most one table is expected, and only the first is rewritten.
		assert tables.size() < 2;
		Element table = null;
		if (tables.size() > 0) {
			table = tables.first();
		} else {
			table = doc.body().appendElement("table").attr("bgcolor", "white");
		}
		// Pretty printing is forced on while the filter text is built and set to false afterwards,
		// whatever it was before.
		TermVodel.USE_HTML_PRETTY_PRINT = true;
		table.addClass("example");
		table.attr("style",
				"background:#fafafa;padding:3px;border:1px solid #cccccc");
		table.html("<tr><td>"
				+ Env.require("filter").toPrettyString()
				+ "</tr></td>");
		// Only the body's inner HTML is written back, with true passed to setValue.
		String output = doc.body().html();
		((PickFilterSummaryVodel) page.summary).description.setValue(output, true);
		TermVodel.USE_HTML_PRETTY_PRINT = false;
	}

}
