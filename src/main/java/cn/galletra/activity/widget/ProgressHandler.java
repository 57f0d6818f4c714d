/*
 * Advances a GradeImageView's progress from messages: a what-16 message while the animator runs
 * adds one to sweep, shows its whole part and stamps the time; other messages do nothing.
 */
package cn.galletra.activity.widget;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler{
	
	final GradeImageView.ProgressAnimator animator;
	final GradeImageView gradeImageView;
	
	ProgressHandler(GradeImageView.ProgressAnimator animator,GradeImageView gradeImageView){
		this.animator = animator;
		this.gradeImageView = gradeImageView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16:
			// advance one step per tick and stop once the total is reached
			if (animator.running) {
				animator.sweep += 1.0F;
				gradeImageView.setMainProgress((int) animator.sweep);
				long time = System.currentTimeMillis();
				animator.timestamp = time;
				// E.g. sweep going from 99 to 100 meets a total of 100 and stops the animator.
				if (animator.sweep >= gradeImageView.total) {
					animator.stop();
				}
			}
			break;

		default:
			break;
		}
		
	}
}
