/*
 * Extends BasicHttpResponse with a result that is a list of Refunditem entries; the list stays
 * null until set.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class RefunditemBean extends BasicHttpResponse {

    private ArrayList<Refunditem> result;

    public ArrayList<Refunditem> getResult() {
        return result;
    }

    public void setResult(ArrayList<Refunditem> result) {
        this.result = result;
    }
}
