package app.effect;

/**
 * Marks a one-shot effect or event that a view model sends to its screen (UiEffect, AuthEvent,
 * CommentsEvent, NavigationEvent, ProfileEvent, StoreAction, ResetPasswordAction,
 * SubscriptionAction, CameraEvent).
 */
public interface EffectMarker {
}
