package com.Velnenor.stubs;

/**
 * Test-only switch of the billing stand-in: lets tests have purchases answered paid.
 */
public class BillingTestAccess {
	public static void setPaid(boolean paid) {
		Billing.setPaid(paid);
	}
}
