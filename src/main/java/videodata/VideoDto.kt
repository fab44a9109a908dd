/*
 * VideoDto is another name for the channel module's video item DTO.
 */
package videodata

typealias VideoDto = app.channel.status.VideoItemDto
