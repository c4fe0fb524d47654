package com.dorsaza.uns;

/**
 * Output of CrtVersionCommand, filled by the native library.
 */
public class CommandResult {
}
