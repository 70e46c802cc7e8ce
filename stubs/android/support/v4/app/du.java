// Stand-in for support-v4 DialogFragment under its ProGuard name android.support.v4.app.du (as the app's dialogs
// extend it): the stand-in DialogFragment.
package android.support.v4.app;

public class du extends DialogFragment {
}
