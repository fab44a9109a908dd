package homerequest

/** Body of get-home-categories; the keys are the property names. */
data class HomeCategoriesRequest(
    val language_id: Int,
    val active_portal: Boolean,
    val language_code: String,
)
