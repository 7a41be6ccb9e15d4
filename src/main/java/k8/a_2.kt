/*
 * Overrides b() to pick a c_2 implementation from Android's SDK_INT, read by reflection: q8.b_2
 * below level 24, and r8.a_2 otherwise.
 */
package k8

import q8.b_2
import q8.c_2

open class a_2 : j8.a_2() {

    override fun b(): c_2 {
        // 根据 Android API level 选择实现
        val sdkInt = a_3.a
        // If SDK_INT could not be read, a is null and r8.a_2 is used.
        return if (sdkInt != null && sdkInt < 24) {
            b_2()
        } else {
            r8.a_2()
        }
    }


    private object a_3 {
        @JvmField
        val a: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
