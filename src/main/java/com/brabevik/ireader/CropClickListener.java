/*
 * Opens CroperAc on the current page's image: it turns the pager position into a reading-order
 * index, works out the image path for online or local mode and passes it with the chapter name and
 * two-page flag. Nothing happens before pageList exists, and without external storage a toast is
 * shown instead.
 */
package com.brabevik.ireader;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brabevik.library.StorageHelper;

class CropClickListener implements View.OnClickListener {
    final MangaReader reader;

    CropClickListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        if (reader.pageList != null) {
            if (!StorageHelper.isExternalMounted())
                Toast.makeText(reader.getApplicationContext(), R.string.no_sdcard_alert_msg, Toast.LENGTH_SHORT).show();
            else {
                int position = reader.getCurrentPage();
                // Right-to-left pagers hold pages reversed, so with 20 pages pager position 0 is
                // page 19.
                if (MangaReader.rightToLeft) position = (reader.getPageCount() - position) - 1;
                Intent i = new Intent(reader, CroperAc.class);
                i.putExtra("pageId", position);
                i.putExtra("volName", reader.chapterName);
                i.putExtra("isTwoPageVol", MangaReader.twoPageVol);
                String path = "";
                if (!MangaReader.localMode) {
                    // In two-page volumes each stored file covers two positions, so position 7
                    // reads file 3.
                    String pageFilename = StorageHelper.getPageFileName(reader.chapterName, String.valueOf(MangaReader.twoPageVol ? position / 2 : position));
                    path = StorageHelper.getComicFilePath(MangaReader.comicSource, MangaReader.comicId, pageFilename, reader.getApplicationContext());
                } else {
                    path = reader.getLocalPagePath(position);
                }
                i.putExtra("imagePath", path);
                reader.startActivity(i);
            }
        }
    }
}
