/*
 * Calls the activity's loadOnlineStatus when run, and prints any exception so it does not leave
 * the run method.
 */
package cn.galletra.activity;

class SplashLoadRunnable implements Runnable {
    final ShlashActivity activity;

    SplashLoadRunnable(ShlashActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		try {
			activity.loadOnlineStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
