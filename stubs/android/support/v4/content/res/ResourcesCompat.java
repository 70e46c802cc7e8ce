// Stand-in for support-v4 android.support.v4.content.res.ResourcesCompat, as the served ShowcaseView 5.4.3 aar calls it.
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesCompat {

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
