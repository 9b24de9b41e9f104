package eye.swing.common.graph;

public class TimeChartView {
	/**
	 * Hides the lower (results inset) panel of charts.
	 */
	public static boolean SUPRESS_LOWER_PANEL;
}
