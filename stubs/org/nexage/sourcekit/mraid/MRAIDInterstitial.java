// Stand-in for the MRAID SDK's interstitial ad view; see MRAIDView. show(activity) shows it full
// screen in a dialog over the activity; mraid://close or the back key closes it (mraidViewClose).
package org.nexage.sourcekit.mraid;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public class MRAIDInterstitial extends MRAIDView implements DialogInterface.OnCancelListener {
	Dialog dialog;

	public MRAIDInterstitial(Activity activity, String baseUrl, String html, String[] features, MRAIDViewListener listener, MRAIDNativeFeatureListener featureListener) {
		super(activity, baseUrl, html, features, listener, featureListener);
	}

	public void show(Activity activity) {
		dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(this);
		dialog.setOnCancelListener(this);
		dialog.show();
	}

	@Override
	void close() {
		if (dialog != null) dialog.dismiss();
		super.close();
	}

	@Override
	public void onCancel(DialogInterface d) {
		super.close();
	}
}
