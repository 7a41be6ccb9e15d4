package app.di2

import com.pelvidex.lighthouse.db.LighthouseDataBase

object DatabaseHolder {
  @Volatile var database: LighthouseDataBase? = null
}
