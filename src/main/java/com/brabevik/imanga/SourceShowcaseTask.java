package com.brabevik.imanga;

/**
 * Shows the source switch hint once and records it as shown before displaying it.
 */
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
            com.github.amlcurran.showcaseview.a.n target = new com.github.amlcurran.showcaseview.a.n(fragment.sourceSwitchView);
            new com.github.amlcurran.showcaseview.q(fragment.c()).a(target)
                    .a(fragment.d().getString(R.string.showcase_hint_on_list)).a
                            (R.style.ShowcaseTheme4).a();
        } catch (Exception e) {
        }
    }
}
