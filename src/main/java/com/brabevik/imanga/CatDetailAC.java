package com.brabevik.imanga;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONObject;

/**
 * All mangas of one category of the home index (extra sectionId).
 */
public class CatDetailAC extends AppCompatActivity {
	CatDetailGridAdapter adapter;
	AbsListView listView;
	int categoryIndex;
	boolean finishing, loading;
	DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cat_detail);
		// Index into the categories of the recommendation data; 0 when the extra is missing.
		categoryIndex = getIntent().getIntExtra("sectionId", 0);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is read from RecommendFragment data, which must already be loaded.
		getSupportActionBar().setTitle(RecommendFragment.getData().getCategoryName(categoryIndex));
		listView = (AbsListView) findViewById(R.id.grid_view);
		listView.setOnItemClickListener(new CatDetailItemClickListener(this));
		listView.setOnTouchListener(new CatDetailBackCallback(this, this));
		adapter = new CatDetailGridAdapter(this);
		// The adapter is set in a later step on the view's queue, after onCreate returns.
		listView.post(new AdapterSetter(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finishing = true;
			finish();
			// Only an exit animation is given; the screen below appears without one.
			overridePendingTransition(0, R.anim.exit_to_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Cover images are requested with the site's Referer.
	 */
	void setSiteField(String ref) {
		// Rebuilt on each call, so covers requested afterwards carry the newest Referer. RGB_565
		// uses two bytes per pixel and has no alpha.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.manga_item_placeholder).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).extraForDownloader(SharedApplication.buildHeaders(ref)).build();
	}

	void openItem(int position) {
		// position is the index within this category.
		JSONObject manga = RecommendFragment.getData().getMangaAt(categoryIndex, position);
		Intent intent = new Intent(this, ManhuaDetailAC.class);
		intent.putExtra("mJLink", RecommendFragment.getData().getMangaLink(manga));
		intent.putExtra("name", RecommendFragment.getData().getName(manga));
		intent.putExtra("cover", RecommendFragment.getData().getCover(manga));
		intent.putExtra("latest", RecommendFragment.getData().getLatest(manga));
		intent.putExtra("websites", RecommendFragment.getData().getSite(manga));
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_middle_out);
	}
}
