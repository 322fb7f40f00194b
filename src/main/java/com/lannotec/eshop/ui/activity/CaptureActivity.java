/*
 * Hosts zxing's DecoratedBarcodeView and leaves the scan to a CaptureManager built around it. Each
 * lifecycle callback, the saved state and the permission result are forwarded to the manager after
 * the superclass call. This lets the camera open on resume, be released on pause and destroy, and
 * ask for camera permission. The manager returns the scanned text to the starting activity as its
 * result.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lannotec.eshop.R;

/**
 * Scan screen started by IntentIntegrator from the Me tab; zxing's CaptureManager runs the camera
 * and returns the scanned text to the caller.
 */
public class CaptureActivity extends AppCompatActivity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture);
        barcodeScannerView = findViewById(R.id.dbv_custom);
        capture = new CaptureManager(this, barcodeScannerView);
        // Prompt, camera id and beep come from the IntentIntegrator extras.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Arms a single scan; once a code is read, the manager sets the result and this activity
        // finishes.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view consumes, such as the volume keys it uses for the torch, are not
        // passed on to the activity.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
