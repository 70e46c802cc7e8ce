package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.brabevik.json.MangaPage;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;

/**
 * The manga list of one tag link (arguments tJLink and tagName); scrolling to its end loads the
 * page that nextLink names.
 */
public class SourceFragment extends Fragment {
	// The tag link shown
	String tagLink;
	View sourceSwitchView;
	GridView gridView;
	ProgressBar loadingBar;
	TagListAdapter adapter;
	MangaPage page;
	/**
	 * Set while a request runs. loadList returns early meanwhile, so binding the last card again
	 * cannot start a second request for the same page.
	 */
	boolean loading;
	BroadcastReceiver refreshReceiver;

	/**
	 * Sets the image loader up once; freeMemory empties its memory cache when a screen starts
	 * that no longer shows the previous covers.
	 */
	public static void prepare(Context context, boolean freeMemory) {
		ImageLoaderManager.init(context);
		if (freeMemory) {
			ImageLoaderManager.getInstance().clearMemoryCache();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepare(getActivity(), true);
		tagLink = getArguments().getString("tJLink");
		refreshReceiver = new RefreshReceiver(this);
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as the fragment.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("tagDataChanged"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_source, container, false);
		loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
		gridView = (GridView) view.findViewById(R.id.grid_view);
		sourceSwitchView = gridView;
		adapter = new TagListAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(adapter);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getArguments().getString("tagName"));
		// The first page replaces any list; the bar shows because the grid starts out empty.
		loadList(tagLink, false, true);
		if (!AppUtils.isPreHoneycomb() && !EntranceAC.sourceShowcaseShown) {
			// Only from Honeycomb on, and only while EntranceAC.sourceShowcaseShown is false;
			// posted on the grid to run 1000 ms later.
			gridView.postDelayed(new SourceShowcaseTask(this), 1000);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * Empties the list before another tag is loaded into it.
	 */
	void refreshList() {
		page = null;
		adapter.notifyDataSetChanged();
	}

	/**
	 * nextPage appends the loaded page to the list; showLoading shows the loading bar meanwhile.
	 */
	void loadList(String link, boolean nextPage, boolean showLoading) {
		// A null or empty link means there is no further page. A load that is already running
		// wins, so this call is dropped, not queued.
		if (link == null || link.length() == 0 || loading) {
			return;
		}
		loading = true;
		if (showLoading) {
			loadingBar.setVisibility(View.VISIBLE);
		}
		HttpHelper.getText(link, new TagListResponseHandler(this, nextPage));
	}

	void showPage(MangaPage loaded, boolean nextPage) {
		// A next page with nothing to merge into (e.g. after refreshList) becomes the whole list.
		if (nextPage && page != null) {
			page.merge(loaded);
			// nextLink follows the newest page, so the next scroll to the end asks for the page
			// after it.
			page.nextLink = loaded.nextLink;
		} else {
			page = loaded;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * position indexes the merged page, as the adapter's positions do.
	 */
	void openDetail(int position) {
		Intent intent = new Intent(getActivity(), ManhuaDetailAC.class);
		intent.putExtra("mJLink", page.getMangaLink(position));
		intent.putExtra("name", page.getName(position));
		intent.putExtra("cover", page.getCover(position));
		intent.putExtra("latest", page.getLatest(position));
		intent.putExtra("websites", SharedApplication.getCurrentWebsite());
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_middle_out);
	}
}
