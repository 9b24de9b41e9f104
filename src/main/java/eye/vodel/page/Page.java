package eye.vodel.page;

import eye.client.connection.ClientConnectionService;
import eye.page.stock.NavService;
import eye.service.ServiceEnv;
import eye.transfer.EyeRecord;
import eye.transfer.HttpConnectionService;
import eye.util.charactoristic.Callback;
import eye.vodel.Vodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

/**
 * A page; its data is its record on the app's server, named by its label.
 */
public class Page {
	public final String label;
	public boolean live;
	/**
	 * Set when another page replaces this one.
	 */
	public boolean dying;
	public EyeRecord record = new EyeRecord();
	/**
	 * What the page view shows.
	 */
	public Vodel summary;
	/**
	 * Vodels by name, for Env.require.
	 */
	public final Map<String, Vodel> vodels = new HashMap<>();

	public Page(String label) {
		this.label = label;
	}

	public boolean isLive() {
		return live;
	}

	public String getLabel() {
		return label;
	}

	public String getSimpleLabel() {
		return Jsoup.parse(label).text();
	}

	/**
	 * The record's list under the key, made when missing.
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) record.computeIfAbsent(key, k -> new ArrayList<>());
	}

	/**
	 * Loads the record, then runs the work on the rendering thread.
	 */
	public void load(Runnable then) {
		submit(null, then);
	}

	/**
	 * Stores the record, then shows the page again.
	 */
	public void save() {
		submit(record, () -> NavService.get().show(this));
	}

	/**
	 * Called when the record has come.
	 */
	protected void loaded() {
	}

	private void submit(EyeRecord sent, Runnable then) {
		ClientConnectionService.get().submitAction(label, NavService.get(), null, sent, new Callback<EyeRecord>() {
			@Override
			public void call(EyeRecord result) {
				result.remove(HttpConnectionService.USER_MESSAGE);
				result.remove(HttpConnectionService.ADMIN_MESSAGE);
				record = result;
				loaded();
				then.run();
			}

			@Override
			public void onError(Throwable t) {
				ServiceEnv.report(t);
			}
		});
	}
}
