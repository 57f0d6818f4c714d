package cn.galletra.fragment;

class GoodHotelRefreshTask implements Runnable{
	final GoodHotelFragment fragment;
	GoodHotelRefreshTask(GoodHotelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Calls the fragment loader's load whenever this Runnable is run or posted.
		fragment.loader.load();
	}

}
