package io.bhex.sdk.socket;

import java.io.Serializable;

/**
 * Base of the beans that socket pushes are read into; each subclass adds its payload.
 */
public class WebSocketBaseBean implements Serializable {
}
