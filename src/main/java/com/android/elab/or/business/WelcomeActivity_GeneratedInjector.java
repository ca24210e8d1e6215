package com.android.elab.or.business;

/**
 * Injects the given WelcomeActivity's dependency fields; takes the activity instance itself.
 */
public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
