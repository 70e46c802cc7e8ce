/*
 * Shows a one-time guide overlay on the detail screen pointing at showcaseAnchor, but only when
 * that view exists.
 */
package com.brabevik.imanga;

class DetailShowcaseRunnable implements Runnable
{
    final ManhuaDetailAC activity;
    
    DetailShowcaseRunnable(final ManhuaDetailAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.showcaseAnchor != null)
        {
            EntranceAC.detailGuideShown = true;
            EntranceAC.markGuideShown(activity.getApplicationContext(), "G_MANGADETAIL");
            
            // Any exception while building the overlay is caught and ignored, and the guide stays
            // marked as shown because the flag was set first.
            try
            {
                com.github.amlcurran.showcaseview.targets.ViewTarget space = new com.github.amlcurran.showcaseview.targets.ViewTarget(activity.showcaseAnchor);
                new com.github.amlcurran.showcaseview.ShowcaseView.Builder(activity)
                .setTarget(space)
                .setContentText(activity.getResources().getString(R.string.detail_guide))
                .setStyle(R.style.ShowcaseTheme4)
                .build();
            }
            catch (Exception dbzException)
            {
                
            }
        }
    }
}
