/*
 * Drives ClientConnectionService against the PlayServer that TestApp.start runs, checking round
 * trips, alerts for server messages and failures, address and flavor computation, error mapping
 * and the website login address. Tests that change the static PLAY_URL restore it in a finally
 * block, because every test class in the run shares one program and one server.
 */
package eye.client.connection;

import static eye.swing.TestApp.*;
import static org.junit.jupiter.api.Assertions.*;

import eye.client.service.stock.EqClientAuthService;
import eye.page.stock.NavService;
import eye.service.ConnectionService.Flavor;
import eye.transfer.EyeRecord;
import eye.util.Interupt;
import eye.util.LoginEx;
import eye.util.UserException;
import eye.util.charactoristic.Callback;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.http.conn.ConnectTimeoutException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientConnectionServiceTest {
	ClientConnectionService server = ClientConnectionService.get();

	@BeforeAll
	static void app() throws Exception {
		start();
	}

	/**
	 * Turns the callback of submitAction into a blocking call: call completes the future with the
	 * answer, onError fails it, and get waits up to ten seconds, throwing a TimeoutException if
	 * neither happens.
	 */
	static EyeRecord submit(String name, EyeRecord record) throws Exception {
		CompletableFuture<EyeRecord> answer = new CompletableFuture<>();
		ClientConnectionService.get().submitAction(name, NavService.get(), null, record, new Callback<EyeRecord>() {
			@Override
			public void call(EyeRecord result) {
				answer.complete(result);
			}

			@Override
			public void onError(Throwable t) {
				answer.completeExceptionally(t);
			}
		});
		return answer.get(10, TimeUnit.SECONDS);
	}

	@Test
	void recordPutComesBackOnGet() throws Exception {
		EyeRecord sent = EyeRecord.parse("{'ticker':'IBM','shares':3.0}");
		// A record in the request is stored by the server under the path; the second call sends
		// none, so the server answers with what it stored, and that must equal what was sent.
		submit("records/one", sent);
		assertEquals(sent, submit("records/one", null));
	}

	@Test
	void serversUserMessageIsReported() throws Exception {
		// Nothing was stored under this path, so the server answers with a record holding only a
		// userMessage, which must reach the alert history.
		server.submitAction("records/unknown", NavService.get());
		awaitAlert("Nothing is stored at records/unknown");
	}

	@Test
	void flavorFollowsPlayUrl() {
		String url = ClientConnectionService.PLAY_URL;
		try {
			// Each pair is an address and the flavor expected for it; the address itself must come
			// back unchanged from computeAddress.
			String[][] cases = { { "http://test.localhost/", "testing" }, { "https://beta.example/", "beta" },
					{ "https://alpha.example/", "alpha" }, { url, "localhost" }, { "https://other.example/", "prod" } };
			for (String[] c : cases) {
				ClientConnectionService.PLAY_URL = c[0];
				assertEquals(c[0], server.computeAddress());
				assertEquals(Flavor.valueOf(c[1]), server.flavor);
			}
		} finally {
			ClientConnectionService.PLAY_URL = url;
		}
	}

	@Test
	void serverDownIsReportedAsAFailure() throws Exception {
		String url = ClientConnectionService.PLAY_URL;
		// Binding port 0 gets a free port, and closing the socket at the end of the block leaves
		// nothing listening there, so the request is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			ClientConnectionService.PLAY_URL = "http://localhost:" + closed.getLocalPort() + "/";
		}
		try {
			server.submitAction("records/one", NavService.get());
			awaitAlert("Connection refused");
		} finally {
			ClientConnectionService.PLAY_URL = url;
		}
	}

	@Test
	void onThrowableMapsFailures() {
		assertThrows(Interupt.class, () -> server.onThrowable(new Interupt()));
		LoginEx login = new LoginEx("who are you?");
		assertSame(login, assertThrows(LoginEx.class, () -> server.onThrowable(login)));
		// A connect timeout becomes a UserException with a readable message, while another
		// IOException is wrapped in a RuntimeException that has the original as its cause.
		UserException timeout = assertThrows(UserException.class,
				() -> server.onThrowable(new ConnectTimeoutException()));
		assertTrue(timeout.getMessage().startsWith("Cannot contact the server"));
		IOException io = new IOException("disk");
		assertSame(io, assertThrows(RuntimeException.class, () -> server.onThrowable(io)).getCause());
	}

	@Test
	void paramsMakeTheFullAddress() {
		assertEquals(Map.of(), ClientConnectionService.createParams((Object[]) null));
		// Spaces are encoded as %20 in the path and as + in query values, and the number 2 is
		// written as its text.
		assertEquals(ClientConnectionService.PLAY_URL + "pages/My%20Page?sort=new+first&n=2",
				server.getFullAddress("pages/My Page", "sort", "new first", "n", 2));
	}

	@Test
	void websiteLoginOpensTheLoginAddressWithTheEncodedUser() {
		List<String> logged = new CopyOnWriteArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The handler collects the messages logged under "eye", where the browse line is expected
		// to appear; it is removed in finally because the logger outlives the test.
		Logger.getLogger("eye").addHandler(handler);
		try {
			new EqClientAuthService("ann@mail.example", "secret");
			ClientConnectionService.websiteLogin(null);
			assertTrue(logged.contains("browse https://www.site.example/wp-login.php?login_from_app=true"
					+ "&user=YW5uQG1haWwuZXhhbXBsZQ%3D%3D&eq_key=<EQ_KEY>&redirect='./wp-admin/post-new.php'"), logged.toString());
		} finally {
			Logger.getLogger("eye").removeHandler(handler);
		}
	}
}
