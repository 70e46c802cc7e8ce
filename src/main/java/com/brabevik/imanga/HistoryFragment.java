/*
 * Lists reading history from HistoryStore; an entry can be opened, or several can be selected and
 * deleted. Clicks, long clicks and the selection bar are handled by separate classes that share
 * this fragment's package-private fields, chiefly adapter, listView, selectedIds, selectionMode
 * and actionMode. Delayed runnables are posted on the list after the view is created and on every
 * resume. showGuideIfNeeded posts the first-time guide.
 */
package com.brabevik.imanga;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.library.HistoryStore;
import com.brabevik.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays history.
 */
public class HistoryFragment extends Fragment {
    DisplayImageOptions imageOptions;
	MangaListAdapter adapter;
    com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter deleteHelper;
    ListView listView;
    /**
     * Positions of the selected rows, created in onCreate.
     */
    List<Integer> selectedIds;
	TextView titleView;	
	ActionMode actionMode;
	/**
	 * While true, a tap toggles a row's checkbox instead of opening the entry.
	 */
	boolean selectionMode = false;
    
   @Override
   public void onCreate(Bundle savedInstanceState)  {
      setHasOptionsMenu(true);
      
      super.onCreate(savedInstanceState);
      SourceFragment.prepare(c(), true);
      // The adapter wraps the store's entry list and exists before the list view does.
      adapter = new MangaListAdapter(this, HistoryStore.getEntries());
      selectedIds = new ArrayList<Integer>();
      // Assumes the host is an AppCompatActivity with a support action bar.
      AppCompatActivity activity = (AppCompatActivity) c();
		activity.getSupportActionBar().setTitle(R.string.history);
   }
 
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
      View view = inflater.inflate(R.layout.favorite_fragment, container, false);
      titleView = (TextView) view.findViewById(R.id.history_toolbar_textview);
      listView = (ListView) view.findViewById(R.id.listView);
      
      // View listener
      listView.setOnItemClickListener(new HistoryItemClickListener(this));
      
      // Long click toggles selection mode
      listView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
      return view;
   }
   
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState)  {
       super.onViewCreated(view, savedInstanceState);      
       // Runs 300 ms after the view is created.
       listView.postDelayed(new HistoryViewCreatedRunnable(this), 300L);
   }
   
   @Override  
   public void onResume() {
	   super.onResume();
	   MobclickAgent.onPageStart("HisFg");
	   // Posted again on every resume, 300 ms after it.
	   listView.postDelayed(new HistoryResumeRunnable(this), 300L);
   }
   
   @Override  
   public void onPause() {
	   super.onPause();
	   // Pairs with onPageStart in onResume for page analytics.
	   MobclickAgent.onPageEnd("HisFg");
   }
   
   @Override  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
   }
 
   @Override  public boolean onOptionsItemSelected(MenuItem item) {
	   boolean handled;
	   // Items without a title go straight to super. The select_manga item starts selection mode
	   // here, but unlike a long press it leaves fast scroll on.
	   if (item.getTitle() == null) {
		   handled = super.onOptionsItemSelected(item);
	   } else {
		   if (item.getTitle().equals(d().getString(R.string.select_manga))) {
			   selectionMode = true;
			   actionMode = ((AppCompatActivity) c()).startSupportActionMode(new HistoryActionModeCallback(this));
			   adapter.notifyDataSetChanged();
		   }
		   handled = super.onOptionsItemSelected(item);
	   }
	   return handled;
   }
   
   @Override
 	public void onDestroyView() {
 		// Finishing the action mode here runs onDestroyActionMode while listView still exists.
 		if (actionMode != null) {
 			actionMode.finish();
 		}
 		super.onDestroyView();
 	}
   
   // First time guide
   void showGuideIfNeeded() {
		// Only on Honeycomb or later and while the guide is unshown, with a 500 ms delay.
		if (!AppUtils.isPreHoneycomb() && !EntranceAC.guideShown) {
			listView.postDelayed(new GuideShowcaseRunnable(this), 500L);
		}
	}
}
