package com.brabevik.imanga;

import android.view.View;

/**
 * Shows the download guide on the second list row once at least two rows are laid out.
 */
class DownloadGuideRunnable implements Runnable
{
    final DownloadFragment fragment;
    
    DownloadGuideRunnable(final DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Needs more than one child because the guide targets the child at position 1.
        if (fragment.listView.getChildCount() > 1)
        {
            EntranceAC.dlGuideShown = true;
            EntranceAC.markGuideShown(fragment.getActivity(), "dlGuide");
            
            try
            {
                View view = fragment.listView.getChildAt(1).findViewById(R.id.download_thread_count);
                
                if (view != null)
                {
                    com.github.amlcurran.showcaseview.a.n space = new com.github.amlcurran.showcaseview.a.n(view);
                    new com.github.amlcurran.showcaseview.q(fragment.getActivity(), true)
                    .a(space)
                    .a(fragment.getResources().getString(R.string.dl_guide))
                    .a(R.style.ShowcaseTheme4)
                    .a();
                }
            }
            catch (Exception dbzException)
            {
                
            }
        }
    }
}
