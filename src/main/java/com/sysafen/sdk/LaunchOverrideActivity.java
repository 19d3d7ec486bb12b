/*
 * Builds a manual test screen with five buttons, each firing one SDK action. The resume button
 * calls the receiver's static resume hook with this activity. The other four send broadcasts, so
 * they reach the SDK through whatever receiver listens for that action. All listeners are attached
 * in onCreate after the layout is inflated, so no button responds before that has run.
 */
package com.sysafen.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Test screen that drives the SDK by hand. Each button sends a "com.sysafen.INVOKE" broadcast with a
 * "command" extra. The quickLaunch commands also carry a "function" extra: init, optin or
 * settings.
 */
public class LaunchOverrideActivity extends FGLInjectionTemplate {

    private Button mResumeButton;
    private Button mShowButton;
    private Button mInit;
    private Button mOptIn;
    private Button mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they return null
        // and the first setOnClickListener throws.
        setContentView(R.layout.fgl_activity_launch_override);

        mResumeButton = findViewById(R.id.resume_button);
        mResumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through fakeResume, so a subclass can change what this button does without
                // touching the listener.
                fakeResume();
            }
        });
        mShowButton = findViewById(R.id.show_button);
        mShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAd carries only the command extra; the function extra is added only by the
                // quickLaunch buttons below.
                sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "showAd"));
            }
        });
        mInit = findViewById(R.id.init_button);
        mInit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three quickLaunch buttons share the action and command and differ only in
                // the function extra, so a receiver must read both extras to tell them apart.
                sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function","init"));
            }
        });
        mOptIn = findViewById(R.id.optin_button);
        mOptIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function","optin"));
            }
        });
        mSettings = findViewById(R.id.settings_button);
        mSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("com.sysafen.INVOKE").putExtra("command", "quickLaunch").putExtra("function","settings"));
            }
        });
    }

    protected void fakeResume()
    {
        // Passes this activity straight to the static hook, so a tester can run that path on
        // demand without leaving and reopening the screen.
        FGLReceiver.onResume(this);
    }



}
