/*
 * Applies the fetched recommendation index: the body is decompressed and parsed, and a non-empty
 * result is stored and shown in the grid. On failure it hides the loading bar and shows a short
 * network-failure toast.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.Toast;

import com.brabevik.json.CategoryList;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class RecommendResponseHandler extends AsyncHttpResponseHandler
{
	final RecommendFragment fragment;
	final String cacheKey;

	RecommendResponseHandler(RecommendFragment fragment, String cacheKey)
	{
		super();

		this.fragment = fragment;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e)
	{
		fragment.loadingBar.setVisibility(View.GONE);
		Toast.makeText(SharedApplication.appContext, fragment.d()
				.getString(R.string.indexNetworkFail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		String unzipContent = AppUtils.unzipBytesToString(responseBody);

		// A null result from decompression, or an empty parsed list, leaves the cache, the grid
		// and the loading bar unchanged.
		if (unzipContent != null)
		{
			CategoryList answer = new CategoryList(unzipContent);

			if (!answer.isEmpty())
			{
				if (fragment.c() != null)
				{
					// The raw compressed bytes are stored under the index URL, which is the key
					// loadData reads from storage.
					StorageHelper.saveIndexBytes(fragment.c(), cacheKey, responseBody);
				}

				RecommendFragment.cachedData = answer;
				fragment.sectionCount = answer.size();

				// The adapter is attached on the first result and only notified on later ones.
				if (fragment.gridView.getAdapter() != null)
				{
					fragment.gridAdapter.notifyDataSetChanged();
				}
				else
				{
					fragment.gridView.setAdapter(fragment.gridAdapter);
				}

				fragment.loadingBar.setVisibility(View.GONE);
			}
		}
	}
}
