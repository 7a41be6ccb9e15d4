// Stand-in for com.huawei.hms.ml.scan.HmsScanBase (Huawei Scan Kit, served only from Huawei's repository):
// the barcode type flags the app names and the decoded text.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int AZTEC_SCAN_TYPE = 2;
    public static final int DATAMATRIX_SCAN_TYPE = 4;
    public static final int PDF417_SCAN_TYPE = 8;

    public String originalValue;
    public int scanType;

    public HmsScanBase(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }
}
