/*
 * Lets code in package codec use app.auth2.CredentialGenerator under the same name.
 */
package codec

typealias CredentialGenerator = app.auth2.CredentialGenerator
