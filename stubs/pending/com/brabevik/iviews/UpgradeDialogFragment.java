// TEMPORARY stand-in for the app's own com.brabevik.iviews.UpgradeDialogFragment (the pro dialog), which issue 12
// builds with its payment SDK: it shows the pro offer and can't buy. Kept under stubs/pending/ so that the
// exclude of the real file misses it; delete this file when
// src/main/java/com/brabevik/iviews/UpgradeDialogFragment.java leaves pom.xml's excludes.
package com.brabevik.iviews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.m;
import com.afollestad.materialdialogs.x;

public class UpgradeDialogFragment extends Fragment {
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(0, this).commit();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        new m(getActivity()).a(x.LIGHT).a("Upgrade to Pro Version($4.99)")
                .b("What's the advantage of Pro Version?\n1.Unlock all manga sources; \n2.Improve download speed by 3+ times; \n3.Remove interstitial ads;")
                .e("Cancel").c();
    }
}
