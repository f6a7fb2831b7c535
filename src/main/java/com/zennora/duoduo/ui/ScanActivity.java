/*
 * Adds nothing to CaptureActivity; MainActivity passes it as the scanner's capture screen.
 */
package com.zennora.duoduo.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {
}
