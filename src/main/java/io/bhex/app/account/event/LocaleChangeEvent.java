/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package io.bhex.app.account.event;

public class LocaleChangeEvent {
}
