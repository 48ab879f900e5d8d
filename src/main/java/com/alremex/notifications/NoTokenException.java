package com.alremex.notifications;

/**
 * Thrown when no usable token pair can be had: the stored config lacks its tokens, or the token
 * server could not be reached or refused the exchange.
 */
public class NoTokenException extends Exception {
}
