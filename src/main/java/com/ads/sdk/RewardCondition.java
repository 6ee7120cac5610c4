package com.ads.sdk;

public enum RewardCondition {
	/**
	 * toString returns the lowercase label.
	 */
	NEW_USER("new_user"), NO_CONDITION("no_condition"), TASK("task"), BRISK("brisk");

    private final String value;

	RewardCondition(String value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return value;
	}
}
