package app.video.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.ChannelInfo
import app.model.VideoItem

/**
 * What the video detail sheet shows (the state of VideoPostDetailViewModel): the open video (or a
 * clip of it), its channel, the related videos and clips with their loading flags, and the promo
 * and layout flags. The views read the loading flags under the names of [VideoPostDetailState].
 */
data class VideoDetailState(
    val videoItem: VideoItem = VideoItem(),
    val clip: VideoItem? = null,
    val isOpen: Boolean = false,
    val isTablet: Boolean = false,
    val isPremium: Boolean = false,
    val isPreview: Boolean = false,
    val commentsEnabled: Boolean = true,
    val channelInfo: LiveData<ChannelInfo> = MutableLiveData(),
    val channelDetails: Any? = null,
    val isLoadingVideoDetails: Boolean = false,
    val errorLoadingVideoDetails: Boolean = false,
    val relatedVideos: List<VideoItem> = emptyList(),
    val totalRecords: String? = null,
    val isLoadingVideos: Boolean = false,
    val isPlayListLoading: Boolean = false,
    val hasErrorLoadingVideos: Boolean = false,
    val relatedClips: List<VideoItem>? = null,
    val clipsTotalRecords: String? = null,
    val isLoadingClips: Boolean = false,
    val isLoadingMoreClips: Boolean = false,
    val hasErrorLoadingClips: Boolean = false,
    val isPromoBannerVisible: Boolean = false,
    val isPromoLayerVisible: Boolean = false,
    val isAutoPlayRelatedVideoEnabled: Boolean = true,
    val shareLink: String? = null,
) {
    /** The full video, whichever of it or its clip plays. */
    val video: VideoItem get() = videoItem
    val videoPost: VideoItem get() = videoItem

    /** The sheet is on screen (open, full or minimized). */
    val isVisible: Boolean get() = isOpen
    val isShowing: Boolean get() = isOpen

    val isLoadingRelatedVideos: Boolean get() = isLoadingVideos
    val isLoadingMoreRelatedVideos: Boolean get() = isPlayListLoading
    val errorLoadingRelatedVideos: Boolean get() = hasErrorLoadingVideos
    val isLoadingRelatedClips: Boolean get() = isLoadingClips
    val isLoadingMoreRelatedClips: Boolean get() = isLoadingMoreClips
    val errorLoadingRelatedClips: Boolean get() = hasErrorLoadingClips
}
