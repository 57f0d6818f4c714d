/*
 * Plain holder for two String values, yuyuehao and state, each read and written through its own
 * getter and setter.
 */
package cn.solrira.bean;

public class Orderinfo {

    private String yuyuehao;
	private String state;
	
	public String getYuyuehao() {
		return yuyuehao;
	}
	public void setYuyuehao(String yuyuehao) {
		this.yuyuehao = yuyuehao;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
}
