package app.evlevan

import androidx.preference.PreferenceManager
import org.caltaria.amma.db.EvlevanVersesItem
import org.caltaria.amma.evlevan2.EvlevanActivity
import java.net.HttpURLConnection
import java.net.URL

fun downloadEvlevan(activity: EvlevanActivity){
    println("DOWNLOADING DATA")


    //Download

    val language = activity.lang
    val evlevanName = activity.evlevanFilename
    val url = "https://app.verses.example:8101/evlevan?lang=${language}&filename=${evlevanName}"
    // Using etags prevents downloading the data each time,
    // which should make it ok to reload every time the user goes to this page
    val httpConnection = URL(url).openConnection() as HttpURLConnection

    val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
    // The stored ETag goes in If-None-Match, or an empty string if none is stored, so an unchanged
    // evlevan can come back without a body.
    httpConnection.setRequestProperty("If-None-Match", preferences.getString("Etag-${activity.uniqueDBName}", ""))

    // Only a 200 stores anything. Any other code, such as 304 Not Modified, leaves the saved
    // verses and ETag as they were.
    if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
        val results = httpConnection.inputStream.bufferedReader().readText()
        println("uniqueDBName: ${activity.uniqueDBName}")
        println("results: $results")
        val versesItem = EvlevanVersesItem(activity.uniqueDBName, results)
        activity.ammaDao.insertVerse(versesItem)

        val eTag = httpConnection.getHeaderField("ETag")
        // The ETag is saved after the insert, so if the insert throws, the next request downloads
        // again.
        preferences.edit().putString("Etag-${activity.uniqueDBName}", eTag).commit()
    }

    httpConnection.disconnect()

}
