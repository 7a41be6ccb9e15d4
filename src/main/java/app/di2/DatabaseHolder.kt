package app.di2

import com.pelvidex.lighthouse.db.LighthouseDataBase

object DatabaseHolder {
  @Volatile @JvmField var database: LighthouseDataBase? = null
}
