/*
 * Declares one accessor that supplies the application-wide ApplicationViewModel scope.
 */
package app.di2

import app.lighthouse.coroutine.ApplicationViewModel

interface AppDatabase {
  fun getScope(): ApplicationViewModel
}
