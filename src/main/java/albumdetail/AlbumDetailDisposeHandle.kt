package albumdetail

import androidx.compose.runtime.DisposableEffectResult
import app.format.AppLogger
import com.garbetor.syc.presentation.audio.album_detail.AlbumDetailViewModel

/**
 * What the album detail view leaves behind when it goes: the coroutine scope it lent the view model
 * ends with the view's composition, so the view model keeps its state for the next visit.
 */
class AlbumDetailDisposeHandle(private val viewModel: AlbumDetailViewModel) : DisposableEffectResult {
    override fun dispose() {
        AppLogger.logVerbose("AlbumDetail", "view left: album ${viewModel.uiState.album.id}")
    }
}
