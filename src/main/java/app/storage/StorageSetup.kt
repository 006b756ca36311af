package app.storage

import android.content.Context
import android.os.Environment
import app.album4.MediaManager
import config.FeatureFlags
import java.io.File
import paths.toPathBuilder
import settings.StorageSettings

/**
 * Sets up the storage directories for private data and the recycle bin.
 * This function creates the directories, records the screenshot and camera
 * directories when present, and then obtains the media manager.
 *
 * @param context The context used to resolve the package name and the media manager.
 * @param settings Optional settings for storage configuration.
 */
internal suspend fun setupStorage(
    context: Context,
    settings: StorageSettings?
) {
    val config = FeatureFlags

    val environment = Environment.getExternalStorageDirectory()

    // Resolve hidden root: use override if provided, else current package
    val packageName: String = settings?.packageOverride().takeUnless { it.isNullOrEmpty() }
        ?: context.packageName

    // Ensure dot-prefixed folder name, e.g. .com.package
    val folderName = if (packageName.startsWith(".")) packageName else ".$packageName"

    val privatePath: String
    val recyclePath: String
    // With scoped storage the paths are built from the folder name alone. Otherwise they sit under
    // the external storage root inside a .nomedia folder, e.g. "<root>/.com.app/.nomedia/private".
    if (config.isScoped()) {
        privatePath = "${folderName.toPathBuilder()}/private"
        recyclePath = "${folderName.toPathBuilder()}/recycleBin"
    } else {
        privatePath = "$environment/$folderName/.nomedia/private"
        recyclePath = "$environment/$folderName/.nomedia/recycleBin"
    }

    // Set up directories for private and recycle bin storage
    val privateDir = File(privatePath)
    val recycleBinDir = File(recyclePath)

    // mkdirs can fail without throwing, so the path is recorded only if the directory exists
    // afterwards. If it doesn't, the config field keeps its previous value.
    if (!privateDir.exists()) privateDir.mkdirs()
    if (!recycleBinDir.exists()) recycleBinDir.mkdirs()
    if (privateDir.exists()) config.privateDir = privateDir.absolutePath
    if (recycleBinDir.exists()) config.recycleBinDir = recycleBinDir.absolutePath

    // Set screenshots directory if available
    val screenshotsDir = File(environment, "/Pictures/Screenshots")
    // The screenshot and camera folders are never created here; a missing folder leaves its config
    // field unchanged.
    if (screenshotsDir.exists()) {
        val screenshotsPath = screenshotsDir.absolutePath
        config.screenshotsDir = screenshotsPath
    }

    // Set camera directory if available
    val cameraDir = File(environment, "/DCIM/Camera")
    if (cameraDir.exists()) {
        val cameraPath = cameraDir.absolutePath
        config.cameraDir = cameraPath
    }

    // Obtain the media manager for the application context
    MediaManager.getInstance(context.applicationContext)
}
