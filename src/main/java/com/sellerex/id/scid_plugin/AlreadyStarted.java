/*
 * Checked exception with no fields or message; callers tell it apart only by its type.
 */
package com.sellerex.id.scid_plugin;

public final class AlreadyStarted extends Exception {}
