// Stand-in for com.huawei.hms.ml.scan.HmsBuildBitmapOption (Huawei Scan Kit): the app passes none, so a barcode
// is always drawn black on white.
package com.huawei.hms.ml.scan;

/**
 * Empty here; the real one sets colours and margin through its Creator.
 */
public class HmsBuildBitmapOption {
}
