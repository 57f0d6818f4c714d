package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.bean.UsualPeopleBean;
import cn.solrira.bean.UsualPeopleEditBean;
import cn.solrira.bean.UsualPeopleInfo;
import cn.solrira.util.RequestContext;
import cn.solrira.api.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class UsualPeopleManager2
{
  ArrayList<UsualPeopleInfo> people;
  private Context context;
  private ArrayList<String> names;
  private UserService apiClient;
  private RequestContext params;
  private Callback listener;

  public UsualPeopleManager2(Context paramContext)
  {
    this.context = paramContext;
    this.apiClient = new UserService();
    this.people = new ArrayList<UsualPeopleInfo>();
    this.params = new RequestContext();
    this.names = new ArrayList<String>();
    this.params.setContext(this.context);
  }

  public void loadPeople(String paramString1, String paramString2, Callback<UsualPeopleBean> paramCallback)
  {
    this.listener = paramCallback;
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("userid", paramString1);
    localHashMap.put("key", paramString2);
    this.params.setExtras(localHashMap);
    this.apiClient.getCommonGuests(this.params, new UsualPeopleCallback(this, paramCallback));
  }

  public void addPersonRemote(String paramString1, String paramString2, String paramString3, String paramString4, Callback<UsualPeopleEditBean> paramCallback)
  {
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("userid", paramString1);
    localHashMap.put("key", paramString2);
    localHashMap.put("name", paramString3);
    localHashMap.put("mobile", paramString4);
    this.params.setExtras(localHashMap);
    this.apiClient.addCommonGuest(this.params, new UsualPeopleAddCallback(this, paramCallback, paramString3, paramString4));
  }

  public void updatePersonRemote(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Callback<UsualPeopleEditBean> paramCallback)
  {
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("userid", paramString1);
    localHashMap.put("key", paramString2);
    localHashMap.put("gid", paramString3);
    localHashMap.put("newname", paramString4);
    if (!paramString5.equals(""))
      localHashMap.put("mobile", paramString5);
    this.params.setExtras(localHashMap);
    this.apiClient.modifyCommonGuest(this.params, new UsualPeopleUpdateCallback(this, paramCallback, paramString3, paramString4, paramString5));
  }

  public void deletePersonRemote(String paramString1, String paramString2, String paramString3, Callback<UsualPeopleEditBean> paramCallback)
  {
    this.listener = paramCallback;
    HashMap<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("userid", paramString1);
    localHashMap.put("key", paramString2);
    localHashMap.put("gid", paramString3);
    this.params.setExtras(localHashMap);
    this.apiClient.deleteCommonGuest(this.params, new UsualPeopleDeleteCallback(this, paramCallback, paramString3));
  }

  void updatePerson(String paramString1, String paramString2, String paramString3)
  {
    for (int i = 0; ; i++)
    {
      if (i >= this.people.size())
        return;
      UsualPeopleInfo localUsualPeopleInfo = this.people.get(i);
      if (paramString1.equals(localUsualPeopleInfo.getId()))
      {
        localUsualPeopleInfo.setName(paramString2);
        localUsualPeopleInfo.setPhone(paramString3);
        return;
      }
    }
  }

  final void addPerson(String paramString1, String paramString2, String paramString3)
  {
    UsualPeopleInfo localUsualPeopleInfo = new UsualPeopleInfo();
    localUsualPeopleInfo.setId(paramString1);
    localUsualPeopleInfo.setName(paramString2);
    localUsualPeopleInfo.setPhone(paramString3);
    this.people.add(0, localUsualPeopleInfo);
  }

  final void removePerson(String paramString)
  {
    for (int i = 0; ; i++)
    {
      if (i >= this.people.size())
        return;
      if (paramString.equals(this.people.get(i).getId()))
      {
        this.people.remove(i);
        return;
      }
    }
  }

  public ArrayList<UsualPeopleInfo> getPeople()
  {
    return this.people;
  }

  public boolean hasName(String paramString)
  {
    Iterator<UsualPeopleInfo> localIterator = this.people.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return false;
      if (localIterator.next().getName().equals(paramString))
        return true;
    }
  }

  public void cancelRequest()
  {
    this.apiClient.cancelRequests(this.context, true);
    this.listener = null;
  }

  public void addSelectedName(String paramString)
  {
    this.names.add(paramString);
  }

  public ArrayList<String> getNames()
  {
    return this.names;
  }

  public void removeSelectedName(String paramString)
  {
    this.names.remove(paramString);
  }

  public void clearNames()
  {
    this.names.clear();
  }

  public void renamePeople(String paramString1, String paramString2)
  {
    int i = this.names.indexOf(paramString1);
    if (i == -1)
      return;
    this.names.set(i, paramString2);
  }
}
