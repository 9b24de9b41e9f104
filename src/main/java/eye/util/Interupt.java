package eye.util;

/**
 * Ends work whose page has gone.
 */
public class Interupt extends RuntimeException {
}
