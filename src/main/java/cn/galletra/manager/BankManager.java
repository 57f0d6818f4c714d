/*
 * Issues three UserCardApi requests, the bank-card list, bank-card deletion and the CzHomeInfo
 * fetch, through one shared RequestContext. Every fetch first stores its listener in a
 * package-private field, then sets the extras and passes a new relay object that reads that field
 * back on each event.
 */
package cn.galletra.manager;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.Callback;
import cn.solrira.api.UserCardApi;
import cn.solrira.bean.BankeResule;
import cn.solrira.bean.CzHomeInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class BankManager {

    private GalletraApplication application;
    private RequestContext requestParams;
    private UserCardApi  api;
    
    /**
     * Package-private so BankCallback, StringCallback and CzHomeCallback can read them; one field
     * per request kind, overwritten by the next fetch of that kind.
     */
    Callback<BankeResule> bankListener;
    Callback<String> stringListener;
    Callback<CzHomeInfo> czHomeListener;
    public BankManager(GalletraApplication application) {
        this.application = application;
        requestParams = new RequestContext();
        requestParams.setContext(application);
        api = new UserCardApi();
    }

    public void fetchBankeList(HashMap<String, String> extras, Callback<BankeResule> listener) {
        this.bankListener = listener;
    	  // These extras replace those of any earlier call, since all three methods share
    	  // requestParams.
    	  requestParams.setExtras(extras);
          api.getBankCards(requestParams, new BankCallback(this));
    }
    
    public void fetchStringResult(HashMap<String, String> extras, Callback<String> listener){
        this.stringListener = listener;
  	  requestParams.setExtras(extras);
        api.deleteBankCard(requestParams, new StringCallback(this));
    }

    public void fetchCzHome(HashMap<String, String> extras, Callback<CzHomeInfo> listener) {
    	  this.czHomeListener = listener;
      	  requestParams.setExtras(extras);
            api.getPermanentHotels(requestParams, new CzHomeCallback(this));
    	
    }
}
