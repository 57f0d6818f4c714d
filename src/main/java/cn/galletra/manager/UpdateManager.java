/*
 * Starts the update check and the open-image fetch on AppMiscService, sharing one RequestContext
 * whose extras each call overwrites. Each call stores its listener in a package-private field,
 * sets the extras and hands the api a new relay that reads that field on every event.
 */
package cn.galletra.manager;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.Callback;
import cn.solrira.api.AppMiscService;
import cn.solrira.bean.CheckUpdateRestule;
import cn.solrira.bean.OpenImagResult;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class UpdateManager {

    private GalletraApplication application;
    private RequestContext requestParams;
    private AppMiscService  api;
    
    /**
     * Read by UpdateCallback and OpenImageCallback; each is replaced by the next call of its kind.
     */
    Callback<CheckUpdateRestule> updateListener;
    Callback<OpenImagResult> openImageListener;
    public UpdateManager(GalletraApplication application) {
        this.application = application;
        requestParams = new RequestContext();
        requestParams.setContext(application);
        api = new AppMiscService();
    }

    public void checkUpdate(HashMap<String, String> extras, Callback<CheckUpdateRestule> listener) {
        this.updateListener = listener;
    	  requestParams.setExtras(extras);
          api.checkUpdate(requestParams, new UpdateCallback(this));
    }
    
    public void fetchOpenImage(HashMap<String, String> extras, Callback<OpenImagResult> listener){
    	this.openImageListener = listener;
    	 requestParams.setExtras(extras);
         api.openImage(requestParams, new OpenImageCallback(this));
    }
}
