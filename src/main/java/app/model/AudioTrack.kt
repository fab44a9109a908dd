/*
 * AudioTrack is another name for AudioTrackItem, not a separate type.
 */
package app.model

typealias AudioTrack = AudioTrackItem
