/*
 * Loads the parts of a hotel detail screen through HotelApi: base info, full info, room types,
 * paged comments and nearby places. One RequestContext is shared, and every load replaces its
 * extras. Each load saves its listener in a field and passes a callback built on this manager,
 * which stores the result back into fields such as baseInfo, houseType, gradeInfo or json for the
 * getters to read. Comment paging is state shared by loadGrades, loadNextGradePage and
 * HotelGradeCallback through page, loadingMore and gradePages.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.manager.bean.RoomHousePlan;
import cn.galletra.util.Callback;
import cn.solrira.api.HotelApi;
import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.bean.HotelGradeInfo;
import cn.solrira.bean.HotelGradeItem;
import cn.solrira.bean.HotelInfo;
import cn.solrira.bean.HotelRimInfo;
import cn.solrira.bean.HouseTypeBean;
import cn.solrira.bean.HouseTypeItem;
import cn.solrira.bean.HouseTypePlans;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailManager implements ResultCallback < HotelInfo > {
    private Callback < HotelInfo > hotelInfoCallback;

    protected HotelBaseInfo baseInfo;
    Callback < HotelBaseInfo > baseInfoCallback;
    String commentScores;
    private String hotelId;

    private String kind;

    Callback < HotelGradeInfo > gradeCallback;

    HotelGradeInfo gradeInfo;

    Callback < String > jsonCallback;
    private Context context;

    String json;

    /**
     * Set by loadNextGradePage and cleared by HotelGradeCallback on success; while it is true,
     * loadGrades keeps the current page and the collected pages instead of starting over.
     */
    boolean loadingMore = false;
    private int page = 1;
    private HotelApi request;
    private RequestContext params;
    private HotelInfo hotelInfo;

    Callback < HouseTypeBean > houseTypeCallback;
    HouseTypeBean houseType;
    ArrayList < HotelGradeInfo > gradePages;

    public HotelDetailManager(Context mContext) {
        context = mContext;
        request = new HotelApi();
        params = new RequestContext();
        params.setContext(context);
        gradePages = new ArrayList < HotelGradeInfo > ();
    }

    /**
     * 加载 房型 信息
     *
     * @param hashMap
     * @param houseTypeCallback
     */
    public void loadHouseType(HashMap < String, String > hashMap, Callback < HouseTypeBean > houseTypeCallback) {
        params.setExtras(hashMap);
        this.houseTypeCallback = houseTypeCallback;
        request.fetchRoomTypes(params, new HouseTypeCallback(this));
    }

    /**
     * 加载 简要 信息
     *
     * @param hotelid
     * @param kind
     * @param callback
     */
    public void loadBaseInfo(String hotelid, int kind, Callback < HotelBaseInfo > callback) {
        baseInfoCallback = callback;
        HashMap < String, String > map = new HashMap < String, String > ();
        map.put("hotelid", hotelid);
        hotelId = hotelid;
        params.setExtras(map);
        request.fetchHotelBaseInfo(params, new HotelBaseInfoCallback(this));
    }

    /**
     * 加载酒店 详细 信息
     *
     * @param hotelid
     * @param callback
     */
    public void loadHotelInfo(String hotelid, Callback < HotelInfo > callback) {
        HashMap < String, String > map = new HashMap < String, String > ();
        map.put("hotelid", hotelid);
        params.setExtras(map);
        hotelInfoCallback = callback;
        request.fetchHotelInfo(params, this);
    }
    /**
     * 获取评论 信息
     *
     * @param hotelid
     * @param kind
     * @param callback
     */
    public void loadGrades(String hotelid, String kind, Callback < HotelGradeInfo > callback) {
        HashMap < String, String > map = new HashMap < String, String > ();
        map.put("hotelid", hotelid);
        map.put("kind", kind);
        hotelId = hotelid;
        this.kind = kind;
        // A fresh load, as opposed to a next-page load, restarts at page 1 and drops the pages
        // gathered earlier.
        if (!loadingMore) {
            page = 1;
            if (gradePages.size() > 0)
                gradePages.clear();
        }
        map.put("page", "" + page);
        params.setExtras(map);
        gradeCallback = callback;
        request.fetchHotelComments(params, new HotelGradeCallback(this));

    }

    public void loadJson(String hotelid, Callback < String > callback) {
        HashMap < String, String > map = new HashMap < String, String > ();
        map.put("hotelid", hotelid);
        hotelId = hotelid;
        params.setExtras(map);
        jsonCallback = callback;

        request.fetchNearbyInfo(params, new HotelJsonCallback(this));
    }

    /**
     * Flattens every plan of every room into one list, tagging each plan with its room's index and
     * title; rooms A with two plans and B with one give (0, A, plan0), (0, A, plan1), (1, B,
     * plan0). getResult and each room's plans are dereferenced, so neither may be null.
     */
    public ArrayList < RoomHousePlan > getRoomPlans() {
        ArrayList < RoomHousePlan > roomlist = new ArrayList < RoomHousePlan > ();
        if (houseType != null) {
            ArrayList < HouseTypeItem > rooms = houseType.getResult()
                    .getRooms();
            if (rooms != null && rooms.size() > 0) {
                for (int i = 0; i < rooms.size(); i++) {
                    HouseTypeItem room = null;
                    room = rooms.get(i);
                    ArrayList < HouseTypePlans > plans = room.getPlans();
                    for (int j = 0; j < plans.size(); j++) {
                        RoomHousePlan roomHousePlan = new RoomHousePlan(i, room.getTitle(), plans.get(j));
                        roomlist.add(roomHousePlan);
                    }
                }

            }
        }
        return roomlist;
    }

    /**
     * With pages "3" and page 1 loaded, the first call requests page 2 and the second requests
     * page 3; a third call only raises page to 4 and requests nothing.
     */
    public void loadNextGradePage(Callback < HotelGradeInfo > callback) {
        HotelDetailManager.this.page++;
        if (getPageCount() >= page) {
            // keep the first page once paging starts
            if (page == 2 && gradeInfo != null) {
                gradePages.add(gradeInfo);
            }
            // Setting the flag before loadGrades stops it from resetting page and clearing
            // gradePages, and makes HotelGradeCallback append the new page.
            loadingMore = true;
            loadGrades(hotelId, kind, callback);
        }
    }

    /**
     * Needs a loaded gradeInfo; a missing pages value counts as zero, and a non-numeric one throws
     * NumberFormatException.
     */
    public int getPageCount() {

        return gradeInfo.getPages() != null ? Integer.parseInt(gradeInfo.getPages()) : 0;
    }

    /**
     * A page with fewer than 10 items defaults to the last page number, and curpage overrides that
     * when present; 7 items with pages "4" and no curpage give 4, and 10 items with no curpage
     * give 0.
     */
    public int getCurrentPage() {
        int currentPage = 0;
        if (gradeInfo.getList().size() < 10)
            currentPage = Integer.parseInt(gradeInfo.getPages());
        currentPage = gradeInfo.getCurpage() != null ? Integer.parseInt(gradeInfo.getCurpage()) : currentPage;
        return currentPage;
    }


    /**
     * Once paging has started it joins the lists of all collected pages in load order; before that
     * it returns the list of the single loaded gradeInfo, which must then be non-null.
     */
    public ArrayList < HotelGradeItem > getGradeItems() {
        ArrayList < HotelGradeItem > gradeItems = null;
        if (gradePages.size() > 0) {
            gradeItems = new ArrayList < HotelGradeItem > ();
            for (HotelGradeInfo grade: gradePages) {
                gradeItems.addAll(grade.getList());
            }
        } else {
            gradeItems = gradeInfo.getList();
        }
        return gradeItems;
    }

    public HotelGradeInfo getGradeInfo() {
        return gradeInfo;
    }

    /**
     * Leaves json, hotelInfo, gradePages, the listeners and the paging counters alone; clearAll
     * resets the first three.
     */
    public void clearData() {
        houseType = null;
        gradeInfo = null;
        baseInfo = null;
    }

    public HouseTypeBean getHouseType() {
        return houseType;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void handleHotelId(String hotelId) {
        if (this.hotelId == null || !this.hotelId.equals(hotelId)) {

        }
    }

    public String getCommentScores() {
        return commentScores;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    /**
     * These methods serve loadHotelInfo and report to hotelInfoCallback, renaming start as finish,
     * error as retry, retry as cancel and cancel as start.
     */
    @Override
    public void onMessage(String message) {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onError(strMsg);
        }
    }

    @Override
    public void onFinish() {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onCancel();
        }
    }

    @Override
    public void onSuccess(HotelInfo t) {
        if (hotelInfoCallback != null) {
            // The result is kept only when a listener is set; otherwise getHotelInfo keeps
            // returning its previous value.
            hotelInfo = t;
            hotelInfoCallback.onSuccess(hotelInfo);
        }
    }

    @Override
    public void onCancel() {
        if (hotelInfoCallback != null) {
            hotelInfoCallback.onStart();
        }
    }

    /**
     * A null json, or one that fails to parse, yields an empty list.
     */
    public ArrayList < String > getJsonKeys() {
        ArrayList < String > jsonKeys = new ArrayList < String > ();
        try {
            if (json != null) {
                JSONObject object = new JSONObject(json);
                Iterator it = object.keys();
                while (it.hasNext()) {
                    jsonKeys.add(it.next().toString());
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonKeys;
    }

    /**
     * Maps each top-level key of the stored JSON to a list with one HotelRimInfo per object in its
     * array.
     */
    public Map < String, ArrayList < HotelRimInfo >> getRimInfoMap() {
        ArrayList < String > jsonKeys = getJsonKeys();
        Map < String, ArrayList < HotelRimInfo >> mapJson = new HashMap < String, ArrayList < HotelRimInfo >> ();
        if (json == null) {
            return mapJson;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (int i = 0; i < jsonKeys.size(); i++) {
                ArrayList < HotelRimInfo > rimInfoList = new ArrayList < HotelRimInfo > ();
                // Every key must map to an array and every item must carry all eight string
                // fields, since getJSONArray and getString throw JSONException otherwise.
                JSONArray arrayJson = object.getJSONArray(jsonKeys.get(i));
                for (int j = 0; j < arrayJson.length(); j++) {
                    HotelRimInfo hotelRimInfo = null;
                    JSONObject itemObj = arrayJson.getJSONObject(j);
                    String name = itemObj.getString("name");
                    String address = itemObj.getString("address");
                    String telphone = itemObj.getString("telphone");
                    String parent_name = itemObj.getString("parent_name");
                    String distance = itemObj.getString("distance");
                    String picture = itemObj.getString("picture");
                    String avg_price = itemObj.getString("avg_price");
                    String categories_name = itemObj
                            .getString("categories_name");
                    hotelRimInfo = new HotelRimInfo(name, address, telphone,
                            parent_name, distance, picture, avg_price,
                            categories_name);
                    rimInfoList.add(hotelRimInfo);
                }
                mapJson.put(jsonKeys.get(i) + "", rimInfoList);
            }
        } catch (JSONException e) {
            // The catch lies outside the key loop, so on a malformed key the map keeps the keys
            // finished before it and loses that key and every later one.
            e.printStackTrace();
        }
        return mapJson;
    }

    public HotelBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void clearAll() {
        json = null;
        gradePages.clear();
        hotelInfo = null;
    }

}
