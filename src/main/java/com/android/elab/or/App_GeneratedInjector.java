package com.android.elab.or;

public interface App_GeneratedInjector {
    /**
     * Field-injection entry point for App; SingletonC implements this interface.
     */
    void injectApp(App App);
}
