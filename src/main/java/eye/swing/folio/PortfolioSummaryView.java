/*
 * Lays out a portfolio summary in MigLayout. When the vodel is the profile subtype, its grade is
 * added first. Then come an HTML highlight report in a web view (column 1, spanning the rows), the
 * outlawed stocks list (column 0, row 1) and the use-cash checkbox (column 0, row 2). The report
 * reads the backtest chart and ticker map from the current page, so display needs a PortfolioPage
 * to be the current page.
 */
package eye.swing.folio;

import eye.client.service.stock.TickerTableModel;
import eye.page.folio.PortfolioPage;
import eye.page.folio.PortfolioSummaryForProfVodel;
import eye.page.folio.PortfolioSummaryVodel;
import eye.service.stock.report.TableReportService;
import eye.swing.CheckBoxView;
import eye.swing.ColorService;
import eye.swing.common.graph.FxWebView;
import eye.swing.pick.FilterSummaryView;
import eye.swing.strack.RefView;
import eye.swing.widget.EyePanel;
import eye.swing.widget.MigPanel;
import eye.util.swing.EyeTitledBorder;
import eye.vodel.page.Env;

import net.miginfocom.layout.CC;
import net.miginfocom.swing.MigLayout;

public class PortfolioSummaryView extends
		FilterSummaryView<PortfolioSummaryVodel> {

	@Override
	public void display() {
		setLayout(new MigLayout());

		setUI(ColorService.editorUI.copy());
		// Only the profile subtype has a grade; it is added before the other components and has no
		// explicit cell, so it takes the first free one.
		if (vodel instanceof PortfolioSummaryForProfVodel) {
			display((PortfolioSummaryForProfVodel) vodel);
		}

		FxWebView view = new FxWebView();
		view.setHtml(createHighlightReport());
		MigPanel p = new MigPanel(MigPanel.layoutLC().fillX());
		p.add(view, new CC().growX());
		p.setBorder(new EyeTitledBorder("Summary"));
		// Explicit cell(1, 0) with spanY keeps the summary in the second column beside all the
		// left-hand rows.
		add(p, new CC().width("100%").growX().spanY().cell(1, 0));

		RefView list = render(vodel.outlawedStocks);
		list.setFilter("Outlawed");
		add(new EyePanel(list, "Outlawed Stocks"), new CC().newline()
				.maxWidth("100%").cell(0, 1).growY().height("70%"));

		CheckBoxView useCashView = render(vodel.useCash);
		add(useCashView, new CC().newline().alignY("bottom").cell(0, 2));

	}

	protected String createHighlightReport() {
		// Cast fails unless the current page is a PortfolioPage; the report combines the backtest
		// chart source, the ticker model and the page's simple label.
		PortfolioPage page = (PortfolioPage) Env.getPage();
		TickerTableModel tickers = page.backtest.map.getSource();
		return TableReportService.get()
				.createPortfolioHighlightTimeReport(
						page.backtest.chart.getSource(), tickers,
						Env.getPage().getSimpleLabel());
	}

	private void display(PortfolioSummaryForProfVodel vodel) {
		add(render(vodel.grade), new CC().growX());
	}
}
