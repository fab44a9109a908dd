package searchrequest

import com.google.gson.annotations.SerializedName

/** Body of search-titles. */
data class SearchTitlesRequest(
    @SerializedName("active_portal") val activePortal: Boolean,
)
