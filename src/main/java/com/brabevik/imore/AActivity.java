/*
 * Shows the about screen with the version name read from the package manager; the action bar's up
 * arrow closes it.
 */
package com.brabevik.imore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The about screen.
 */
public class AActivity extends AppCompatActivity {

    /**
     * Looks up this app's own package; if NameNotFoundException is thrown, an empty string is
     * returned and the about text is formatted without a version.
     */
    public static String getVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_ac);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, getVersionInfo(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes the activity; every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
