/*
 * Stand-in for the support library's MultiDexApplication, which no registry here serves.
 * On this host every class lives in one class path, so it is a plain Application.
 */
package android.support.multidex;

import android.app.Application;

/**
 * No MultiDex.install here, unlike the support library.
 */
public class MultiDexApplication extends Application {
}
