/*
 * Reaches a brokerage gateway at a host and port read from system properties when the service is
 * made. isReady probes with a throwaway socket, while connect replaces the held API socket,
 * closing any earlier one first.
 */
package eye.service.integration;

import eye.service.EyeService;
import eye.service.ServiceEnv;
import eye.util.ExceptionUtil;
import eye.util.logging.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Interactive Brokers' gateway, at the settings ib.host and ib.port.
 */
public class IBService extends EyeService {
	final String host = System.getProperty("ib.host", "localhost");
	final int port = Integer.getInteger("ib.port", 7497);
	Socket api;

	public static IBService get() {
		return ServiceEnv.get(IBService.class);
	}

	/**
	 * True when the gateway accepts a connection.
	 */
	public boolean isReady() {
		try (Socket s = new Socket()) {
			// Two-second connect timeout; any IOException, refused or timed out, counts as not
			// ready.
			s.connect(new InetSocketAddress(host, port), 2000);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void connect() {
		try {
			// Closed first, so repeated connects don't leave the earlier socket open.
			if (api != null) {
				api.close();
			}
			api = new Socket(host, port);
			Log.config("IB API connected to " + host + ":" + port, "brokerage");
		} catch (IOException e) {
			throw ExceptionUtil.wrap(e);
		}
	}
}
