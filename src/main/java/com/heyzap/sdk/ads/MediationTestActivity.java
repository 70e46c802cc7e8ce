package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.ListUtils;
import com.heyzap.internal.Placements;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.MediationManager;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.mediation.config.Mediator;
import com.heyzap.sdk.mediationtest.model.MediationNetwork;

import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * The SDK's test screen. It lists the networks that the SDK knows, each "on" once the mediation
 * config names it and its SDK is installed; on large screens a checkbox beside each disables it,
 * which keeps it out of the waterfalls (DisabledNetworksPrefs). A tapped network tells whether its
 * SDK is installed and its version, and its test page fetches and shows each ad unit that it
 * serves: interstitials, videos and offer walls from the network itself, a banner and native ads
 * through the waterfalls. Starts the SDK if the app has not.
 */
public class MediationTestActivity extends Activity {
    /**
     * The names in the mediation config of the networks that the SDK knows.
     */
    static final String[] NETWORKS = {"heyzap", "exchange", "admob", "mopub", "adcolony", "fyber_exchange", "unityads", "vungle", "applovin", "facebook"};

    /**
     * The networks by name, each with an adapter of its own until the config gives the started one.
     */
    final TreeMap<String, MediationNetwork> networks = new TreeMap<String, MediationNetwork>();
    /**
     * Fetches run on this executor, off the UI thread.
     */
    final Executor executor = ConfigProvider.getExecutor();
    ViewGroup contentLayout;
    /**
     * Cleared by showAd before the load listener is added, and set when showInterstitial runs.
     */
    boolean interstitialShown;
    private MediationNetwork selectedNetwork;
    private DisplayOptions selectedOptions;
    private PendingFuture<AdStatus> selectedLoad;
    private ViewGroup bannerLayout;
    private BannerAdView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Mediation Test");
        // The map key is the adapter's own name, not the config name. Two adapters reporting one
        // name leave only the later one. TreeMap keeps the list sorted by name.
        for (String name : NETWORKS) {
            NetworkAdapter adapter = Mediator.create(name);
            networks.put(adapter.getName(), new MediationNetwork(adapter.getName(), adapter));
        }
        contentLayout = new FrameLayout(this);
        setContentView(contentLayout);
        updateNetworkList();
        MediationManager manager = MediationManager.getInstance();
        // The screen can be opened before the app starts the SDK; init then runs here with this
        // activity as context.
        if (!SdkEnabled.isStarted()) {
            manager.init(this);
        }
        // Networks are listed before the config is ready; this handler hears when it is.
        manager.getMediator().whenConfigReady(new MediationResponseHandler(this));
    }

    /**
     * Back from a network's pages goes to the list.
     */
    @Override
    public void onBackPressed() {
        // Only the list page has a ListView at its root, because newPage wraps every other page in
        // a ScrollView.
        if (contentLayout.getChildAt(0) instanceof ListView) {
            super.onBackPressed();
        } else {
            updateNetworkList();
        }
    }

    /**
     * Shows the list of the networks as they stand now; called on any thread.
     */
    void updateNetworkList() {
        TestNetworkList names = new TestNetworkList(this);
        NetworkListAdapter adapter = new NetworkListAdapter(this, this, names.toArray(new String[names.size()]), networks);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NetworkItemClickListener(this, adapter));
        // The list is built on the calling thread; only attaching it is posted to the UI thread.
        runOnUiThread(new NetworkListRefresher(this, listView));
    }

    /**
     * Takes down the banner of the test page, if one is shown.
     */
    void clearContent() {
        // Every new page and every banner show calls this first, so at most one banner exists at a
        // time.
        if (bannerView != null) {
            bannerView.destroy();
            bannerLayout.removeView(bannerView);
            bannerView = null;
        }
    }

    /**
     * A network's page: whether its SDK is installed and its version, and a button to its test
     * page when it can be tested.
     */
    void onNetworkNameClicked(String name) {
        MediationNetwork network = networks.get(name);
        LinearLayout page = newPage(name);
        // A status of 0 is read as absent from the config; otherwise isEnabled tells whether the
        // SDK is installed.
        page.addView(newText(network.getStatus() == 0 ? "Not in the mediation config"
                : network.isEnabled() ? "SDK installed" : "SDK not installed"));
        if (network.version != null) {
            page.addView(newText("SDK version: " + network.version));
        }
        // Networks not enabled get no Test button, so onNetworkClicked is only reached for enabled
        // ones.
        if (network.isEnabled()) {
            Button test = newButton(page, "Test");
            test.setOnClickListener(new NetworkTestClickListener(this, network));
        }
    }

    /**
     * A network's test page: the ad units that it serves to choose from, with Fetch and Show for an
     * interstitial, video, incentivized or offer wall ad, Show banner for a banner and Fetch native
     * for native ads, which are listed below.
     */
    void onNetworkClicked(MediationNetwork network) {
        LinearLayout page = newPage(network.getName());
        RadioGroup group = new RadioGroup(this);
        page.addView(group);
        LinearLayout buttons = new LinearLayout(this);
        page.addView(buttons);
        Button fetch = newButton(buttons, "Fetch");
        Button show = newButton(buttons, "Show");
        Button banner = newButton(buttons, "Show banner");
        Button nativeAds = newButton(buttons, "Fetch native");
        // All four buttons start hidden; each format's checked-change listener reveals the ones it
        // uses.
        for (Button button : new Button[]{fetch, show, banner, nativeAds}) {
            button.setVisibility(View.GONE);
        }
        // newPage has already run clearContent against the previous bannerLayout, so the old
        // banner left the old layout before this field is replaced.
        bannerLayout = new FrameLayout(this);
        page.addView(bannerLayout);
        LinearLayout nativeLayout = new LinearLayout(this);
        nativeLayout.setOrientation(LinearLayout.VERTICAL);
        nativeLayout.setVisibility(View.GONE);
        page.addView(nativeLayout);
        fetch.setOnClickListener(new FetchButtonListener(this, group, network));
        show.setOnClickListener(new ShowButtonListener(this, group, network));
        // The banner button shares ShowButtonListener; showAd branches on the checked format.
        banner.setOnClickListener(new ShowButtonListener(this, group, network));
        nativeAds.setOnClickListener(new LayoutClickListener(this, nativeLayout, network));
        for (AdFormat format : AdFormat.values()) {
            // Formats the network supports with no creative type get no choice.
            if (flagOf(format, network) == null) {
                continue;
            }
            RadioButton choice = new RadioButton(this);
            // Each choice needs its own id for group.check and getCheckedRadioButtonId to work.
            choice.setId(View.generateViewId());
            choice.setTag(format);
            // Capitalises only the first letter, for example "BANNER" becomes "Banner";
            // underscores are kept.
            choice.setText(format.name().charAt(0) + format.name().substring(1).toLowerCase());
            if (format == AdFormat.BANNER) {
                choice.setOnCheckedChangeListener(new BannerChoiceListener(this, fetch, show, banner));
            } else if (format == AdFormat.NATIVE) {
                choice.setOnCheckedChangeListener(new ToggleButtonsAndLayoutListener(this, fetch, show, nativeAds, nativeLayout));
            } else {
                choice.setOnCheckedChangeListener(new ShowButtonsListener(this, fetch, show));
            }
            group.addView(choice);
        }
        // Checking the first choice means formatOf always finds one. With no formats the group is
        // empty and every button stays hidden.
        if (group.getChildCount() > 0) {
            group.check(group.getChildAt(0).getId());
        }
    }

    /**
     * Fetches the network's ad of the ad unit checked in the group; toasts tell the outcome.
     */
    void fetchAd(RadioGroup group, MediationNetwork network) {
        AdFormat format = formatOf(group);
        // The creative type is chosen on the UI thread at click time; only the fetch runs on the
        // executor.
        executor.execute(new FetchAdRunnable(this, format, flagOf(format, network), network));
    }

    /**
     * Shows the ad of the ad unit checked in the group: a banner from the banner waterfall at once,
     * any other ad of the network once the network has it loaded.
     */
    void showAd(RadioGroup group, MediationNetwork network) {
        AdFormat format = formatOf(group);
        // A banner comes from the banner waterfall, not from this network, and leaves the selected
        // fields untouched.
        if (format == AdFormat.BANNER) {
            clearContent();
            bannerView = new BannerAdView(this);
            bannerView.setBannerListener(new BannerAdEventListener(this));
            bannerLayout.addView(bannerView);
            bannerView.load();
            return;
        }
        // Each Show replaces these fields; showInterstitial reads whichever load was started last.
        selectedNetwork = network;
        selectedOptions = options(format, flagOf(format, network));
        selectedLoad = network.getAdapter().fetch(selectedOptions);
        interstitialShown = false;
        // The listener runs on the main executor, so the UI work it leads to stays on the UI
        // thread.
        selectedLoad.addListener(new DelayedAutoShowRunnable(this), MediationManager.getInstance().mainExecutor);
    }

    /**
     * Shows the ad that the selected network loaded, or toasts why it has none; the show's
     * failure, click, close and reward are toasted.
     */
    void showInterstitial() {
        interstitialShown = true;
        AdStatus status = FutureUtils.getOrDefault(selectedLoad, AdStatus.FETCH_FAILED);
        if (!status.success) {
            Toast.makeText(this, status.getError().getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        AdRequest request = new AdRequest(selectedOptions.getAdUnit(), Placements.DEFAULT, this);
        request.setExecutor(MediationManager.getInstance().mainExecutor);
        request.addFetchListener(new ResultToastListener(this));
        request.addShowListener(new ClickToastListener(this));
        // A successful status must be an AdLoadResult, or this cast throws.
        FetchState state = selectedNetwork.getAdapter().show(request, new AdContext((AdLoadResult) status, selectedOptions), selectedOptions);
        // The state is set on the request before listeners are added to its futures.
        request.setFetchState(state);
        state.closed.addListener(new CloseToastRunnable(this), request.getExecutor());
        state.shown.addListener(new IncentiveResultRunnable(this, state, selectedOptions.getAdUnit()), request.getExecutor());
    }

    /**
     * Loads a native ad from the native waterfall and adds it to the list of native ads.
     */
    void loadNativeAd(LinearLayout list, MediationNetwork network) {
        RelativeLayout container = new RelativeLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        container.addView(column);
        TextView title = newText("");
        TextView body = newText("");
        TextView iconSize = newText("");
        TextView imageSize = newText("");
        ImageView icon = new ImageView(this);
        ImageView image = new ImageView(this);
        ImageView logo = new ImageView(this);
        // This order is the order shown in the column, top to bottom.
        for (View view : new View[]{title, body, iconSize, icon, imageSize, image, logo}) {
            column.addView(view);
        }
        MediationNativeAd ad = new MediationNativeAd();
        ad.setListener(new NativeAdViewListener(this, container, title, body, iconSize, icon, imageSize, image, logo, list));
        ad.setEventListener(new NativeAdAdapter(this, title, body, iconSize, icon, imageSize, image, list, container));
        ad.load(Placements.DEFAULT, null);
    }

    /**
     * Lays out a loaded native ad with its own texts and images; an ad of Google's formats holds
     * the network's ad instead, which NativeAdAdapter lays out.
     */
    void displayNativeAd(MediationNativeAd ad, RelativeLayout container, TextView title, TextView body, TextView iconSize, ImageView icon, TextView imageSize, ImageView image, ImageView logo, LinearLayout list) {
        // Without an icon, nothing is laid out here and no click listener is set.
        if (ad.getIcon() == null) {
            return;
        }
        container.setOnClickListener(new AdPreviewClickListener(this, ad, container));
        // The click listener is set on the calling thread; texts and images are filled in on the
        // UI thread.
        runOnUiThread(new MediationViewUpdater(this, ad, container, title, body, iconSize, icon, imageSize, image, logo, list));
    }

    /**
     * The first creative type that the network serves the ad unit with; null when it serves none.
     */
    static CreativeType flagOf(AdFormat format, MediationNetwork network) {
        // The order of getFlags decides; the first type the adapter supports wins.
        for (CreativeType flag : format.getFlags()) {
            if (network.getAdapter().supports(options(format, flag))) {
                return flag;
            }
        }
        return null;
    }

    static DisplayOptions options(AdFormat format, CreativeType flag) {
        return DisplayOptions.builder(format).setCreativeTypes(ListUtils.of(flag)).build();
    }

    static AdFormat formatOf(RadioGroup group) {
        // A choice must be checked, or findViewById returns null and this throws; onNetworkClicked
        // checks the first one.
        return (AdFormat) group.findViewById(group.getCheckedRadioButtonId()).getTag();
    }

    /**
     * Puts a new page with the title in place of the content, and returns the page.
     */
    private LinearLayout newPage(String title) {
        clearContent();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // 15 dp in pixels, for example 45 px at density 3.
        int padding = DisplayUtils.dpToPx(this, 15);
        page.setPadding(padding, padding, padding, padding);
        TextView titleView = newText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(null, Typeface.BOLD);
        page.addView(titleView);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        // Old content is removed only after clearContent has taken down its banner.
        contentLayout.removeAllViews();
        contentLayout.addView(scroll);
        return page;
    }

    private TextView newText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(16);
        return view;
    }

    private Button newButton(ViewGroup parent, String text) {
        Button button = new Button(this);
        button.setText(text);
        parent.addView(button);
        return button;
    }
}
