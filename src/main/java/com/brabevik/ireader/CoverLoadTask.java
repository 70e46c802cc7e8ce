/*
 * Background job that gets a cover bitmap and hands it to CoverApplyRunnable on the UI thread.
 * When no file exists at path, it loads a thumbnail from url, sized by the display scale.
 * Otherwise it decodes the local file in RGB_565.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

class CoverLoadTask implements Runnable {
    final MangaReader reader;
    
    final String path;
    
    final String url;
    
    final ImageView target;
    
    final Integer position;
    
    CoverLoadTask(MangaReader reader, String path, String url, ImageView target, Integer position) {
        this.reader = reader;
        this.path = path;
        this.url = url;
        this.target = target;
        this.position = position;
    }
    
    @Override
    public void run() {
        Bitmap cover = null;
        if (!new File(this.path).exists()) {
            int width = 300;
            
            int scale = this.reader.getDisplayScale();
            
            // Width steps down as scale grows: 300 up to 50, 200 above 50 up to 100, and 150 above
            // 100. For example, scale 120 gives a 150x150 thumbnail.
            if (scale > 50 && scale <= 100){
                width = 200;
            }else if (scale > 100 ) {
                width = 150;
            }
            cover = MangaReader.loadThumbnail(this.url, width, width);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            cover = BitmapFactory.decodeFile(this.path, options);
        }
        // Posted even when cover is null, since CoverApplyRunnable skips a null bitmap.
        this.reader.runOnUiThread(new CoverApplyRunnable(this,cover));
    }
}
