/*
 * Runnable that, when run, attaches the activity's adapter field as it stands at that moment to
 * the activity's list view.
 */
package com.brabevik.imanga;

class AdapterSetter implements Runnable {
	final CatDetailAC catDetailAc;
	
	AdapterSetter(CatDetailAC activity) {
		catDetailAc = activity;
	}
	
	@Override
	public void run() {
		catDetailAc.listView.setAdapter(catDetailAc.adapter);
	}
}
