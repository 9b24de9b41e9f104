/*
 * Tailors the HTTP connection service to the desktop client: it picks the server base address and
 * flavor, runs named actions away from the rendering thread, and turns responses and failures into
 * user-facing reports. A submitted action does a GET when no record is given and a PUT otherwise,
 * then hands the result back on the rendering thread. Every response passes through connect, which
 * shows server-sent user messages, forwards admin messages and can log the body. A request counts
 * as cancelled once the page hash changes or the page stops being live.
 */
package eye.client.connection;

import eye.client.service.stock.EqClientAuthService;
import eye.service.ConnectionService;
import eye.service.EyeService;
import eye.service.ServiceEnv;
import eye.transfer.EyeRecord;
import eye.transfer.HttpConnectionService;
import eye.util.ExceptionUtil;
import eye.util.Interupt;
import eye.util.LoginEx;
import eye.util.StringUtil;
import eye.util.UserException;
import eye.util.charactoristic.Callback;
import eye.util.logging.Log;
import eye.util.swing.BrowserUtil;
import eye.vodel.page.Env;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;

public class ClientConnectionService extends HttpConnectionService {
  /**
   * When null, computeAddress uses the production address; otherwise the substrings of this URL
   * choose the flavor.
   */
  public static String PLAY_URL = null;
  private static boolean JMETER_DEBUG = false;

  public ClientConnectionService() {
    useLazyInit = false;
    // When enabled, all requests go through a local HTTP proxy on port 8666.
    if (JMETER_DEBUG) {
      proxy = new HttpHost("127.0.0.1", 8666, "http");
    }
  }

  public static ClientConnectionService get() {
    // The cast throws ClassCastException if the shared instance is some other
    // HttpConnectionService subclass.
    return (ClientConnectionService) HttpConnectionService.get();
  }

  public static void websiteLogin(String postParameter) {
    // An empty or null parameter falls back to the new-post admin page as the redirect target.
    if (StringUtil.isEmpty(postParameter)) {
      postParameter = "wp-admin/post-new.php";
    }
    EqClientAuthService authService = EqClientAuthService.get();
    String userName = authService.getUserName();
    String password = authService.getPassword();
    // The shared Global and test accounts are swapped for a fixed demo account before logging in.
    if (userName.equals("Global") || userName.equals("test")) {
      userName = "demo.user@mail.example";
      password = "<PASSWORD>";
    }
    userName = encode(userName);
    password = encode(password);
    String url = String.format(
        "https://www.site.example/wp-login.php?login_from_app=true&user=%s&eq_key=%s&redirect='./%s'", userName,
        "<EQ_KEY>", postParameter);
    BrowserUtil.launch(url);
  }

  private static String encode(String text) {
    try {
      // Base64 output can hold '+', '/' and '=', which are reserved in query strings, so it is
      // URL-encoded too. Example: "ab" becomes "YWI=", then "YWI%3D". The bytes use the platform
      // default charset.
      String s = new String(Base64.encodeBase64(text.getBytes()));
      return URLEncoder.encode(s, "UTF-8");
    } catch (Exception e) {
      throw ExceptionUtil.wrap(e);
    }
  }

  public String getFullAddress(String relativePath, Object... params) {
    // Turns the varargs into a parameter map and joins it to the relative path through the
    // two-argument computeAddress.
    Map<String, String> paramsMap = createParams(params);
    return computeAddress(relativePath, paramsMap);
  }

  public void newWindowAdmin(boolean admin, String url, Object[] params) {
    // The admin flag only picks the path prefix put before url.
    String prefix = getAdminPath(admin);
    String fullAddress = getFullAddress(prefix + url, params);
    BrowserUtil.launch(fullAddress);
  }

  public final void submitAction(final String actionName, EyeService service) {
    // With no params, record or callback this always does a GET, and any failure goes to
    // ServiceEnv.report.
    submitAction(actionName, service, null, null, null);
  }

  public void submitAction(final String actionName, EyeService service, final Map<String, String> params,
      final EyeRecord record, final Callback<EyeRecord> callback) {
    service.runLazy(actionName, new Runnable() {
      @Override
      public void run() {
        try {
          final EyeRecord result;
          // A null record selects a GET, and any record is sent with a PUT.
          if (record == null) {
            result = get(actionName, params);
          } else {
            result = put(actionName, record, params);
          }
          if (callback != null) {
            // Only the success result is posted to the rendering thread.
            Env.getRenderingService().runOnRenderingThread(new Runnable() {
              @Override
              public void run() {
                callback.call(result);
              }
            }, false);
          }
        } catch (Throwable t) {
          // Errors reach onError straight on the worker thread, not on the rendering thread.
          // Throwable is caught, so Errors are routed here too.
          if (callback != null) {
            callback.onError(t);
          } else {
            ServiceEnv.report(t);
          }
        }
      }
    });
  }

  @Override
  protected String computeAddress() {
    // Resets to prod on every call, so an unmatched custom PLAY_URL keeps the prod flavor instead
    // of the previous one.
    setFlavor(ConnectionService.Flavor.prod);
    String address;
    if (PLAY_URL == null) {
      address = "https://server.site.example/play/prod/";
    } else {
      // Checked in order, so a URL holding both "test" and "localhost" gets the testing flavor.
      if (PLAY_URL.contains("test")) {
        setFlavor(ConnectionService.Flavor.testing);
      } else if (PLAY_URL.contains("beta")) {
        setFlavor(ConnectionService.Flavor.beta);
      } else if (PLAY_URL.contains("alpha")) {
        setFlavor(ConnectionService.Flavor.alpha);
      } else if (PLAY_URL.contains("localhost")) {
        setFlavor(ConnectionService.Flavor.localhost);
      }
      address = PLAY_URL;
    }
    return address;
  }

  @Override
  protected EyeRecord connect(String address, String name, Type type, Map<String, String> params) {
    EyeRecord rt = super.connect(address, name, type, params);
    // The casts throw ClassCastException if the server puts a non-string value under these keys.
    String userMsg = (String) rt.get(USER_MESSAGE);
    if (userMsg != null) {
      Env.getRenderingService().report(userMsg);
    }
    String adminMsg = (String) rt.get(ADMIN_MESSAGE);
    if (adminMsg != null) {

      ServiceEnv.adminReport(new UserException(adminMsg, true));

    }
    // The full response is printed only when config logging is on for the "server" category.
    if (Log.isConfig("server")) {
      Log.config(rt.toPrettyString() + "\n" + "-------------- End Response ----------------"
          + "\n", "server");
    }
    return rt;
  }

  @Override
  protected int getContextHash() {
    return Env.getPageHash();
  }

  @Override
  protected boolean isProbablyCanceled(int startHash, HttpPut request) {
    // Cancelled when the page has changed since the request began, the request was aborted, or the
    // current page is no longer live or is dying.
    return getContextHash() != startHash || request.isAborted() || !Env.getPage().isLive() || Env.getPage().dying;
  }

  @Override
  protected void onThrowable(Throwable t) {
    // Always ends by throwing: interrupts and login failures pass through unchanged, user errors
    // and connect timeouts are shown to the user, and anything else is reported to admins and then
    // wrapped.
    if (t instanceof Interupt) {
      throw (Interupt) t;
    } else if (t instanceof LoginEx) {
      throw (LoginEx) t;
    } else if (t instanceof UserException) {
      throw Env.getRenderingService().report(t);
    } else if (t instanceof ConnectTimeoutException) {
      UserException userException = new UserException(
          "Cannot contact the server. If this problem persists, contact support@site.example for help", t);
      throw Env.getRenderingService().report(userException);
    }
    ServiceEnv.adminReport(t);
    throw ExceptionUtil.wrap(t);
  }

}
