package homemodel

import app.channel.status.ResultDto
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** Response of get-home-categories: the categories as the server sends them. */
data class HomeCategories(
    @SerializedName("result") val result: ResultDto,
    @SerializedName("data") val data: Data?,
) {
    data class Data(
        @SerializedName("list") val list: List<JsonObject>?,
    )
}
