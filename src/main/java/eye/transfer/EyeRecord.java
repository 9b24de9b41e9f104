/*
 * A JSON object kept as an ordered map, read and written with Gson. parse gives an empty record
 * when Gson returns null, as it does for empty input.
 */
package eye.transfer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;

/**
 * A JSON record: strings, booleans, numbers (as Double), lists and records.
 */
public class EyeRecord extends LinkedHashMap<String, Object> {
	private static final Gson GSON = new Gson();

	public static EyeRecord parse(String json) {
		EyeRecord r = GSON.fromJson(json, EyeRecord.class);
		return r == null ? new EyeRecord() : r;
	}

	public String toJson() {
		return GSON.toJson(this);
	}

	public String toPrettyString() {
		return new GsonBuilder().setPrettyPrinting().create().toJson(this);
	}
}
