/*
 * Makes two types from other packages usable under this package's names.
 */
package credential

typealias CredentialGenerator = app.auth2.CredentialGenerator
typealias Credential = app.model.Credential
