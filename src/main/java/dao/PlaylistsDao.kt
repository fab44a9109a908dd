/*
 * Lets code in this package refer to playlist2.PlaylistDao as PlaylistsDao.
 */
package dao

typealias PlaylistsDao = playlist2.PlaylistDao
