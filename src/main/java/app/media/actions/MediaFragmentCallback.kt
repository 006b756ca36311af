package app.media.actions

/**
 * What a select-mode grid tells its host. BaseControlMediaFragment keeps its own instance unless
 * its activity or the fragment itself is one; nothing more is asked of it yet.
 */
open class MediaFragmentCallback
