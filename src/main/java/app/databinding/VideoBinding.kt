package app.databinding

import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of R.layout.fragment_video that VideoFragment keeps. */
class VideoBinding(val root: ConstraintLayout, val videoView: VideoView)
