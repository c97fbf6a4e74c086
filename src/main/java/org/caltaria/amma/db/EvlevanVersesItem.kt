/*
 * Pairs a title with its verses text; both fields are reassignable vars.
 */
package org.caltaria.amma.db

import androidx.annotation.Keep

@Keep
data class EvlevanVersesItem (var title: String, var verses: String) {

}
