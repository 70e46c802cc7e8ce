// Stand-in for support-v4 SwipeRefreshLayout.OnRefreshListener under its ProGuard name android.support.v4.widget.bk
// (as called by the app: a() = onRefresh).
package android.support.v4.widget;

public interface bk {

    void a();
}
