/*
 * Declares a public final class with no members or behavior.
 */
package com.dorsaza.robert.audiodriver;

public final class AudioDriverHelper {
}
