package eye.util;

/**
 * A message meant for the user; expected ones are no fault of the program.
 */
public class UserException extends RuntimeException {
	public final boolean expected;

	public UserException(String message, boolean expected) {
		super(message);
		this.expected = expected;
	}

	public UserException(String message, Throwable cause) {
		super(message, cause);
		expected = true;
	}
}
