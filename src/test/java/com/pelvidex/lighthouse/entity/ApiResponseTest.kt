/*
 * Checks which response codes make ApiResponse.isSuccess true: 1, 1000, 1002 and 1004 do, while 0,
 * 200, 1001, 1003 and 101010 do not.
 */
package com.pelvidex.lighthouse.entity

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiResponseTest {

    @Test
    fun onlyTheServersSuccessCodesCountAsSuccess() {
        for (code in intArrayOf(1, 1000, 1002, 1004)) {
            assertTrue("code $code", ApiResponse<Unit>(code, "ok").isSuccess())
        }
        for (code in intArrayOf(0, 200, 1001, 1003, 101010)) {
            assertFalse("code $code", ApiResponse<Unit>(code, "failed").isSuccess())
        }
    }
}
