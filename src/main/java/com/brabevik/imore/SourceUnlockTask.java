package com.brabevik.imore;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.json.SourceConfig;

/**
 * Switches to the website: it is saved as the one in use, its database opened and brought up to
 * date, its tags loaded; the open screens hear of it through "willSwitchWebsite", the launcher
 * shows its home when it comes back.
 */
class SourceUnlockTask implements Runnable {
    final SourceListAdapter adapter;
    final int group;
    final int child;
    final int position;
    final MaterialDialog dialog;

    SourceUnlockTask(SourceListAdapter adapter, int group, int child, int position, MaterialDialog dialog) {
        this.adapter = adapter;
        this.group = group;
        this.child = child;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SourceConfig config = SharedApplication.getMangaSource();
        String name = config.getWebsiteName(group, child);
        SharedApplication.saveWebsiteSettings(config.getTagsLink(group, child), name);
        // The database is opened under the new name before updateDatabase and loadTagData run.
        SharedApplication.openDatabase(name);
        SharedApplication app = (SharedApplication) adapter.activity.getApplication();
        app.updateDatabase();
        app.loadTagData();
        // The local broadcast manager keeps this intent inside the app.
        Intent intent = new Intent("willSwitchWebsite");
        intent.putExtra("switchToWebsiteName", name);
        LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(intent);
        EntranceAC.refreshPending = true;
        dialog.dismiss();
        // This step goes through runOnUiThread, so the switch's view changes happen on the main
        // thread whichever thread runs this task.
        adapter.activity.runOnUiThread(new SourceSwitchRunnable(adapter.activity, name, position));
    }
}
