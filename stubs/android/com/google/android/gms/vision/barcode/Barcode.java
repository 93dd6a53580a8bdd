/*
 * Stand-in for the camera barcode library's Barcode (Play Services Vision). The camera scanner is a device;
 * only the field ScanActivity reads is here.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String displayValue;
}
