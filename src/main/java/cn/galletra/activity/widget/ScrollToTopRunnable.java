/*
 * Runnable that scrolls a MyScrollView back to its origin (0, 0) whenever it is run.
 */
package cn.galletra.activity.widget;

class ScrollToTopRunnable implements Runnable {

    ScrollToTopRunnable(MyScrollView myscrollview) {
        super();
        scrollView = myscrollview;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, 0);
    }

    final MyScrollView scrollView;
}
