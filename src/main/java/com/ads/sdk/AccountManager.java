package com.ads.sdk;

import org.n.account.core.model.Account;

/** 
 * 账户管理器
 */
public class AccountManager {
	/**
	 * The first non-null account is cached for the life of the process. While it is null, each
	 * call queries again.
	 */
	private Account account;
	
	private AccountManager() {}
	
	private static class SingletonHolder {
		private static final AccountManager INSTANCE = new AccountManager();
	}
	public static AccountManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public Account getAccount() {
		if (account == null) {
			account = AccountHelper.queryLoginAccount(AppContext.getAppContext());
		}
		return account;
	}
}
