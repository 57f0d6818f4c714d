/*
 * Extends BasicHttpResponse with one TuangHple result, which stays null until the setter stores
 * it.
 */
package cn.solrira.bean;

/**
 * 团购返回类
 */
public class TuangHpleRestult extends BasicHttpResponse {

    private TuangHple result;

    public TuangHple getResult() {
        return result;
    }

    public void setResult(TuangHple result) {
        this.result = result;
    }
}
