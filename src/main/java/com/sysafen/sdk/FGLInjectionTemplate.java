/*
 * Forwards the activity's lifecycle, back presses, configuration changes and activity results to
 * FGLReceiver's static hooks, so a game gets the SDK by extending this class.
 */
package com.sysafen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base activity of a game that uses the SDK: each lifecycle callback also reaches FGLReceiver,
 * which hands it to every reward network.
 */
public class FGLInjectionTemplate extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is set up when it is registered for
        // broadcasts and recorded for later commands.
        FGLReceiver.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FGLReceiver.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FGLReceiver.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FGLReceiver.onDestroy undoes the registration made in onCreate, so the two calls must
        // stay paired.
        FGLReceiver.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // The default handling, which finishes the activity, runs only when no network consumed
        // the press.
        if (!FGLReceiver.onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FGLReceiver.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FGLReceiver.onActivityResult(this, requestCode, resultCode, data);
    }
}
