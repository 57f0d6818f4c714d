/*
 * Holds the app's signed-in user, restoring it from a preference store at construction and writing
 * it back after login. Login, registration and the captcha and reset requests all go through one
 * UserService and one shared RequestContext. That context's extras are replaced on every call, so
 * only the latest call's fields are sent. Responses come back through per-request callback
 * objects, which set currentUser or registeredUser and notify stateListener.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.galletra.util.PreferenceStore;
import cn.solrira.bean.UserCenterBean;
import cn.solrira.bean.UserInfo;
import cn.solrira.util.RequestContext;
import cn.solrira.api.UserService;

import java.util.HashMap;

public class UserManager2
{
  /**
   * Package-private so LoginCallback can set it. It is null when no saved key exists and after
   * logout.
   */
  UserInfo currentUser;
  /**
   * Set by RegisterCallback on a successful registration and read back through getRegisteredUser.
   */
  UserInfo registeredUser;
  UserStateListener stateListener;
  /**
   * Gates saveUser; login and register both set it to true before sending.
   */
  boolean autoLogin = true;
  private Context context;
  private PreferenceStore prefs;
  private UserService apiClient;
  private RequestContext params;

  public UserManager2(Context context)
  {
    this.context = context;
    // Every persisted user field lives in this one store, and logout clears the whole store.
    this.prefs = new PreferenceStore(context, "user2.0");
    this.apiClient = new UserService();
    this.params = new RequestContext();
    this.params.setContext(this.context);
    // Restoring runs last, so the store already exists when it is read.
    loadUser();
  }

  public boolean isLoggedIn()
  {
    // A user without a key, or with an empty key, counts as logged out.
    if ((this.currentUser != null) && (this.currentUser.getKey() != null) && (!this.currentUser.getKey().equals("")))
      return true;
    return false;
  }

  public void saveUser()
  {
    // Nothing is written when there is no current user, and the stored AUTO_LOGIN flag is true
    // whenever it is written.
    if ((this.currentUser != null) && (this.autoLogin))
    {
      this.prefs.putString("KEY", this.currentUser.getKey());
      this.prefs.putString("ID", this.currentUser.getUserid());
      this.prefs.putString("NAME", this.currentUser.getUsername());
      this.prefs.putString("TEL", this.currentUser.getMobile());
      this.prefs.putString("NICK_NAME", this.currentUser.getNickname());
      this.prefs.putString("MONEY", this.currentUser.getMoney());
      this.prefs.putString("PASS", this.currentUser.getPass());
      this.prefs.putBoolean("AUTO_LOGIN", Boolean.valueOf(this.autoLogin));
    }
  }

  private void loadUser()
  {
    String str = this.prefs.getString("KEY");
    // A missing KEY leaves currentUser null, and the other stored fields are then not read.
    if (str != null)
    {
      this.currentUser = new UserInfo();
      this.currentUser.setKey(str);
      this.currentUser.setUserid(this.prefs.getString("ID"));
      this.currentUser.setUsername(this.prefs.getString("NAME"));
      this.currentUser.setMobile(this.prefs.getString("TEL"));
      this.currentUser.setNickname(this.prefs.getString("NICK_NAME"));
      this.currentUser.setMoney(this.prefs.getString("MONEY"));
      this.currentUser.setPass(this.prefs.getString("PASS"));
    }
  }

  public UserInfo getCurrentUser()
  {
    return this.currentUser;
  }

  public void login(String mobile, String password, Callback<UserInfo> callback)
  {
    this.autoLogin = true;
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("mobile", mobile);
    extras.put("password", password);
    this.params.setExtras(extras);
    // The password also goes to LoginCallback, which attaches it to the returned user before
    // saving.
    this.apiClient.login(this.params, new LoginCallback(this, callback, password));
  }

  public void register(String mobile, String password, String repassword, Callback<UserInfo> callback)
  {
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("mobile", mobile);
    extras.put("password", password);
    extras.put("repassword", repassword);
    this.params.setExtras(extras);
    this.autoLogin = true;
    this.apiClient.register(this.params, new RegisterCallback(this, callback, password));
  }

  public void getUserCenter(String mobile, Callback<UserCenterBean> callback)
  {
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("mobile", mobile);
    this.params.setExtras(extras);
    // The mobile number is sent through the captcha request, and the result reaches the caller
    // unchanged via UserCenterCallback.
    this.apiClient.requestCaptcha(this.params, new UserCenterCallback(this, callback));
  }

  public void verifyRegister(String mobile, String password, String repassword, String verifyCode, Callback<UserCenterBean> callback)
  {
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("mobile", mobile);
    extras.put("password", password);
    extras.put("repassword", repassword);
    extras.put("verifyCode", verifyCode);
    this.params.setExtras(extras);
    // All four fields go through the reset-password request, and the result is relayed without
    // touching the stored user.
    this.apiClient.resetPassword(this.params, new VerifyCodeCallback(this, callback));
  }

  public void setCurrentUser(UserInfo user)
  {
    this.currentUser = user;
  }

  public UserInfo getRegisteredUser()
  {
    return this.registeredUser;
  }

  public String getKey()
  {
    if (this.currentUser != null)
      return this.currentUser.getKey();
    // Returns an empty string, not null, when no user is loaded; getUserId and getMobile follow
    // the same rule.
    return "";
  }

  public void release()
  {
  }

  public void cancelRequest()
  {
    // Cancels the requests the client holds for this context.
    this.apiClient.cancelRequests(this.context, true);
  }

  public void logout()
  {
    // Clears every key in the store, not just the user fields, before dropping the in-memory user
    // and notifying the listener with 0.
    this.prefs.clearAll();
    this.currentUser = null;
    if (this.stateListener != null)
      this.stateListener.onStateChanged(0);
  }

  public String getUserId()
  {
    if (this.currentUser != null)
      return this.currentUser.getUserid();
    return "";
  }

  public String getMobile()
  {
    if (this.currentUser != null)
      return this.currentUser.getMobile();
    return "";
  }

  // Receives 0 after logout and 1 after a successful login or registration.
  public static abstract interface UserStateListener
  {
    public abstract void onStateChanged(int state);
  }
}
