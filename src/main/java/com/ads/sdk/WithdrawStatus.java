package com.ads.sdk;

/** 
 * 提现状态
 */
@SuppressWarnings("unused")
public enum WithdrawStatus {
	NO_BIND_WECHAT("no_bind_wechat"),
	WITHDRAW_SUCCESS("withdraw_success"),
	WITHDRAW_SUBMIT("withdraw_submit"),
	INSUFFICIENT_BALANCE("insufficient_balance"),
	NOT_MEET_CONDITIONS("not_meet_conditions");

	private final String value;
	
	private WithdrawStatus(String value) {
		this.value = value;
	}
	
	@Override
	public final String toString() {
		return this.value;
	}
}
