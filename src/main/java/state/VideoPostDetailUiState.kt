package state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.ChannelInfo
import app.model.VideoItem

/**
 * What the video detail sheet shows: the open video (or clip of it), its channel, the related
 * videos and clips with their loading flags, and the promo and layout flags.
 */
data class VideoPostDetailUiState(
    val videoItem: VideoItem = VideoItem(),
    val clip: VideoItem? = null,
    val isOpen: Boolean = false,
    val isTablet: Boolean = false,
    val isPremium: Boolean = false,
    val commentsEnabled: Boolean = true,
    val channelInfo: LiveData<ChannelInfo> = MutableLiveData(),
    val channelDetails: Any? = null,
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
    val shareLink: String? = null,
) {
    /** The full video, whichever of it or its clip plays. */
    val video: VideoItem get() = videoItem
}
