/*
 * Click listener that forwards every click to the activity's returnCroppedResult.
 */
package com.brabevik.ireader;

import android.view.View;

class CropSaveClickListener implements View.OnClickListener{
final CroperAc activity;
CropSaveClickListener(CroperAc activity) {
	this.activity = activity;
}
@Override
public void onClick(View v) {
	this.activity.returnCroppedResult();
}

}
