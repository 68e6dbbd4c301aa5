package com.selnelor.iparty.di;

/**
 * Injects the screens from the app's singletons through their generated injectors, one
 * inject(screen) each; presenters are made anew for each injection.
 */
public final class ActivityComponent {

    private final AppComponent app;

    public ActivityComponent(AppComponent app) {
        this.app = app;
    }
}
