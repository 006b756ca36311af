package config

import android.os.Build

/**
 * Platform switches and the storage folders of the app. Scoped storage with the media-store trash,
 * delete requests and modify permission comes with Android 11 (API 30); the relative media path
 * with Android 10 (API 29). The folders are filled by app.storage.setupStorage.
 */
object FeatureFlags {
    /** The private folder (hidden from the gallery). */
    @JvmField
    var privateDir: String? = null

    /** The app's own recycle-bin folder. */
    @JvmField
    var recycleBinDir: String? = null

    /** The system screenshot folder, when it exists. */
    @JvmField
    var screenshotsDir: String? = null

    /** The camera folder, when it exists. */
    @JvmField
    var cameraDir: String? = null

    /**
     * The camera folder's path whether or not the folder exists yet: the camera album's key
     * (DefaultAlbumInserter), the folder that app.storage.setupStorage looks for.
     */
    @JvmStatic
    val path: String
        get() = java.io.File(android.os.Environment.getExternalStorageDirectory(), "/DCIM/Camera").absolutePath

    /** The folder under which albums made by name are created (the shared Pictures folder). */
    @JvmField
    var rootDir: String = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).absolutePath

    /** Other names of the folders above, as the album lists read them. */
    @JvmStatic
    val primaryAlbumPath: String? get() = cameraDir

    @JvmStatic
    val secondaryAlbumPath: String? get() = screenshotsDir

    @JvmStatic
    val trashAlbumPath: String? get() = recycleBinDir

    /** A file name (without extension) whose opening is not counted; none unless set. */
    @JvmField
    var skipped: String? = null

    @JvmStatic
    fun isScoped(): Boolean = Build.VERSION.SDK_INT >= 30

    @JvmStatic
    fun isScopedStorage(): Boolean = isScoped()

    @JvmStatic
    fun isAtLeastR(): Boolean = isScoped()

    @JvmStatic
    fun isEnabled(): Boolean = isScoped()

    @JvmStatic
    fun isSupported(): Boolean = isScoped()

    @JvmStatic
    fun isFeatureOn(): Boolean = isScoped()

    @JvmStatic
    fun useMediaStore(): Boolean = isScoped()

    @JvmStatic
    fun usesMediaStoreApi(): Boolean = isScoped()

    @JvmStatic
    fun useResolverQuery(): Boolean = isScoped()

    @JvmStatic
    fun useDeleteRequest(): Boolean = isScoped()

    @JvmStatic
    fun needsModifyPermission(): Boolean = isScoped()

    @JvmStatic
    fun isPermissionHintEnabled(): Boolean = isScoped()

    @JvmStatic
    fun supportsRelativePath(): Boolean = Build.VERSION.SDK_INT >= 29

    /** The gift (cross-promotion) button is part of this build; gift.PackageUtils decides when it shows. */
    @JvmStatic
    fun isGiftEnabled(): Boolean = true
}
