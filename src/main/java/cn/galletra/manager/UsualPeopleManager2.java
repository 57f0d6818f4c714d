/*
 * Keeps a local cache of the user's frequent guests in step with server add, edit and delete
 * requests, plus a separate list of selected names. Each remote call replaces the extras on one
 * shared RequestContext. The matching callback object applies the change to the cache only after
 * the server reports success. The name list is edited purely locally and is not tied to the guest
 * cache.
 */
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
  /**
   * Package-private so the callbacks can replace or edit it. It starts empty and is swapped for
   * the server's list on load.
   */
  ArrayList<UsualPeopleInfo> people;
  private Context context;
  private ArrayList<String> names;
  private UserService apiClient;
  private RequestContext params;
  private Callback listener;

  public UsualPeopleManager2(Context context)
  {
    this.context = context;
    this.apiClient = new UserService();
    this.people = new ArrayList<UsualPeopleInfo>();
    this.params = new RequestContext();
    this.names = new ArrayList<String>();
    this.params.setContext(this.context);
  }

  public void loadPeople(String userId, String key, Callback<UsualPeopleBean> callback)
  {
    this.listener = callback;
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("userid", userId);
    extras.put("key", key);
    this.params.setExtras(extras);
    this.apiClient.getCommonGuests(this.params, new UsualPeopleCallback(this, callback));
  }

  public void addPersonRemote(String userId, String key, String name, String mobile, Callback<UsualPeopleEditBean> callback)
  {
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("userid", userId);
    extras.put("key", key);
    extras.put("name", name);
    extras.put("mobile", mobile);
    this.params.setExtras(extras);
    this.apiClient.addCommonGuest(this.params, new UsualPeopleAddCallback(this, callback, name, mobile));
  }

  public void updatePersonRemote(String userId, String key, String gid, String newName, String mobile, Callback<UsualPeopleEditBean> callback)
  {
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("userid", userId);
    extras.put("key", key);
    extras.put("gid", gid);
    extras.put("newname", newName);
    // mobile must be non-null; an empty value is left out of the request.
    if (!mobile.equals(""))
      extras.put("mobile", mobile);
    this.params.setExtras(extras);
    // The callback receives the mobile even when it is empty and applies it to the cached entry on
    // success.
    this.apiClient.modifyCommonGuest(this.params, new UsualPeopleUpdateCallback(this, callback, gid, newName, mobile));
  }

  public void deletePersonRemote(String userId, String key, String gid, Callback<UsualPeopleEditBean> callback)
  {
    this.listener = callback;
    HashMap<String, String> extras = new HashMap<String, String>();
    extras.put("userid", userId);
    extras.put("key", key);
    extras.put("gid", gid);
    this.params.setExtras(extras);
    this.apiClient.deleteCommonGuest(this.params, new UsualPeopleDeleteCallback(this, callback, gid));
  }

  void updatePerson(String id, String name, String phone)
  {
    // Stops at the first id match, and ids not in the cache are ignored. id must be non-null.
    for (int i = 0; ; i++)
    {
      if (i >= this.people.size())
        return;
      UsualPeopleInfo person = this.people.get(i);
      if (id.equals(person.getId()))
      {
        person.setName(name);
        person.setPhone(phone);
        return;
      }
    }
  }

  final void addPerson(String id, String name, String phone)
  {
    UsualPeopleInfo person = new UsualPeopleInfo();
    person.setId(id);
    person.setName(name);
    person.setPhone(phone);
    // New entries go to index 0, ahead of the loaded ones.
    this.people.add(0, person);
  }

  final void removePerson(String id)
  {
    for (int i = 0; ; i++)
    {
      if (i >= this.people.size())
        return;
      if (id.equals(this.people.get(i).getId()))
      {
        this.people.remove(i);
        return;
      }
    }
  }

  /**
   * Returns the live list, so changes made by the callbacks show through it.
   */
  public ArrayList<UsualPeopleInfo> getPeople()
  {
    return this.people;
  }

  public boolean hasName(String name)
  {
    Iterator<UsualPeopleInfo> iterator = this.people.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return false;
      // Every cached guest must have a non-null name. The search stops at the first exact,
      // case-sensitive match.
      if (iterator.next().getName().equals(name))
        return true;
    }
  }

  public void cancelRequest()
  {
    this.apiClient.cancelRequests(this.context, true);
    this.listener = null;
  }

  public void addSelectedName(String name)
  {
    this.names.add(name);
  }

  public ArrayList<String> getNames()
  {
    return this.names;
  }

  public void removeSelectedName(String name)
  {
    // Removes only the first occurrence of the name.
    this.names.remove(name);
  }

  public void clearNames()
  {
    this.names.clear();
  }

  public void renamePeople(String oldName, String newName)
  {
    // Only the first occurrence is renamed, and an absent name leaves the list unchanged. The
    // guest cache is not touched.
    int i = this.names.indexOf(oldName);
    if (i == -1)
      return;
    this.names.set(i, newName);
  }
}
