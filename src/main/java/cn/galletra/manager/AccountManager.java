/*
 * Starts account requests through an AccountApi and routes each reply to a caller's Callback.
 * Every load method stores the listener in a package-visible field that its adapter reads when
 * events arrive. It then puts the params on the one RequestContext shared by all calls and passes
 * the API a new adapter bound to this manager. Each result type has a single field, so a second
 * call of the same kind replaces the listener of a request still pending. loadTextResult and
 * loadTextResultAlt share stringListener.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.solrira.api.AccountApi;
import cn.solrira.bean.MyAccount;
import cn.solrira.bean.ReturnCashFlowBean;
import cn.solrira.bean.ReturnMoneyDetaInfo;
import cn.solrira.util.RequestContext;
import cn.galletra.util.Callback;

import java.util.HashMap;

public class AccountManager {

    private AccountApi service;

    /**
     * Built once and reused by every request; the constructor sets its context, and each load call
     * replaces its extras.
     */
    private RequestContext request = new RequestContext();

    Callback<MyAccount> accountListener;
    Callback<ReturnCashFlowBean> cashFlowListener;
    Callback<String> stringListener;
    Callback<ReturnMoneyDetaInfo> moneyDetailListener;

    public AccountManager(Context context){
        request.setContext(context);
        service = new AccountApi();
    }

    public void loadAccount(final HashMap<String, String> params,
                            final Callback<MyAccount> listener){
        // The field is assigned before the API call, so the adapter already finds it if the API
        // answers at once.
        this.accountListener = listener;
        request.setExtras(params);
        service.getAccountInfo(request, new AccountCallback(this));
    }


    public void loadCashFlow(final HashMap<String, String> params,
                             final Callback<ReturnCashFlowBean> listener){
        this.cashFlowListener = listener;
        request.setExtras(params);
        service.getCashFlow(request, new CashFlowCallback(this));
    }

    public void loadMoneyDetail(final HashMap<String, String> params,
                                final Callback<ReturnMoneyDetaInfo> listener){
        this.moneyDetailListener = listener;
        request.setExtras(params);
        service.getMoneyFlowDetail(request, new MoneyDetailCallback(this));
    }

    public void loadTextResult(final HashMap<String, String> params,
                               final Callback<String> listener){
        this.stringListener = listener;
        request.setExtras(params);
        // The reply is a plain string, handled by PlainStringCallback, which ignores cancel.
        service.sendWithdrawCode(request, new PlainStringCallback(this));
    }

    public void loadTextResultAlt(final HashMap<String, String> params,
                                  final Callback<String> listener){
        this.stringListener = listener;
        request.setExtras(params);
        // This differs from loadTextResult only in its API call and adapter:
        // NotifyingStringCallback turns a cancel into the listener's onStart.
        service.submitWithdraw(request, new NotifyingStringCallback(this));
    }
}
