/*
 * Runs at launch in a fixed order. It sets the theme, enables crash-report collection and persists
 * that choice, inflates and verifies the splash layout, reloads the shutter-speed items and
 * records the package name in AppState. Only then does it start SplashThread. The logo animation
 * runs from the focus callback, which needs binding to have been assigned in onCreate.
 */
package com.welberio.ndcalculator.ui;

import C3.s_2;
import C3.v_2;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

import com.google.android.gms.tasks.TaskCompletionSource;

import theme.ThemeUtils;

import androidx.viewbinding.ViewBindings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.welberio.ndcalculator.R;

import java.io.IOException;

import base.BaseActivity;

import data.ItemRegistry;
import databinding.SplashBinding;
import model.CalcItem;

import storage.ShutterSpeedLoader;

import r3.f_2;

import y3.c_2;

/**
 * Splash screen: turns on crash reporting, loads items into ItemRegistry and AppState, then starts
 * SplashThread.
 */
public final class SplashActivity extends BaseActivity {
    public SplashBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(ThemeUtils.resolveTheme(this));
        // Enables Crashlytics data collection and stores the setting.
        c_2 crashlytics = (c_2) f_2.c().b(c_2.class);
        // The component lookup yields null when Crashlytics is not registered, and that case fails
        // fast with an explicit message.
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        s_2 core = crashlytics.a;
        Boolean enabled = Boolean.TRUE;
        v_2 dataCollection = core.b;
        // The outer lock is on the settings object and the inner lock on its e field, always taken
        // in that order.
        synchronized (dataCollection) {
            dataCollection.b = false;
            dataCollection.h = enabled;
            SharedPreferences.Editor editor = ((SharedPreferences) dataCollection.c).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            // apply writes the preference asynchronously, so onCreate is not blocked on disk.
            editor.apply();
            synchronized (dataCollection.e) {
                // Flag a records whether task f has already been completed. If collection is now
                // on and f is still pending, f is completed once; if collection is off after f was
                // completed, a new TaskCompletionSource replaces it, because a completed task
                // cannot be reset.
                if (dataCollection.f()) {
                    if (!dataCollection.a) {
                        dataCollection.f.trySetResult(null);
                        dataCollection.a = true;
                    }
                } else if (dataCollection.a) {
                    dataCollection.f = new TaskCompletionSource<>();
                    dataCollection.a = false;
                }
            }
        }
        View root = getLayoutInflater().inflate(R.layout.splash, null, false);
        // Uses the same missingId pattern as the list screen. Four views are checked in order
        // (app_title, loading_text, progress_bar, splash_logo), but only the logo is kept in the
        // binding.
        int missingId = R.id.app_title;
        if (ViewBindings.findChildViewById(root, R.id.app_title) != null) {
            missingId = R.id.loading_text;
            if (ViewBindings.findChildViewById(root, R.id.loading_text) != null) {
                missingId = R.id.progress_bar;
                if (ViewBindings.findChildViewById(root, R.id.progress_bar) != null) {
                    missingId = R.id.splash_logo;
                    ImageView logo = (ImageView) ViewBindings.findChildViewById(root, R.id.splash_logo);
                    if (logo != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                        this.binding = new SplashBinding(constraintLayout, logo);
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                        setContentView(constraintLayout);
                        d_2.k(this);
                        try {
                            // The old list is emptied in place before replacement. If loading
                            // throws, that list gets the default speeds and AppState.shutterItems
                            // their array; the unreadable file is left as it is.
                            ItemRegistry.items.clear();
                            ItemRegistry.items = ShutterSpeedLoader.load(this);
                            // toArray builds a separate array, so AppState.shutterItems does not
                            // follow later changes to ItemRegistry.items until it is reassigned.
                            AppState.shutterItems = ItemRegistry.items.toArray(new CalcItem[0]);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ItemRegistry.items.addAll(ItemRegistry.defaults());
                            AppState.shutterItems = ItemRegistry.items.toArray(new CalcItem[0]);
                        }
                        String packageName = getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                        // Stored before the thread is started; Thread.start guarantees the new
                        // thread sees this assignment.
                        AppState.packageName = packageName;
                        new SplashThread(this, 2).start();
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window regains focus, so the pulse restarts each time the user
        // returns, not only on first display.
        if (hasFocus) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_pulse);
            SplashBinding splashBinding = this.binding;
            if (splashBinding != null) {
                splashBinding.logo.startAnimation(loadAnimation);
            } else {
                // Reached if focus arrives before onCreate has assigned binding, for example after
                // a failed inflation check.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
