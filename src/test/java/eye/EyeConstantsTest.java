/*
 * Checks that the Python server address comes from the python.port system property, and checks the
 * fixed dates and version.
 */
package eye;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class EyeConstantsTest {
	@Test
	void pythonServerFromPythonPort() {
		System.setProperty("python.port", "8990");
		try {
			assertEquals("http://localhost:8990/", EyeConstants.getPythonServer());
		} finally {
			// Clears the property even on failure, so later tests see no port.
			System.clearProperty("python.port");
		}
	}

	@Test
	void initSetsTheDatesAndVersion() {
		assertEquals(new GregorianCalendar(1973, 0, 2).getTime(), EyeConstants.firstDate);
		assertEquals(new GregorianCalendar(1995, 0, 4).getTime(), EyeConstants.FIRST_PUBLIC_DATE);
		assertEquals(5.14, EyeConstants.VERSION_NUM);
	}
}
