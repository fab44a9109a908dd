/*
 * Lets the auth utils package use app.auth2.CredentialGenerator under its own name.
 */
package com.garbetor.syc.data.network.auth.utils

typealias CredentialGenerator = app.auth2.CredentialGenerator
