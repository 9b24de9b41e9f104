package eye.util;

import java.text.NumberFormat;

public class NumberUtil {
	private static NumberFormat format;

	/**
	 * Two decimals, in the default locale as it was at the last reset.
	 */
	public static String format(double d) {
		if (format == null) {
			format = NumberFormat.getNumberInstance();
			format.setMinimumFractionDigits(2);
			format.setMaximumFractionDigits(2);
		}
		return format.format(d);
	}

	public static void reset() {
		format = null;
	}
}
