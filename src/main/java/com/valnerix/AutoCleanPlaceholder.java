package com.valnerix;

/**
 * Declares no fields or methods and carries no behavior of its own.
 */
public class AutoCleanPlaceholder {
}
