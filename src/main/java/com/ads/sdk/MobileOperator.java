package com.ads.sdk;

/**
 * The comparison of a feed entry's show condition (FeedConfig), as the config writes it in its
 * "operator" field.
 */
public enum MobileOperator {
    GREATER(">"),
    GREATER_OR_EQUAL(">="),
    LESS("<"),
    LESS_OR_EQUAL("<="),
    EQUAL("=");

    private final String symbol;

    MobileOperator(String symbol) {
        this.symbol = symbol;
    }

    /** The operator written as symbol, or null when the config names none or an unknown one. */
    public static MobileOperator parse(String symbol) {
        if (symbol == null) {
            return null;
        }
        String trimmed = symbol.trim();
        for (MobileOperator operator : values()) {
            if (operator.symbol.equals(trimmed)) {
                return operator;
            }
        }
        return null;
    }
}
