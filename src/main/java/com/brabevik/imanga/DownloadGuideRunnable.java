/*
 * Shows the one-time download guide overlay on the thread-count control of the second visible row
 * of the download list, once at least two rows are laid out.
 */
package com.brabevik.imanga;

import android.view.View;

class DownloadGuideRunnable implements Runnable
{
    final DownloadFragment fragment;
    
    DownloadGuideRunnable(final DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Needs the second child, index 1; with one row or none the guide is neither shown nor
        // marked as shown.
        if (fragment.listView.getChildCount() > 1)
        {
            EntranceAC.dlGuideShown = true;
            EntranceAC.markGuideShown(fragment.getActivity(), "dlGuide");
            
            try
            {
                // getChildAt counts the rows currently laid out, not adapter positions.
                View view = fragment.listView.getChildAt(1).findViewById(R.id.download_thread_count);
                
                if (view != null)
                {
                    com.github.amlcurran.showcaseview.targets.ViewTarget space = new com.github.amlcurran.showcaseview.targets.ViewTarget(view);
                    new com.github.amlcurran.showcaseview.ShowcaseView.Builder(fragment.getActivity(), true)
                    .setTarget(space)
                    .setContentText(fragment.getResources().getString(R.string.dl_guide))
                    .setStyle(R.style.ShowcaseTheme4)
                    .build();
                }
            }
            catch (Exception dbzException)
            {
                
            }
        }
    }
}
