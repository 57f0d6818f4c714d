/*
 * Runnable that starts LoadingDialog's frame animation: it takes the image's background as an
 * AnimationDrawable, stores it on the dialog, makes it loop and restarts it.
 */
package cn.galletra.activity.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

class LoadingAnimationStarter implements Runnable {

    LoadingAnimationStarter(LoadingDialog loadingdialog) {
        super();
        dialog = loadingdialog;
    }

    @Override
    public void run() {
        Drawable drawable = dialog.imageView.getBackground();
        dialog.animation = (AnimationDrawable)drawable;
        dialog.animation.setOneShot(false);
        // Stopping first makes start replay from the first frame even if the drawable was already
        // running.
        dialog.animation.stop();
        dialog.animation.start();
    }

    final LoadingDialog dialog;
}
