/*
 * Side-menu fragment showing category entries, the signed-in user's avatar and name, and a
 * settings dialog. onCreate resolves the current site's category and builds the adapter. It also
 * registers two local broadcast receivers, for website switches and tag changes, which onDestroy
 * unregisters. When the value from c() is a SlidingFragmentActivity, onCreate also listens for the
 * menu opening. Tag entries become SourceFragment instances that an EntranceAC swaps in.
 */
package com.brabevik.imanga;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alexzh.circleimageview.CircleImageView;
import com.brabevik.imore.AActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.mattyork.colours.Colour;
import com.parse.ParseUser;

public class MenuFragment extends Fragment {
	
	/**
	 * Category of the current website; stays null until loadCurrentSite finds one, and is
	 * recomputed afterwards only when forced.
	 */
	String currentSite;
	
	ListView menuList;
	MenuAdapter adapter;
	BroadcastReceiver websiteReceiver;
	BroadcastReceiver tagReceiver;
	CircleImageView avatarView;
	TextView userNameView;
	ParseUser currentUser;
	DisplayImageOptions imageOptions;
	
	static int defaultCount = 5;
	
	/**
	 * Maps the current website to its category through the manga source. Without force, a non-null
	 * category is kept; for example, loadCurrentSite(false) after onCreate loaded one returns
	 * without a lookup.
	 */
	void loadCurrentSite(boolean force) {
		if (force || (currentSite == null)) {
			String tagJlink = SharedApplication.getCurrentWebsite();
			currentSite = SharedApplication.getMangaSource().getCategoryOfWebsite(tagJlink);
		}
	}
	
	/**
	 * Does nothing before onCreate has built the adapter or when c() is null. Otherwise it posts
	 * an UpdateMenuRunnable through runOnUiThread, which runs it on the UI thread.
	 */
	void refreshAvatarAsync() {
		if (adapter != null && c() != null) {
			c().runOnUiThread(new UpdateMenuRunnable(this));
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	currentUser = ParseUser.getCurrentUser();
    	loadCurrentSite(true);
    	adapter = new MenuAdapter(this);

    	// Both receivers are registered once here and unregistered in onDestroy, pairing each
    	// registration with one removal per fragment lifetime.
    	websiteReceiver = new WebsiteSwitchReceiver(this);
    	tagReceiver = new TagDataReceiver(this);
    	
        LocalBroadcastManager.getInstance(c()).registerReceiver(websiteReceiver,
                new IntentFilter("willSwitchWebsite"));
        LocalBroadcastManager.getInstance(c()).registerReceiver(tagReceiver,
                new IntentFilter("tagDataChanged"));
        
    	Activity host = c();
        if (host instanceof SlidingFragmentActivity) {
        	SlidingFragmentActivity sfa = (SlidingFragmentActivity)host;
        	// The opened listener is attached only when a sliding menu exists.
        	if ((sfa != null) && (sfa.getSlidingMenu() != null)) {
        		sfa.getSlidingMenu().setOnOpenedListener(new MenuOpenedListener(this, sfa));
        	}
        }
		// Avatars show the default user picture while loading and are cached both in memory and on
		// disk.
		imageOptions = new DisplayImageOptions.Builder().
				showImageOnLoading(R.drawable.user_img_default).
				cacheInMemory(true).
				imageScaleType(ImageScaleType.EXACTLY).
				cacheOnDisk(true).
				build(); 
    }
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
       // Inflated with no parent, so the XML root's layout params are not resolved against the
       // container.
       View view = inflater.inflate(R.layout.bookshelf, null);
       ((TextView)view.findViewById(R.id.subBarText)).setText(R.string.category);
       ImageButton settingsBtn = (ImageButton)view.findViewById(R.id.settingsButton);
       settingsBtn.setImageDrawable(new IconDrawable(c(), MaterialIcons.md_more_horiz).color(Color.WHITE).sizeDp(28));
       settingsBtn.setOnClickListener(new SettingsClickListener(this));
       menuList = (ListView)view.findViewById(R.id.lvRecommendList);
       menuList.setDivider(null);
       menuList.setOnItemClickListener(new MenuItemClickListener(this));
       view.setBackgroundResource(R.drawable.bg1);
       avatarView = (CircleImageView)view.findViewById(R.id.imgAvatar);
       avatarView.setOnClickListener(new AvatarClickListener(this));
       userNameView = (TextView)view.findViewById(R.id.userName);
       // updateAvatar writes into userNameView and avatarView, so it must run after both lookups
       // above; onResume relies on this view having been created.
       updateAvatar();
       return view;
    }


	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // menuList is assigned in onCreateView, so the adapter can only be attached once that has
        // run.
        menuList.setAdapter(adapter);
    }
	@Override
	public void onResume() {
		super.onResume();
		
		// currentUser is re-read on each resume, so a change of user since the last display shows
		// up.
		updateAvatar();
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(c()).unregisterReceiver(websiteReceiver);
		LocalBroadcastManager.getInstance(c()).unregisterReceiver(tagReceiver);
    }
	
	/**
	 * A signed-out user gets no name and the signed-out image. A signed-in user with a missing or
	 * empty head_pic_url gets the default picture. Otherwise the image loader fetches that URL
	 * with imageOptions.
	 */
	void updateAvatar() {
		currentUser = ParseUser.getCurrentUser();
		userNameView.setText(currentUser == null ? null : currentUser.getUsername());
		if (currentUser == null) {
			avatarView.setImageResource(R.drawable.avatar_signed_out);
		} else {
			String url = currentUser.getString("head_pic_url");
			if (url != null && url.length() > 0) {
				ImageLoaderManager.getInstance().displayImage(url, avatarView, imageOptions, null);
			} else {
				avatarView.setImageResource(R.drawable.user_img_default);
			}
		}
	}
	
	/**
	 * Builds eight entries in a fixed order and passes the same array to both the adapter and
	 * MainMenuClickListener. In test mode the update entry is labelled "Website".
	 */
	void showSettingsMenu() {
		int actionBarColor = Colour.indigoColor();
		IconDrawable settingsIcon = new IconDrawable(c(), MaterialIcons.md_settings).color(actionBarColor).actionBarSize();
		IconDrawable langIcon = new IconDrawable(c(), IoniconsIcons.ion_earth).color(actionBarColor).actionBarSize();
		IconDrawable storageIcon = new IconDrawable(c(), MaterialIcons.md_storage).color(actionBarColor).actionBarSize();
		IconDrawable restoreIcon = new IconDrawable(c(), MaterialIcons.md_restore).color(actionBarColor).actionBarSize();
		IconDrawable reviewIcon = new IconDrawable(c(), MaterialIcons.md_rate_review).color(actionBarColor).actionBarSize();
		IconDrawable feedbackIcon = new IconDrawable(c(), MaterialIcons.md_feedback).color(actionBarColor).actionBarSize();
		IconDrawable updateIcon = new IconDrawable(c(), MaterialIcons.md_sync).color(actionBarColor).sizeDp(26);
		IconDrawable aboutIcon = new IconDrawable(c(), MaterialIcons.md_info).color(actionBarColor).actionBarSize();
		MenuEntry[] entries = new MenuEntry[]{
				new MenuEntry(this, d().getString(R.string.settings), settingsIcon), 
				new MenuEntry(this, d().getString(R.string.language), langIcon), 
				new MenuEntry(this, d().getString(R.string.storage_and_data), storageIcon),
				new MenuEntry(this, d().getString(R.string.restore_purchase), restoreIcon),
				new MenuEntry(this, d().getString(R.string.review), reviewIcon),
				new MenuEntry(this, SharedApplication.isTestMode ? "Website" : d().getString(R.string.update), updateIcon), 
				new MenuEntry(this, d().getString(R.string.feedback), feedbackIcon),
				new MenuEntry(this, d().getString(R.string.about), aboutIcon)
		};
		final MenuEntryAdapter entryAdapter = new MenuEntryAdapter(this, c(), android.R.layout.select_dialog_item, android.R.id.text1, entries, entries);
		AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(c(), R.style.MenuAlertDialogStyle))
		.setAdapter(entryAdapter, new MainMenuClickListener(this, entries))
		.setTitle(R.string.app_name)
		.setCancelable(true)
		.create();
		// The dialog closes on back or on a touch outside it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Opens the URL with ACTION_VIEW and lets the system choose the handling app.
	 */
	void openUrl(String url) {
		Intent browseIntent = new Intent(Intent.ACTION_VIEW);
		browseIntent.setData(Uri.parse(url));
		startActivity(browseIntent);
	}
	/**
	 * Shows a chooser for a mailto intent whose body is two blank lines followed by device info.
	 * If no app can take it, a short toast on appCtx is shown instead of letting the exception
	 * escape.
	 */
	public static void sendFeedbackMail(String subject, Context appCtx, Activity activity) {
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, "\r\n\r\n" + buildDeviceInfo());
		emailIntent.setData(Uri.parse("mailto:help@reader.example"));
		try {
			activity.startActivity(Intent.createChooser(emailIntent,
					"Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(appCtx,
					"There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Joins the device name, OS release and app version info with slashes, including leading and
	 * trailing ones. For example, device "x", release "9" and version "1.0" give "/x/9/1.0/".
	 */
	public static String buildDeviceInfo() {
		String info = "/" + Build.DEVICE + "/";
		info += Build.VERSION.RELEASE + "/";
		info += AActivity.getVersionInfo(SharedApplication.appContext) + "/";
		return info;
	}
	
	/**
	 * position indexes the shared tagSource; its link and name become the fragment's "tJLink" and
	 * "tagName" arguments.
	 */
	Fragment createTagFragment(int position) {
		Fragment fragment = new SourceFragment();
		Bundle args = new Bundle();
		String tJLink = SharedApplication.tagSource.getTagLink(position);
		String tagName = SharedApplication.tagSource.getTagName(position);
		args.putString("tJLink", tJLink);
		args.putString("tagName", tagName);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The fragment is shown only when c() is an EntranceAC; otherwise it is dropped silently.
	 */
	void showFragment(Fragment f) {
		if (c() == null) {
			return;
		}

		if (c() instanceof EntranceAC) {
			((EntranceAC)c()).switchContent(f);
		}
	}
}
