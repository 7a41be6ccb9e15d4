/*
 * Holds one process-wide database reference, which stays null until some caller assigns it.
 */
package app.di2

import com.pelvidex.lighthouse.db.LighthouseDataBase

object DatabaseModule_ProvideDatabaseFactory {
  @Volatile @JvmField var database: LighthouseDataBase? = null
}
