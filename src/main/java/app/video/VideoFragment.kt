/*
 * Shows a randomly chosen stored video from the app's files directory, or a background image when
 * the preference set "existing sample videos" is empty. onCreateView inflates the layout, checks
 * that four required child views exist and builds the binding. onViewCreated then reads that
 * binding, so it relies on onCreateView having succeeded. The chosen name is kept in currentVideo
 * and videoPicked, so a recreated view of the same fragment instance plays the same file. onPause
 * pauses playback, and onResume restarts it unless stoppedByUser is true.
 */
package app.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import app.databinding.VideoBinding

import androidx.preference.PreferenceManager

import amma.ui.ClickHandler

import org.caltaria.amma.MainActivity
import org.caltaria.amma.R

import java.io.File

class VideoFragment : Fragment() {

    lateinit var videoView: VideoView
    lateinit var writeToAmma:ImageView
    lateinit var writeToAmmaTV: TextView
    private lateinit var backgroundImageView: ImageView
    private var videoPicked = false
    private var currentVideo = ""
    /**
     * When true, onResume leaves the video stopped instead of starting it.
     */
    private var stoppedByUser = false
    private var binding: VideoBinding? = null

    override fun onPause() {
        super.onPause()
        if (videoView.canPause()){
            videoView.pause()
        }

    }

    override fun onResume() {
        super.onResume()
        if (!stoppedByUser) videoView.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        writeToAmma = view.findViewById(R.id.writeToAmma)
        writeToAmmaTV = view.findViewById(R.id.writeToAmmaTV)

        // one listener shared by the icon and its label
        val onClickListener = ClickHandler(7,this)

        writeToAmmaTV.setOnClickListener(onClickListener)
        writeToAmma.setOnClickListener(onClickListener)

        // binding is created only in onCreateView, so this throws if that method did not build it.
        videoView = binding!!.videoView
        backgroundImageView = view.findViewById(R.id.video_background)

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireActivity())

        val existingAmmaVideos = sharedPref.getStringSet("existing sample videos", emptySet())!!
        // With no stored videos the background image is shown, and the method returns below before
        // any video path or listeners are set.
        setVideoVisible(!existingAmmaVideos.isEmpty())

        (activity as MainActivity).setImmersive()

        if (existingAmmaVideos.isEmpty()) return

        // pick one stored video at random, only once per fragment instance
        if (!videoPicked) {
            // Picks a 1-based position uniformly. With 3 stored names, the first of the shuffled
            // 1..3 is 1, 2 or 3. The loop below walks the set in its iteration order until the
            // counter reaches that position.
            val shuffledIntegers = (1..existingAmmaVideos.size).shuffled()
            val randomPosition = shuffledIntegers.first()
            var index = 1
            for (element in existingAmmaVideos) {
                if (index == randomPosition){
                    currentVideo = element
                    videoPicked = true
                    break
                }
                index++
            }
        }
        println("CURRENT VIDEO: " + currentVideo)
        // Stored names are treated as file names relative to the app's private files directory.
        val videoFile = requireContext().filesDir.absolutePath + "/" + currentVideo
        println("CURRENT VIDEO: " + videoFile)
        println("CURRENT VIDEO: " + File(videoFile).exists())
        videoView.setVideoPath(videoFile)

        videoView.setOnPreparedListener(VideoPreparedListener())
        videoView.setOnErrorListener(VideoErrorListener(this))
    }


    /**
     * After each call, exactly one of the video view and the background image is visible.
     */
    fun setVideoVisible(makeVisible: Boolean){
        if (makeVisible) {
            videoView.visibility = View.VISIBLE
            backgroundImageView.visibility = View.GONE
        }
        else {
            videoView.visibility = View.GONE
            backgroundImageView.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container:
            ViewGroup?, savedInstanceState: Bundle?): View {
        val videoLayout = inflater.inflate(R.layout.fragment_video, container, false)
        // every required child must be present, otherwise report the first missing one
        var missingId = R.id.video_background
        if (ViewBindings.findChildViewById<ImageView>(videoLayout, R.id.video_background) != null) {
            missingId = R.id.videoView
            val videoView = ViewBindings.findChildViewById<VideoView>(videoLayout, R.id.videoView)
            if (videoView != null) {
                missingId = R.id.writeToAmma
                if (ViewBindings.findChildViewById<ImageView>(videoLayout, R.id.writeToAmma) != null) {
                    missingId = R.id.writeToAmmaTV
                    if (ViewBindings.findChildViewById<TextView>(videoLayout, R.id.writeToAmmaTV) != null) {
                        val rootLayout = videoLayout as ConstraintLayout
                        binding = VideoBinding(rootLayout, videoView)
                        return rootLayout
                    }
                }
            }
        }
        // missingId holds the ID of the first lookup that failed. For example, if videoView is
        // absent it stays R.id.videoView, and its resource name goes into the exception message.
        val resourceName = videoLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
