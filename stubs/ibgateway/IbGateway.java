package ibgateway;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for Interactive Brokers' TWS/gateway: accepts API connections on a localhost port and
 * logs them.
 */
public class IbGateway {
	public static void main(String[] args) throws IOException {
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
			while (true) {
				Socket api = server.accept();
				System.out.println("API connection from " + api.getRemoteSocketAddress());
			}
		}
	}
}
