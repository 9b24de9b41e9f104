package eye.service;

/**
 * The signed-in user's service; the one made last is the one in use.
 */
public class AuthService {
	private static AuthService service;
	public boolean superAdminMode;

	public AuthService() {
		service = this;
	}

	public static AuthService get() {
		return service;
	}
}
