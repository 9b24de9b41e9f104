package eye.util;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean hasContent(String s) {
		return !isEmpty(s);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean containsIgnoreCase(String s, String part) {
		return s != null && part != null && s.toLowerCase().contains(part.toLowerCase());
	}

	/**
	 * Capitalises the first letter of each word and keeps the rest, so "Toggle HTML prettyPrint"
	 * gives "Toggle HTML PrettyPrint", and a second run changes nothing.
	 */
	public static String convertToTitleCase(String s) {
		StringBuilder b = new StringBuilder(s);
		for (int i = 0; i < b.length(); i++) {
			if (i == 0 || Character.isWhitespace(b.charAt(i - 1))) {
				b.setCharAt(i, Character.toUpperCase(b.charAt(i)));
			}
		}
		return b.toString();
	}
}
