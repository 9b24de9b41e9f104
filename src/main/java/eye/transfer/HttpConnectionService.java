package eye.transfer;

import eye.service.ConnectionService;
import eye.service.ServiceUtil;
import eye.util.ExceptionUtil;
import eye.util.Interupt;
import eye.util.LoginEx;
import eye.util.UserException;
import eye.util.logging.Log;

import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * The app's server over HTTP: every request is a PUT of the name, with the params in the query
 * string and a record, if any, as JSON; the answer is a record, or HTML for getHtml.
 */
public abstract class HttpConnectionService extends ConnectionService {
	public static boolean SUPRESS_EVENT_THREAD_WARNING;
	public static final String USER_MESSAGE = "userMessage";
	public static final String ADMIN_MESSAGE = "adminMessage";
	/**
	 * The param that carries a PUT's record to connect, in put's own copy of the params; send takes it
	 * out and sends it as the body.
	 */
	private static final String RECORD = "record";
	private static HttpConnectionService service;

	public enum Type {
		GET, PUT
	}

	/**
	 * When false, the HTTP client is made as soon as the service is asked for, not at the first
	 * request.
	 */
	protected boolean useLazyInit = true;
	protected HttpHost proxy;
	private CloseableHttpClient client;

	public HttpConnectionService() {
		service = this;
	}

	public static HttpConnectionService get() {
		if (!service.useLazyInit) {
			service.client();
		}
		return service;
	}

	/**
	 * Key, value pairs; none for null.
	 */
	public static Map<String, String> createParams(Object... params) {
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0; params != null && i < params.length; i += 2) {
			map.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		return map;
	}

	protected abstract String computeAddress();

	protected String computeAddress(String path, Map<String, String> params) {
		return address(computeAddress(), path, params);
	}

	public String getAdminPath(boolean admin) {
		return admin ? "AdminControl/" : "";
	}

	public EyeRecord get(String name, Map<String, String> params) {
		return connect(computeAddress(), name, Type.GET, params);
	}

	public EyeRecord put(String name, EyeRecord record, Map<String, String> params) {
		Map<String, String> p = new LinkedHashMap<>();
		if (params != null) {
			p.putAll(params);
		}
		p.put(RECORD, record.toJson());
		return connect(computeAddress(), name, Type.PUT, p);
	}

	public String getHtml(String name) {
		return send(computeAddress(), name, Type.GET, null);
	}

	protected EyeRecord connect(String address, String name, Type type, Map<String, String> params) {
		return EyeRecord.parse(send(address, name, type, params));
	}

	protected abstract int getContextHash();

	protected abstract boolean isProbablyCanceled(int startHash, HttpPut request);

	/**
	 * Maps a failure of a request; it must throw.
	 */
	protected abstract void onThrowable(Throwable t);

	private String send(String address, String name, Type type, Map<String, String> params) {
		if (SwingUtilities.isEventDispatchThread() && !SUPRESS_EVENT_THREAD_WARNING
				&& ServiceUtil.checkWait()) {
			Log.warning("Request on the event thread: " + name, null);
		}
		int hash = getContextHash();
		try {
			String body = type == Type.PUT ? params.remove(RECORD) : null;
			HttpPut request = new HttpPut(address(address, name, params));
			if (body != null) {
				request.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
			}
			try (CloseableHttpResponse response = client().execute(request)) {
				String text = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
				int status = response.getStatusLine().getStatusCode();
				if (isProbablyCanceled(hash, request)) {
					throw new Interupt();
				}
				if (status == 401 || status == 403) {
					throw new LoginEx(text);
				}
				if (status >= 400) {
					throw new UserException(text, true);
				}
				return text;
			}
		} catch (Throwable t) {
			onThrowable(t);
			throw ExceptionUtil.wrap(t);
		}
	}

	private synchronized CloseableHttpClient client() {
		if (client == null) {
			client = HttpClients.custom().setProxy(proxy)
					.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(10000).build()).build();
		}
		return client;
	}

	private static String address(String base, String path, Map<String, String> params) {
		try {
			URIBuilder b = new URIBuilder(base);
			b.setPath(b.getPath() + path);
			if (params != null) {
				params.forEach(b::addParameter);
			}
			return b.build().toString();
		} catch (URISyntaxException e) {
			throw ExceptionUtil.wrap(e);
		}
	}
}
