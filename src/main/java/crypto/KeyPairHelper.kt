/*
 * Makes KeyPairHelper from the auth network utilities usable under this package's name.
 */
package crypto

typealias KeyPairHelper = com.garbetor.syc.data.network.auth.utils.KeyPairHelper
