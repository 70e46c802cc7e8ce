/*
 * Application subclass holding process-wide static state: the parsed entry config for manga
 * sources, the shared preferences, and the per-source comic index database opened through
 * greenDAO. The entry config and tag data are read first from a local cache and then refetched
 * over HTTP through response handler classes. Comic rows come either from a gzipped JSON array
 * streamed by parseComicStream or from day-numbered update files whose URL buildDbUrl builds.
 * Progress and results go out as local "createDBBr" broadcasts carrying a status code. Background
 * tasks share one single-thread executor, and favorites are compared with fetched latest chapters
 * to pin updates and post a notification.
 */
package com.brabevik.imanga;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.brabevik.ads.AdUtil;
import com.brabevik.greendao.Comic;
import com.brabevik.greendao.ComicDao;
import com.brabevik.greendao.DaoMaster;
import com.brabevik.greendao.DaoSession;
import com.brabevik.greendao.DatabaseHelper;
import com.brabevik.ireader.MangaReader;
import com.brabevik.json.CountryMangaList;
import com.brabevik.json.LatestList;
import com.brabevik.json.RecommendAndTags;
import com.brabevik.json.SourceConfig;
import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;
import com.google.gson.stream.JsonReader;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.parse.Parse;

import de.greenrobot.dao.query.WhereCondition;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class SharedApplication extends Application {
	public static String entryUrl = "http://entry-host.example/AppEntrance_an.gz";
	public static String entryUrlCn = "http://entry-host.example/AppEntrance_an_cn.gz";
	public static String entryUrlAws = "https://mirror-host.example/entry/AppEntrance_an.gz";
	public static String entryUrlAwsAlt = "https://mirror-host.example/entry/AppEntrance_an.gz";
	/**
	 * Starts at the default entry URL. applyEntryUrl and test mode replace it, and loadEntry and
	 * getMangaSource read the cached config stored for whichever URL this holds.
	 */
	public static String activeEntryUrl = entryUrl;
	public static String siteUrl = "http://www.manga-site.example";
	/**
	 * Set in onCreate. The static helpers below that touch storage, preferences or broadcasts need
	 * onCreate to have run first.
	 */
	public static Context appContext;
	static RecommendAndTags tagSource;
	static ComicDao comicDao;
	public static SQLiteDatabase database;
	public static DaoMaster daoMaster;
	public static DaoSession daoSession;
	public static SharedPreferences preferences;
    /**
     * Upper bound on the day count that buildDbUrl puts into an update file name.
     */
    public static int maxDbAgeDays = 40;
	int lastStatus;
	public static boolean isFirstRun = false;
    private AdUtil adUtil;
	/**
	 * Parsed entry config. getMangaSource rebuilds it from cached text when it is null or empty,
	 * and several getters reassign it through that call.
	 */
	static SourceConfig currentSource;
	/**
	 * Cached result of loadSourceNames, rebuilt only while null or empty.
	 */
	private static ArrayList<String> sourceNames;
    /**
     * When true, forces the alternate mirror entry URL and gates both checkReviewStatus and the
     * status broadcasts.
     */
    public static boolean isTestMode = false;
	// Rows read so far by the running database download
	static int importProgress;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
        // Installed here, before onCreate, so classes kept in secondary dex files can be loaded by
        // anything the application creates afterwards.
        MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
        
        if(isTestMode) {
            // applyEntryUrl later applies the same override, so test mode keeps the alternate URL
            // whichever way the country checks go.
            activeEntryUrl = entryUrlAwsAlt;
        }

		Iconify
				.with(new MaterialModule())
				.with(new IoniconsModule());
		TypefaceProvider.registerDefaultIconSets(getApplicationContext());
		// Must be assigned before applyEntryUrl runs below, because that method reads the
		// "showAllSource" preference through this field.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		String countryCode = PreferenceManager.getDefaultSharedPreferences(this).getString("countryCode", "");
		// The country lookup is started only while no code has been stored, so later launches skip
		// it.
		if (TextUtils.isEmpty(countryCode)) {
			EntranceAC.checkCountry(this);
		}

		MangaReader.init(1, this, false);
		SourceFragment.prepare(this, false);
		applyEntryUrl();
		Parse.initialize(new Parse.Configuration.Builder(appContext)
				.applicationId("YOUR_APPLICATION_ID")
				.clientKey("YOUR_CLIENT_KEY")
				.server("http://parse-host.example:1337/parse/").build());

        registerActivityLifecycleCallbacks(new ActivityTracker(this));
	}



	boolean isAppActivity(Activity act) {
		// ComponentName.toString puts the fully qualified class after the slash, so this is true
		// when the activity's class name starts with com.brabevik.
		return act.getComponentName().toString().contains("/com.brabevik");
	}

	void loadInterstitial(Activity act) {
		// The ad helper is created lazily by whichever ad method runs first. The ad id comes from
		// the entry config, or is empty when no config is loaded.
		if(adUtil == null) adUtil = new AdUtil();
		String topId = "";
		if (currentSource != null) topId = currentSource.getFullAd1();
		adUtil.loadInterstitialAd(act, topId);
	}

    public void destroyInterstitial() {
		if(adUtil == null) adUtil = new AdUtil();
		adUtil.destroyInterstitial();
	}

    public void showInterstitial(Activity act) {
        if(adUtil == null) adUtil = new AdUtil();
        String topId = "";
        if (currentSource != null) topId = currentSource.getFullAd1();
        adUtil.showInterstitialAd(act, topId);
    }

	public static void openDatabase(String dbKey) {
		// A null or empty key leaves the current database and DAO fields untouched. Otherwise the
		// file "<key>-db" is opened and all four static database fields are replaced together.
		if(dbKey != null && dbKey.length() > 0) {
			DatabaseHelper helper = new DatabaseHelper(appContext, dbKey + "-db", null);
			try {
				database = helper.getWritableDatabase();
			} catch (SQLiteDatabaseLockedException e) {

			}
			daoMaster = new DaoMaster(database);
			daoSession = daoMaster.newSession();
			comicDao = daoSession.getComicDao();
		}
	}

	public static ComicDao getComicDao() {
		// Opens the database for the stored website on first use, so callers receive the DAO
		// without opening anything themselves.
		if (comicDao == null) openDatabase(getCurrentWebsite());
		return comicDao;
	}

	public void loadEntry() {
		// The cached entry text gives a usable config right away. The fresh copy fetched next is
		// handed to ConfigResponseHandler when it arrives.
		String indexText = StorageHelper.readIndexText(getApplicationContext(), activeEntryUrl);
		currentSource = new SourceConfig(indexText);
        HttpHelper.getText(activeEntryUrl, new ConfigResponseHandler(this));
    }

    public static void checkReviewStatus() {
        // Runs only in test mode while still in review, and reads currentSource without a null
        // check, so the entry config must already be loaded.
        if(isTestMode && isInReview()) {
            String countryCode = PreferenceManager.getDefaultSharedPreferences(appContext).getString("countryCode", "");
            boolean allowReview = currentSource.isInReview();
            boolean openReview = currentSource.isOpenUS();

            if(!allowReview) {
                // Leave review mode when the source is open or empty, else only for users outside the US
                if(!openReview && !currentSource.isEmpty()) {
                    if(!TextUtils.isEmpty(countryCode) && !countryCode.equalsIgnoreCase("US")) {
                        preferences.edit().putBoolean("inReview", false).commit();
                        // The preference is flipped before broadcasting, so isInReview now returns
                        // false and sendDbStatus lets this status-2 broadcast through.
                        sendDbStatus(2);
                    }
                } else {
                    preferences.edit().putBoolean("inReview", false).commit();
                    sendDbStatus(2);
                }
            }
        }
    }

    public static boolean isInReview() {
        // Defaults to true when the preference has never been written, so a fresh install starts
        // in review.
        return preferences.getBoolean("inReview", true);
    }

	public static void clearComicTable(String dbKey) {
		// Opens its own connection to "<key>-db" and deletes every comic row there without
		// touching the static database fields, so other sources can be cleared too.
		if(dbKey != null && dbKey.length() > 0) {
			DatabaseHelper helper = new DatabaseHelper(appContext, dbKey + "-db", null);
			SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster daoMaster = new DaoMaster(db);
			DaoSession session = daoMaster.newSession();
			ComicDao dao = session.getComicDao();
			dao.deleteAll();
		}
	}

	public void refreshFromUrl(String url) {
        // Listeners get status 0 and the table is emptied before the fetch starts;
        // DataFetchHandler receives the downloaded text.
        sendDbStatus(0);
		if(comicDao != null) comicDao.deleteAll();
		HttpHelper.getText(url, new DataFetchHandler(this));
	}

    static void sendDbStatus(int status) {
        // Broadcasts are suppressed only while test mode is on and the app is still in review.
        // Status 0 marks progress, 1 a finished download and -1 a failed one.
        if((!isTestMode || !isInReview())) {
            Intent intent = new Intent("createDBBr");
            intent.putExtra("createDBStatus", status);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }

	static String getImportProgress() {
		// Returns an empty string while no row has been counted, including after an import
		// finishes, since parseComicStream resets the counter to 0.
		return importProgress > 0 ? String.valueOf(importProgress) : "";
	}

	public void loadTagData() {
		// Does nothing until a tag link has been saved. Otherwise it shows the cached tag data and
		// broadcasts first, then refetches, and CacheWriteHandler receives the link so it can
		// store the response under it.
		String jLink = getTagJlink();
		if (jLink != null) {
			tagSource = new RecommendAndTags(StorageHelper.readIndex(getApplicationContext(), jLink));
			broadcastTagChanged();
			HttpHelper.getText(jLink, new CacheWriteHandler(this, jLink));
		}
	}

	void broadcastTagChanged() {
		// send broadcast to any open activities
		Intent intent = new Intent("tagDataChanged");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Streams a JSON array of comic objects so a large index is never fully buffered as text, then
	 * inserts every kept row in one transaction. Returns false on any read or parse failure.
	 */
	boolean parseComicStream(InputStream in) {
		JsonReader jReader = new JsonReader(new InputStreamReader(in));

		ArrayList<Comic> comics = new ArrayList<Comic>();
		try {
			importProgress = 0;
			jReader.beginArray();
			while (jReader.hasNext()) {
				// Each entry starts empty, so a field it omits takes no other entry's value.
				String name = "",
						 jlink = "",
						 cover = "",
					 author = "",
					 latest = "",
					 genres = "";
				int rating = 0;
				boolean isOn = false;
				jReader.beginObject();
				while(jReader.hasNext()) {
					String key = jReader.nextName();
					if (key.equals("name"))
						name = jReader.nextString();
					else if (key.equals("mJLink"))
						jlink = jReader.nextString();
					else if (key.equals("rn")) {
						String rn = jReader.nextString();
						// A present but non-numeric rn gives 10000, while an entry with no rn key
						// keeps 0.
						rating = 10000;
						try {
							rating = Integer.parseInt(rn);
						} catch (NumberFormatException nfe) {

						}
					}
					else if (key.equals("genres"))
						genres = jReader.nextString();
					else if (key.equals("cover"))
						cover = jReader.nextString();
					else if (key.equals("latest"))
						latest = jReader.nextString();
					else if (key.equals("author"))
						author = jReader.nextString();
					else if (key.equals("isOn"))
						isOn = jReader.nextBoolean();
					else
						jReader.skipValue();
				}
				jReader.endObject();
				// Entries missing a name or link are dropped and are not counted in
				// importProgress.
				if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(jlink)) {
					Comic comic = new Comic(null, name, author, cover, latest, jlink, genres, rating, isOn);
					comics.add(comic);
					// The progress is shown again every 1000 rows
					if (++importProgress % 1000 == 0) sendDbStatus(0);
				}
			}
			jReader.endArray();
			// The counter is reset before the insert so getImportProgress shows nothing once
			// reading ends. Rows are only inserted after the whole array has been read, so a
			// failure mid-stream inserts nothing.
			importProgress = 0;
			SharedApplication.comicDao.insertInTx(comics);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void saveComicsFromJson(LatestList obj, ComicDao dao) {
		ArrayList<Comic> comics = new ArrayList<Comic>();
		// Unlike parseComicStream, no entry is filtered: null entries are skipped, and missing
		// fields become "" strings, rating 0 and isOn false through the opt getters.
		for(int i = 0; i < obj.getCount(); i++) {
			JSONObject c = obj.items.optJSONObject(i);
			if(c != null) {
				String name = c.optString("name");
				String jlink = c.optString("mJLink");
				int rating = c.optInt("rn");
				String cover = c.optString("cover");
				String author = c.optString("author");
				String latest = c.optString("latest");
				String genres = c.optString("genres");

				boolean isOn = c.optBoolean("isOn");

				Comic comic = new Comic(null, name, author, cover, latest, jlink, genres, rating, isOn);
				comics.add(comic);
			}
		}
		try {
			dao.insertInTx(comics);
		} catch(SQLiteFullException ex) {
			new Handler(Looper.getMainLooper()).post(new FullDiskNotifier(this));
		}
	}

	// Removes the stored comics with the listed names, then saves the new entries
	public void replaceComicsFromJson(LatestList obj, ComicDao dao) {
		List<String> names = obj.getNames();
		// Deletes every stored row whose name appears in the list in one transaction, so each
		// listed title ends up with only the freshly saved rows.
		dao.deleteInTx(dao.queryBuilder().where(ComicDao.Properties.Name.in(names), new WhereCondition[0]).list());
		saveComicsFromJson(obj, dao);
	}

	public static Cursor searchComics(String keyword) {
		String selection = ComicDao.Properties.Name.columnName + " like ? OR " + ComicDao.Properties.Author.columnName + " like ?";
		// The keyword is passed as a bound argument wrapped in % on both sides, giving a substring
		// match on name or author. Any % or _ inside the keyword still acts as a LIKE wildcard.
		String[] args = {"%" + keyword + "%", "%" + keyword + "%"};
		if (database == null || comicDao == null) {
			// Either field being null reopens the database for the stored website before the
			// query.
			openDatabase(getCurrentWebsite());
		}
		return database.query(comicDao.getTablename(), comicDao.getAllColumns(), selection, args, null, null, null);
	}


	// Updates the comics stored in the comic index table for the current source
	public void updateDatabase() {
		if (comicDao == null) {
			openDatabase(getCurrentWebsite());
		}
		long rows = comicDao.count();
		// An empty table needs the full index. A table that already has rows fetches only the
		// day-numbered update file, run by LoadLocalDataTask on the shared executor.
		if (rows == 0) {
			String url = getCurrentDbUrl();
			if (url != null) {
				refreshFromUrl(url);
			}
		} else {
			String dbUrl = buildDbUrl(getCurrentWebsite());
			if (dbUrl != null) {
				getExecutor().execute(new LoadLocalDataTask(this, dbUrl));
			}
		}
		// The timestamp is written in every case, even when no URL could be built and nothing was
		// fetched.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putLong("updateDBTime", System.currentTimeMillis()).commit();
	}

	void downloadDbFile(String dbName) {
        // Runs the download and import on the calling thread. Listeners get 0 at the start, then 1
        // on success or -1 when the stream cannot be opened, unzipped or fully parsed.
        sendDbStatus(0);
        InputStream is = HttpHelper.openStream(getMangaSource().getIndexLink(dbName));
        if (is != null) {
            GZIPInputStream gzipInputStream = null;
            try {
                gzipInputStream = new GZIPInputStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A stream that cannot be read to its end is reported as a failure.
            if (gzipInputStream != null && parseComicStream(gzipInputStream)) {
                // The version is saved only after a successful import, so a failed run leaves no
                // version row for getDbVersion to find.
                saveDbVersion(getMangaSource().getVersion(dbName));
                sendDbStatus(1);
            } else {
                sendDbStatus(-1);
            }
        } else {
            sendDbStatus(-1);
        }
	}

	void downloadWebsiteDb(final String dbName) {
		ExecutorService exec = getExecutor();
		// Queued on the single-thread executor, so it runs after any task already submitted.
		exec.execute(new RefreshDataTask(this, dbName));
	}

	public void updateAllWebsites(boolean clearData) {
		String curDb = getCurrentWebsite();
		for(String dbName: FavoriteStore.getKeys()) {
			// Null keys and the website in use are skipped, since updateDatabase covers the
			// current one.
			if(dbName == null || dbName.equals(curDb)) continue;
			String dbUrl = buildDbUrl(dbName);
			if(dbUrl == null) {
				// A null URL means no entry config or update base is available, and that stops the
				// loop for every remaining key, not just this one.
				break;
			}
			HttpHelper.getText(dbUrl, new FetchDataHandler(this, dbName));
		}
	}

	void checkMangaUpdates(LatestList source, String dbKey) {
		// Only favorites stored under dbKey are compared. Each changed title is updated and
		// pinned, and all changes are joined into one notification text.
		List<Favorite> favs = FavoriteStore.getItems();
		String updateText = null;
		for(Favorite fav: favs) {
			if(fav.getKey().equals(dbKey)) {
				String newLatest = source.getLatestFor(fav.getTitle());
				boolean diff = isTitleDifferent(fav.getLatestChapter(), newLatest);
				if(diff) {
					fav.setLatestChapter(newLatest);
					fav.setPinned(true);
					String chTitle = fav.getTitle() + " " + newLatest;
					// For example, with dbKey "A" and two changed titles "X 12" and "Y 5", the
					// text becomes "A: X 12, Y 5".
					updateText = updateText == null ? dbKey + ": " + chTitle : updateText + ", " + chTitle;
				}
			}
		}
		if(updateText != null) {
        	FavoriteStore.saveAsync();
			Intent intent = new Intent("updateMyManga");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			// Show notification only if user isn't viewing screen
			if(!FavoriteFragment.isResumed)
				new Handler(getMainLooper()).post(new UpdateNotificationTask(this, updateText));
		}
	}

	public static String stripChapterPrefix(String chapter) {
		// Only a single leading 第 character is removed, and null is returned unchanged.
		return chapter != null && chapter.startsWith("第") ? chapter.substring(1) : chapter;
	}

	public static boolean isTitleDifferent(String sourceTitle, String destTitle) {
		// Returns false when either title is null or empty. It is true only when, after stripping
		// the prefix, neither title contains the other, so "12" against "123" counts as the same
		// chapter.
		return destTitle != null && sourceTitle != null && sourceTitle.length() > 0 && destTitle.length() > 0 && !stripChapterPrefix(destTitle).contains(stripChapterPrefix(sourceTitle)) &&
				!stripChapterPrefix(sourceTitle).contains(stripChapterPrefix(destTitle));
	}

	void showUpdateNotification(String title) {
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent, and the fixed id 101 makes each
		// new update notification replace the previous one.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, EntranceAC.class), PendingIntent.FLAG_CANCEL_CURRENT);

		// Build the notification using NotificationCompat.Builder
		NotificationManager mNotificationManager = (NotificationManager)
				getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

		Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		mBuilder.setContentIntent(contentIntent)
				.setLargeIcon(iconBitmap)
				.setTicker(title)
				.setSmallIcon(R.drawable.icon)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentTitle(getResources().getString(R.string.newChapterTitle))
				.setContentText(title)
				.setSound(sound);
		mNotificationManager.notify(101, mBuilder.build());
	}

	public String buildDbUrl(String dbKey) {
		// Also refreshes currentSource through getMangaSource as a side effect.
		currentSource = getMangaSource();
		if (currentSource != null) {
			long logDate = currentSource.getWebsiteUpdateDate(dbKey);
            String baseUrl = currentSource.getUpdateLinkBase(dbKey);

			long daysAgo = 1;
			if(logDate > 0) {
				// Counts whole days since the source's last update plus one. An update 3.5 days
				// ago gives 1 + 3 = 4 and the URL "<base>4.gz", while a missing date (0 or less)
				// gives 1.
				daysAgo = 1 + (System.currentTimeMillis() - logDate) / DateUtils.DAY_IN_MILLIS;
			}
			if (daysAgo > maxDbAgeDays) daysAgo = maxDbAgeDays;
			// Large gaps are clamped, so 100 days asks for "<base>40.gz". A date two or more days
			// in the future makes the count negative, and null is returned, as it is when no base
			// URL exists.
			return daysAgo <= maxDbAgeDays && daysAgo >= 0 && baseUrl != null ? String.format(Locale.getDefault(), "%s%d.gz", baseUrl, daysAgo) : null;
		}
		return null;
	}

	public static void prefetchSource(String url, Context context) {
		// An empty URL is ignored. Otherwise the response goes to FileSaveResponseHandler, which
		// receives the URL it was fetched from.
		if(!TextUtils.isEmpty(url)) HttpHelper.getAsyncClient().get(url, new FileSaveResponseHandler(context, url));
	}

	public static String getSiteUrl() {
		currentSource = getMangaSource();
		if (currentSource != null) {
			String ref = currentSource.getMangaRefer();
			// A non-empty referer from the entry config wins. Otherwise the built-in siteUrl is
			// returned.
			if(ref != null && ref.length() > 0) return ref;
		}
		return siteUrl;
	}

	public static String getSiteField(String field) {
		currentSource = getMangaSource();
		// An empty entry config yields an empty string instead of a lookup.
		return currentSource != null && !currentSource.isEmpty() ? currentSource.getCoverRef(field) : "";
	}
	
	
	public static ArrayList<String> loadSourceNames(Context context) {
		if(sourceNames == null || sourceNames.size() == 0) {
			// The list is built from the locally cached licensed-list file only, so it reflects
			// whatever was last saved for that link.
			CountryMangaList list = new CountryMangaList(StorageHelper.readIndex(context, getMangaSource().getLicensedLink()));
			sourceNames = list.getMangasForLocale(appContext);
		}
		return sourceNames;
	}


	public static SourceConfig getMangaSource() {
		// Falls back to the cached text for the active entry URL whenever the config is missing or
		// empty. Changing activeEntryUrl therefore only takes effect once the current config is
		// empty or cleared.
		if(currentSource == null || currentSource.isEmpty()) currentSource = new SourceConfig(StorageHelper.readIndexText(appContext, activeEntryUrl));
		return currentSource;
	}

	public static void applyEntryUrl() {
		String countryCode = AppUtils.getCountryCode();
		// Steps run in order, each able to override the last. A Chinese UI without "showAllSource"
		// and with no country or CN uses the CN entry, any non-empty non-CN country switches to
		// the mirror, and test mode overrides both.
		if (AppUtils.isChinese() && !preferences.getBoolean("showAllSource", false)) {
			if(TextUtils.isEmpty(countryCode) || countryCode.equalsIgnoreCase("CN"))
				activeEntryUrl = entryUrlCn;
		}
		if(!TextUtils.isEmpty(countryCode) && !countryCode.equalsIgnoreCase("CN")) activeEntryUrl = entryUrlAws;
        if(isTestMode) {
            activeEntryUrl = entryUrlAwsAlt;
        }
	}

	public static String getUserAgent() {
		currentSource = getMangaSource();
		return currentSource != null ? currentSource.getUserAgent() : "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.154 Safari/537.36";
	}

	public static Map<String, String> buildHeaders(String ref) {
		Map<String, String> headers = new HashMap<String, String>();
		// Referer is added only for a non-empty ref. User-Agent is always set from the entry
		// config.
		if(ref != null && ref.length() > 0) headers.put("Referer", ref);
		headers.put("User-Agent", getUserAgent());
		return headers;
	}

	public void scheduleDownload(final String dbName) {
		downloadWebsiteDb(dbName);
	}

	public boolean checkDbUpdate(String dbName, boolean requestApproval) {
		boolean willReplace = false;
		// Only a non-empty table with a loaded config is checked; otherwise nothing is replaced
		// and false is returned.
		if(comicDao.count() > 0 && currentSource != null) {
			float currentVersion = 0;
			try {
				String dbVersion = currentSource.getVersion(getCurrentWebsite());
				if(dbVersion != null) currentVersion = Float.valueOf(dbVersion);
			} catch(NumberFormatException nfex) {

			}
			float appVersion = getDbVersion();
			// Replacement happens when the stored version is positive and older than the source's
			// version (for example 1.2 against 1.5), or when no readable version row exists (-1).
			// A stored 0 never triggers it.
			willReplace = (appVersion > 0 && currentVersion > appVersion) || appVersion == -1;
			if(willReplace) applyDbUpdate(dbName, currentVersion, requestApproval);
		}
		return willReplace;
	}

	public void applyDbUpdate(String dbName, float currentVersion, boolean requestApproval) {
		// The table is emptied before either path. With approval requested the index is downloaded
		// on the calling thread; otherwise refreshFromUrl fetches it asynchronously.
		comicDao.deleteAll();
		if(requestApproval) {
			downloadDbFile(dbName);
		} else {
			String dbUrl = getCurrentDbUrl();
			if (dbUrl != null) refreshFromUrl(dbUrl);
		}
	}

	public static String getCurrentDbUrl() {
		return getMangaSource().getIndexLink(getCurrentWebsite());
	}

	public void saveDbVersion(String dbVersion) {
		if(dbVersion != null) {
			// The version is kept as a special comic row marked by cover "DBVersion", with the
			// version in its latest field. An empty version is stored as "0", and null stores
			// nothing.
			dbVersion = dbVersion.length() == 0 ? "0" : dbVersion;
			Comic info = new Comic(null, "", "", "DBVersion", dbVersion, "", "", 0, false);
			comicDao.insertOrReplace(info);
		}
	}

	public float getDbVersion() {
		// Reads the first row marked "DBVersion". No such row, or text that is not a float, gives
		// -1, which checkDbUpdate treats as needing a replacement.
		List<Comic> items = comicDao.queryBuilder().where(ComicDao.Properties.Cover.eq("DBVersion"), new WhereCondition[0]).limit(1).list();
		if(items != null && items.size() > 0) {
			String dbVersion = items.get(0).getLatest();
			try {
				return Float.valueOf(dbVersion);
			} catch(NumberFormatException nfex) {

			}
		}
		return -1f;
	}
	
	public static String getTagJlink() {
		return preferences.getString("websiteTagJlink", null);
	}

	public static void saveWebsiteSettings(String tagJlink, String dbName) {
		// Both values are required and are committed together, so the tag link and website in use
		// are always written as a pair.
		if (tagJlink != null && dbName != null) {
			preferences.edit().putString("websiteTagJlink", tagJlink)
					.putString("websiteInUse", dbName)
					.commit();
		}
	}
	
	public static String getCurrentWebsite() {
		// The default website depends on whether the UI is Chinese, and applies only until
		// saveWebsiteSettings stores one.
		String website = AppUtils.isChinese() ? "dmzj" : "mangahere";
		return preferences.getString("websiteInUse", website);
	}

	public void selectLanguageWebsite(SourceConfig config) {
		String language = AppUtils.getLanguageName();
		// Traditional Chinese is matched against a fixed language name, not the device's own name.
		if(AppUtils.getLanguageCode().equalsIgnoreCase("zh-Hant")) language = "中文（简体中文）";
		int index = 0;
		for(int i = 0; i < config.getSourceCount(); i++) {
			String lang = config.getLanguage(i);
			// The first source whose language equals or contains the device language is taken, and
			// a TW language also accepts an HK source. With no match, index 0 is used.
			if(language != null && lang != null && (lang.equalsIgnoreCase(language) || lang.contains(language) || (language.contains("TW") && lang.contains("HK")))) {
				index = i;
				break;
			}
		}
		// Saves the tag link and website of the chosen source's first entry, and only when the
		// config lists at least one source.
		if(config.getSourceCount() > 0) saveWebsiteSettings(config.getTagsLink(index, 0), config.getWebsiteName(index, 0));
	}

	ExecutorService getExecutor() {
		return executor;
	}
	
	/**
	 * One worker thread, so refresh and update tasks never run at the same time and run in the
	 * order they were submitted.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
}
