package eye.vodel;

import eye.vodel.page.Page;

/**
 * A value of the page's record, under its key; the default while it has none.
 */
public class ValueVodel<T> extends Vodel {
	public final Page page;
	public final String key;
	public final T def;

	public ValueVodel(String label, Page page, String key, T def) {
		this.label = label;
		this.page = page;
		this.key = key;
		this.def = def;
	}

	@SuppressWarnings("unchecked")
	public T getValue() {
		Object value = page.record.get(key);
		return value == null ? def : (T) value;
	}

	/**
	 * A value set by the user is saved with the page.
	 */
	public void setValue(T value, boolean byUser) {
		page.record.put(key, value);
		if (byUser) {
			page.save();
		}
	}

	@Override
	public String toPrettyString() {
		return String.valueOf(getValue());
	}
}
