/*
 * Builds the profile editing screen, where the user changes the avatar, username, e-mail, phone
 * number and, for password accounts, the password. Profile and camera state come from the two view
 * models' state flows, and every text edit goes straight back to ProfileViewModel through its
 * setters. A new avatar can come from the camera or the gallery, and both sources end up in
 * localAvatarUri. The Save button sends the form to updateUserProfile and may then start a
 * password update. The keyboard inset is turned into bottomPaddingState, which raises the Save bar
 * and pads the scrolling form so the fields stay visible above the bar.
 */
package com.garbetor.syc.presentation.me.views

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.SYCTextField
import com.garbetor.syc.presentation.common.views.SetPasswordWithConfirm as SetPasswordConfirm
import com.garbetor.syc.presentation.common.views.UserAvatar
import com.garbetor.syc.presentation.common.views.camera.CameraViewModel
import com.garbetor.syc.presentation.me.profile.ProfileViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.reset_password.ResetPasswordViewModel
import com.garbetor.syc.presentation.shared.reset_password.updatePassword
import com.garbetor.syc.utils.isInvalidEmail
import com.garbetor.syc.utils.noRippleClickable
import dialog.DialogController
import kotlinx.coroutines.launch
import app.format.AppLogger
import app.format.ScreenLayout

/**
 * bottomPadding is read only as the Scaffold's bottom padding, with its float value taken as dp.
 * resetPasswordViewModel defaults to a Hilt instance when the caller passes none. onBack runs from
 * the system back handler; the top bar also gets onBack, but its back button is turned off.
 */
@SuppressLint("PermissionLaunchedDuringComposition", "UnusedMaterialScaffoldPaddingParameter")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ProfileView(
    cameraViewModel: CameraViewModel,
    resetPasswordViewModel: ResetPasswordViewModel = hiltViewModel(),
    profileViewModel: ProfileViewModel,
    dialogViewModel: DialogController,
    modalViewModel: ModalViewController,
    onBack: () -> Unit,
    bottomPadding: MutableState<Float>
) {
    // This runs on every recomposition, so the log shows each time any state read by this screen
    // changes.
    AppLogger.logDebug("ProfileView", "Recomposition ")

    val scrollState = rememberScrollState()
    // collectAsState makes the screen recompose on every new emission, and each read of
    // profileUiState below returns the latest value.
    val profileUiState by profileViewModel.container.stateFlow.collectAsState()
    val cameraUiState by cameraViewModel.container.stateFlow.collectAsState()


    // cameraXLoaded gates the password update on Save. It starts true and is later set by
    // SetPasswordConfirm's onIsValid to "valid, or both password fields empty".
    val cameraXLoaded = remember {
        mutableStateOf(true)
    }
    // These initial values are read once, on first composition; later changes to profile.username
    // or profile.phoneNumber do not reset the local field values.
    val name = remember { mutableStateOf(TextFieldValue(profileUiState.profile.username)) }
    val phoneNumber = remember { mutableStateOf(TextFieldValue(profileUiState.profile.phoneNumber)) }
    val scope = rememberCoroutineScope()
    // When a permission is missing, the chooser only requests it. The camera or gallery opens on a
    // later tap, after the permission has been granted.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    val galleryPermissionState = rememberPermissionState(Manifest.permission.READ_EXTERNAL_STORAGE)
    // pictureUri is set by the gallery launcher. The GetContent contract gives null when the
    // picker is cancelled.
    val pictureUri = remember { mutableStateOf<Uri?>(null) }
    // localAvatarUri is the avatar picked during this visit. While it is null, the profile's
    // stored avatar is shown, and Save passes null to updateUserProfile.
    val localAvatarUri = remember { mutableStateOf<String?>(null) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ){
        uri -> AppLogger.logDebug("ProfileRepository", "ProfileView $uri")
        pictureUri.value = uri
    }
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    // Window insets are in pixels, so the bar height below is turned into pixels too before the
    // values are compared.
    val imeBottom = LocalWindowInsets.current.ime.bottom
    val navigationBarBottom = LocalWindowInsets.current.navigationBars.bottom
    val customTabHeight = with(density) {
        ScreenLayout.bottomBarHeight.toPx()
    }
    val bottomPaddingState = remember { mutableStateOf(0f) }

    // Negative when the keyboard covers more than the navigation bar and the bottom bar together
    SideEffect {
        // For example, with a 48 px navigation bar, a 150 px bar and a 800 px keyboard, the sum
        // 198 is at most 800, so the value is 198 - 800 = -602. A 100 px inset gives 0. SideEffect
        // runs after each composition that succeeds, so the value follows the insets.
        bottomPaddingState.value = if (imeBottom >= navigationBarBottom + customTabHeight) {
            navigationBarBottom + customTabHeight - imeBottom
        } else {
            0f
        }
    }

    // This effect restarts whenever the camera result URI changes. A null URI is ignored, so
    // closing the camera keeps the avatar already chosen.
    LaunchedEffect(cameraUiState.pictureUri) {
        cameraUiState.pictureUri?.let {
            localAvatarUri.value = it.toString()
        }
    }
    // This effect and the camera effect write the same state, so the avatar source that changed
    // last wins.
    LaunchedEffect(pictureUri.value) {
        if (pictureUri.value != null) {
            localAvatarUri.value = pictureUri.value.toString()
        }
    }


    // This runs once, on first composition, and copies the stored profile into the view model's
    // form fields with the cursor at the end. For example, a username of four characters gets
    // TextRange(4). The e-mail field reads profileUiState.email, so this is what fills it in.
    LaunchedEffect(Unit) {
        profileViewModel.setUsername(TextFieldValue(profileUiState.profile.username, TextRange(profileUiState.profile.username.length)))
        profileViewModel.setPhoneNumber(TextFieldValue(profileUiState.profile.phoneNumber, TextRange(profileUiState.profile.phoneNumber.length)))
        profileViewModel.setEmail(TextFieldValue(profileUiState.profile.email, TextRange(profileUiState.profile.email.length)))
    }

    // The camera is closed before leaving, so it does not stay open after the screen is gone.
    BackHandler {
        cameraViewModel.closeCamera()
        onBack()
    }
    Scaffold(
        modifier = Modifier.padding(bottom = bottomPadding.value.dp),
        topBar = {
            MeTopBarNavigation(
                title = stringResource(R.string.me_profile),
                hasBackButton = false,
                hasLeadingButton = false,
                onClickLeadingButton = {},
                onClickBackButton = onBack
            )
        }
    ) {
        // The Box stacks the scrolling form and the Save bar, and the bar is aligned to the bottom
        // on top of the form.
        Box(modifier = Modifier.fillMaxSize()) {
            // The bottom padding is the bar height plus the keyboard overlap made positive and
            // turned into dp. For example, -602 px at a density of 2 adds 301 dp, so the last
            // fields can still scroll above the raised Save bar. Tapping any empty area of the
            // form clears focus.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .verticalScroll(scrollState)
                    .padding(bottom = ScreenLayout.bottomBarHeight + with(density) { (bottomPaddingState.value * -1).toDp() })
                    .noRippleClickable {
                        focusManager.clearFocus()
                    },
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The avatar picked in this visit takes precedence over the stored profile
                    // avatar.
                    UserAvatar(
                        modifier = Modifier.size(120.dp),
                        size = 48.sp,
                        name = profileUiState.profile.username,
                        avatarUrl = localAvatarUri.value ?: profileUiState.profile.userAvatar,
                        showEdit = true,
                        onClick = {
                            focusManager.clearFocus()
                            scope.launch {
                                // The modal is shown from a coroutine, and each of its two options
                                // checks its own permission before acting.
                                modalViewModel.show(
                                    onCamera = {
                                        if (cameraPermissionState.hasPermission) {
                                            // The photo comes back as cameraUiState.pictureUri and
                                            // is picked up by the effect keyed on that URI.
                                            cameraViewModel.launchCamera()
                                        } else {
                                            cameraPermissionState.launchPermissionRequest()
                                        }
                                    },
                                    onGallery = {
                                        if (galleryPermissionState.hasPermission) {
                                            launcher.launch("image/*")
                                        } else {
                                            galleryPermissionState.launchPermissionRequest()
                                        }
                                    }
                                )
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(48.dp))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.me_change_contact_info),
                        fontSize = 15.sp,
                        fontFamily = LocalSYFonts.current.medium
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The name is kept in both the local state, which holds the selection, and the
                    // view model. An empty string is passed as errorMessage when usernameError is
                    // null.
                    SYCTextField(
                        value = name.value,
                        onValueChange = {
                            name.value = it
                            profileViewModel.setUsername(it)
                        },
                        leadingIcon = {
                            Icon(Icons.Default.Person, contentDescription = null)
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() },
                            onGo = { focusManager.clearFocus() }
                        ),
                        errorMessage = if (profileUiState.usernameError != null) {
                            // usernameError holds a string resource id, which is resolved here
                            // into text.
                            stringResource(profileUiState.usernameError!!)
                        } else {
                            ""
                        },
                        onFocusChanged = { focused ->
                            if (focused) {
                                // On focus, the caret moves after the last character; a
                                // five-character name gets TextRange(5).
                                name.value = name.value.copy(selection = TextRange(name.value.text.length))
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The field's y offset, in pixels, within the enclosing Column is stored on
                    // each layout and used as the scroll target when the field gains focus.
                    val emailPositionY = remember { mutableStateOf(0f) }
                    SYCTextField(
                        modifier = Modifier.onGloballyPositioned {
                            emailPositionY.value = it.positionInParent().y
                        },
                        value = profileUiState.email,
                        onValueChange = {
                            profileViewModel.setEmail(it)
                        },
                        readOnly = false,
                        label = stringResource(R.string.me_email),
                        leadingIcon = {
                            Icon(Icons.Default.Email, contentDescription = null)
                        },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            keyboardType = KeyboardType.Email
                        ),
                        errorMessage = if (!profileUiState.email.text.isBlank() && profileUiState.email.text.isInvalidEmail()) {
                            stringResource(R.string.err_invalid_email_format)
                        } else {
                            ""
                        },
                        onFocusChanged = { focused ->
                            if (focused) {
                                scope.launch {
                                    // animateScrollTo is a suspend function, so it is launched in
                                    // the screen's coroutine scope from the focus callback, which
                                    // is not a coroutine.
                                    scrollState.animateScrollTo(emailPositionY.value.toInt())
                                }
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    val phonePositionY = remember { mutableStateOf(0f) }
                    SYCTextField(
                        modifier = Modifier.onGloballyPositioned {
                            phonePositionY.value = it.positionInParent().y
                        },
                        value = phoneNumber.value,
                        onValueChange = {
                            phoneNumber.value = it
                            profileViewModel.setPhoneNumber(it)
                        },
                        label = stringResource(R.string.me_phone_number),
                        leadingIcon = {
                            Icon(Icons.Default.Phone, contentDescription = null)
                        },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            keyboardType = KeyboardType.Phone
                        ),
                        errorMessage = if (profileUiState.phoneNumberError != null) {
                            stringResource(profileUiState.phoneNumberError!!)
                        } else {
                            ""
                        },
                        onFocusChanged = { focused ->
                            if (focused) {
                                // The phone field moves its caret to the end and scrolls to its
                                // recorded position, in the same way as the name and e-mail
                                // fields.
                                phoneNumber.value = phoneNumber.value.copy(selection = TextRange(phoneNumber.value.text.length))
                                scope.launch {
                                    scrollState.animateScrollTo(phonePositionY.value.toInt())
                                }
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(18.dp))
                // The password section is shown only when loginProvider is null. The same check
                // gates the password update on Save.
                if (profileUiState.loginProvider == null) {
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        Text(
                            text = stringResource(R.string.me_change_password),
                            fontSize = 15.sp,
                            fontFamily = LocalSYFonts.current.medium
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // onIsValid stores valid || (both fields empty) in cameraXLoaded. For
                        // example, a password with a mismatched confirmation sets it to false, and
                        // two empty fields set it to true.
                        SetPasswordConfirm(
                            value = profileUiState.password,
                            onValueChange = profileViewModel::setPassword,
                            confirmValue = profileUiState.confirmPassword,
                            onConfirmValueChange = profileViewModel::setConfirmPassword,
                            onIsValid = { valid ->
                                cameraXLoaded.value = valid ||
                                    (profileUiState.password.text.isEmpty() && profileUiState.confirmPassword.text.isEmpty())
                            },
                            label = stringResource(R.string.me_new_password),
                            confirmLabel = stringResource(R.string.me_confirm_new_password),
                            onFocusChanged = {
                                scope.launch {
                                    // The password fields are the last items in the form, so
                                    // focusing either one scrolls to the bottom.
                                    scrollState.animateScrollTo(scrollState.maxValue)
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
            // bottomPaddingState is zero or negative, so this offset lifts the Save bar by the
            // keyboard overlap. Its background hides the form content that scrolls behind it.
            Column(
                modifier = Modifier
                    .offset(0.dp, with(density) { bottomPaddingState.value.toDp() })
                    .background(MaterialTheme.colors.background)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // The button is enabled only from the phone and username errors; the e-mail format
                // check does not affect it. While isLoading is set, the button shows its loading
                // state.
                SYCTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.me_save_changes),
                    onClick = {
                        focusManager.clearFocus()
                        scope.launch {
                            // The profile is saved from the local name and phone text, the e-mail
                            // held in the UI state and the avatar URI picked in this visit, which
                            // may be null.
                            profileViewModel.updateUserProfile(
                                name.value.text,
                                profileUiState.email.text,
                                phoneNumber.value.text,
                                localAvatarUri.value,
                                dialogViewModel
                            )
                            // profileUiState is read again after updateUserProfile returns. The
                            // password update runs only for password accounts, with a valid or
                            // empty pair, and a password that is not empty.
                            if (profileUiState.loginProvider == null && cameraXLoaded.value &&
                                profileUiState.password.text.isNotEmpty()
                            ) {
                                // The code is sent to the e-mail the form holds.
                                resetPasswordViewModel.setEmail(profileUiState.email)
                                // Only the password text is passed; the confirmation has already
                                // been checked through onIsValid.
                                resetPasswordViewModel.updatePassword(
                                    profileUiState.password.text,
                                    dialogViewModel,
                                    modalViewModel
                                )
                            }
                        }
                    },
                    enabled = profileUiState.phoneNumberError == null && profileUiState.usernameError == null,
                    rounded = true,
                    backgroundColor = LocalSYColors.current.primary,
                    contentColor = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    isLoading = profileUiState.isLoading
                )
            }
        }
    }
}
