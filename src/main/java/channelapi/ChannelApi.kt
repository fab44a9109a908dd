/*
 * Lets channelapi-package code use remote.ChannelApi by its own name.
 */
package channelapi

typealias ChannelApi = remote.ChannelApi
