package io.bhex.app.base;

import io.bhex.baselib.mvp.BaseUI;

/**
 * The UI of the app's screens; the app's presenters talk to their screens through it.
 */
public interface AppUI extends BaseUI {
}
