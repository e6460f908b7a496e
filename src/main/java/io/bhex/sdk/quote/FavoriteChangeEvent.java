package io.bhex.sdk.quote;

/**
 * Posted on EventBus when the user's favourite symbols have changed; lists that show them reload.
 */
public class FavoriteChangeEvent {
}
