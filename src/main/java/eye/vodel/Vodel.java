package eye.vodel;

/**
 * A view model: what a view shows, with no Swing.
 */
public class Vodel {
	public String label;

	public String getLabel() {
		return label;
	}

	public String toPrettyString() {
		return label;
	}
}
