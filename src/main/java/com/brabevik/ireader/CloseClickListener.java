package com.brabevik.ireader;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
final CroperAc activity;
CloseClickListener(CroperAc activity) {
	this.activity = activity;
}
@Override
public void onClick(View v) {
	// Ends CroperAc without returnCroppedResult, unlike CropActionClickListener.
	activity.finish();
}

}
