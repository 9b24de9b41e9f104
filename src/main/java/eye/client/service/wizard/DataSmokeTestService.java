/*
 * Puts a record holding the current time under a fixed key, reads it back and compares the two,
 * then checks that the status page starts with "<html" in any letter case.
 */
package eye.client.service.wizard;

import eye.client.connection.ClientConnectionService;
import eye.transfer.EyeRecord;

import org.apache.commons.lang3.StringUtils;

/**
 * The app's server keeps what it is sent, and answers its status.
 */
public class DataSmokeTestService extends SmokeTestBase {
	@Override
	protected void run() {
		ClientConnectionService server = ClientConnectionService.get();
		EyeRecord sent = new EyeRecord();
		// The timestamp makes each run's record differ, so reading back a record from an earlier
		// run fails the comparison.
		sent.put("sent", String.valueOf(System.currentTimeMillis()));
		server.put("SmokeTest/data", sent, null);
		check("a record put comes back alike", sent.equals(server.get("SmokeTest/data", null)));
		check("the server's status is HTML",
				StringUtils.startsWithIgnoreCase(server.getHtml("AdminControl/checkStatus"), "<html"));
	}
}
