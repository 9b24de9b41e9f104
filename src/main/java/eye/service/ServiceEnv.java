package eye.service;

import eye.util.ExceptionUtil;
import eye.util.logging.Log;
import eye.vodel.page.Env;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports, and the service singletons that "Clear Services and Reload" drops.
 */
public class ServiceEnv {
	private static final Map<Class<?>, Object> services = new HashMap<>();

	public static synchronized <T> T get(Class<T> type) {
		return type.cast(services.computeIfAbsent(type, t -> {
			try {
				return t.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw ExceptionUtil.wrap(e);
			}
		}));
	}

	public static synchronized void clear() {
		services.clear();
	}

	public static RuntimeException report(String message) {
		return Env.getRenderingService().report(message);
	}

	public static RuntimeException report(Throwable t) {
		return Env.getRenderingService().report(t);
	}

	/**
	 * Logged, and shown to the user in super admin mode only.
	 */
	public static void adminReport(Throwable t) {
		Log.warning(t);
		if (AuthService.get().superAdminMode) {
			report(t);
		}
	}
}
