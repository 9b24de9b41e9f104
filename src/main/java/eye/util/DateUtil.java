package eye.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	private static DateFormat format;

	/**
	 * Today, with no time of day.
	 */
	public static Calendar getPureCal() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * Month-day-year, as in "1-4-1995"; anything else is a UserException.
	 */
	public static Date parseUserDate(String s) {
		SimpleDateFormat f = new SimpleDateFormat("M-d-yyyy");
		f.setLenient(false);
		try {
			return f.parse(s);
		} catch (ParseException e) {
			throw new UserException("Not a date (month-day-year): " + s, e);
		}
	}

	/**
	 * In the default locale's medium style, as it was at the last reset.
	 */
	public static String format(Date d) {
		if (format == null) {
			format = DateFormat.getDateInstance(DateFormat.MEDIUM);
		}
		return format.format(d);
	}

	public static void reset() {
		format = null;
	}
}
