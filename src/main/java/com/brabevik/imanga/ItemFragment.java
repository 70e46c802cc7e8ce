/*
 * Loads the positions of the website's favourite tags in onCreate, keeps them in
 * selectedPositions, which is handed with the fragment to ItemAdapter, and writes them back by
 * name to the source config on every onPause. Positions index the tag source's full tag list, so
 * favourites are stored as names and matched back to positions with indexOf.
 */
package com.brabevik.imanga;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brabevik.json.SourceConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * All tags of the website in use: a tap shows the tag's mangas, the add button keeps the tag among
 * the website's favourite tags.
 */
public class ItemFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Indexes into the tag source's full name list, one entry for each stored favourite name found
	 * there.
	 */
	List<Integer> selectedPositions = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSONArray favoriteTags = SharedApplication.getMangaSource().getWebsiteFavoritTags(SharedApplication.getCurrentWebsite());
		// Without a tag source the name list is empty, so no favourite finds a position.
		ArrayList<String> names = SharedApplication.tagSource != null ? SharedApplication.tagSource.getAllTagNames() : new ArrayList<String>();
		// Names missing from the current list are dropped: favourites ["a","c"] against names
		// ["a","b"] give positions [0]. A null array leaves the list empty.
		for (int i = 0; favoriteTags != null && i < favoriteTags.length(); i++) {
			int position = names.indexOf(favoriteTags.optString(i));
			if (position >= 0) {
				selectedPositions.add(position);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = (GridView) inflater.inflate(R.layout.fragment_tags, container, false);
		grid.setAdapter(new ItemAdapter(this));
		grid.setOnItemClickListener(this);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.all_tags);
		return grid;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The array is rebuilt from the positions, so the stored order follows selectedPositions
		// rather than the tag list.
		JSONArray favoriteTags = new JSONArray();
		for (int position : selectedPositions) {
			favoriteTags.put(SharedApplication.tagSource.getAllTagName(position));
		}
		SourceConfig config = SharedApplication.getMangaSource();
		config.setWebsiteFavoritTags(SharedApplication.getCurrentWebsite(), favoriteTags);
		config.save(getActivity());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the full tag list; the tag's link and name go to SourceFragment as
		// tJLink and tagName.
		Fragment fragment = new SourceFragment();
		Bundle args = new Bundle();
		args.putString("tJLink", SharedApplication.tagSource.getAllTagLink(position));
		args.putString("tagName", SharedApplication.tagSource.getAllTagName(position));
		fragment.setArguments(args);
		((EntranceAC) getActivity()).switchContent(fragment);
	}
}
