package org.n.account.ui;

import android.os.Bundle;

/** Hands the account screens the arguments of the flow that opened them. */
public interface AccountRouter {
    Bundle getArguments();
}
