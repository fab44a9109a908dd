package effects

import androidx.compose.runtime.DisposableEffectResult
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel

/**
 * What a comment's thread leaves behind when it leaves composition: no parent comment stays
 * selected, so the next thread opened starts from its own comment.
 */
class CommentDetailDisposeResult(private val model: CommentsViewModel) : DisposableEffectResult {
    override fun dispose() {
        model.setParentComment(null)
    }
}
