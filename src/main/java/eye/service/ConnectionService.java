package eye.service;

/**
 * A connection to the app's server, of one flavor.
 */
public abstract class ConnectionService {
	public enum Flavor {
		prod, testing, beta, alpha, localhost
	}

	public Flavor flavor;

	protected void setFlavor(Flavor flavor) {
		this.flavor = flavor;
	}
}
