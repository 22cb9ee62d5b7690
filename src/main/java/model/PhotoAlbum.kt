package model

/** One image folder of the device: its name, its folder path and the image shown as its cover. */
data class PhotoAlbum(val albumName: String, val albumPath: String, val albumImage: String)

/** A folder as the gallery's album grid shows it. */
typealias AlbumItem = PhotoAlbum
