/*
 * Opens the login screen from the entrance activity for a result with request code 11. The
 * activity's result handling must check for that same code.
 */
package com.brabevik.imanga;

class LoginLauncherTask implements Runnable {

    final EntranceAC activity;

    LoginLauncherTask(EntranceAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.parse.ui.ParseLoginBuilder builder = new com.parse.ui.ParseLoginBuilder(activity);
        activity.startActivityForResult(builder.build(), 11);
    }
}
