package cn.galletra.manager.bean;

/**
 * A choice of the room count with the guarantee it needs.
 */
public class NumOfRoomsBean {
	private int nums;
	private int garanteeSum;

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}

	public int getGaranteeSum() {
		return garanteeSum;
	}

	public void setGaranteeSum(int garanteeSum) {
		this.garanteeSum = garanteeSum;
	}

}
