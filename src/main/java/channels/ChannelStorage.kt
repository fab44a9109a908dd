package channels

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.ChannelInfo

/** Room DAO of the `channels` table: the channels seen, with their follow state and counts. */
@Dao
interface ChannelStorage {

    @Insert
    suspend fun insertChannel(channel: ChannelInfo)

    @Update
    suspend fun updateChannel(channel: ChannelInfo)

    @Query("SELECT * FROM channels WHERE id = :channelId")
    suspend fun getChannel(channelId: String): ChannelInfo?

    @Query("SELECT * FROM channels WHERE id = :channelId")
    fun fetchChannelDetails(channelId: String): LiveData<ChannelInfo>
}
