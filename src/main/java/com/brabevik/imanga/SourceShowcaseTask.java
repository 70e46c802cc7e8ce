/*
 * Shows the one-time hint pointing at the source fragment's switch view. Both shown markers are
 * set before the hint is built. If building fails, the error is ignored and the hint is not tried
 * again.
 */
package com.brabevik.imanga;

class SourceShowcaseTask implements Runnable {

    final SourceFragment fragment;

    SourceShowcaseTask(SourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EntranceAC.markGuideShown(fragment.c(), "G_SOURCESWTICH");
        EntranceAC.sourceShowcaseShown = true;
        try {
            com.github.amlcurran.showcaseview.targets.ViewTarget target = new com.github.amlcurran.showcaseview.targets.ViewTarget(fragment.sourceSwitchView);
            new com.github.amlcurran.showcaseview.ShowcaseView.Builder(fragment.c()).setTarget(target)
                    .setContentText(fragment.d().getString(R.string.showcase_hint_on_list)).setStyle
                            (R.style.ShowcaseTheme4).build();
        } catch (Exception e) {
        }
    }
}
