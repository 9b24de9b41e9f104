package eye.page.folio;

import eye.EyeMetaInfo;
import eye.vodel.ValueVodel;
import eye.vodel.page.Page;

/**
 * A portfolio as a professor sees it, with the grade.
 */
public class PortfolioSummaryForProfVodel extends PortfolioSummaryVodel {
	public final ValueVodel<Object> grade;

	public PortfolioSummaryForProfVodel(Page page) {
		super(page);
		grade = new ValueVodel<>("Grade", page, EyeMetaInfo.HOMEWORK_GRADE, "");
	}
}
