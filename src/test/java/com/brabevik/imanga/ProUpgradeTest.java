/*
 * Runs the pro upgrade end to end. The pro dialog starts the payment SDK's activity for a result;
 * the test builds that activity from the captured intent, walks its dialog fragments (method
 * picker, card form, other methods, country list) by their tags, and hands the payment activity's
 * result back to the launch activity. A local payment server records every request and can be set
 * to refuse or to mark a payment paid, so tests check the order and parameters of its requests.
 * Result codes, toasts, AppUtils.isProVersion and a locked site's state show the outcome.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.text.InputType;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.iviews.UpgradeDialogFragment;
import com.brabevik.util.AppUtils;
import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.SdkSettings;
import com.brivetor.android.sdk.api.PrefsManager;
import com.brivetor.android.sdk.ui.CountryListDialog;
import com.brivetor.android.sdk.ui.MethodPickerDialog;
import com.brivetor.android.sdk.ui.PaymentFormDialog;
import com.brivetor.android.sdk.ui.PaymentMethodDialog;
import com.brivetor.android.sdk.ui.widget.MDButton;
import com.brivetor.android.sdk.util.SdkUtils;
import com.parse.ParseUser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import payment.PaymentServer;

/**
 * The pro upgrade through the payment SDK against the payment stand-in, from the pro dialog shown as
 * ProVersionClickListener and ThreadCountClickListener show it.
 */
public class ProUpgradeTest extends SiteTestBase {
    /**
     * The tags under which the SDK adds its dialog fragments; shown looks fragments up by them.
     */
    static final String PICKER = MethodPickerDialog.TAG;
    static final String FORM = PaymentFormDialog.TAG;
    static final String OTHER = PaymentMethodDialog.simpleName;
    static final String COUNTRIES = CountryListDialog.simpleName;
    EntranceAC activity;
    Intent paymentIntent;
    ActivityController<BrivetorActivity> payment;

    @Before
    public void startPaymentServer() throws Exception {
        // start yields the base URL the SDK is pointed at; reset drops requests and any refusal or
        // paid mark left by a previous test.
        SdkSettings.setBaseUrl(PaymentServer.start());
        PaymentServer.reset();
        // The SDK keeps its preferences and last click for the process; each test starts as a fresh install.
        Field prefs = PrefsManager.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Zeroing the last click time keeps the first tap of a test from being ignored as a double
        // tap.
        Field click = SdkUtils.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, 0);
    }

    @After
    public void closePayment() {
        // payment stays null for a test that fails before purchase builds the activity.
        if (payment != null) {
            payment.pause().stop().destroy();
        }
    }

    /**
     * Unlike shownTexts this also collects hidden views; the walk is depth-first, so get(0) is the
     * first match in layout order.
     */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The payment's dialog with that tag. */
    Dialog shown(String tag) {
        // Fails with a NullPointerException when no fragment has that tag.
        return ((DialogFragment) payment.get().getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The window of the payment's dialog with that tag. */
    View dialog(String tag) {
        return shown(tag).getWindow().getDecorView();
    }

    List<String> texts(String tag) {
        return MainScreenTest.shownTexts(dialog(tag));
    }

    View withText(String tag, String text) {
        for (TextView view : views(dialog(tag), TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        // The AssertionError names the text, which makes a missing row easy to spot.
        throw new AssertionError(text + " is not shown");
    }

    /** A tap after the SDK's half second against double taps. */
    static void tap(View view) {
        // Advancing one second first passes the SDK's half-second guard since the last click, and
        // the idle afterwards runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Purchase in the pro dialog: the payment starts and shows the methods for the country. */
    void purchase() throws Exception {
        activity = MainScreenTest.startApp();
        // Shows the dialog the way the pro listeners do; its positive button starts the purchase.
        new UpgradeDialogFragment().show(activity.getSupportFragmentManager(), "pro version");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Robolectric only records the started activity, so it is built by hand from the recorded
        // intent, which is kept for receiveResult.
        paymentIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        payment = Robolectric.buildActivity(BrivetorActivity.class, paymentIntent).setup();
        // The picker appears only after the SDK has loaded the methods, so its tag is awaited.
        waitFor(() -> payment.get().getFragmentManager().findFragmentByTag(PICKER) != null);
    }

    /** Picks the row of the dialog's list (in the picker, 0 is the card and 1 the wallet). */
    void pick(String tag, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicks through the dialog's first list, with the same one-second wait as tap before it.
        shadowOf(views(dialog(tag), ListView.class).get(0)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the card form's fields in their order and taps Continue. */
    void fillCardForm(String name, String number, String expiry) {
        // The form's fields are the name, the number and the expiry, and its first button is
        // Continue.
        List<EditText> fields = views(dialog(FORM), EditText.class);
        fields.get(0).setText(name);
        fields.get(1).setText(number);
        fields.get(2).setText(expiry);
        tap(views(dialog(FORM), MDButton.class).get(0));
    }

    String pageShown() {
        // The last URL loaded into the payment activity's first WebView, null until a page has
        // been loaded.
        return shadowOf(views(payment.get().getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }

    void payUpToThePaymentPage() throws Exception {
        purchase();
        pick(PICKER, 0);
        fillCardForm("Ann Reader", "4111111111111111", "1230");
        waitFor(() -> pageShown() != null);
    }

    /** The payment activity's result goes back to the pro dialog. */
    void returnFromThePayment() throws Exception {
        // Passes the payment activity's result code and intent back to the launch activity, as the
        // platform would on return.
        shadowOf(activity).receiveResult(paymentIntent, shadowOf(payment.get()).getResultCode(),
                shadowOf(payment.get()).getResultIntent());
        // The pro dialog reports the outcome with a toast, which marks the end of the result
        // handling.
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    static boolean lockedSiteLocked() {
        // Pro state is also seen through this site lock, which stays locked without pro.
        return SharedApplication.getMangaSource().isLocked(0, 2);
    }

    @Test
    public void purchaseListsTheCountrysMethodsAndTheFilledFormCreatesThePaymentAndOpensItsPage() throws Exception {
        purchase();
        // For the default country the picker shows the price, the product and the methods, in
        // screen order.
        assertEquals(List.of("4.99 USD", "Pro Version", "Credit card", "Wallet", "Other payment methods"), texts(PICKER));
        pick(PICKER, 0);
        assertTrue(texts(FORM).containsAll(List.of("Credit card", "Remember me", "Continue")));
        fillCardForm("Ann Reader", "4111111111111111", "1230");
        waitFor(() -> pageShown() != null);

        assertEquals(SdkSettings.getBaseUrl(true) + "checkout/T1", pageShown());
        // The first recorded request comes before the payment is created, so the create call is
        // request 1.
        String create = PaymentServer.requests().get(1);
        assertTrue(create, create.startsWith("/api/v1/payment/create?"));
        // The expiry typed as 1230 is sent as 12/30, URL-encoded, and the space in the name as a
        // plus.
        assertTrue(create, create.contains("pm_id=card") && create.contains("amount=4.99") && create.contains("currency=USD")
                && create.contains("payer_name=Ann+Reader") && create.contains("card_no=4111111111111111")
                && create.contains("expiry=12%2F30"));
    }

    @Test
    public void otherPaymentMethodsSwitchTheCountryAndPayWithItsMethod() throws Exception {
        purchase();
        // The text sits inside a row, and it is the row that takes the tap.
        tap((View) withText(PICKER, "Other payment methods").getParent());
        // The country name appears shortened to "United State...".
        assertEquals(List.of("Other payment options", "United State...", "Credit card", "Wallet"), texts(OTHER));
        tap(withText(OTHER, "United State..."));
        views(dialog(COUNTRIES), EditText.class).get(0).setText("bra");
        shadowOf(Looper.getMainLooper()).idle();
        // Typing filters the country list; the shown texts include the typed filter, the country
        // name and its code.
        assertEquals(List.of("Select country", "bra", "Brazil", "BR"), texts(COUNTRIES));
        pick(COUNTRIES, 0);
        assertEquals(List.of("Other payment options", "Brazil", "Boleto"), texts(OTHER));
        pick(OTHER, 0);
        // The payer reference is typed with dots and a dash and sent with them stripped:
        // 529.982.247-25 becomes 52998224725.
        views(dialog(FORM), EditText.class).get(0).setText("529.982.247-25");
        tap(views(dialog(FORM), MDButton.class).get(0));
        waitFor(() -> pageShown() != null);
        assertTrue(PaymentServer.requests().get(1).contains("pm_id=boleto_br"));
        assertTrue(PaymentServer.requests().get(1).contains("payer_ref=52998224725"));
    }

    /** Switches the other payment methods from the country shown to the first one found for the typed text. */
    void switchCountry(String shown, String typed) {
        // Opens the country list from the country shown, filters it by the typed text and picks
        // the first match.
        tap(withText(OTHER, shown));
        views(dialog(COUNTRIES), EditText.class).get(0).setText(typed);
        shadowOf(Looper.getMainLooper()).idle();
        pick(COUNTRIES, 0);
    }

    @Test
    public void boletosEmailFieldIsEmailTextAndGermanysBankTransferNeedsNoForm() throws Exception {
        purchase();
        tap((View) withText(PICKER, "Other payment methods").getParent());
        switchCountry("United State...", "bra");
        pick(OTHER, 0);
        // The second field of the boleto form takes an email address and so uses the email input
        // type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                views(dialog(FORM), EditText.class).get(1).getInputType());
        // Back closes the form and returns to the other methods.
        shown(FORM).onBackPressed();
        switchCountry("Brazil", "germ");
        assertEquals(List.of("Other payment options", "Germany", "Bank transfer"), texts(OTHER));
        // Bank transfer goes straight to the payment page without a form.
        pick(OTHER, 0);
        waitFor(() -> pageShown() != null);
        assertTrue(PaymentServer.requests().get(1).contains("pm_id=bank"));
    }

    @Test
    public void theCardFormKeepsItsFieldsThroughARestoreAndAnUntickedRememberMe() throws Exception {
        purchase();
        pick(PICKER, 0);
        List<EditText> fields = views(dialog(FORM), EditText.class);
        fields.get(0).setText("Ann Reader");
        fields.get(1).setText("4111111111111111");
        // as the fragment manager keeps the form's view state over a rotation
        View form = payment.get().getFragmentManager().findFragmentByTag(FORM).getView();
        SparseArray<Parcelable> state = new SparseArray<Parcelable>();
        // Saving and restoring the view hierarchy state reproduces what a rotation does to the
        // form.
        form.saveHierarchyState(state);
        form.restoreHierarchyState(state);
        assertEquals("Ann Reader", fields.get(0).getText().toString());
        assertEquals("4111111111111111", fields.get(1).getText().toString());

        ((CheckBox) withText(FORM, "Remember me")).setChecked(false);
        // Leaving and reopening the form must keep Remember me unticked.
        shown(FORM).onBackPressed();
        pick(PICKER, 0);
        assertFalse(((CheckBox) withText(FORM, "Remember me")).isChecked());
    }

    @Test
    public void backFromThePaymentPageFindsItPendingAndProStaysOff() throws Exception {
        payUpToThePaymentPage();
        payment.get().onBackPressed();
        // Back on the payment page finishes with result code 770.
        assertEquals(770, shadowOf(payment.get()).getResultCode());
        returnFromThePayment();

        // On return the app asks for the payment's detail as request 2; since it is still pending,
        // the purchase is reported as not found.
        assertTrue(PaymentServer.requests().get(2).startsWith("/api/v1/payment/getDetail?"));
        assertEquals(activity.getString(R.string.purchase_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isProVersion());
        assertTrue(lockedSiteLocked());
    }

    @Test
    public void aCompletedPaymentTurnsProOnAndTheLockedSiteOpens() throws Exception {
        payUpToThePaymentPage();
        // Marked paid before leaving, so the detail lookup on return finds the payment complete.
        PaymentServer.markPaid();
        payment.get().onBackPressed();
        returnFromThePayment();

        assertEquals(activity.getString(R.string.pro_version_on), ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isProVersion());
        assertFalse(lockedSiteLocked());
    }

    @Test
    public void anEmptyOrMismatchedFieldShowsItsErrorAndSendsNothing() throws Exception {
        purchase();
        pick(PICKER, 0);
        fillCardForm("", "4111111111111111", "1230");
        // An empty name is reported in an alert dialog rather than as a field error; the null
        // check gives a readable failure when no alert appears.
        assertEquals("Enter the name on the card", ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        fillCardForm("Ann Reader", "4111", "1230");
        List<EditText> fields = views(dialog(FORM), EditText.class);
        assertNull(fields.get(0).getError());
        // A short card number is flagged on its own field, while the now filled name field has no
        // error.
        assertEquals("Enter the 16 digits of the card", fields.get(1).getError().toString());
        settle();
        // Only the request made before the form remains, so neither invalid form sent a payment.
        assertEquals(1, PaymentServer.requests().size());
    }

    @Test
    public void aServerErrorEndsWithItsDescription() throws Exception {
        // The server refuses the next payment with this description; the wallet, row 1, is paid
        // without a form, so the refusal comes at once.
        PaymentServer.refuse("Card declined");
        purchase();
        pick(PICKER, 1);
        waitFor(() -> payment.get().isFinishing());
        // A refused payment finishes with result code 772 and puts the server's description in the
        // result.
        assertEquals(772, shadowOf(payment.get()).getResultCode());
        assertEquals("Card declined", shadowOf(payment.get()).getResultIntent().getStringExtra("description"));
    }

    @Test
    public void cancelEndsWithoutAPaymentAndNothingChanges() throws Exception {
        purchase();
        ((DialogFragment) payment.get().getFragmentManager().findFragmentByTag(PICKER)).getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payment.get().isFinishing());
        assertEquals(771, shadowOf(payment.get()).getResultCode());
        // A cancelled payment returns no result intent.
        shadowOf(activity).receiveResult(paymentIntent, 771, null);
        settle();
        assertEquals(1, PaymentServer.requests().size());
        assertFalse(AppUtils.isProVersion());
        assertTrue(lockedSiteLocked());
    }

    /**
     * A fresh folder per test for the data the Parse client stores.
     */
    @Rule
    public TemporaryFolder parseServer = new TemporaryFolder();

    @Test
    public void restorePurchaseFindsTheAccountsCompletedPayment() throws Exception {
        // The property is set only for this test and cleared at its end.
        System.setProperty("parse.folder", parseServer.getRoot().getPath());
        ParseUser.logIn("ann@reader.example");
        purchase();
        pick(PICKER, 1);
        waitFor(() -> pageShown() != null);
        PaymentServer.markPaid();

        activity.findViewById(R.id.settingsButton).performClick();
        // Entry 3 of the settings list restores the purchase.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(3);
        waitFor(() -> AppUtils.isProVersion());
        assertTrue(AppUtils.isProVersion());
        assertTrue(ParseUser.getCurrentUser().getBoolean("pro"));
        // The order id sent is the md5 of the account's login name, which links the payment to
        // that account.
        assertTrue(PaymentServer.requests().get(2).contains("order_id=" + AppUtils.md5("ann@reader.example")));
        // Logging out and clearing the property leave later tests with no signed-in user.
        ParseUser.logOut();
        System.clearProperty("parse.folder");
    }
}
