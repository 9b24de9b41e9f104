package eye.client.service.stock;

import eye.service.AuthService;

/**
 * Holds the user and password given at the start; there is no sign-in server to ask.
 */
public class EqClientAuthService extends AuthService {
	private final String userName;
	private final String password;

	public EqClientAuthService(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public static EqClientAuthService get() {
		return (EqClientAuthService) AuthService.get();
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
