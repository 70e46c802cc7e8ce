// Stand-in for support-v4 android.support.v4.app.FragmentManager (names as called by the app), over the
// framework's android.app.FragmentManager of the activity.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        // Throws ClassCastException for a dialog, unlike support-v4.
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
