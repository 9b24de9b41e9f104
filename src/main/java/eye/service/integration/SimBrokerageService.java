package eye.service.integration;

/**
 * The simulated brokerage; null follows the market's hours, true or false overrides them.
 */
public class SimBrokerageService {
	public static Boolean OVERRIDE_MARKET_IS_OPEN;
}
