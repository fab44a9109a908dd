package app.player

/**
 * Playback settings of the video player service. maxVideoBitrate caps the track selection;
 * null or 0 leaves it free.
 */
class VideoSettings(@JvmField var maxVideoBitrate: Int? = null)

/** Whether the renderers may fall back to another decoder when one fails to start. */
class MediaCodecSettings(@JvmField var enableDecoderFallback: Boolean = true)

/** Whether the codec runs with asynchronous buffer queueing. */
class CodecSettings(@JvmField var useExtensions: Boolean = true)
