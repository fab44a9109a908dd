package credential

typealias CredentialGenerator = app.auth2.CredentialGenerator
