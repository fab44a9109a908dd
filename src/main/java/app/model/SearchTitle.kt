package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A video's title in each title language, kept in the `search_titles` table for search suggestions. */
@Entity(tableName = "search_titles")
data class SearchTitle(
    @PrimaryKey val id: String,
    val slug: String,
    @ColumnInfo(name = "en-US") val enUS: String,
    @ColumnInfo(name = "zh-CN") val zhCN: String,
    @ColumnInfo(name = "zh-TW") val zhTW: String,
    @ColumnInfo(name = "vi-VN") val viVN: String,
)
