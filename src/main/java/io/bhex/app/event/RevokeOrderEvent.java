package io.bhex.app.event;

/**
 * Posted on the EventBus when the user confirms cancelling all open orders; the open-orders list
 * shown cancels them.
 */
public class RevokeOrderEvent {
}
