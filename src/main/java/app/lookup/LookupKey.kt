/*
 * Key whose equality and hashing compare owner, nullable tag and position together.
 */
package app.lookup

import app.data.Owner

data class LookupKey(
  val owner: Owner,
  val tag: String?,
  val position: Int,
) : LookupBase()
