/*
 * Holds a verse, its meaning and a string id, all non-null and read-only.
 */
package org.caltaria.amma.db

import androidx.annotation.Keep

@Keep
data class Verse (val verse: String, val meaning: String, val id: String) {

}
