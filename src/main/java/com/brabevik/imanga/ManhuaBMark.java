package com.brabevik.imanga;

import android.support.v7.app.AppCompatActivity;

/**
 * The bookmarks of one manga, opened by ManhuaDetailAC.openBookmarks with the extras websites,
 * name, cover and mJLink. The screen itself comes with its own issue.
 */
public class ManhuaBMark extends AppCompatActivity {
}
