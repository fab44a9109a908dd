package com.garbetor.syc.presentation.auth.forgotpassword

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors

/**
 * The eye button at the end of a password field: shows the open eye while the password is
 * visible and the crossed one while it is hidden; a tap calls onToggle with the opposite value.
 */
@Composable
fun PasswordVisibilityIcon(visible: Boolean, onToggle: (Boolean) -> Unit) {
    IconButton(onClick = { onToggle(!visible) }) {
        Icon(
            painter = painterResource(id = if (visible) R.drawable.icon_eye else R.drawable.icon_unseen),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalSYColors.current.icon,
        )
    }
}
