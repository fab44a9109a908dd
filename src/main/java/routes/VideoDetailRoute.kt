package routes

/** The route of a video's detail page inside a tab: "video_detail/{videoId}". */
object VideoDetailRoute {
    const val route: String = "video_detail/{videoId}"

    fun createRoute(videoId: String): String = "video_detail/$videoId"
}
