package com.android.elab.or;

/**
 * Empty marker class with no members and no state.
 */
public final class App_ComponentTreeDeps {
}
