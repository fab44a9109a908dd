/*
 * Gson shapes of the search-titles answer: a result, then data holding a list of items; data and
 * its list are nullable.
 */
package searchmodel

import app.channel.status.ResultDto
import com.google.gson.annotations.SerializedName

/** Response of search-titles: every video's title, with one column per title language. */
data class SearchTitles(
    @SerializedName("result") val result: ResultDto,
    @SerializedName("data") val data: Data?,
) {
    data class Data(
        @SerializedName("list") val list: List<Item>?,
    )

    /**
     * Only id is declared non-null; slug, title and each language column may be absent.
     */
    data class Item(
        @SerializedName("id") val id: String,
        @SerializedName("slug") val slug: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("en-US") val enUS: String?,
        @SerializedName("zh-CN") val zhCN: String?,
        @SerializedName("zh-TW") val zhTW: String?,
        @SerializedName("vi-VN") val viVN: String?,
    )
}
