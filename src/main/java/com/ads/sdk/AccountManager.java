package com.ads.sdk;

import org.n.account.core.model.Account;

/** 
 * 账户管理器
 */
public class AccountManager {
	/**
	 * The account of the last call. Each call queries again, so a log-out or a log-in as another
	 * user shows at once.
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
		account = AccountHelper.queryLoginAccount(AppContext.getAppContext());
		return account;
	}
}
