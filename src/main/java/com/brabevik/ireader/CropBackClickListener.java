/*
 * Any click on the view it listens to finishes the CroperAc it was constructed with.
 */
package com.brabevik.ireader;

import android.view.View;

class CropBackClickListener implements View.OnClickListener{
final CroperAc activity;
CropBackClickListener(CroperAc activity) {
	this.activity = activity;
}
@Override
public void onClick(View v) {
	// Ends CroperAc without returnCroppedResult, unlike CropSaveClickListener.
	activity.finish();
}

}
