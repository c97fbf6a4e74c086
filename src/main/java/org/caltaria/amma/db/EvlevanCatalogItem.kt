/*
 * Holds one catalog entry as a Serializable data value; song is the only nullable field, and
 * fullLangs is a mutable ArrayList, so its contents can change even though the reference is val.
 */
package org.caltaria.amma.db

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EvlevanCatalogItem(val id: Int,
                      val title: String,
                      val fullLangs: ArrayList<String>,
                      val description: String,
                      val song: String?,
                      val filename: String,
                      val medimage:String,
                      val sequenceNumber: Int): Serializable {

}
