package eye.vodel.term;

import eye.vodel.ValueVodel;
import eye.vodel.page.Page;

import org.jsoup.nodes.Entities;

/**
 * A filter term: its formula, under the key of the page's record.
 */
public class TermVodel extends ValueVodel<String> {
	public static boolean USE_HTML_PRETTY_PRINT;

	public TermVodel(Page page, String key) {
		super("Filter", page, key, "");
	}

	/**
	 * The formula, or as HTML with one line for each and/or clause.
	 */
	@Override
	public String toPrettyString() {
		if (!USE_HTML_PRETTY_PRINT) {
			return getValue();
		}
		return "<div>" + Entities.escape(getValue()).replaceAll("(?i)\\s+(and|or)\\s+", "<br>$1 ") + "</div>";
	}
}
