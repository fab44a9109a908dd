/*
 * Two values, TERMS and POLICY, that pick between two views.
 */
package com.garbetor.syc.presentation.auth.login;

public enum TermsAndPolicyViewType {
    TERMS,
    POLICY
}
