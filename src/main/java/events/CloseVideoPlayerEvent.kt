package events

import app.billing.BillingNotification

/**
 * A billing notification that asks the video detail sheet to close its player (VideoPostDetail
 * closes the sheet when IapServiceEventsHandler delivers it).
 */
object CloseVideoPlayerEvent : BillingNotification
