/*
 * Holds shared keys, membership status codes and start dates, and works out run-time locations:
 * the local configuration directory, a user-visible folder, and which Python server to call. The
 * configuration directory is computed once and cached, while the public folder and the server
 * address are worked out again on every call. A static block fills the dates and the numeric
 * version when the class loads.
 */
package eye;

import eye.util.DateUtil;
import eye.util.ExceptionUtil;
import eye.util.FileUtil;
import eye.util.StringUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EyeConstants {
	public static final String DEFAULT_OUTLAWED = "defaultOutlawed";

	static final String PYTHON_IMPORT_SERVER = "http://10.0.0.8:8980/";
	static final String PYTHON_TEST_IMPORT_SERVER = "http://10.0.0.19:8980/";
	/**
	 * Not final, unlike the other server addresses, so it can be reassigned at run time;
	 * getPythonServer returns it for the test host.
	 */
	static String PYTHON_TEST_SERVER = "http://10.0.0.10:8980/";

	static final String PYTHON_PROD_SERVER = "http://10.0.0.18:8980/";
	public static final String REF_REBALANCE = "ref-rebalance";
	public static final String REF_GAIN = "ref-stop_gain";
	public static final String REF_STOP = "ref-stop_loss";
	public static final String TRADING_COST = "trading-cost";
	public static final String TRADING_MODEL = "tradingModel";

	public static final String MAX_HOLDINGS = "max-holdings";
	public static final String BACKTEST_DATE_KEY = "date-started";
	public static final String BACKTEST_EMAIL = "ui-backtest-email";
	public static final String TIMEOUT_MESSAGE = "Your query is now being run in the background. Try back in 10 minutes to see if it is finished.";
	public static final String WARNING_MESSAGE = "user-warning-message";
	/**
	 * Uses the medium date style of the default locale, and one shared instance serves all
	 * callers.
	 */
	public static DateFormat dateFormat = DateFormat
			.getDateInstance(DateFormat.MEDIUM);
	public static DateFormat fileDateExt = new SimpleDateFormat("MM-dd-m-s");
	public static String GLOBAL = "Global";
	public static String VERSION = "5.14";
	public static String BACKTEST_TABLE_NAME="backtest-table";
	public static Date firstDate;
	public static Date FIRST_PUBLIC_DATE;
	public static double VERSION_NUM;
	public static String SORT_BY = "customGroup";
	public static String SORT_BY_MAX = "customGroupMax";
	public static String SORT_BY_LIST = "customGroupList";
	public static String CUSTOM_SIZE = "customSize";
	public static String CUSTOM_GROUP_SECTOR = "Sector";
	public static String UNUSED = "default";
	public static String CUSTOM_SIZE_EQUALS = "equal";

	static {
		// Static initializers run in textual order, so VERSION already holds its string here;
		// moving this block above VERSION would hand Double.parseDouble a null and throw during
		// class loading.
		init();
	}
	/**
	 * Stays null until the first getEqDir call, which fills it for the rest of the run.
	 */
	private static String EQ_DIR;
	
	public static Path getCapturePath() {
		return Paths.get(getEqDir()+"/batch/capture");
	}
	/**
	 * This provides the location where the Equities Lab configurations etc are stored
	 */
	public static String getEqDir() {
		// Built only once, from the home directory, or from the working directory when the home
		// property is empty, plus a sandboxed container path on Mac or a hidden folder elsewhere.
		if (EQ_DIR==null){
			String userDir=System.getProperty( "user.home" );
			if (StringUtil.isEmpty(userDir)){
				userDir=".";
			}
			if (FileUtil.isMac()){
				EQ_DIR= userDir +"/Library/Containers/equitieslab.com.EquitiesLab/Data/Library/Application Support/EquitiesLab"; 
			}else{
				EQ_DIR= userDir +"/.equitieslab";
			}
		}
		return EQ_DIR;
	}
	/**
	 * This is local to all and can be used to store all kinds of files that the user may
	 * need to access that are important to them.
	 */
	public static String getPublicEqDir() {
		// Recomputed on every call; on systems other than Mac the result ends with a slash, unlike
		// getEqDir.
		String userDir=System.getProperty( "user.home" );
		if (FileUtil.isMac()){
			//this is the sandbox dir
			return getEqDir();
		}else{
			return userDir +"/Equities Lab/";
		}
		
	}

	public static String getMsg(String message, Object... vars) {
		// Placeholders in message that have no matching entry in vars make String.format throw an
		// IllegalFormatException subclass.
		return String.format(message, vars);
	}

	public static String getPythonServer() {
		String host = "";
		try {
			// The host lookup runs first, so a lookup failure is wrapped and thrown even when
			// python.port is set.
			host = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			throw ExceptionUtil.wrap(e);
		}
		// run -Dpython.port=8990
		String port = System.getProperty("python.port", null);
    String devBoxes[]={"devbox1", "devbox2", "devbox3", "devbox4", "devbox5","devbox6","devbox7", "devbox8"};
		// Checked in order: an explicit python.port wins, then the exact test host name ignoring
		// case, then any dev box name as a substring, else production. Example: host devbox10
		// contains devbox1, so it gets the local server.
		if (port != null) {
			return "http://localhost:" + port + "/";
		}
		if (StringUtil.equalsIgnoreCase("testbox", host)) {
			return PYTHON_TEST_SERVER;
		}else{
      for (String s:devBoxes){
        if (host.contains(s)){
          return "http://localhost:8980/";
        }
      }
			return PYTHON_PROD_SERVER;
		}
	}

	public static void init() {
		// Starts from a zeroed calendar and sets only year, month and day; Calendar months are
		// zero-based, so 0 is the first month.
		Calendar cal = DateUtil.getPureCal();
		cal.set(Calendar.YEAR, 1973);
		cal.set(Calendar.MONTH, 0);
		cal.set(Calendar.DAY_OF_MONTH, 2);
		firstDate = cal.getTime();
		FIRST_PUBLIC_DATE = DateUtil.parseUserDate("1-4-1995");
		// Example: VERSION 5.14 parses to the double 5.14, for numeric comparisons.
		VERSION_NUM = Double.parseDouble(VERSION);
	}

	public static boolean isEmily() {
		// True only when the configuration directory path contains a fixed name, compared ignoring
		// case.
		if (StringUtil.containsIgnoreCase(getEqDir(), "jordan")) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * String labels for the brokerage choices.
	 */
	public static class Brokerage{
		public static final String SIMULATOR = "Simulator";
		public static final String ALLY = "Ally Invest";
	}
	/**
	 * Integer membership status codes that are not contiguous (3 has no constant), so compare
	 * against these names rather than treating them as a range.
	 */
	public static class Membership{
		public static final int STATUS_UNKNOWN = 0;
		public static final int STATUS_ACTIVE = 1;
		public static final int STATUS_CANCELED = 2;
		public static final int STATUS_PAUSED=4;
		public static final int STATUS_ERROR=7;
		public static final int STATUS_PENDING_ACTIVATION = 6;
		public static final int STATUS_PENDING_CANCELLATION=9;
		public static final int STATUS_EXPIRED=8;
		public static final int STATUS_OVERDUE = 5;
	}
	
}
