package com.ixtafen.androidlib;

import android.os.AsyncTask;

/**
 * Asynchronous task to wait during the splash screen.
 *
 */
public final class SplashTask extends AsyncTask {

    private SplashActivity activity;

    /**
     * Set the activity instance to the task.
     */
    public SplashTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {

        try {
            // The splash lasts 2 seconds. cancel(true) interrupts the sleep, and onPostExecute is
            // then not called.
            Thread.sleep(2000);
        } catch (InterruptedException ie) {
            // nothing to do (or to report)
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
          // Runs on the UI thread.
          this.activity.proceedToMain();
    }

}
