// Stand-in for the Parse SDK's SaveCallback (ParseFile.saveInBackground).
package com.parse;

public interface SaveCallback {
	void done(ParseException e);
}
