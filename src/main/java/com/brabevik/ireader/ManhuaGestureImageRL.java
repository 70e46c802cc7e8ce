/*
 * Shows one manga page in a relative layout. A gesture-zoomable image view is used for normal
 * pages and a tiled subsampling view for very tall ones, with a retry button and a failure message
 * layered above them. loadPage stores the page fields and then either decodes a local or cached
 * file or queues a download, subject to the mobile-data preference. Decoded bitmaps return through
 * setBitmap, which in double-page mode may crop one half of a landscape spread, then sends message
 * -1 to uiHandler to redraw. showLoading adds loading indicators as child views and hideLoading
 * removes the ones the fields currently reference.
 */
package com.brabevik.ireader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.imanga.EntranceAC;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.NetworkUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.polites.android.GestureImageView;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ManhuaGestureImageRL extends RelativeLayout{
    static float scaleRatio = 1.2F;
    public GestureImageView imageView;
    protected HoloCircularProgressBar loadingCircle;
    /**
     * Only this constructor sets activity. With the attribute-set constructor activity stays null,
     * so loadPage never shows the mobile-data dialog and just leaves the loading view up.
     */
    public ManhuaGestureImageRL(Context context, Activity activity){
        super(context);
        this.context=context;
        this.activity=activity;
        initViews();
    }
    public ManhuaGestureImageRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }
    /**
     * Both are set by loadPage. rightHalfFirst picks which half of a landscape bitmap setBitmap
     * keeps: false keeps the left half and true keeps the right half.
     */
    boolean doublePage = false;
    boolean rightHalfFirst = true;
    protected Context context;
    protected Activity activity;
    public GestureImageView getImageView(){
        return imageView;
    }
    ImageButton retryButton;
    TextView messageView;
    private TextView pageLabel;
    protected ProgressBar loadingBar;
    protected View loadingView;
    /**
     * A fixed id lets the message view be placed below the retry button through a RelativeLayout
     * rule.
     */
    final int buttonId=10001;
    SubsamplingScaleImageView tiledView;

    /**
     * Children are added in drawing order: the hidden tiled view first, then the gesture view, the
     * retry button and the message. Later views draw on top of earlier ones.
     */
    protected void initViews() {
        tiledView = new SubsamplingScaleImageView(context,true);
        tiledView.setVisibility(GONE);

        addView(tiledView);

        imageView = new GestureImageView(context);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(rl);
        tiledView.setLayoutParams(rl);
        // Night mode forces black, otherwise the tint is used and a zero tint falls back to white.
        // For example, nightMode false and tintColor 0 gives 0, which becomes white.
        int color = MangaReader.nightMode ? Color.BLACK : MangaReader.tintColor;
        color = color != 0 ? color : Color.WHITE;
        imageView.setBackgroundColor(color);
        this.setBackgroundColor(color);
        // MULTIPLY darkens each page pixel toward the tint. A zero tint leaves the image
        // unfiltered.
        if(MangaReader.tintColor!=0)
            imageView.setColorFilter(MangaReader.tintColor, PorterDuff.Mode.MULTIPLY);
        // Only landscape and portrait set a scale type and the c fields. Any other orientation
        // value keeps the view's default scale type and leaves those fields as they were.
        int vo = getResources().getConfiguration().orientation;
        if (vo == Configuration.ORIENTATION_LANDSCAPE) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.polites.android.c.a=0.88f;
            com.polites.android.c.b=0.028f;
        } else if (vo == Configuration.ORIENTATION_PORTRAIT) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            com.polites.android.c.a=0.95f;
            com.polites.android.c.b=0.02f;
        }
        addView(imageView);

        retryButton=new ImageButton(context);
        // 128 dp is converted to pixels for the current density and used as both sides of a
        // centered square button.
        int dim = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams retryButtonParams=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        retryButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        retryButtonParams.width=dim;
        retryButtonParams.height=dim;
        retryButton.setLayoutParams(retryButtonParams);
        retryButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        retryButton.setId(buttonId);
        retryButton.setOnClickListener(new ResetImageClickListener(this));
        retryButton.setBackgroundResource(R.color.retry_background);
        addView(retryButton);

        messageView=new TextView(context);
        RelativeLayout.LayoutParams messageParams=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.BELOW,buttonId);
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageView.setText(R.string.loading_failed);
        messageView.setTextSize(16);
        messageView.setLayoutParams(messageParams);
        addView(messageView);


        // The retry button and the message start invisible, so a fresh page shows only the image
        // and its loading indicator.
        messageView.setVisibility(INVISIBLE);
        retryButton.setVisibility(INVISIBLE);
    }
    int pageNumber;
    String imageId;
    String imageUrl,backupUrl;
    /**
     * The fields keep the raw page number. In double-page mode only the local copy is halved for
     * the cache file name, so the two halves share one spread file. For example, page 5 uses file
     * index 2, and 5 % 2 != 0 makes rightHalfFirst false. With the swap preference on (its
     * default) it stays false and the left half is kept; page 4 gives true and keeps the right
     * half. Turning the preference off flips both.
     */
    public void loadPage(int chapterIndex, int pageNumber,String imageId,String imageUrl,String backupUrl,boolean doublePage,boolean reset) {
        this.doublePage=doublePage;
        this.chapterIndex=chapterIndex;
        this.pageNumber = pageNumber;
        this.imageId = imageId;
        this.imageUrl=imageUrl;
        this.backupUrl=backupUrl;



        if (doublePage) {
            pageNumber = pageNumber / 2;
            boolean second = this.pageNumber % 2 == 0;
            rightHalfFirst = second;
            rightHalfFirst = (shouldSwapHalves() ? rightHalfFirst : !rightHalfFirst);
        }

        // In local mode imageUrl is already a file path, so it is decoded directly with no cache
        // lookup or download.
        if(MangaReader.localMode){
            showLoading(true);
            displayImage(imageUrl);
        }  else {
            String cachename = StorageHelper.getPageFileName(imageId, String.valueOf(pageNumber));
            String bitmapFilePath = StorageHelper.getComicFilePath(MangaReader.comicSource, MangaReader.comicId, cachename, context);
            File bitmapFile = new File(bitmapFilePath);
            if (!bitmapFile.exists() || reset) {//no cache file found, or a reload was asked
                // The circular loading view is added only when none is present, so a repeated load
                // does not stack a second one.
                if (loadingCircle == null) showLoading(false);
                // Downloads run when mobile reading is allowed or the network is not mobile. With
                // autoDownload off only a reset starts one; otherwise the loading view stays up
                // with no download queued.
                if (canReadOnMobile() || !NetworkUtil.isMobileNetwork(context)) {
                    if (MangaReader.autoDownload) {
                        loadAndCache(imageUrl, bitmapFilePath, backupUrl);
                    } else {
                        if (reset) {
                            loadAndCache(imageUrl, bitmapFilePath, backupUrl);
                        }
                    }
                } else if (activity != null && !activity.isFinishing()) {//cannot read on mobile
                    final String[] paras = new String[]{
                            imageUrl,
                            bitmapFilePath,
                            backupUrl
                    };
                    showMobileDataDialog(paras);//read on mobile?
                }

            } else {
                // On a cache hit the small indeterminate spinner is shown only while the file is
                // decoded.
                showLoading(true);
                displayImage(bitmapFilePath);
            }
        }
    }
    int chapterIndex;
    /**
     * Clearing loadingCircle lets the next non-local loadPage add a fresh loading view. loadingBar
     * is removed from the layout but its field keeps the old reference.
     */
    void hideLoading() {
        if(loadingView!=null){
            loadingView.setVisibility(GONE);
            if(loadingCircle!=null){
                loadingCircle.setVisibility(GONE);
            }
            removeView(loadingView);
            loadingCircle=null;
        }
        if(loadingBar!=null){
            loadingBar.setVisibility(GONE);
            removeView(loadingBar);
        }
    }
    void showTiledImage(String path){
        // Opens at scale 0, origin top left; at least as large as center crop.
        tiledView.setImage(ImageSource.uri(Uri.fromFile(new File(path))),new ImageViewState(0, new PointF(0, 0), 0));
        // The minimum scale is set after setImage, and the gesture view is hidden so only the
        // tiled view takes touches and draws.
        tiledView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        tiledView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        hideLoading();
    }
    void displayImage(String path){
        // Only the bounds are read, with no pixel decode. Images taller than 4096 px go to the
        // tiled view; the rest are decoded off the UI thread on decodeExecutor.
        BitmapFactory.Options options=MangaReader.decodeBounds(path);
        if(options.outHeight>4096){
            showTiledImage(path);
        }else {
            decodeImageAsync(path);
        }
    }
    boolean isLandscape(Bitmap b){
        return  b.getWidth()>b.getHeight();
    }
    private void decodeImageAsync(final String url) {
        MangaReader.decodeExecutor().execute(new DecodeImageTask(this,url));
    }
    /**
     * In double-page mode an existing spread file is reused, because the other half of the spread
     * may already have saved it. Otherwise the third argument is sent as the Referer header and
     * the image is cached in memory only. RGB_565 uses two bytes per pixel instead of four.
     * CacheImageListener receives the target path and ImageProgressListener receives the progress
     * updates.
     */
    final void fetchImage(final String imageUrl, final String path, final String ref){
        if(doublePage&&new File(path).exists()){
            displayImage(path);
        }else {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Referer", ref);
            final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
                    .bitmapConfig(Bitmap.Config.RGB_565).extraForDownloader(headers).imageScaleType(ImageScaleType.EXACTLY).build();
            ImageLoader.getInstance().loadImage(imageUrl, EntranceAC.getTargetImageSize(), options, new CacheImageListener(this,path),new ImageProgressListener(this));
        }
    }
    /**
     * loadPage passes backupUrl in the ref slot, so SaveAndShowTask gets it as the referrer on the
     * download executor.
     */
    private void loadAndCache(final String imageUrl, final String path, final String ref) {
        MangaReader.downloadExecutor().execute(new SaveAndShowTask(this, path, imageUrl, ref));
    }


    //handler
    Handler uiHandler=new UiHandler(this);
    /**
     * Holds the bitmap stored by setBitmap before message -1 is sent to uiHandler.
     */
    Bitmap pageBitmap;

    /**
     * Sends the same redraw message as setBitmap, without replacing pageBitmap.
     */
    public void refreshView(){
        uiHandler.sendEmptyMessage(-1);
    }

    /**
     * A landscape bitmap in double-page mode is cropped, with !rightHalfFirst passed as the left
     * flag. For example, a 2000x1400 spread with rightHalfFirst false becomes its left 1000x1400
     * half. Otherwise a bitmap taller than 4096 px is not stored: DelayedRedrawTask is posted
     * after 120 ms with the page path and no message is sent. new Handler() binds to the calling
     * thread's looper, so this must run on a thread that has one.
     */
    public void setBitmap(Bitmap b,String pagePath) {
        if(b!=null&&doublePage&&isLandscape(b)){
           this.pageBitmap=cropHalf(!rightHalfFirst,b);
        }
        else {
            if (b.getHeight() > 4096) {
                (new Handler()).postDelayed(new DelayedRedrawTask(this, pagePath), 120);
                return;
            }
            this.pageBitmap = b;
        }
        uiHandler.sendEmptyMessage(-1);
    }
    /**
     * Passes any message code to uiHandler.
     */
    public void postMessage(int what){
        uiHandler.sendEmptyMessage(what);
    }
    void showLoading(boolean fast) {
        // The fast path adds a plain indeterminate platform spinner. The other path inflates the
        // circular progress view that shows the page number.
        if (fast){
            loadingBar=new ProgressBar(context, null, android.R.attr.progressBarStyle);
            RelativeLayout.LayoutParams lp =new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingBar.setLayoutParams(lp);
            loadingBar.setIndeterminate(true);
            addView(loadingBar);
        }else {
            inflateLoadingView();
            addView(loadingView);
        }
    }
    void inflateLoadingView() {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = vi.inflate(R.layout.loading_spinner, null);
        loadingCircle = (HoloCircularProgressBar) loadingView.findViewById(R.id.loadingSpinner);
        pageLabel = (TextView) loadingView.findViewById(R.id.pageLabelSmall);
        LayoutParams lp = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(lp);
        loadingCircle.setProgress(0);
        // Integer addition runs before the string concatenation, so the label is one-based:
        // pageNumber 0 shows "1".
        pageLabel.setText(pageNumber + 1 + "");
    }
    boolean shouldSwapHalves(){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the preference has never been set.
        return sp.getBoolean("switchLRAfterCut", true);
    }
    boolean canReadOnMobile(){
        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so mobile reading is allowed until the user turns it off.
        return sp.getBoolean("allowReadInMobile",true);
    }
    private void showMobileDataDialog(String[] paras){
        // Only the positive button has a callback, which receives the url, path and backup triple.
        // The negative button just closes the dialog through autoDismiss.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity).
                theme(com.afollestad.materialdialogs.Theme.LIGHT)
                .title(R.string.prompt).positiveText(getResources().getString(R.string.ask_read_in_mobile)).negativeText(getResources().getString(R.string.read_all_in_mobile))
                .onPositive(new AllowMobileReadCallback(this,paras)).autoDismiss(true).show();
    }
    /**
     * Returns false for a null bitmap, a null or empty path, a recycled bitmap, a file that cannot
     * be opened, or an IllegalStateException from compress. Otherwise it returns compress's result
     * at JPEG quality 70. The stream is flushed and closed even when compress fails, and a close
     * error is printed without changing the result.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap,String path)
    {
        if(bitmap == null || path == null || path.length() == 0 || bitmap.isRecycled())
            return false;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(path);
            if(fos == null)
                return false;
            boolean succeededDecoded;
            try {
                succeededDecoded = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            } catch (IllegalStateException e) {
                succeededDecoded = false;
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return succeededDecoded;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static Bitmap cropHalf(boolean left,Bitmap b){
        // Integer division rounds down. A 1001 px wide bitmap gives a 500 px output, and its
        // right-half source rect spans 501 px scaled into 500. The output is always RGB_565 at
        // full height, whichever half is drawn.
        int halfWidth=b.getWidth()/2;
        int halfHeight=b.getHeight();
        Bitmap bitmapLeft = Bitmap.createBitmap(halfWidth, halfHeight, Bitmap.Config.RGB_565);
        Canvas canvasLeft = new Canvas(bitmapLeft);
        if (left){
            canvasLeft.drawBitmap(b, new Rect(0, 0, b.getWidth() / 2, b.getHeight()), new Rect(0, 0, halfWidth, halfHeight), null);
        }else
            canvasLeft.drawBitmap(b, new Rect(b.getWidth()/2, 0, b.getWidth(), b.getHeight()), new Rect(0, 0, halfWidth, halfHeight), null);
        return bitmapLeft;
    }
}
