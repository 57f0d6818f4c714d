/*
 * Extends BasicHttpResponse with one UpableOrderItem result, which stays null until the setter
 * stores it.
 */
package cn.solrira.bean;

public class UpableOrderResult extends BasicHttpResponse {

    private UpableOrderItem result;

    public UpableOrderItem getResult() {
        return result;
    }

    public void setResult(UpableOrderItem result) {
        this.result = result;
    }
}
