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
  UserInfo currentUser;
  UserInfo registeredUser;
  UserStateListener stateListener;
  boolean autoLogin = true;
  private Context context;
  private PreferenceStore prefs;
  private UserService apiClient;
  private RequestContext params;

  public UserManager2(Context paramContext)
  {
    this.context = paramContext;
    this.prefs = new PreferenceStore(paramContext, "user2.0");
    this.apiClient = new UserService();
    this.params = new RequestContext();
    this.params.setContext(this.context);
    loadUser();
  }

  public boolean isLoggedIn()
  {
    if ((this.currentUser != null) && (this.currentUser.getKey() != null) && (!this.currentUser.getKey().equals("")))
      return true;
    return false;
  }

  public void saveUser()
  {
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

  public void login(String paramString1, String paramString2, Callback<UserInfo> paramCallback)
  {
    this.autoLogin = true;
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("mobile", paramString1);
    localHashMap.put("password", paramString2);
    this.params.setExtras(localHashMap);
    this.apiClient.login(this.params, new LoginCallback(this, paramCallback, paramString2));
  }

  public void register(String paramString1, String paramString2, String paramString3, Callback<UserInfo> paramCallback)
  {
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("mobile", paramString1);
    localHashMap.put("password", paramString2);
    localHashMap.put("repassword", paramString3);
    this.params.setExtras(localHashMap);
    this.autoLogin = true;
    this.apiClient.register(this.params, new RegisterCallback(this, paramCallback, paramString2));
  }

  public void getUserCenter(String paramString, Callback<UserCenterBean> paramCallback)
  {
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("mobile", paramString);
    this.params.setExtras(localHashMap);
    this.apiClient.requestCaptcha(this.params, new UserCenterCallback(this, paramCallback));
  }

  public void verifyRegister(String paramString1, String paramString2, String paramString3, String paramString4, Callback<UserCenterBean> paramCallback)
  {
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("mobile", paramString1);
    localHashMap.put("password", paramString2);
    localHashMap.put("repassword", paramString3);
    localHashMap.put("verifyCode", paramString4);
    this.params.setExtras(localHashMap);
    this.apiClient.resetPassword(this.params, new VerifyCodeCallback(this, paramCallback));
  }

  public void setCurrentUser(UserInfo paramUserInfo)
  {
    this.currentUser = paramUserInfo;
  }

  public UserInfo getRegisteredUser()
  {
    return this.registeredUser;
  }

  public String getKey()
  {
    if (this.currentUser != null)
      return this.currentUser.getKey();
    return "";
  }

  public void release()
  {
  }

  public void cancelRequest()
  {
    this.apiClient.cancelRequests(this.context, true);
  }

  public void logout()
  {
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
    public abstract void onStateChanged(int paramInt);
  }
}
