/*
 * Offers the choices for the profile picture and only reports which one was picked; the caller
 * does the work. Its three callbacks are its only outputs. The take and upload rows do not close
 * the modal themselves, so the caller has to hide it after handling them. Back, the outside tap
 * and the cancel row all go to onCloseModal, which gives the caller one place to dismiss it.
 */
package com.garbetor.syc.presentation.me.profile.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.modal.BaseModal

/**
 * The profile picture's modal: take a photo with the camera, pick one from the gallery, or close.
 * Back and a tap outside close it too.
 */
@Composable
fun ProfileUploadPictureModal(
    onTakePhotoClick: () -> Unit,
    onUploadPhotoClick: () -> Unit,
    onCloseModal: () -> Unit,
) {
    // Registered with the modal so a back press while it shows goes to onCloseModal.
    BackHandler(onBack = onCloseModal)
    BaseModal(onExit = onCloseModal) {
        // Only the top two corners are rounded; the bottom corners stay square.
        Surface(
            modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            color = MaterialTheme.colors.surface
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Rows are stacked 12dp apart inside 16dp of padding, each taking the full width.
                SYCTextButton(
                    containerModifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.me_take_photo),
                    onClick = onTakePhotoClick,
                )
                SYCTextButton(
                    containerModifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.me_upload_photo),
                    onClick = onUploadPhotoClick,
                )
                // Cancel calls the same onCloseModal as back and the outside tap, with no other
                // effect.
                SYCTextButton(
                    containerModifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.cancel),
                    onClick = onCloseModal,
                )
            }
        }
    }
}
