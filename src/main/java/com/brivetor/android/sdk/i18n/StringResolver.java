package com.brivetor.android.sdk.i18n;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The texts of the payment screens: the app's strings "brivetor_<key in lower case>", in the given
 * language ("tw" for traditional Chinese) where the app has them.
 */
public class StringResolver {

    public static String getString(Context context, String key, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // new Locale throws on null, so a language must always be passed.
        configuration.setLocale("tw".equals(language) ? Locale.TAIWAN : new Locale(language));
        // This builds a separate context, so the caller's context keeps its own language.
        Context localized = context.createConfigurationContext(configuration);
        // The English locale keeps lower-casing stable on every device, and names are looked up in
        // the app's own package.
        int id = localized.getResources().getIdentifier("brivetor_" + key.toLowerCase(Locale.ENGLISH), "string", context.getPackageName());
        return id == 0 ? "" : localized.getString(id);
    }
}
