package com.talleren.lib.preview;

/**
 * Has no fields or methods and carries no state.
 */
public class EmptyHolder {
}
