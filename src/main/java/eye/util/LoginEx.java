/*
 * An expected UserException; the HTTP service throws it on status 401 or 403.
 */
package eye.util;

public class LoginEx extends UserException {
	public LoginEx(String message) {
		super(message, true);
	}
}
