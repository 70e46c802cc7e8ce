package com.brabevik.imore;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.iviews.UpgradeDialogFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The source manager: the websites grouped by language, the one in use checked; the others of its
 * language can be filtered out, a website of another language is switched to.
 */
public class ManhuaSSManagerAC extends AppCompatActivity {
    Set<String> checkedSources;
    List<Integer> groupPositions;
    Set<String> nonEmptySources = new HashSet<String>();
    SharedPreferences preferences;
    int selectedSourcePosition;
    SourceListAdapter sourceAdapter;
    UpgradeDialogFragment upgradeDialog;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.source_manager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.language);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A copy: the set that the preferences hand out must not be changed.
        checkedSources = new HashSet<String>(preferences.getStringSet("filterSoucesSet", new HashSet<String>()));
        listView = (ListView) findViewById(R.id.sourceList);
        // The adapter must exist before refreshGroups, which notifies it.
        sourceAdapter = new SourceListAdapter(this, this);
        refreshGroups();
        listView.setAdapter(sourceAdapter);
        // Posted so the scroll runs after the list has its adapter and has been laid out.
        listView.post(new ScrollToSelectedRunnable(this));
        // Runs off the UI thread.
        Executors.newSingleThreadExecutor().execute(new LoadCheckedSourcesTask(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    ListView getListView() {
        return listView;
    }

    /**
     * The language header at or before the flat position.
     */
    int groupStartOf(int position) {
        int start = 0;
        for (int groupPosition : groupPositions) {
            if (groupPosition <= position) {
                start = groupPosition;
            }
        }
        return start;
    }

    /**
     * Reads the language headers and the website in use again.
     */
    void refreshGroups() {
        // Both values are read afresh, so selectedSourcePosition always follows the website now in
        // use.
        groupPositions = SharedApplication.getMangaSource().getLanguageStartIndexes();
        selectedSourcePosition = SharedApplication.getMangaSource().indexOfWebsite(SharedApplication.getCurrentWebsite());
        sourceAdapter.notifyDataSetChanged();
    }
}
