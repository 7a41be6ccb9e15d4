// Stand-in for com.huawei.hms.ml.scan.HmsScan (Huawei Scan Kit): one decoded barcode.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue, int scanType) {
        super(originalValue, scanType);
    }
}
